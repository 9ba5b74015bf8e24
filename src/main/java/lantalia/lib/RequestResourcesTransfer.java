/*
 * Transfer request that adds a ShipID after the base resource fields, and the buffer constructor
 * reads it in the same order write puts it.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestResourcesTransfer extends RequestResourceCommand
{
  public final int ShipID;

  public RequestResourcesTransfer(int targetID) { super(REQUEST_RESOURCE_TRANSFER); ShipID = targetID; }
  protected RequestResourcesTransfer(ByteBuffer buffer) { super(REQUEST_RESOURCE_TRANSFER, buffer); ShipID = buffer.getInt(); }

  @Override
  public void write(ByteBuffer buffer) { super.write(buffer); buffer.putInt(ShipID); }

  /**
   * True only when testInvalidNegative, testInvalidSource on source and testInvalidReception on
   * target all return false; the check stops at the first one that fails.
   */
  public final boolean isValid(ShipEntity source, ShipEntity target)
  {
    return !testInvalidNegative() &&
           !testInvalidSource(source) &&
           !testInvalidReception(target);
  }

}//RequestResourcesTransfer
