/*
 * Carries an action byte followed by a string. On read the text is trimmed, so surrounding spaces
 * sent by the writer are dropped; e.g. " Alpha " arrives as "Alpha".
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestCorpAction extends Command
{
	// Public Fields.
	public final byte Action;
    
    public final String Text;
	
	// Constructors.
	public RequestCorpAction(byte action, String text)
	{
		super(REQUEST_CORP_ACTION);
		
		this.Action = action;
        this.Text = text;
	}
	
	protected RequestCorpAction(ByteBuffer buff)
	{
		super(REQUEST_CORP_ACTION);
		
		this.Action = buff.get();
        this.Text = readString(buff).trim();
	}
	
	// Methods.
	@Override
	public void write(ByteBuffer buff)
	{
		buff.put(this.Action);
        writeString(buff, this.Text);
	}
}
