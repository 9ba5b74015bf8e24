package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * Payload is just the item. A null item is sent as the -128 marker.
 */
public class RequestItemEquip extends RequestItemCommand
{
    // Constructors.
    public RequestItemEquip()
    {
        super((byte) 23);
    }
    
    public RequestItemEquip(EquipmentItem item)
    {
        super((byte) 23, item);
    }
    
    protected RequestItemEquip(ByteBuffer buff)
    {
        super((byte) 23, buff);
    }
}
