package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * Item-only payload, like equip, under its own identifier 24.
 */
public class RequestItemUnequip extends RequestItemCommand
{    
    // Constructors
    public RequestItemUnequip(EquipmentItem item)
    {
        super((byte) 24, item);
    }
    
    protected RequestItemUnequip(ByteBuffer buff)
    {
        super((byte) 24, buff);
    }        
}
