/*
 * Carries one auction listing ID as an item request, written and read as a single int.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class AHItemRequestItem extends Command {

	public final int ID;
	
	public AHItemRequestItem(int id) {

		super(AH_ITEM_REQUEST_ITEM);
		
		ID = id;
		
	}

	protected AHItemRequestItem(ByteBuffer input) {
	
		super(AH_ITEM_REQUEST_ITEM);

		ID = input.getInt();
		
	}
	
	@Override
	public void write(ByteBuffer output) {

		output.putInt(ID);
		
	}

}
