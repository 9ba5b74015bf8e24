/*
 * Builds the framed bytes of one outgoing message: a two-byte big-endian length counting
 * everything after itself, then either a command type and its payload, or the marker 127 and a raw
 * int or byte.
 */
package lantalia.lib;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class CommandData {
	public final int Length;
	public final byte[] Data;

	public CommandData(int bufferSize, Command command) {
		this.Data = new byte[bufferSize + 2];

		ByteBuffer buf = ByteBuffer.wrap(this.Data);
		((Buffer)buf).position(2);

		buf.put(command.Type);
		command.write(buf);

		// Length includes the two prefix bytes, so the prefix gets Length minus 2. Data can be
		// longer than Length, as with the spare bytes from ChatMessage.fill, so only the first
		// Length bytes form the message.
		this.Length = buf.position();

		((Buffer)buf).position(0);
		buf.putShort((short)(this.Length - 2));
	}

	public CommandData(int value) {
		this.Length = 7;
		this.Data = new byte[this.Length];

		final ByteBuffer buf = ByteBuffer.wrap(this.Data);
		buf.putShort((short)(this.Length - 2));

		//raw value marker
		buf.put((byte)127);
		buf.putInt(value);
	}

	public CommandData(byte value) {
		this.Length = 4;
		this.Data = new byte[this.Length];

		final ByteBuffer buf = ByteBuffer.wrap(this.Data);
		buf.putShort((short)(this.Length - 2));

		//raw value marker
		buf.put((byte)127);
		buf.put(value);
	}
}
