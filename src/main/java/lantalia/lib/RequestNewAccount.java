package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestNewAccount extends RequestAccountAction
{
	// Public Fields.
	public final String Name;
	
	// Constructors.
	public RequestNewAccount(String name)
	{
		super((byte) -74);
		
		this.Name = name;
	}
	
	/**
	 * Same layout as login: the bundle, then the name. The name is filtered only when read.
	 */
	protected RequestNewAccount(ByteBuffer buff)
	{	
		super(buff, (byte) -74);
		
        String val = readString(buff);
        
        this.Name = Settings.stripAlphaNumericWithoutSpaces(val);
	}
	
	@Override
	public void write(ByteBuffer buff)
	{
        super.write(buff);
        
		writeString(buff, this.Name);
	}
}
