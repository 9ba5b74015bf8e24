/*
 * Runs a daemon thread that writes queued CommandData to a socket through an 8000-byte buffer, one
 * item per pass. It pushes the buffer out only when a flush has been requested and the queue is
 * empty. Producers call send and flush, which share the object's monitor with the thread's wait
 * loop. The thread wakes at least once a second to recheck the connection.
 */
package lantalia.lib;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;

public class CommandWriter extends Thread {
	private final Socket _socket;
	private final BufferedOutputStream _output;
	private final ArrayList<CommandData> _outgoingData = new ArrayList<CommandData>();
	private volatile boolean _running = true;
	private volatile boolean _requireFlush = false;
	
	public CommandWriter(Socket socket) throws IOException {
		super("CLIENT_WRITER_" + socket.getRemoteSocketAddress());
		_socket = socket;
		_output = new BufferedOutputStream(_socket.getOutputStream(), 8000);
		this.setDaemon(true);
		this.start();
	}
	
	public final boolean isConnected() {
		return (_running && !_socket.isClosed());
	}
	
	public final synchronized void send(CommandData data) {
		_outgoingData.add(data);
		this.notifyAll();
	}
	
	public final synchronized void flush() {
		_requireFlush = true;
		this.notifyAll();
	}
	
	public final synchronized void close() {
		try {
			_outgoingData.clear();
			_running = false;
			_requireFlush = false;
			_socket.close();
		}catch (Exception ex) {
			System.out.println("!!! EXCEPTION CommandWRITER.close() " + _socket.getRemoteSocketAddress() + ": " + ex.getMessage());
		}finally {
			this.notifyAll();
		}
	}

	@Override
	public void run() {
		CommandData data;
		boolean sentData = false;
		while (isConnected()) {
			data = null;
			try {
				synchronized(this) {
					// Waits until there is data, a flush request or a lost connection; the
					// notifyAll calls in send, flush and close cut the wait short.
					while (isConnected() && !_requireFlush && _outgoingData.isEmpty())
						this.wait(1000L);
					if (!_outgoingData.isEmpty())
						data = _outgoingData.remove(0);
				}
				if (!isConnected()) {
					close();
					break;
				}else if (data != null) {
					// The write runs outside the lock, so send is not held up by socket output;
					// bytes reach the socket only when the buffer fills or is flushed.
					_output.write(data.Data, 0, data.Length);
					sentData = true;
				}else if (_requireFlush) {
					// Cleared only while nothing is queued, so a send and flush made since the
					// check above keep their flush.
					synchronized(this) { if (_outgoingData.isEmpty()) _requireFlush = false; }
					// Skips the flush when nothing has been written since the last one.
					if (sentData) {
						sentData = false;
						_output.flush();
					}
				}
			}catch(Exception ex) {
				System.out.println("!!! EXCEPTION CommandWRITER.run()" + _socket.getRemoteSocketAddress() + ": " + ex.getMessage());
				close();
			}
		}
		close();
	}
}
