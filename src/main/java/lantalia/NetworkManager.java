package lantalia;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import lantalia.lib.Alive;
import lantalia.lib.Command;
import lantalia.lib.CommandData;
import lantalia.lib.CommandReader;
import lantalia.lib.CommandWriter;
import lantalia.lib.Settings;

/**
 * The connection to the game server. connect() starts a worker thread that opens the socket (and
 * opens it again after a drop), sends the keep-alive and ticks Game.update with the real elapsed
 * time, in menu and game mode alike, until shutdown(). Commands are serialised at once in send, so
 * the caller may reuse or clear them right after.
 */
public final class NetworkManager {

	/**
	 * The server, from the system property "lantalia.server" as host or host:port; this machine
	 * on Settings.ServerPort by default.
	 */
	public static final String Host = System.getProperty("lantalia.server", "localhost");

	/**
	 * Room for the type byte and the payload of any request the client sends.
	 */
	private static final int BUFFER_SIZE = 4096;
	private static final int TICK_MS = 50;
	private static final int ALIVE_MS = 5000;
	private static final int RETRY_MS = 3000;
	/**
	 * Breaks the reader's blocking read now and then, so its 25 s inactivity check can run.
	 */
	private static final int READ_TIMEOUT_MS = 5000;

	/**
	 * Handshake IV, kept as the server sent it.
	 */
	public volatile byte[] IV;
	/**
	 * Set when the server is too new for this client: the network stays down for good.
	 */
	public volatile boolean PermHalt = false;
	/**
	 * Round trip of the last keep-alive in ms; negative while unknown.
	 */
	public volatile int Ping = -1;

	private final String _host;
	private final int _port;
	private final boolean _tickGame;

	private volatile Thread _worker;
	private volatile Socket _socket;
	private volatile CommandReader _reader;
	private volatile CommandWriter _writer;
	private volatile long _aliveSentAt;
	private volatile boolean _alivePending;

	public NetworkManager() {
		this(Host.split(":")[0], Host.contains(":") ? Integer.parseInt(Host.split(":")[1]) : Settings.ServerPort, true);
	}

	/**
	 * tickGame false leaves Game alone, so the commands stay for getNextCommand.
	 */
	NetworkManager(final String host, final int port, final boolean tickGame) {
		_host = host;
		_port = port;
		_tickGame = tickGame;
	}

	/**
	 * Starts the worker unless it runs already or the network is halted for good. It returns at
	 * once; the socket is opened on the worker.
	 */
	public synchronized void connect() {
		if(PermHalt || _worker != null) return;
		final Thread worker = new Thread("RON.Network") {
			@Override
			public void run() { work(this); }
		};
		worker.setDaemon(true);
		_worker = worker;
		worker.start();
	}

	/**
	 * Stops the worker and closes the socket. Safe from any thread, the worker's own included
	 * (Game.update calls it on a bad Handshake), as it never waits for the worker.
	 */
	public synchronized void shutdown() {
		_worker = null;
		close();
	}

	public boolean isConnected() {
		final CommandReader reader = _reader;
		final CommandWriter writer = _writer;
		return reader != null && writer != null && reader.isConnected() && writer.isConnected();
	}

	/**
	 * Does nothing while disconnected.
	 */
	public void send(final Command command) {
		try {
			if(isConnected()) send(new CommandData(BUFFER_SIZE, command));
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	public void send(final CommandData data) {
		final CommandWriter writer = _writer;
		if(writer != null && writer.isConnected()) {
			writer.send(data);
			writer.flush();
		}
	}

	/**
	 * The oldest received command, or null when none is waiting.
	 */
	public Command getNextCommand() {
		final CommandReader reader = _reader;
		return reader == null ? null : reader.getNextCommand();
	}

	/**
	 * The server answered the keep-alive: the round trip becomes the ping.
	 */
	public void gotAlive() {
		if(_alivePending) {
			_alivePending = false;
			Ping = (int)(System.currentTimeMillis() - _aliveSentAt);
		}
	}

	private void work(final Thread me) {
		long last = System.nanoTime();
		long nextAttempt = 0;
		long nextAlive = 0;
		while(_worker == me) {
			try {
				final long now = System.currentTimeMillis();
				if(!isConnected()) {
					if(now >= nextAttempt) {
						nextAttempt = now + RETRY_MS;
						open(me);
						nextAlive = 0;
					}
				} else if(now >= nextAlive) {
					nextAlive = now + ALIVE_MS;
					_aliveSentAt = now;
					_alivePending = true;
					send(new Alive());
				}
				final long time = System.nanoTime();
				final int elapsedMS = (int)((time - last) / 1000000L);
				last += elapsedMS * 1000000L;
				if(_tickGame) Game.update(elapsedMS);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
			try {
				Thread.sleep(TICK_MS);
			} catch(InterruptedException ex) {
				return;
			}
		}
	}

	/**
	 * Drops any dead connection and opens a new one; a failure waits for the next attempt. A
	 * shutdown during the connect closes the new socket at once.
	 */
	private void open(final Thread me) throws Exception {
		synchronized(this) {
			if(_worker != me) return;
			close();
		}
		final Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(_host, _port), 10000);
			socket.setSoTimeout(READ_TIMEOUT_MS);
			socket.setTcpNoDelay(true);
		} catch(IOException ex) {
			socket.close();
			System.out.println("RON.Network: no connection to " + _host + ":" + _port + ": " + ex.getMessage());
			return;
		}
		synchronized(this) {
			if(_worker != me) {
				socket.close();
				return;
			}
			Ping = -1;
			_alivePending = false;
			_socket = socket;
			_writer = new CommandWriter(socket);
			_reader = new CommandReader(socket);
		}
	}

	private synchronized void close() {
		final CommandReader reader = _reader;
		final CommandWriter writer = _writer;
		final Socket socket = _socket;
		_reader = null;
		_writer = null;
		_socket = null;
		if(reader != null) reader.close();
		if(writer != null) writer.close();
		try {
			if(socket != null) socket.close();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

}
