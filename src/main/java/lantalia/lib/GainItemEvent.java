package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * The entity gains a new item.
 */
public class GainItemEvent extends Command
{
	/**
	 * A shared instance reused by every fill; each call replaces both fields.
	 */
	private final static GainItemEvent _command = new GainItemEvent();
	
	/**The entity who gains the item.*/
	public int EntityID;
	
	/**The item being gained.*/
	public EquipmentItem Item;
	
	/**
	 * Creates the command.
	 * @param input	The stream.
	 */
	protected GainItemEvent( ByteBuffer input )
	{
		super( GAIN_ITEM_EVENT );
		
		EntityID = input.getInt();
		// Item is null when the type byte is unknown, including the -128 written for a missing
		// item.
		Item = EquipmentItem.instantiate( input );
	}
	
	protected GainItemEvent()
	{
		super( GAIN_ITEM_EVENT );
	}

	/**{@inheritDoc}*/
	@Override
	public void write( ByteBuffer output )
	{
		output.putInt( EntityID );
		
		if ( Item != null )
			Item.write( output );
		else
			output.put( (byte)-128 );
	}
	
	/**
	 * Fills a reused command.
	 * @param entity	The entity.
	 * @param item		The item.
	 * @return	The filled command.
	 */
	public final static CommandData fill( Entity entity, EquipmentItem item )
	{
		_command.EntityID = entity.ID;
		_command.Item = item;
		
		return new CommandData( 15, _command );
	}
}
