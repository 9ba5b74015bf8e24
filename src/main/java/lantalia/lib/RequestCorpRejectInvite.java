/*
 * Rejecting a corp invite needs no payload, so both constructors only set the ident and write
 * emits no bytes.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestCorpRejectInvite extends Command
{    
    public RequestCorpRejectInvite()
    {
        super(REQUEST_CORP_REJECT_INVITE);
    }

    protected RequestCorpRejectInvite(ByteBuffer buff)
    {
        super(REQUEST_CORP_REJECT_INVITE);
    }

    @Override
    public void write(ByteBuffer buff)
    {
    }   
}
