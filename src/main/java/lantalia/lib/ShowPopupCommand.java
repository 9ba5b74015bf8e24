/*
 * Carries popup text as a SHOW_POPUP command, read from or written to a ByteBuffer as a single
 * string; fill reuses one shared static instance rather than allocating a new one.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class ShowPopupCommand extends Command {
	
	private static final ShowPopupCommand _command = new ShowPopupCommand();
	
	public String Text;
	
	public ShowPopupCommand(String text) {
		super(SHOW_POPUP);
		Text = text;
	}

	protected ShowPopupCommand() {
		super(SHOW_POPUP);
	}
	
	protected ShowPopupCommand(ByteBuffer input) {
		super(SHOW_POPUP);
		Text = readString(input);
	}

	@Override
	public final void write(ByteBuffer output) {
		writeString(output, Text);
	}
	
	public static final CommandData fill(String text) {
		// The shared instance's Text is overwritten here, so each CommandData from fill must be
		// used before the next call.
		_command.Text = text;
		// The size is 5 plus the text's character count, so "Hi" gives 7.
		return new CommandData(5 + text.length(), _command);
	}

}
