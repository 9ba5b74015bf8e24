/*
 * Base for account requests that carry a Bundle of byte arrays, encoded as an unsigned 16-bit
 * count and then, per array, an unsigned 16-bit length and its bytes. Subclasses write their own
 * fields after calling super.write and read them after this constructor has consumed the bundle.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public abstract class RequestAccountAction extends Command
{
    // Public Fields.
    public byte[][] Bundle;

    // Constructors.
    protected RequestAccountAction(byte ident)
    {
        super(ident);
    }

    protected RequestAccountAction(ByteBuffer buff, byte ident)
    {
        super(ident);

        int length;

        length = buff.getShort() & 0xFFFF;
        Bundle = new byte[length][];

        for (int i = 0; i < length; i++) {
            int size = buff.getShort() & 0xFFFF;

            byte[] array = new byte[size];

            buff.get(array);

            Bundle[i] = array;
        }
    }

    @Override
    public void write(ByteBuffer buff)
    {
        buff.putShort((short)Bundle.length);

        for (int i = 0; i < Bundle.length; i++) {
            byte[] array = Bundle[i];

            buff.putShort((short)array.length);
            buff.put(array);
        }
    }
}
