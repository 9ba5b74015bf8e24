/*
 * Player request carrying one int ID, written and read as four bytes with putInt and getInt.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestPlayer extends Command
{
    // Public Fields.
    public final int ID;
    
    // Constructors.
    public RequestPlayer(int id)
    {
        super(REQUEST_PLAYER);
        
        this.ID = id;
    }
    
    protected RequestPlayer(ByteBuffer buff)
    {
        super(REQUEST_PLAYER);
        
        this.ID = buff.getInt();
    }
    
    @Override
    public void write(ByteBuffer buff)
    {
        buff.putInt(this.ID);
    }
}
