/*
 * Carries one auction listing ID as a bid request, written and read as a single int.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class AHItemRequestBid extends Command {

	public final int ID;
	
	public AHItemRequestBid(int id) {

		super(AH_ITEM_REQUEST_BID);
		
		ID = id;
		
	}

	protected AHItemRequestBid(ByteBuffer input) {
	
		super(AH_ITEM_REQUEST_BID);

		ID = input.getInt();
		
	}
	
	@Override
	public void write(ByteBuffer output) {

		output.putInt(ID);
		
	}

}
