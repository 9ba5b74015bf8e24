/*
 * Sends one Action byte under the literal command ident -48; both constructors pass that same
 * ident, so a change must be made in both places.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestBuyableItem extends Command
{
    public final byte Action;
    
    public RequestBuyableItem(byte action)
    {
        super((byte) -48);
        
        this.Action = action;
    }

    protected RequestBuyableItem(ByteBuffer buff)
    {        
        super((byte) -48);
        
        this.Action = buff.get();                
    }
    
    @Override
    public void write(ByteBuffer buff)
    {
        buff.put(this.Action);        
    }    
}
