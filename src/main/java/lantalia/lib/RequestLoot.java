/*
 * Loot request carrying one target ID as a four-byte int; the buffer constructor reads it back
 * with getInt, mirroring write.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestLoot extends Command
{
	// Public Fields.
	public final int TargetID;
	
	// Constructors.
	public RequestLoot(int targetId)
	{
		super(REQUEST_LOOT);
		
		this.TargetID = targetId;
	}
	
	protected RequestLoot(ByteBuffer buff)
	{
		super(REQUEST_LOOT);
		
		this.TargetID = buff.getInt();
	}
	
	// Methods.
	@Override
	public void write(ByteBuffer buff)
	{
		buff.putInt(this.TargetID);
	}
}
