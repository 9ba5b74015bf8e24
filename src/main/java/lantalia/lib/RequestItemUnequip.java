/*
 * Unequip request carrying one EquipmentItem, encoded and decoded entirely by RequestItemCommand.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestItemUnequip extends RequestItemCommand
{    
    // Constructors
    public RequestItemUnequip(EquipmentItem item)
    {
        super(REQUEST_ITEM_UNEQUIP, item);
    }
    
    protected RequestItemUnequip(ByteBuffer buff)
    {
        super(REQUEST_ITEM_UNEQUIP, buff);
    }        
}
