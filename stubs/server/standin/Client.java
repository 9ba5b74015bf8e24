/*
 * Stand-in game server (not the real one): one client connection, read and written with
 * lantalia.lib's CommandReader and CommandWriter.
 */
package standin;

import java.io.IOException;
import java.net.Socket;

import lantalia.lib.Command;
import lantalia.lib.CommandData;
import lantalia.lib.CommandReader;
import lantalia.lib.CommandWriter;

public class Client {
	private final CommandReader _reader;
	private final CommandWriter _writer;
	public Player Player;

	public Client(Socket socket) throws IOException {
		socket.setTcpNoDelay(true);
		_reader = new CommandReader(socket);
		_writer = new CommandWriter(socket);
	}

	public Command getNextCommand() { return _reader.getNextCommand(); }

	public boolean isConnected() { return _reader.isConnected() && _writer.isConnected(); }

	public void send(CommandData data) {
		_writer.send(data);
		_writer.flush();
	}

	public void close() {
		_reader.close();
		_writer.close();
	}
}
