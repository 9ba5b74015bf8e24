/*
 * Jettison request carrying one EquipmentItem, encoded and decoded entirely by RequestItemCommand.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestItemJettison extends RequestItemCommand
{    
    // Constructors
    public RequestItemJettison(EquipmentItem item)
    {
        super(REQUEST_ITEM_JETTISON, item);
    }
    
    protected RequestItemJettison(ByteBuffer buff)
    {
        super(REQUEST_ITEM_JETTISON, buff);
    }       
}
