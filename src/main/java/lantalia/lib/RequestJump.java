package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * Payload is one byte, read and written unchanged under identifier -59.
 */
public class RequestJump extends Command
{
	// Public Fields.
	public final byte Mode;
	
	// Constructors.
	public RequestJump(byte jumpType)
	{
		super((byte) -59);
		
		this.Mode = jumpType;
	}
	
	protected RequestJump(ByteBuffer buff)
	{
		super((byte) -59);
		
		this.Mode = buff.get();
	}
	
	// Methods.
	@Override
	public void write(ByteBuffer buff)
	{
		buff.put(this.Mode);
	}
}
