/*
 * Garrison equip request reusing RequestItemCommand's encoding of one EquipmentItem; the
 * no-argument constructor leaves Item null, which writes as the single byte -128.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestEquipGarrison extends RequestItemCommand
{
    // Constructors.
    public RequestEquipGarrison()
    {
        super(REQUEST_EQUIP_GARRISON);
    }
    
    public RequestEquipGarrison(EquipmentItem item)
    {
        super(REQUEST_EQUIP_GARRISON, item);
    }
    
    protected RequestEquipGarrison(ByteBuffer buff)
    {
        super(REQUEST_EQUIP_GARRISON, buff);
    }
}
