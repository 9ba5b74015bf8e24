package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * Asks to buy out listing ID. Command code 45; the body is one int.
 */
public class AHItemRequestBuyout extends Command {

	public final int ID;
	
	public AHItemRequestBuyout(int id) {

		super((byte) 45);
		
		ID = id;
		
	}

	protected AHItemRequestBuyout(ByteBuffer input) {
	
		super((byte) 45);

		ID = input.getInt();
		
	}
	
	@Override
	public void write(ByteBuffer output) {

		output.putInt(ID);
		
	}

}
