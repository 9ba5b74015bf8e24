package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestUpgradeShip extends Command
{
  public final byte ShipClass;

  public RequestUpgradeShip(byte shipClass) { super((byte)-54); ShipClass = shipClass; }
  protected RequestUpgradeShip(ByteBuffer buffer) { super((byte)-54); ShipClass = buffer.get(); }
  /**
   * One byte: the ship class asked for.
   */
  public void write(ByteBuffer buffer) { buffer.put(ShipClass); }

}//RequestUpgradeShip
