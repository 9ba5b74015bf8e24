/*
 * Scrap request carrying one item; its write override only delegates to super.write, so the bytes
 * match the other item requests.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestItemScrap extends RequestItemCommand
{        
    // Constructors
    public RequestItemScrap(EquipmentItem item)
    {
        super(REQUEST_ITEM_SCRAP, item);
    }
    
    protected RequestItemScrap(ByteBuffer buff)
    {
        super(REQUEST_ITEM_SCRAP, buff);
    }        
    
    @Override
    public void write(ByteBuffer buff)
    {
        super.write(buff);        
    }
}
