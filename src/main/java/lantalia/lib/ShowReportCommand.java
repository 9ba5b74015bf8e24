/*
 * Wraps a ReportObj as a SHOW_REPORT command whose payload is just the report's own encoding,
 * decoded by the ByteBuffer constructor and emitted by write.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class ShowReportCommand extends Command {

	private static final ShowReportCommand _command = new ShowReportCommand();
	
	public ReportObj Report;
	
	protected ShowReportCommand() {
		super(SHOW_REPORT);
	}
	
	protected ShowReportCommand(ByteBuffer input) {
		super(SHOW_REPORT);
		Report = new ReportObj(input);
	}
	
	@Override
	public final void write(ByteBuffer output) {
		Report.write(output);
	}
	
	public static final CommandData fill(ReportObj report) {
		// Like the other fill methods, this rebinds one shared instance, and the size is the
		// report's byteCount plus 2.
		_command.Report = report;
		return new CommandData(2 + report.byteCount(), _command);
	}

}
