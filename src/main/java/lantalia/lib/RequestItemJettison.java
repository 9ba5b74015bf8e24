package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * Senders must pass an item, since there is no no-argument constructor.
 */
public class RequestItemJettison extends RequestItemCommand
{    
    // Constructors
    public RequestItemJettison(EquipmentItem item)
    {
        super((byte) 22, item);
    }
    
    protected RequestItemJettison(ByteBuffer buff)
    {
        super((byte) 22, buff);
    }       
}
