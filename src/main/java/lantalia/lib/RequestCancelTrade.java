/*
 * Cancel-trade request with no payload: write emits nothing and the buffer constructor reads
 * nothing, leaving the buffer position untouched.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestCancelTrade extends Command
{
    public RequestCancelTrade()
    {
        super(REQUEST_CANCEL_TRADE);
    }

    public RequestCancelTrade(ByteBuffer buff)
    {
        super(REQUEST_CANCEL_TRADE);
    }

    @Override
    public void write(ByteBuffer buff)
    {
        
    }
}
