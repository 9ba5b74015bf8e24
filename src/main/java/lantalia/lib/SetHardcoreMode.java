/*
 * Hardcore flag for a target: a four-byte ID followed by one flag byte, 127 for true and -128 for
 * false, and decoding treats only 127 as true.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class SetHardcoreMode extends Command
{
  public int TargetID;
  public boolean Value;

  protected SetHardcoreMode(ByteBuffer buffer) { super(SET_HARDCORE); TargetID = buffer.getInt(); Value = buffer.get() == 127; }
  protected SetHardcoreMode() { super(SET_HARDCORE); }

  public void write(ByteBuffer buffer) { buffer.putInt(TargetID); buffer.put(Value ? (byte)127 : (byte)-128); }

  private static final SetHardcoreMode _command = new SetHardcoreMode();

  /**
   * Nothing is cached here: each call refills the shared instance and wraps it in a new
   * CommandData built with 7.
   */
  public static final CommandData fill(int targetID, boolean value)
  {
    _command.TargetID = targetID;
    _command.Value = value;

    return new CommandData(7, _command);
  }

}//SetHardcoreMode
