/*
 * Requests the listings for one item type and rarity. Each value is sent as a single byte, type
 * first, and read back in the same order.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class AHItemRequestPage extends Command {

	public final byte ItemType;
	public final byte Rarity;
	
	public AHItemRequestPage(byte type, byte rarity) {

		super(AH_ITEM_REQUEST_PAGE);
		
		ItemType = type;
		Rarity = rarity;
		
	}

	protected AHItemRequestPage(ByteBuffer input) {
	
		super(AH_ITEM_REQUEST_PAGE);

		ItemType = input.get();
		Rarity = input.get();
		
	}
	
	@Override
	public void write(ByteBuffer output) {

		output.put(ItemType);
		output.put(Rarity);
		
	}

}
