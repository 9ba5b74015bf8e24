package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * No payload: write emits nothing and the read constructor consumes nothing.
 */
public class RequestCancelTrade extends Command
{
    public RequestCancelTrade()
    {
        super((byte) -51);
    }

    public RequestCancelTrade(ByteBuffer buff)
    {
        super((byte) -51);
    }

    @Override
    public void write(ByteBuffer buff)
    {
        
    }
}
