/*
 * Builds a removal command for one auction listing ID. fill() sets the ID on one shared static
 * instance and then wraps that instance in a new CommandData.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class AHItemRemove extends Command {

	private final static AHItemRemove _command = new AHItemRemove();
	
	public int ID;
	
	public AHItemRemove() {

		super(AH_ITEM_REMOVE);
		
	}

	protected AHItemRemove(ByteBuffer input) {
	
		super(AH_ITEM_REMOVE);

		ID = input.getInt();
		
	}
	
	@Override
	public void write(ByteBuffer output) {

		output.putInt(ID);
		
	}
	
	public final static CommandData fill(int id){
		
		_command.ID = id;
		
		return new CommandData(6, _command);
		
	}

}
