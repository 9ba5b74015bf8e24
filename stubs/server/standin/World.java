/*
 * Stand-in game server (not the real one): the small world it keeps in memory, its accounts and
 * the connections of the players who logged in. One thread runs it, so no locks are needed.
 */
package standin;

import java.util.ArrayList;
import java.util.HashMap;

import lantalia.lib.AHManager;
import lantalia.lib.Alive;
import lantalia.lib.AsteroidClass;
import lantalia.lib.AsteroidEntity;
import lantalia.lib.CargoItemEntity;
import lantalia.lib.CargoMoneyEntity;
import lantalia.lib.CargoResourceEntity;
import lantalia.lib.Command;
import lantalia.lib.CommandData;
import lantalia.lib.CorpRankType;
import lantalia.lib.Direction;
import lantalia.lib.Entity;
import lantalia.lib.GarrisonEntity;
import lantalia.lib.ItemRarity;
import lantalia.lib.NpcClass;
import lantalia.lib.NpcEntity;
import lantalia.lib.NpcRank;
import lantalia.lib.PlanetEntity;
import lantalia.lib.RemoveEntity;
import lantalia.lib.RequestAccountAction;
import lantalia.lib.RequestLogin;
import lantalia.lib.RequestNewAccount;
import lantalia.lib.RequestPlayer;
import lantalia.lib.ResourceClass;
import lantalia.lib.SectorClass;
import lantalia.lib.SetMagicValues;
import lantalia.lib.Settings;
import lantalia.lib.ShipEntity;
import lantalia.lib.ShowPopupCommand;
import lantalia.lib.StarPortEntity;
import lantalia.lib.TechEntity;
import lantalia.lib.UpdateCorporation;
import lantalia.lib.UpdateCurrentSector;
import lantalia.lib.UpdatePlayer;
import lantalia.lib.UpdatePlayerBank;
import lantalia.lib.UpdatePlayerBuyables;
import lantalia.lib.UpdatePlayerCooldowns;
import lantalia.lib.UpdatePlayerCredits;
import lantalia.lib.UpdatePlayerLoad;
import lantalia.lib.UpdatePlayerStatus;
import lantalia.lib.UpdateSector;
import lantalia.lib.WeaponItem;

public class World {
	/** The corporation that holds the garrison and the planet next to Sol. */
	public static final short HOME_CORP = 1;
	/** The world of the stand-in last started by this class loader; tests set up through it what no user path gives. */
	public static World Current;

	public final ServerSector[][][] Map = new ServerSector[Settings.MapLayers][Settings.MapSize][Settings.MapSize];
	public final HashMap<Integer, Entity> Entities = new HashMap<Integer, Entity>();
	public final HashMap<String, Player> Accounts = new HashMap<String, Player>();
	public final HashMap<Integer, Player> Players = new HashMap<Integer, Player>();
	public final HashMap<Short, Corp> Corps = new HashMap<Short, Corp>();
	/** The auction house: its listings, and the sales history that item reports show. */
	public final AHManager Auctions = new AHManager();
	public final ArrayList<Jobs> Jobs = new ArrayList<Jobs>();
	private final ArrayList<Client> _clients = new ArrayList<Client>();
	private final ArrayList<Client> _arrived = new ArrayList<Client>();
	private int _nextPlayerId = 1;
	private int _nextEntityId = 100000;

