/*
 * Accepting a corp invite needs no payload, so both constructors only set the ident and write
 * emits no bytes.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestCorpAcceptInvite extends Command
{    
    public RequestCorpAcceptInvite()
    {
        super(REQUEST_CORP_ACCEPT_INVITE);
    }

    protected RequestCorpAcceptInvite(ByteBuffer buff)
    {
        super(REQUEST_CORP_ACCEPT_INVITE);
    }

    @Override
    public void write(ByteBuffer buff)
    {
    }   
}
