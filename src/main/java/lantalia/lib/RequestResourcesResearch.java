/*
 * Research request that appends a four-byte target ID after the five resource bytes; both write
 * and the buffer constructor handle the resources through the superclass first.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestResourcesResearch extends RequestResourceCommand
{
	// Public Fields.
	public final int TargetID;
	
	// Constructors.
	public RequestResourcesResearch(int targetId)
	{
		super(REQUEST_RESOURCES_RESEARCH);
		
		this.TargetID = targetId;
	}
	
	protected RequestResourcesResearch(ByteBuffer buff)
	{
		super(REQUEST_RESOURCES_RESEARCH, buff);
		
		this.TargetID = buff.getInt();
	}
	
	// Methods.
	@Override
	public void write(ByteBuffer buff)
	{
		super.write(buff);
		
		buff.putInt(this.TargetID);
	}
}
