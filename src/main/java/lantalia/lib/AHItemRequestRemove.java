/*
 * Carries one auction listing ID as a remove request, written and read as a single int.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class AHItemRequestRemove extends Command {

	public final int ID;
	
	public AHItemRequestRemove(int id) {

		super(AH_ITEM_REQUEST_REMOVE);
		
		this.ID = id;
		
	}

	protected AHItemRequestRemove(ByteBuffer input) {
	
		super(AH_ITEM_REQUEST_REMOVE);

		ID = input.getInt();
		
	}
	
	@Override
	public void write(ByteBuffer output) {

		output.putInt(ID);
		
	}

}
