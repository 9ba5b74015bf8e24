package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * No payload. Both constructors pass the same identifier and write adds nothing.
 */
public class RequestCorpAcceptInvite extends Command
{    
    public RequestCorpAcceptInvite()
    {
        super((byte) -38);
    }

    protected RequestCorpAcceptInvite(ByteBuffer buff)
    {
        super((byte) -38);
    }

    @Override
    public void write(ByteBuffer buff)
    {
    }   
}
