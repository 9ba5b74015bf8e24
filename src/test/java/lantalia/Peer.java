package lantalia;

import java.util.ArrayList;
import java.util.function.Predicate;

import lantalia.lib.Command;
import lantalia.lib.EquipmentItem;
import lantalia.lib.RequestNewAccount;
import lantalia.lib.Settings;
import lantalia.lib.ShowPopupCommand;
import lantalia.lib.UpdatePlayerBank;
import lantalia.lib.UpdatePlayerCredits;
import lantalia.lib.UpdatePlayerLoad;

/**
 * A second player on a connection of its own, for the jobs' tests that need another ship: the
 * client's NetworkManager with Game left alone, so the test reads and sends its commands while the
 * client under test plays the other side.
 */
final class Peer {
	final String Name;
	final int ID;
	ArrayList<EquipmentItem> Bank;
	int Credits;
	private final NetworkManager _net;
	private final ArrayList<Command> _got = new ArrayList<Command>();

	/** Logs in a new player of a new name. */
	Peer(Session session) throws Exception { this(session, AccountTest.newName()); }

	Peer(Session session, String name) throws Exception {
		final String[] server = System.getProperty("lantalia.server").split(":");
		_net = new NetworkManager(server[0], server.length > 1 ? Integer.parseInt(server[1]) : Settings.ServerPort, false);
		_net.connect();
		session.waitFor("the peer's connection", _net::isConnected);
		final RequestNewAccount login = new RequestNewAccount(name);
		login.Bundle = new byte[0][];
		_net.send(login);
		Name = name;
		ID = await(session, UpdatePlayerLoad.class, c -> true).MyID;
	}

	void send(Command command) { _net.send(command); }

	void close() { _net.shutdown(); }

	EquipmentItem item(byte type) {
		for (EquipmentItem item : Bank) if (item.Type == type) return item;
		throw new AssertionError("no item of type " + type + " in " + Name + "'s bank");
	}

	/** Waits for a command of the type that matches, and takes it. */
	<T extends Command> T await(Session session, Class<T> type, Predicate<T> match) throws Exception {
		final ArrayList<T> found = new ArrayList<T>();
		session.waitFor(Name + "'s " + type.getSimpleName(), () -> {
			for (Command c; (c = _net.getNextCommand()) != null; ) {
				_got.add(c);
				if (c instanceof UpdatePlayerCredits) Credits = ((UpdatePlayerCredits)c).Credits;
				if (c instanceof UpdatePlayerBank) Bank = ((UpdatePlayerBank)c).Bank;
			}
			for (Command c : _got)
				if (type.isInstance(c) && match.test(type.cast(c))) {
					_got.remove(c);
					found.add(type.cast(c));
					return true;
				}
			return false;
		});
		return found.get(0);
	}

	String popup(Session session) throws Exception { return await(session, ShowPopupCommand.class, c -> true).Text; }
}
