/*
 * Carries one Tech byte, and the buffer constructor reads exactly the single byte that write
 * emits, so the two must stay in step.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestSetTechnology extends Command
{
  public final byte Tech;

  public RequestSetTechnology(byte tech) { super(REQUEST_SET_TECHNOLOGY); Tech = tech; }
  protected RequestSetTechnology(ByteBuffer buffer) { super(REQUEST_SET_TECHNOLOGY); Tech = buffer.get(); }

  @Override
  public void write(ByteBuffer buffer) { buffer.put(Tech); }

}//RequestSetTechnology
