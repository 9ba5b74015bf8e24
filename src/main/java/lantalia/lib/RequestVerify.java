/*
 * Decodes two strings, A and then B, with the inherited readString, while write emits no payload.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestVerify extends Command
{
  public String A;
  public String B;

  protected RequestVerify(ByteBuffer buffer) { super(REQUEST_VERIFY); A = readString(buffer); B = readString(buffer); }

  public void write(ByteBuffer buffer) { }

}//RequestVerify
