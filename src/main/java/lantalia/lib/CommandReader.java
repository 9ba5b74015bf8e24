/*
 * Runs a daemon thread that reads length-prefixed frames from a socket, turns each frame into a
 * Command and queues it for another thread to poll with getNextCommand. Each frame is a two-byte
 * big-endian length followed by that many body bytes. The thread starts itself at the end of
 * construction. It stops and closes the socket on end of stream, a bad length, any other read
 * error, or 25 seconds without a new frame header.
 */
package lantalia.lib;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Vector;

public class CommandReader extends Thread {
	private final Socket _socket;
	private final BufferedInputStream _input;
	/**
	 * Filled by the reader thread and drained by callers of getNextCommand, in arrival order.
	 */
	private final Vector<Command> _commands = new Vector<Command>();
	/**
	 * Updated after each valid size header, not when a frame's body has been read.
	 */
	private long _lastData = System.currentTimeMillis();
	private volatile boolean _running = true;
	
	public CommandReader(Socket socket) throws IOException {
		super("CLIENT_READER_" + socket.getRemoteSocketAddress());
		_socket = socket;
		_input = new BufferedInputStream(_socket.getInputStream(), 8000);
		this.setDaemon(true);
		this.start();
	}
  
	public final Command getNextCommand() {
		// Returns the oldest queued command, or null when none is waiting.
		return _commands.isEmpty() ? null : _commands.remove(0);
	}
  
	public final boolean isInactive(int seconds) {
		// With seconds = 25 the connection counts as inactive once more than 25000 ms have passed
		// since _lastData.
		return ((System.currentTimeMillis() - (seconds * 1000)) > _lastData);
	}
	
	public final boolean isConnected() {
		return (_running && !_socket.isClosed());
	}
	
	public final void close() {
		try {
			// Queued commands not yet taken are dropped.
			_commands.clear();
			_running = false;
			_socket.close();
		} catch (Exception ex) {
			System.out.println("!!! EXCEPTION CommandReader.close()" + _socket.getRemoteSocketAddress() + ": " + ex.getMessage());
		}
	}
	
	@Override
	public void run() {
		byte[] data = new byte[4096];
		ByteBuffer buffer = ByteBuffer.wrap(data);
		byte[] sizeData = new byte[2];
		ByteBuffer sizeBuffer = ByteBuffer.wrap(sizeData);
		while (isConnected()) {
			try {
				if (isInactive(25)) {
					close();
					break;
				}
				// A read timeout inside a frame rewinds to this mark, so the next pass reads the
				// frame again from its size bytes.
				_input.mark(Short.MAX_VALUE + 2);
				// A -1 from either read means end of stream; the exception below reaches the
				// general catch, which closes the reader. The mark above keeps 32769 bytes, which
				// is two size bytes plus the largest accepted body.
				final int sizeByteA = _input.read();
				final int sizeByteB = _input.read();
				if (sizeByteA < 0)
					throw new SocketException("SizeByteA is " + sizeByteA);
				if (sizeByteB < 0)
					throw new SocketException("SizeByteB is " + sizeByteB);
				sizeData[0] = (byte)sizeByteA;
				sizeData[1] = (byte)sizeByteB;
				((Buffer) sizeBuffer).rewind();
				// getShort uses the buffer's default big-endian order and is signed, so bytes 0x01
				// 0x2C give 300, while a first byte of 0x80 or more gives a negative length that
				// is rejected below.
				int length = sizeBuffer.getShort();
				if (length <= 0 || length > Short.MAX_VALUE)
					throw new SocketException("Got bad data length: " + length);
				_lastData = System.currentTimeMillis();
                                // The body array only grows: a 5000-byte frame arriving while the
                                // array holds 4096 bytes replaces it with one of 6024 bytes, which
                                // is kept for later frames.
                                if (length >= data.length) {
					data = new byte[length + 1024];
					buffer = ByteBuffer.wrap(data);
                                }
				int offset = 0;
				// A read may return fewer bytes than asked, so this loops until the whole body has
				// arrived; offset ends equal to the frame length.
				while (length > 0) {
					int read = _input.read(data, offset, length);
					if (read == -1)
						throw new SocketException("Bad read! Length = " + length + ", Offset = " + offset);
					length -= read;
                                        offset += read;
				}
                                ((Buffer) buffer).rewind();
                                // Command.instantiate gets the whole array from position 0; the
                                // current frame fills its first offset bytes.
                                Command c = Command.instantiate(buffer);
                                if (c != null) {
                                    _commands.add(c);
                                }else
                                    System.out.println("Got null Command. Offset: " + offset);
			}catch (SocketTimeoutException ste) {
				// Rewinding to the mark lets the next pass read the interrupted frame again from
				// its size bytes; if the mark can't be restored, the reader closes.
				try { _input.reset(); } catch (IOException ex) { close(); }
                        }catch (Exception ex) {
				System.out.println("!!! EXCEPTION CommandReader.run()" + _socket.getRemoteSocketAddress() + ": " + ex.getMessage());
				close();
			}
		}
		// Closes on every exit path, including when the loop ends because another thread closed
		// the socket.
		close();
	}
}
