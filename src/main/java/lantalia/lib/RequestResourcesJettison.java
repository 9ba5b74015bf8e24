/*
 * Jettison request for resource amounts; isValid checks for negative amounts first, then for
 * amounts above what the source ship holds.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestResourcesJettison extends RequestResourceCommand
{
	// Constructors.
	public RequestResourcesJettison()
	{
		super(REQUEST_RESOURCE_JETTISON);
	}
	
	protected RequestResourcesJettison(ByteBuffer buff)
	{
		super(REQUEST_RESOURCE_JETTISON, buff);
	}
	
	// Methods.
	public final boolean isValid(ShipEntity source)
	{
		if (this.testInvalidNegative()) {
			return false;
		}
		
		if (this.testInvalidSource(source)) {
			return false;
		}
		
		return true;
	}
}
