/*
 * Jump request holding one Mode byte, taken from the constructor's jumpType and sent as a single
 * byte.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestJump extends Command
{
	// Public Fields.
	public final byte Mode;
	
	// Constructors.
	public RequestJump(byte jumpType)
	{
		super(REQUEST_JUMP);
		
		this.Mode = jumpType;
	}
	
	protected RequestJump(ByteBuffer buff)
	{
		super(REQUEST_JUMP);
		
		this.Mode = buff.get();
	}
	
	// Methods.
	@Override
	public void write(ByteBuffer buff)
	{
		buff.put(this.Mode);
	}
}
