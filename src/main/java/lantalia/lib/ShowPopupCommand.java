package lantalia.lib;

import java.nio.ByteBuffer;

public class ShowPopupCommand extends Command {
	
	private static final ShowPopupCommand _command = new ShowPopupCommand();
	
	public String Text;
	
	public ShowPopupCommand(String text) {
		super((byte) -123);
		Text = text;
	}

	protected ShowPopupCommand() {
		super((byte) -123);
	}
	
	protected ShowPopupCommand(ByteBuffer input) {
		super((byte) -123);
		Text = readString(input);
	}

	@Override
	public final void write(ByteBuffer output) {
		writeString(output, Text);
	}
	
	/**
	 * Reuses one shared instance, so each call replaces the previous text. The size is 5 plus the
	 * text length, so "Hi" gives 7.
	 */
	public static final CommandData fill(String text) {
		_command.Text = text;
		return new CommandData(5 + text.length(), _command);
	}

}