	public World() {
		Current = this;
		for (byte layer = 0; layer < Settings.MapLayers; layer++)
			for (byte x = 0; x < Settings.MapSize; x++)
				for (byte y = 0; y < Settings.MapSize; y++)
					Map[layer][x][y] = new ServerSector(this, layer, x, y, SectorClass.getClass(x, y));
		// Every sector links to its neighbours north, south, east and west; no diagonal links.
		for (ServerSector[][] layer : Map)
			for (ServerSector[] column : layer)
				for (ServerSector s : column)
					for (byte dir = Direction.N; dir <= Direction.W; dir += 2)
						s.setSector(dir, lantalia.lib.Sector.getSectorInDirection(layer, s, dir));

		Corps.put(HOME_CORP, new Corp(HOME_CORP, "Frontier Guild"));
		// A pre-made account that a user logs in to by name: the leader of Frontier Guild, for the
		// corporation jobs (a second client invites or is invited). It has a new account's ship,
		// credits and bank.
		final Player warden = newAccount("Warden");
		warden.CorpID = warden.Ship.CorpID = HOME_CORP;
		warden.CorpRank = CorpRankType.LEADER;
		warden.Ship.Tech = Corps.get(HOME_CORP).Tech;

		final ServerSector sol = getSol();
		add(new PlanetEntity(Settings.EarthEntityID), sol);
		add(new StarPortEntity(newEntityId()), sol);
		add(new AsteroidEntity(newEntityId(), AsteroidClass.SMALL_METAL), sol);
		add(new CargoMoneyEntity(newEntityId(), 250), sol);
		add(new CargoItemEntity(newEntityId(), new WeaponItem((byte)1, 2, ItemRarity.UNCOMMON, 100)), sol);
		add(new CargoResourceEntity(newEntityId(), ResourceClass.GAS, (short)5), sol);

		final ServerSector east = Map[0][Settings.MapCenter + 1][Settings.MapCenter];
		final PlanetEntity planet = new PlanetEntity(newEntityId());
		planet.CorpID = HOME_CORP;
		add(planet, east);
		add(new TechEntity(newEntityId(), (byte)0), east);

		final NpcEntity npc = new NpcEntity(newEntityId(), NpcClass.Drone, NpcRank.WEAK);
		npc.Hull = npc.getMaxHull();
		final ServerSector npcSector = Map[0][Settings.MapCenter + 2][Settings.MapCenter];
		npcSector.setFaction(npc.Faction);
		add(npc, npcSector);

		final GarrisonEntity garrison = new GarrisonEntity(newEntityId());
		garrison.CorpID = HOME_CORP;
		garrison.Hull = garrison.getMaxHull();
		add(garrison, Map[0][Settings.MapCenter + 3][Settings.MapCenter]);
	}

	public final ServerSector getSol() { return Map[0][Settings.MapCenter][Settings.MapCenter]; }

	public final int newEntityId() { return _nextEntityId++; }

	public final void add(Entity entity, ServerSector sector) {
		Entities.put(entity.ID, entity);
		sector.add(entity);
	}

	public final void send(int playerId, CommandData data) {
		final Player player = Players.get(playerId);
		if (player != null && player.Connection != null) player.Connection.send(data);
	}

	/** Called from the accepting thread; the world thread takes the client in on its next step. */
	public final void arrive(Client client) {
		synchronized (_arrived) { _arrived.add(client); }
	}

	/** One step of the world: new connections, each client's requests, then timed work. */
	public final void step(long now) {
		synchronized (_arrived) { _clients.addAll(_arrived); _arrived.clear(); }
		for (Client client : new ArrayList<Client>(_clients)) {
			Command request;
			while (client.isConnected() && (request = client.getNextCommand()) != null) {
				try { handle(client, request, now); }
				catch (Exception ex) { ex.printStackTrace(); }
			}
			if (!client.isConnected()) logout(client);
		}
		for (Jobs jobs : Jobs) {
			try { jobs.tick(this, now); }
			catch (Exception ex) { ex.printStackTrace(); }
		}
	}

	private void handle(Client client, Command request, long now) {
		final Player player = client.Player;
		if (request instanceof Alive) {
			client.send(new CommandData(1, new Alive()));
		} else if (player == null) {
			if (request instanceof RequestAccountAction) login(client, (RequestAccountAction)request, now);
		} else if (request instanceof RequestPlayer) {
			final Player other = Players.get(((RequestPlayer)request).ID);
			if (other != null) sendPlayer(client, other);
		} else {
			for (Jobs jobs : Jobs)
				if (jobs.handle(this, player, request)) return;
		}
	}

