/*
 * Sends a short ID then a rank byte, three bytes in all; the reader takes them in that same order,
 * so swapping either side would misread both fields.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestCorpRoster extends Command
{
    public final short ID;
    public final byte CorpRank;
    
    public RequestCorpRoster(short id, byte rank)
    {
        super(REQUEST_CORP_ROSTER);
        
        this.ID = id;
        this.CorpRank = rank;
    }
    
    protected RequestCorpRoster(ByteBuffer buff)
    {
        super(REQUEST_CORP_ROSTER);
        
        this.ID = buff.getShort();
        this.CorpRank = buff.get();
    }
    
    @Override
    public void write(ByteBuffer buff)
    {
        buff.putShort(this.ID);
        buff.put(this.CorpRank);
    }
}
