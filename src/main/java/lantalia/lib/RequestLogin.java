/*
 * Login request: the account bundle first, then the name. On read the name passes through
 * Settings.stripAlphaNumericWithoutSpaces, so the stored Name can differ from the string that was
 * written.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestLogin extends RequestAccountAction
{
	// Public Fields.
	public final String Name;
	
	// Constructors.
	public RequestLogin(String name)
	{
        super(REQUEST_LOGIN);
		
		this.Name = name;
	}
	
	protected RequestLogin(ByteBuffer buff)
	{
        super(buff, REQUEST_LOGIN);
		
        this.Name = Settings.stripAlphaNumericWithoutSpaces(readString(buff));
	}
	
	@Override
	public final void write(ByteBuffer buff)
	{
        super.write(buff);
        
		writeString(buff, this.Name);
	}
}
