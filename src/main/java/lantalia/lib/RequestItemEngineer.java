/*
 * Item request with a Mode byte after the item. write calls super.write before putting Mode, and
 * the buffer constructor decodes the item through super before reading Mode, so Mode follows the
 * item bytes on the wire.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestItemEngineer extends RequestItemCommand
{
	public final byte Mode;
	
    // Constructors.
    public RequestItemEngineer(byte mode)
    {
        super(REQUEST_ITEM_ENGINEER);
		
		this.Mode = mode;
    }
    
    public RequestItemEngineer(EquipmentItem item, byte mode)
    {
        super(REQUEST_ITEM_ENGINEER, item);
		
		this.Mode = mode;
    }
    
    protected RequestItemEngineer(ByteBuffer buff)
    {
        super(REQUEST_ITEM_ENGINEER, buff);
		
		this.Mode = buff.get();
    }
	
	// Methods.
	@Override
	public void write(ByteBuffer buff)
	{
		super.write(buff);
		
		buff.put(this.Mode);
	}
}
