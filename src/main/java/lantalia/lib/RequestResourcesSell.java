package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestResourcesSell extends RequestResourceCommand
{
  /**
   * Integer.MIN_VALUE is both the starting value and the value clear() restores.
   */
  public int TargetID = Integer.MIN_VALUE;

  public RequestResourcesSell() { super((byte)14); }
  /**
   * The parent reads its fields first, so TargetID must follow them in the buffer, as write()
   * emits it.
   */
  protected RequestResourcesSell(ByteBuffer buffer) { super((byte)14, buffer); TargetID = buffer.getInt(); }

  @Override
  public final void write(ByteBuffer buffer) { super.write(buffer); buffer.putInt(TargetID); }
  @Override
  public final void clear() { super.clear(); TargetID = Integer.MIN_VALUE; }

}//RequestResourcesSell
