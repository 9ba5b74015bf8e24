/*
 * Move request holding one Direction byte, written with put and read back with get.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestMove extends Command
{
	// Public Fields.
	public final byte Direction;
	
	// Constructors.
	public RequestMove(byte direction)
	{
		super(REQUEST_MOVE);
		
		this.Direction = direction;
	}
	
	protected RequestMove(ByteBuffer buff)
	{
		super(REQUEST_MOVE);
		
		this.Direction = buff.get();
	}
	
	// Methods.
	@Override
	public void write(ByteBuffer buff)
	{
		buff.put(this.Direction);
	}
}
