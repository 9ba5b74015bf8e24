/*
 * Runs the client's NetworkManager against a ServerSocket on the loopback interface, where the
 * test plays the server by hand. It reads the length-prefixed frames the client sends and writes
 * CommandData frames back. Commands the client receives are polled from getNextCommand until one
 * appears. One test drives a CommandReader directly with a slowly written stream, and another
 * checks that PermHalt keeps connect from ever reaching the server.
 */
package lantalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import lantalia.lib.Alive;
import lantalia.lib.ChatMessage;
import lantalia.lib.Command;
import lantalia.lib.CommandData;
import lantalia.lib.CommandReader;
import lantalia.lib.Handshake;

/** The network manager against a peer on a local socket; Game is not ticked here. */
public class NetworkManagerTest {

	private ServerSocket _server;
	private NetworkManager _net;

	@Before
	public void listen() throws Exception {
		// Port 0 picks a free port, and the 5 s accept timeout keeps a connect that never arrives
		// from hanging the test.
		_server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		_server.setSoTimeout(5000);
		_net = new NetworkManager("127.0.0.1", _server.getLocalPort(), false);
	}

	@After
	public void close() throws Exception {
		_net.shutdown();
		_server.close();
	}

	/**
	 * A frame is an unsigned 16-bit length and then that many bytes, which Command.instantiate
	 * decodes; readUnsignedShort reads the length big-endian, so a length of 300 arrives as the
	 * bytes 1 and 44.
	 */
	private static Command readCommand(final DataInputStream in) throws Exception {
		final byte[] frame = new byte[in.readUnsignedShort()];
		in.readFully(frame);
		return Command.instantiate(ByteBuffer.wrap(frame));
	}

	private static void write(final Socket peer, final CommandData data) throws Exception {
		final OutputStream out = peer.getOutputStream();
		// Length, not Data.length, bounds the write, so only the frame's own bytes travel.
		out.write(data.Data, 0, data.Length);
		out.flush();
	}

	/**
	 * Polls up to 100 times at 50 ms, about 5 s in all, because getNextCommand returns null while
	 * nothing has arrived.
	 */
	private Command nextCommand() throws Exception {
		for (int i = 0; i < 100; i++) {
			final Command c = _net.getNextCommand();
			if (c != null) return c;
			Thread.sleep(50);
		}
		fail("no command arrived");
		return null;
	}

	@Test
	public void commandsBothWaysAndKeepAlive() throws Exception {
		_net.connect();
		try (Socket peer = _server.accept()) {
			peer.setSoTimeout(5000);
			final DataInputStream in = new DataInputStream(peer.getInputStream());
			// The client opens with a keep-alive.
			assertEquals(-125, readCommand(in).Type);
			assertTrue(_net.isConnected());
			// Ping stays -1 until an Alive is acknowledged through gotAlive.
			assertEquals(-1, _net.Ping);

			write(peer, Handshake.fill(new byte[] { 1, 2, 3 }, (byte) 6));
			final Handshake hs = (Handshake) nextCommand();
			assertEquals(6, hs.Version);
			assertEquals(3, hs.IV.length);

			write(peer, new CommandData(8, new Alive()));
			final Command alive = nextCommand();
			assertEquals(-125, alive.Type);
			_net.gotAlive();
			assertTrue("Alive sets Ping", _net.Ping >= 0);

			// Serialised at send: a later change to the command does not travel.
			final ChatMessage msg = new ChatMessage(ChatMessage.SECTOR, "hello");
			_net.send(msg);
			msg.Message = "changed";
			Command got = readCommand(in);
			while (got.Type == -125) got = readCommand(in);
			assertEquals("hello", ((ChatMessage) got).Message);
			assertEquals(ChatMessage.SECTOR, ((ChatMessage) got).Channel);

			_net.shutdown();
			assertFalse(_net.isConnected());
			_net.send(msg); // no-op while down
		}
		// connect works again after shutdown
		_net.connect();
		try (Socket peer = _server.accept()) {
			assertNotNull(peer);
			// The client may not count itself connected the moment accept returns on this side, so
			// isConnected is polled for up to about 2 s.
			for (int i = 0; i < 100 && !_net.isConnected(); i++) Thread.sleep(20);
			assertTrue(_net.isConnected());
		}
	}

	@Test
	public void framesSplitByReadTimeoutsArriveWhole() throws Exception {
		try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), _server.getLocalPort()); Socket peer = _server.accept()) {
			socket.setSoTimeout(100);
			final CommandReader reader = new CommandReader(socket);
			final CommandData first = ChatMessage.fill(ChatMessage.SECTOR, "first"), second = ChatMessage.fill(ChatMessage.SECTOR, "second");
			final OutputStream out = peer.getOutputStream();
			// A slow peer: a pause after one size byte, then one inside the frame's body.
			final byte[] frames = Arrays.copyOf(first.Data, first.Length + second.Length);
			System.arraycopy(second.Data, 0, frames, first.Length, second.Length);
			// The writes break the stream after byte 1 and after first.Length + 3, which is three
			// bytes into the second frame. Each write is followed by a 300 ms pause, longer than
			// the reader's 100 ms timeout, so the reader times out both inside a length and inside
			// a body.
			for (int[] part : new int[][] { { 0, 1 }, { 1, first.Length + 3 }, { first.Length + 3, frames.length } }) {
				out.write(frames, part[0], part[1] - part[0]);
				out.flush();
				Thread.sleep(300);
			}
			assertEquals("first", ((ChatMessage) reader.getNextCommand()).Message);
			assertEquals("second", ((ChatMessage) reader.getNextCommand()).Message);
			reader.close();
		}
	}

	@Test
	public void permHaltStopsForGood() throws Exception {
		_net.PermHalt = true;
		_net.connect();
		// With PermHalt set nothing should connect, so a short accept timeout ends the wait with
		// the expected SocketTimeoutException.
		_server.setSoTimeout(500);
		try {
			_server.accept().close();
			fail("connected despite PermHalt");
		} catch (SocketTimeoutException expected) {
		}
		assertFalse(_net.isConnected());
	}
}
