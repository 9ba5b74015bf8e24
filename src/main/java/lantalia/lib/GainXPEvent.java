package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * A ship gains experience.
 */
public class GainXPEvent extends Command
{
	/**
	 * A shared instance whose fields fill overwrites, so it must be written out before the next
	 * fill.
	 */
	private final static GainXPEvent _command = new GainXPEvent();
	
	/**The ID of the ship who gains experience.*/
	public int ShipID;
	
	/**The XP.*/
	public int XP;
	
	/**
	 * Creates the command.
	 * @param input	The stream.
	 */
	protected GainXPEvent( ByteBuffer input )
	{
		super( GAIN_XP_EVENT );
		
		ShipID = input.getInt();
		XP = input.getInt();
	}
	
	protected GainXPEvent()
	{
		super( GAIN_XP_EVENT );
	}

	/**{@inheritDoc}*/
	@Override
	public void write( ByteBuffer output )
	{
		// The field order must match the stream constructor: ship ID, then XP.
		output.putInt( ShipID );
		output.putInt( XP );
	}

	/**
	 * Fills a reused command.
	 * @param ship	The ship ID.
	 * @param xp	The xp.
	 * @return	The filled command.
	 */
	public final static CommandData fill( int ship, int xp )
	{
		_command.ShipID = ship;
		_command.XP = xp;
		
		return new CommandData( 10, _command );
	}
}