	private void login(Client client, RequestAccountAction request, long now) {
		final boolean create = request instanceof RequestNewAccount;
		final String name = create ? ((RequestNewAccount)request).Name : ((RequestLogin)request).Name;
		Player player = Accounts.get(name.toUpperCase());
		if (name.length() < 3) {
			client.send(ShowPopupCommand.fill("A name needs at least 3 letters or digits."));
			return;
		} else if (create && player != null) {
			client.send(ShowPopupCommand.fill("The name " + name + " is taken."));
			return;
		} else if (!create && player == null) {
			client.send(ShowPopupCommand.fill("There is no account named " + name + "."));
			return;
		} else if (player != null && player.isOnline()) {
			client.send(ShowPopupCommand.fill(name + " is already logged in."));
			return;
		}
		if (player == null) player = newAccount(name);
		client.Player = player;
		player.Connection = client;

		client.send(SetMagicValues.fill());
		client.send(UpdatePlayer.fill(player.ID, player.Name, player.AccessLevel));
		sendStatus(player);
		if (player.CorpID != Short.MIN_VALUE) client.send(UpdateCorporation.fill(player.CorpID, Corps.get(player.CorpID).Name));
		client.send(UpdatePlayerCredits.fill(player.Credits));
		client.send(UpdatePlayerBuyables.fill(player.BankCap));
		client.send(UpdatePlayerBank.fill(player.Bank));
		client.send(UpdatePlayerCooldowns.fill(player.Ship));
		client.send(UpdatePlayerLoad.fill(player.ID));
		final ServerSector sector = player.Ship.Loc != null ? (ServerSector)player.Ship.Loc : getSol();
		enter(player, sector, true);
		for (Jobs jobs : Jobs) jobs.login(this, player, now);
	}

	private Player newAccount(String name) {
		final Player player = new Player(_nextPlayerId++, name);
		Accounts.put(name.toUpperCase(), player);
		Players.put(player.ID, player);
		Entities.put(player.ID, player.Ship);
		return player;
	}

	/** Tells every online player of a player's status, such as coming online or a new corporation. */
	public final void sendStatus(Player player) {
		final CommandData status = UpdatePlayerStatus.fill(player.ID, player.isOnline(), player.CorpRank, player.CorpID, player.Ship.isHardcore());
		// The name comes first, so a client that did not know the player yet can name it (friends).
		final CommandData name = UpdatePlayer.fill(player.ID, player.Name, player.AccessLevel);
		for (Player other : Players.values())
			if (other.isOnline()) {
				other.Connection.send(name);
				other.Connection.send(status);
			}
	}

	public final void sendPlayer(Client client, Player player) {
		client.send(UpdatePlayer.fill(player.ID, player.Name, player.AccessLevel));
		client.send(UpdatePlayerStatus.fill(player.ID, player.isOnline(), player.CorpRank, player.CorpID, player.Ship.isHardcore()));
	}

	/**
	 * Puts a player's ship into a sector: the other ships there see it arrive, and the player gets
	 * the sector, with the whole layer first when the layer changed.
	 */
	public final void enter(Player player, ServerSector sector, boolean sendLayer) {
		final ShipEntity ship = player.Ship;
		if (sendLayer)
			for (ServerSector[] column : Map[sector.Layer])
				for (ServerSector s : column)
					player.Connection.send(UpdateSector.fill(s));
		Entities.put(ship.ID, ship);
		sector.add(ship);
		for (ShipEntity other : sector.getShips())
			if (other != ship) send(other.ID, lantalia.lib.UpdateEntity.fill(ship));
		player.Connection.send(UpdateCurrentSector.fill(sector));
	}

	/** Takes a ship out of its sector, telling the ships left there why it went. */
	public final void leave(Player player, byte event, byte direction) {
		player.Ship.removeFromSector(event, direction);
	}

	private void logout(Client client) {
		_clients.remove(client);
		client.close();
		final Player player = client.Player;
		if (player != null && player.Connection == client) {
			final ServerSector sector = (ServerSector)player.Ship.Loc;
			leave(player, RemoveEntity.LOGOUT, Direction.None);
			// The ship waits where it was for its owner's next login.
			player.Ship.Loc = sector;
			player.Connection = null;
			sendStatus(player);
		}
	}
}
