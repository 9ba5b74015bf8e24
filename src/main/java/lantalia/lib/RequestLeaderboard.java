/*
 * Leaderboard request holding one byte that selects the board, written with put and read back with
 * get.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestLeaderboard extends Command
{
	// Public Fields.
	public final byte Leaderboard;
	
	// Constructors.
	public RequestLeaderboard(byte leaderboard)
	{
		super(REQUEST_LEADERBOARD);
		
		this.Leaderboard = leaderboard;
	}
	
	protected RequestLeaderboard(ByteBuffer buff)
	{
		super(REQUEST_LEADERBOARD);
		
		this.Leaderboard = buff.get();
	}
	
	// Methods.
	@Override
	public void write(ByteBuffer buff)
	{
		buff.put(this.Leaderboard);
	}
}
