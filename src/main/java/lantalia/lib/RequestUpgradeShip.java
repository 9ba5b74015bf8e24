/*
 * Upgrade request carrying one ShipClass byte; the buffer constructor reads only that byte,
 * matching the single byte that write emits.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestUpgradeShip extends Command
{
  public final byte ShipClass;

  public RequestUpgradeShip(byte shipClass) { super(REQUEST_UPGRADE_SHIP); ShipClass = shipClass; }
  protected RequestUpgradeShip(ByteBuffer buffer) { super(REQUEST_UPGRADE_SHIP); ShipClass = buffer.get(); }
  /**
   * One byte: the ship class asked for.
   */
  public void write(ByteBuffer buffer) { buffer.put(ShipClass); }

}//RequestUpgradeShip
