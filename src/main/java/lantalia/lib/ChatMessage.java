/*
 * Models a chat line that travels as three length-prefixed ASCII strings (message, sender,
 * recipient) followed by a channel byte. The stream constructor reads the fields and write emits
 * them in that order. getText turns the channel into a tagged display line. The static fill
 * helpers load one shared instance and wrap it in a CommandData. getLastText renders whatever that
 * shared instance last held, so call it after the fill it refers to and before the next one.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class ChatMessage extends Command {
	public final static byte SERVER = 0;
	public final static byte CORP = 1;
	public final static byte SECTOR = 2;
	public final static byte PRIVATE = 3;
	public final static byte CONSOLE = 5;
	public final static byte EVENT = 6;
	public final static byte ALERT = 7;
	public final static byte MARKET = 8;
	public final static byte MARKET_EVENT = 9; //shown like market
	public final static byte SPACEBALL = 10;

	public String Message;
	public String Snd;
	public String Rec;
	public byte Channel;

	/**
	 * Expects the command type byte to be consumed already, as Command.instantiate does, and reads
	 * the fields in the order write emits them.
	 */
	public ChatMessage(ByteBuffer input) {
		super(CHAT_MESSAGE);
		this.Message = Command.readString(input);
		this.Snd = Command.readString(input);
		this.Rec = Command.readString(input);
		this.Channel = input.get();
	}

	protected ChatMessage() {
		super(CHAT_MESSAGE);
	}

	/**
	 * Private chat
	 */
	public ChatMessage(String player, String msg) {
		super(CHAT_MESSAGE);
		this.Message = msg;
		this.Rec = player;
		this.Snd = "";
		this.Channel = PRIVATE;
	}

	/**
	 * Regular chat
	 */
	public ChatMessage(byte channel, String message) {
		super(CHAT_MESSAGE);
		this.Message = message;
		this.Rec = "";
		this.Snd = "";
		this.Channel = channel;
	}

	@Override
	public final void write(ByteBuffer output) {
		Command.writeString(output, this.Message);
		Command.writeString(output, this.Snd);
		Command.writeString(output, this.Rec);

		output.put(this.Channel);
	}

	public final String getText() {
		StringBuilder sb = new StringBuilder(1000);

		// Channels not listed, such as 4, add no prefix and yield just ': ' and the message. EVENT
		// and ALERT return early without the ': ' separator.
		switch(this.Channel) {
		case CORP:
			sb.append("[b]");
			sb.append(this.Snd);
			break;
		case SERVER:
			sb.append("[SERVER] ");
			sb.append(this.Snd);
			break;
		case SECTOR:
			sb.append("[gr][SECTOR] ");
			sb.append(this.Snd);
			break;
		case MARKET:
		case MARKET_EVENT:
			sb.append("[lg][MARKET] ");
			sb.append(this.Snd);
			break;
		case PRIVATE:
			sb.append("[v]");
			sb.append(this.Snd);
			sb.append("->");
			sb.append(this.Rec);
			break;
		case CONSOLE:
			sb.append("[y]<b>[SERVER]");
			break;
		case EVENT:
			sb.append(this.Message);

			return sb.toString();
		case ALERT:
			sb.append("<b>");
			sb.append(this.Message);

			return sb.toString();
		case SPACEBALL:
			sb.append("[o][SPACEBALL]");

			if(this.Snd.length() > 0) {
				sb.append(' ');
				sb.append(this.Snd);
			}
			break;
		}

		sb.append(": ");
		sb.append(this.Message);

		return sb.toString();
	}

	//==== Static util ====

	private final static ChatMessage _command = new ChatMessage();

	public final static CommandData fill(byte channel, String msg, String snd, String rec) {
		ChatMessage._command.Channel = channel;
		ChatMessage._command.Message = msg;
		ChatMessage._command.Snd = snd;
		ChatMessage._command.Rec = rec;

		// Each string costs one length byte plus its characters, and the type and channel bytes
		// take one each, so 10 leaves spare room. For msg "hi" with empty snd and rec the size is
		// 12, and seven bytes are written after the length prefix.
		return new CommandData((10 + msg.length() + snd.length() + rec.length()), ChatMessage._command);
	}

	public final static CommandData fill(byte channel, String msg, String snd) {
		return ChatMessage.fill(channel, msg, snd, "");
	}

	public final static CommandData fill(byte channel, String msg) {
		return ChatMessage.fill(channel, msg, "", "");
	}

	//Text of the last filled message
	public final static String getLastText() {
		return ChatMessage._command.getText();
	}
}
