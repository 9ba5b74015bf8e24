package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestItemScrap extends RequestItemCommand
{        
    // Constructors
    public RequestItemScrap(EquipmentItem item)
    {
        super((byte) 30, item);
    }
    
    protected RequestItemScrap(ByteBuffer buff)
    {
        super((byte) 30, buff);
    }        
    
    /**
     * Adds nothing after the item, so the payload is exactly what RequestItemCommand writes.
     */
    @Override
    public void write(ByteBuffer buff)
    {
        super.write(buff);        
    }
}
