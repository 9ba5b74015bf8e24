package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * Ends the login: the player's ID, which is also its ship's entity ID. Send it after the
 * UpdatePlayer for that ID.
 */
public class UpdatePlayerLoad extends Command
{
	public int MyID;
	
	protected UpdatePlayerLoad()
	{
		super(UPDATE_PLAYER_LOAD);
	}
	
	protected UpdatePlayerLoad(ByteBuffer input)
	{
		super(UPDATE_PLAYER_LOAD);
		
		MyID = input.getInt();
	}
	
	@Override
	public final void write(ByteBuffer output)
	{
		output.putInt(MyID);
	}
	
	private static final UpdatePlayerLoad _command = new UpdatePlayerLoad();
	
	public static final CommandData fill(int myID)
	{
		_command.MyID = myID;
		
		return new CommandData(6, _command);
	}
}
