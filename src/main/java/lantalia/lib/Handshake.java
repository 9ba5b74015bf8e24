/*
 * A handshake command carrying a byte array and a version byte, serialized as a one-byte length,
 * the array bytes, then the version. fill reuses one static instance, so every CommandData it
 * returns points at the same object.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class Handshake extends Command
{
    // client/server comm
    public byte[] IV;
    
    // version
    public byte Version;
    
    // ----------------------------------------------------------------------
    // CONSTRUCTORS
    // ----------------------------------------------------------------------
    protected Handshake(ByteBuffer buffer) {
        super(HANDSHAKE);
        // The length prefix is one signed byte, read before the array is filled from the buffer.
        IV = new byte[buffer.get()];
        buffer.get(IV);
        Version = buffer.get();
    }
    // ----------------------------------------------------------------------
    public Handshake() { super(HANDSHAKE); }
    // ----------------------------------------------------------------------
    // SERIALIZATION
    // ----------------------------------------------------------------------
    @Override
    public void write(ByteBuffer buffer) {
        buffer.put((byte)IV.length);
        buffer.put(IV);
        buffer.put(Version);
    }
    // ----------------------------------------------------------------------
    static private final Handshake _command = new Handshake();
    /**
     * Sets the fields on the shared static instance, so a later fill overwrites what an earlier
     * returned CommandData refers to.
     */
    static public final lantalia.lib.CommandData fill(byte[] iv, byte ver){
        _command.IV = iv;
        _command.Version = ver;
        
        // For a 16-byte IV the size passed is 20.
        return new lantalia.lib.CommandData(iv.length+4,_command);
    }
    // ----------------------------------------------------------------------
}
