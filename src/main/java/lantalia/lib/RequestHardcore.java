package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * No payload in either direction; the identifier alone carries the request.
 */
public class RequestHardcore extends Command
{
    // Constructors.
    public RequestHardcore()
    {
        super((byte) -60);
    }
    
    protected RequestHardcore(ByteBuffer buff)
    {
        super((byte) -60);
    }
    
    // Methods.
    @Override
    public void write(ByteBuffer buff)
    {
    }
}
