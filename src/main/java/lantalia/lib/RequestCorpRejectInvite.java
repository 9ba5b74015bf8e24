package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * Carries no fields. Only identifier -37 tells it apart from accepting.
 */
public class RequestCorpRejectInvite extends Command
{    
    public RequestCorpRejectInvite()
    {
        super((byte) -37);
    }

    protected RequestCorpRejectInvite(ByteBuffer buff)
    {
        super((byte) -37);
    }

    @Override
    public void write(ByteBuffer buff)
    {
    }   
}
