/*
 * Asks for a report on one item by its int ID, written and read as four bytes with putInt and
 * getInt.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestItemReport extends Command
{
    // Public fields
    public final int ItemID;
    
    // Constructors
    public RequestItemReport(int itemId)
    {
        super(REQUEST_ITEM_REPORT);
        
        this.ItemID = itemId;        
    }
    
    protected RequestItemReport(ByteBuffer buff)
    {
        super(REQUEST_ITEM_REPORT);
        
        this.ItemID = buff.getInt();        
    }    

    @Override
    public void write(ByteBuffer buff)
    {
        buff.putInt(this.ItemID);
    }
}
