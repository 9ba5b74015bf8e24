/*
 * Capture request carrying one target ID as a four-byte int; the buffer constructor reads it back
 * with getInt, mirroring write.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestCapture extends Command
{
	// Public Fields.
	public final int TargetID;
	
	// Constructors.
	public RequestCapture(int targetId)
	{
		super(REQUEST_CAPTURE);
		
		this.TargetID = targetId;
	}
	
	protected RequestCapture(ByteBuffer buff)
	{
		super(REQUEST_CAPTURE);
		
		this.TargetID = buff.getInt();
	}
	
	// Methods.
	@Override
	public void write(ByteBuffer buff)
	{
		buff.putInt(this.TargetID);
	}
}
