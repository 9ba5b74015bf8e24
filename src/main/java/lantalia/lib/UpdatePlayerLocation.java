package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * Where a player is on the current map. X and Y of -128 mean "in no sector".
 */
public class UpdatePlayerLocation extends Command
{
	public int PlayerID;
	public byte X;
	public byte Y;
	
	protected UpdatePlayerLocation()
	{
		super(UPDATE_PLAYER_LOCATION);
	}
	
	/**
	 * PlayerID, then X and Y.
	 */
	protected UpdatePlayerLocation(ByteBuffer input)
	{
		super(UPDATE_PLAYER_LOCATION);
		
		PlayerID = input.getInt();
		X = input.get();
		Y = input.get();
	}
	
	@Override
	public final void write(ByteBuffer output)
	{
		output.putInt(PlayerID);
		output.put(X);
		output.put(Y);
	}
	
	private static final UpdatePlayerLocation _command = new UpdatePlayerLocation();
	
	/**
	 * A null sector sends -128, -128. The layer is not sent.
	 */
	public static final CommandData fill(int playerID, Sector loc)
	{
		_command.PlayerID = playerID;
		_command.X = (loc == null) ? (byte) -128 : loc.X;
		_command.Y = (loc == null) ? (byte) -128 : loc.Y;
		
		return new CommandData(8, _command);
	}
}
