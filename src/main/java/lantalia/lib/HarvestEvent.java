/*
 * A command holding two int ids, written and read as two consecutive ints. fill reuses one static
 * instance and wraps it in a CommandData.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class HarvestEvent extends Command
{
    public int ShipID;
    public int TargetID;
    
    // ----------------------------------------------------------------------
    // CONSTRUCTORS
    // ----------------------------------------------------------------------
    protected HarvestEvent(ByteBuffer buffer) {
        super(HARVEST_EVENT);
        // Read order matches write: ShipID first, then TargetID.
        ShipID = buffer.getInt();
        TargetID = buffer.getInt();
    }
    // ----------------------------------------------------------------------
    protected HarvestEvent() { super(HARVEST_EVENT); }
    // ----------------------------------------------------------------------
    // SERIALIZATION
    // ----------------------------------------------------------------------
    @Override
    public void write(ByteBuffer buffer) {
        buffer.putInt(ShipID);
        buffer.putInt(TargetID);
    }
    // ----------------------------------------------------------------------
    static private final HarvestEvent _command = new HarvestEvent();
    /**
     * Overwrites the shared static instance, so every CommandData from fill refers to the same
     * object and sees the latest ids.
     */
    static public final CommandData fill(final int shipId, final int targetid) {
        _command.ShipID = shipId;
        _command.TargetID = targetid;
        // The body write puts 8 bytes; the size passed is that plus 4, the same margin
        // Handshake.fill adds to its body.
        return new CommandData(12,_command);
    }
    // ----------------------------------------------------------------------
}
