/*
 * Carries a report type byte followed by a text string. On read the text is trimmed, so
 * surrounding spaces sent by the writer are dropped; e.g. " Alpha " arrives as "Alpha".
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestReport extends Command
{
	// Public Fields.
	public final byte Report;
    public final String Text;
	
	// Constructors.
	public RequestReport(byte report, String text)
	{
		super(REQUEST_REPORT);
		
		this.Report = report;
        this.Text = text;
	}
	
	protected RequestReport(ByteBuffer buff)
	{
		super(REQUEST_REPORT);
		
		this.Report = buff.get();
        this.Text = readString(buff).trim();
	}
	
	// Methods.
	@Override
	public void write(ByteBuffer buff)
	{
		buff.put(this.Report);
        writeString(buff, this.Text);
	}
}
