package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestSpaceBallClear extends Command
{
  public RequestSpaceBallClear() { super((byte)63); }
  protected RequestSpaceBallClear(ByteBuffer buffer) { super((byte)63); }
  /**
   * No payload; the byte passed to super is all this request carries.
   */
  public void write(ByteBuffer buffer) { }

}//RequestSpaceBallClear
