/*
 * Sell request that adds a TargetID after the base resource command fields. Integer.MIN_VALUE
 * marks it as unset, and clear restores that value so the same object can be reused.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestResourcesSell extends RequestResourceCommand
{
  public int TargetID = Integer.MIN_VALUE;

  public RequestResourcesSell() { super(REQUEST_RESOURCE_SELL); }
  protected RequestResourcesSell(ByteBuffer buffer) { super(REQUEST_RESOURCE_SELL, buffer); TargetID = buffer.getInt(); }

  @Override
  public final void write(ByteBuffer buffer) { super.write(buffer); buffer.putInt(TargetID); }
  @Override
  public final void clear() { super.clear(); TargetID = Integer.MIN_VALUE; }

}//RequestResourcesSell
