/*
 * Stand-in game server (not the real one): a sector of the stand-in world. It keeps its entities
 * in memory and forwards messages to the clients whose ships are in it.
 */
package standin;

import java.util.ArrayList;
import java.util.Collection;

import lantalia.lib.AsteroidEntity;
import lantalia.lib.ChatMessage;
import lantalia.lib.CombatEntity;
import lantalia.lib.CommandData;
import lantalia.lib.Entity;
import lantalia.lib.NpcEntity;
import lantalia.lib.ShipEntity;

/**
 * Answers every Sector query by scanning the one _entities list on each call, so counts and the
 * NPC, ship and combat lists are rebuilt from it every time. add first calls remove on the
 * entity's current Loc, then points Loc at this sector.
 */
public class ServerSector extends lantalia.lib.Sector {
	private final ArrayList<Entity> _entities = new ArrayList<Entity>();
	private final World _world;
	private byte _faction = (byte)-128;

	public ServerSector(World world, byte layer, byte x, byte y, byte sectorClass) {
		super(layer, x, y, sectorClass);
		_world = world;
	}

	@Override public byte getFaction() { return _faction; }
	@Override public void setFaction(byte faction) { _faction = faction; }

	@Override public boolean hasPlanet() { return getPlanet() != null; }
	@Override public boolean hasStarPort() { return count(Entity.STARPORT) > 0; }
	@Override public boolean hasGarrison() { return getGarrison() != null; }

	@Override public boolean hasNpcs(byte type) { return getNpcCount(type) > 0; }
	@Override public Collection<NpcEntity> getNpcs() {
		ArrayList<NpcEntity> npcs = new ArrayList<NpcEntity>();
		for (Entity e : _entities) if (e instanceof NpcEntity) npcs.add((NpcEntity)e);
		return npcs;
	}
	@Override public int getNpcCount() { return count(Entity.NPC); }
	@Override public int getNpcCount(byte type) {
		int n = 0;
		for (NpcEntity npc : getNpcs()) if (npc.Class == type) n++;
		return n;
	}

	@Override public boolean hasPlayers() { return count(Entity.SHIP) > 0; }
	@Override public Collection<ShipEntity> getShips() {
		ArrayList<ShipEntity> ships = new ArrayList<ShipEntity>();
		for (Entity e : _entities) if (e instanceof ShipEntity) ships.add((ShipEntity)e);
		return ships;
	}
	@Override public int getPlayerCount() { return count(Entity.SHIP); }

	@Override public void sendToPlayers(CommandData message) {
		for (ShipEntity ship : getShips()) _world.send(ship.ID, message);
	}
	@Override public void sendToPlayers(byte factionId, String message) {
		sendToPlayers(ChatMessage.fill(ChatMessage.ALERT, message));
	}

	@Override public void add(Entity entity) {
		if (entity.Loc != null) entity.Loc.remove(entity);
		entity.Loc = this;
		_entities.add(entity);
	}
	@Override public void remove(Entity entity) {
		_entities.remove(entity);
		if (entity.Loc == this) entity.Loc = null;
	}
	@Override public Collection<Entity> getEntities() { return _entities; }
	@Override public Collection<CombatEntity> getCombatEntities() {
		ArrayList<CombatEntity> list = new ArrayList<CombatEntity>();
		for (Entity e : _entities) if (e instanceof CombatEntity) list.add((CombatEntity)e);
		return list;
	}

	/** The asteroid class shown on the map, or -128 for none. */
	public byte getAsteroidClass() {
		for (Entity e : _entities) if (e instanceof AsteroidEntity) return ((AsteroidEntity)e).Class;
		return (byte)-128;
	}

	private int count(byte type) {
		int n = 0;
		for (Entity e : _entities) if (e.Type == type) n++;
		return n;
	}
}
