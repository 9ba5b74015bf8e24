package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestItemEngineer extends RequestItemCommand
{
	public final byte Mode;
	
    // Constructors.
    public RequestItemEngineer(byte mode)
    {
        super((byte) 31);
		
		this.Mode = mode;
    }
    
    public RequestItemEngineer(EquipmentItem item, byte mode)
    {
        super((byte) 31, item);
		
		this.Mode = mode;
    }
    
    /**
     * Mode follows the item, so it is read after the item and written after super.write.
     */
    protected RequestItemEngineer(ByteBuffer buff)
    {
        super((byte) 31, buff);
		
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
