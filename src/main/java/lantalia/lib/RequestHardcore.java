/*
 * Hardcore request with no payload: both constructors only set the ident and write adds no bytes.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestHardcore extends Command
{
    // Constructors.
    public RequestHardcore()
    {
        super(REQUEST_HARDCORE);
    }
    
    protected RequestHardcore(ByteBuffer buff)
    {
        super(REQUEST_HARDCORE);
    }
    
    // Methods.
    @Override
    public void write(ByteBuffer buff)
    {
    }
}
