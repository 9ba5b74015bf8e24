package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestUpgradeShip extends Command
{
  public RequestUpgradeShip(byte shipClass) { super((byte)-54); }
  protected RequestUpgradeShip(ByteBuffer buffer) { super((byte)-54); }
  /**
   * No payload is written, and the buffer constructor reads none.
   */
  public void write(ByteBuffer buffer) { }

}//RequestUpgradeShip
