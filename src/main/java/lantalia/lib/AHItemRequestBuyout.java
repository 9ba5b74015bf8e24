/*
 * Carries one auction listing ID as a buyout request, written and read as a single int.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class AHItemRequestBuyout extends Command {

	public final int ID;
	
	public AHItemRequestBuyout(int id) {

		super(AH_ITEM_REQUEST_BUYOUT);
		
		ID = id;
		
	}

	protected AHItemRequestBuyout(ByteBuffer input) {
	
		super(AH_ITEM_REQUEST_BUYOUT);

		ID = input.getInt();
		
	}
	
	@Override
	public void write(ByteBuffer output) {

		output.putInt(ID);
		
	}

}
