/*
 * Stand-in game server (not the real one). The real game server is not part of this project; this
 * small replacement lets the client's own code run against a world kept in memory. It speaks the
 * client's protocol through lantalia.lib (CommandReader, Command.instantiate, the commands' fill
 * methods) and answers the requests with lantalia.lib's own rules.
 *
 * Run on its own: java -cp <classes> standin.GameServer [port]   (default Settings.ServerPort)
 */
package standin;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import lantalia.lib.Handshake;
import lantalia.lib.RNG;
import lantalia.lib.Settings;

public class GameServer {
	public final World World = new World();
	private final ServerSocket _socket;

	public GameServer(int port) throws IOException {
		World.Jobs.add(new SpaceJobs());
		World.Jobs.add(new ItemJobs());
		World.Jobs.add(new MarketJobs());
		World.Jobs.add(new SocialJobs());
		World.Jobs.add(new CorpJobs());
		_socket = new ServerSocket(port);
		final Thread accept = new Thread("STANDIN_ACCEPT") {
			@Override public void run() { accept(); }
		};
		accept.setDaemon(true);
		accept.start();
		final Thread world = new Thread("STANDIN_WORLD") {
			@Override public void run() { runWorld(); }
		};
		world.setDaemon(true);
		world.start();
	}

	/**
	 * Starts a stand-in on a free port of this machine, once a process, unless the system property
	 * lantalia.server already names a server; the client is pointed at it through that property.
	 */
	public static synchronized void ensureRunning() throws IOException {
		if (System.getProperty("lantalia.server") != null) return;
		final GameServer server = new GameServer(0);
		System.setProperty("lantalia.server", "localhost:" + server._socket.getLocalPort());
	}

	private void accept() {
		while (!_socket.isClosed()) {
			try {
				final Socket socket = _socket.accept();
				final Client client = new Client(socket);
				final byte[] iv = new byte[8];
				RNG.R.nextBytes(iv);
				client.send(Handshake.fill(iv, Settings.CompliantVersion));
				World.arrive(client);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	private void runWorld() {
		while (!_socket.isClosed()) {
			try {
				World.step(System.currentTimeMillis());
				Thread.sleep(20);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public static void main(String[] args) throws Exception {
		final int port = args.length > 0 ? Integer.parseInt(args[0]) : Settings.ServerPort;
		new GameServer(port);
		System.out.println("Stand-in game server listening on port " + port);
		Thread.currentThread().join();
	}
}
