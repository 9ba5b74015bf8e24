package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * Payload is only the item, encoded by RequestItemCommand. The no-argument constructor leaves it
 * null.
 */
public class RequestEquipGarrison extends RequestItemCommand
{
    // Constructors.
    public RequestEquipGarrison()
    {
        super((byte) 27);
    }
    
    public RequestEquipGarrison(EquipmentItem item)
    {
        super((byte) 27, item);
    }
    
    protected RequestEquipGarrison(ByteBuffer buff)
    {
        super((byte) 27, buff);
    }
}
