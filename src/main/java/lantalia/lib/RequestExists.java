/*
 * Reads one string into A from the buffer, while write emits nothing, so A is filled only when
 * decoding.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestExists extends Command
{
    // Public Fields.
    public String A;

    protected RequestExists(ByteBuffer buff)
    {
        super(REQUEST_EXISTS);

        this.A = readString(buff);
    }

    @Override
    public void write(ByteBuffer buff)
    {
    }
}
