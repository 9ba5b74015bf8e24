/*
 * Repair command carrying a four-byte TargetID, with a static fill that keeps one CommandData per
 * target.
 */
package lantalia.lib;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class SetRepair extends Command
{
  public int TargetID;

  protected SetRepair(ByteBuffer buffer) { super(SET_REPAIR); TargetID = buffer.getInt(); }
  protected SetRepair() { super(SET_REPAIR); }

  public void write(ByteBuffer buffer) { buffer.putInt(TargetID); }

  private static final HashMap<Integer, CommandData> _cache = new HashMap<Integer, CommandData>();

  private static final SetRepair _command = new SetRepair();

  /**
   * Returns the CommandData cached for targetID. Only on the first request for that ID is the
   * shared _command set and wrapped with 6 before being stored.
   */
  public static final CommandData fill(int targetID)
  {
    CommandData cmd = _cache.get(targetID);

    if (cmd == null)
    {
      _command.TargetID = targetID;

      _cache.put(targetID, cmd = new CommandData(6, _command));
    }

    return cmd;
  }

}//SetRepair
