/*
 * Request with no payload: the command code passed to the superclass alone identifies it, so write
 * emits nothing and the buffer constructor reads nothing.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestSpaceBallClear extends Command
{
  public RequestSpaceBallClear() { super(REQUEST_SPACEBALL_CLEAR); }
  protected RequestSpaceBallClear(ByteBuffer buffer) { super(REQUEST_SPACEBALL_CLEAR); }
  public void write(ByteBuffer buffer) { }

}//RequestSpaceBallClear
