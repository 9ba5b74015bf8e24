/*
 * Harvest request carrying one target ID as a four-byte int; the buffer constructor reads it back
 * with getInt, mirroring write.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestHarvest extends Command
{
	// Public Fields.
	public final int TargetID;
	
	// Constructors.
	public RequestHarvest(int targetId)
	{
		super(REQUEST_HARVEST);
		
		this.TargetID = targetId;
	}
	
	protected RequestHarvest(ByteBuffer buff)
	{
		super(REQUEST_HARVEST);
		
		this.TargetID = buff.getInt();
	}
	
	// Methods.
	@Override
	public void write(ByteBuffer buff)
	{
		buff.putInt(this.TargetID);
	}
}
