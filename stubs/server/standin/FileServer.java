/*
 * Stand-in file server (not the real web host). The client fetches its message of the day over
 * HTTP from hosts that cannot be reached here; the JVM's standard http.proxyHost / http.proxyPort
 * settings send those fetches to this small server instead, which answers each URL with the file of
 * the same name (its last path segment, such as motd.txt or motd_open.txt) from the folder it is
 * given, and 404 for any other.
 *
 * Run on its own: java -cp <classes> standin.FileServer DIR [port]   (default 8080)
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class FileServer {
	private final HttpServer _server;
	private final File _dir;

	public FileServer(int port, File dir) throws IOException {
		_dir = dir;
		_server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		_server.createContext("/", this::answer);
		_server.start();
	}

	public int getPort() { return _server.getAddress().getPort(); }

	/** Points the JVM's HTTP fetches at this server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", Integer.toString(getPort()));
	}

	public void stop() { _server.stop(0); }

	/**
	 * Starts a stand-in for the files of the folder that the system property lantalia.motd names,
	 * once a process, unless http.proxyHost already names a proxy; the fetches go to it through
	 * that property.
	 */
	public static synchronized void ensureRunning() throws IOException {
		final String dir = System.getProperty("lantalia.motd");
		if (dir == null || System.getProperty("http.proxyHost") != null) return;
		new FileServer(0, new File(dir)).useAsProxy();
	}

	private void answer(HttpExchange exchange) throws IOException {
		final String path = exchange.getRequestURI().getPath();
		final File file = new File(_dir, path.substring(path.lastIndexOf('/') + 1));
		final byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
		exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
		try (OutputStream out = exchange.getResponseBody()) {
			if (body != null) out.write(body);
		}
	}

	public static void main(String[] args) throws Exception {
		final int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
		new FileServer(port, new File(args[0]));
		System.out.println("Stand-in file server for " + args[0] + " listening on port " + port);
	}
}
