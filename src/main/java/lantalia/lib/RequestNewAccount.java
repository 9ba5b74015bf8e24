/*
 * New-account request: the account bundle first, then the name. On read the name passes through
 * Settings.stripAlphaNumericWithoutSpaces, so the stored Name can differ from the string that was
 * written.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestNewAccount extends RequestAccountAction
{
	// Public Fields.
	public final String Name;
	
	// Constructors.
	public RequestNewAccount(String name)
	{
		super(REQUEST_NEW_ACCOUNT);
		
		this.Name = name;
	}
	
	protected RequestNewAccount(ByteBuffer buff)
	{	
		super(buff, REQUEST_NEW_ACCOUNT);
		
        this.Name = Settings.stripAlphaNumericWithoutSpaces(readString(buff));
	}
	
	@Override
	public void write(ByteBuffer buff)
	{
        super.write(buff);
        
		writeString(buff, this.Name);
	}
}
