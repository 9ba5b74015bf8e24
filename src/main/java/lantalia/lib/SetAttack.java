/*
 * Attack command carrying a four-byte TargetID, with a static fill that keeps one CommandData per
 * target.
 */
package lantalia.lib;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class SetAttack extends Command
{
  public int TargetID;

  protected SetAttack(ByteBuffer buffer) { super(SET_ATTACK); TargetID = buffer.getInt(); }
  protected SetAttack() { super(SET_ATTACK); }

  public void write(ByteBuffer buffer) { buffer.putInt(TargetID); }

  private static final HashMap<Integer, CommandData> _cache = new HashMap<Integer, CommandData>();

  private static final SetAttack _command = new SetAttack();

  /**
   * On a cache hit the stored object is returned as it is. On a miss, the shared _command is set
   * to the target and wrapped with size argument 6, and later calls for that target get this same
   * instance.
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

}//SetAttack
