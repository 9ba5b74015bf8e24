package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * Asks to withdraw listing ID. Command code 48; the body is one int.
 */
public class AHItemRequestRemove extends Command {

	public final int ID;
	
	public AHItemRequestRemove(int id) {

		super((byte) 48);
		
		this.ID = id;
		
	}

	protected AHItemRequestRemove(ByteBuffer input) {
	
		super((byte) 48);

		ID = input.getInt();
		
	}
	
	@Override
	public void write(ByteBuffer output) {

		output.putInt(ID);
		
	}

}
