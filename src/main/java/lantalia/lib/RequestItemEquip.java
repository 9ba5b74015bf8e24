/*
 * Equip request using the shared item encoding; the no-argument form leaves Item null, which
 * writes as the single byte -128.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestItemEquip extends RequestItemCommand
{
    // Constructors.
    public RequestItemEquip()
    {
        super(REQUEST_ITEM_EQUIP);
    }
    
    public RequestItemEquip(EquipmentItem item)
    {
        super(REQUEST_ITEM_EQUIP, item);
    }
    
    protected RequestItemEquip(ByteBuffer buff)
    {
        super(REQUEST_ITEM_EQUIP, buff);
    }
}
