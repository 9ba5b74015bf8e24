/*
 * Follow command carrying a four-byte TargetID, with a static fill that keeps one CommandData per
 * target.
 */
package lantalia.lib;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class SetFollow extends Command
{
  public int TargetID;

  protected SetFollow(ByteBuffer buffer) { super(SET_FOLLOW); TargetID = buffer.getInt(); }
  protected SetFollow() { super(SET_FOLLOW); }

  public void write(ByteBuffer buffer) { buffer.putInt(TargetID); }

  private static final HashMap<Integer, CommandData> _cache = new HashMap<Integer, CommandData>();

  private static final SetFollow _command = new SetFollow();

  /**
   * A hit returns the cached object. A miss first points the shared _command at targetID, then
   * stores a new CommandData built with 6, and repeat calls for that ID return that same object.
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

}//SetFollow
