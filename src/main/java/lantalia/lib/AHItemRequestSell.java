/*
 * Offers an equipment item for sale with a starting bid and a buyout. It is written as the item
 * followed by two ints, and the ByteBuffer constructor reads them back in the same order.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class AHItemRequestSell extends Command {

	public final EquipmentItem Item;
    public final int Bid;
    public final int Buyout;
	
	public AHItemRequestSell(EquipmentItem item, int bid, int buyout) {

		super(AH_ITEM_REQUEST_SELL);
		
		Item = item;
		Bid = bid;
		Buyout = buyout;
		
	}

	protected AHItemRequestSell(ByteBuffer input) {
	
		super(AH_ITEM_REQUEST_SELL);

        Item = EquipmentItem.instantiate(input);
		Bid = input.getInt();
        Buyout = input.getInt();
		
	}
	
	@Override
	public void write(ByteBuffer output) {

        Item.write(output);
        output.putInt(Bid);
        output.putInt(Buyout);
		
	}

}
