package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * An invite to join a corporation.
 */
public class EventCorpInvite extends Command
{
	/**
	 * One shared instance that each fill overwrites, so a filled command must be written before
	 * the next fill.
	 */
	private final static EventCorpInvite _command = new EventCorpInvite();
	
	/**The ID of the inviting corporation.*/
	public short CorpID;
	
	/**
	 * Creates the command.
	 * @param input	The stream.
	 */
	protected EventCorpInvite( ByteBuffer input )
	{
		super( EVENT_CORP_INVITE );
		
		CorpID = input.getShort();
	}
	
	protected EventCorpInvite()
	{
		super( EVENT_CORP_INVITE );
	}

	/**{@inheritDoc}*/
	@Override
	public void write( ByteBuffer output )
	{
		output.putShort( CorpID );
	}

	/**
	 * Fills a reused command.
	 * @param corp	The corporation ID.
	 * @return	The filled command.
	 */
	public final static CommandData fill( short corp )
	{
		_command.CorpID = corp;
		
		return new CommandData( 4, _command );
	}
}
