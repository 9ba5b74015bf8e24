/*
 * Sends the player's credit balance as one int; fill stores it on a single shared static instance
 * and returns a CommandData sized 6.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * The player's credit balance, as an absolute value.
 */
public class UpdatePlayerCredits extends Command
{
	public int Credits;
	
	protected UpdatePlayerCredits()
	{
		super(UPDATE_PLAYER_CREDITS);
	}
	
	protected UpdatePlayerCredits(ByteBuffer input)
	{
		super(UPDATE_PLAYER_CREDITS);
		
		Credits = input.getInt();
	}
	
	@Override
	public final void write(ByteBuffer output)
	{
		output.putInt(Credits);
	}
	
	private static final UpdatePlayerCredits _command = new UpdatePlayerCredits();
	
	public static final CommandData fill(int credits)
	{
		_command.Credits = credits;
		
		// 6 is the 4-byte Credits plus 2 further bytes.
		return new CommandData(6, _command);
	}
}
