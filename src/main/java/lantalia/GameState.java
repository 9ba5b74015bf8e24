/*
 * Holds the client's view of the game world: entities, players and corps keyed by ID in
 * SparseArrays, a list of the same entities, a cached sorted list of online players, and the
 * player's travel course. The course is marked on Game.Map by giving each sector on it a jump
 * number. Players and corps are created on first lookup. getPlayer(int) also asks the server for
 * details of a player it has not seen. The entity list is replaced rather than changed in place,
 * so a list a caller already holds keeps its old contents.
 */
package lantalia;

import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import lantalia.lib.CombatEntity;
import lantalia.lib.Entity;
import lantalia.lib.GarrisonEntity;
import lantalia.lib.PlanetEntity;
import lantalia.lib.RequestPlayer;
import lantalia.lib.Settings;
import lantalia.lib.ShipEntity;
import lantalia.lib.UpdatePlayer;

public class GameState {

	private final static String TAG = "RON.GameState";

    /**
     * Plain public flag that course setup and clearing reset; nothing here sets it to true.
     */
    public boolean CourseGo = false;

    /**
     * Set by flagRefreshOnlinePlayers so the next getOnlinePlayers call rebuilds the list.
     */
    private boolean _refreshOnlinePlayers;

    private SparseArray<Entity> _entitySA = new SparseArray<Entity>();
    private SparseArray<ClientPlayer> _playerSA = new SparseArray<ClientPlayer>();
    private SparseArray<ClientCorp> _corpSA = new SparseArray<ClientCorp>();

	private ArrayList<ClientPlayer> _onlinePlayerAL = new ArrayList<ClientPlayer>();
	private ArrayList<Entity> _entityAL = new ArrayList<Entity>();
	private ArrayList<ClientSector> _myCourse = new ArrayList<ClientSector>();

	/**
	 * Unmarks every cell of the MapSize by MapSize map. Afterwards getCourse returns null, not an
	 * empty list.
	 */
	public final synchronized void clearCourse() {
		CourseGo = false;
		_myCourse = null;
        for (int x = 0; x < Settings.MapSize; x++) {
            for (int y = 0; y < Settings.MapSize; y++) {
                Game.Map[x][y].CourseJump = -1;
            }
        }
	}

	/**
	 * Replaces each non-empty container with a new one instead of emptying it. Lists and arrays
	 * handed out earlier keep their old contents.
	 */
	public final void clear() {
        if (_entitySA.size() > 0) {
            _entitySA = new SparseArray<Entity>();
        }
        if (_playerSA.size() > 0) {
            _playerSA = new SparseArray<ClientPlayer>();
        }
        if (_corpSA.size() > 0) {
            _corpSA = new SparseArray<ClientCorp>();
        }

		if (_onlinePlayerAL.isEmpty() == false) {
			_onlinePlayerAL = new ArrayList<ClientPlayer>();
		}
		if (_entityAL.isEmpty() == false) {
			_entityAL = new ArrayList<Entity>();
		}
		if (_myCourse != null) {
			clearCourse();
		}
		_refreshOnlinePlayers = false;
        CourseGo = false;
	}

	public final ArrayList<ClientSector> getCourse() {
		return _myCourse;
	}

	/**
	 * Clears all previous jump marks first so sectors that dropped off the course are unmarked.
	 * Example: course [S1, S2, S3] gives the current sector 0, S1 1, S2 2 and S3 3. A sector
	 * listed twice keeps the later number.
	 */
	public final synchronized void setCourse(ArrayList<ClientSector> course) {
        for (int x = 0; x < Settings.MapSize; x++) {
            for (int y = 0; y < Settings.MapSize; y++) {
                Game.Map[x][y].CourseJump = -1;
            }
        }

		_myCourse = course;
		// Set jump values
		if (course == null || course.isEmpty()) {
			return;
		}

        if (Game.MySector != null) {
            Game.MySector.CourseJump = 0;
        }

		int count = 1;
		for (ClientSector sector : course) {
			sector.CourseJump = count;
            count++;
		}
	}

	/**
	 * Works on a copy, removes every entry that is the same object as sector, then renumbers
	 * through setCourse. Removing S1 from [S1, S2, S3] leaves S2 at 1 and S3 at 2.
	 */
	public final synchronized void removeFromCourse(ClientSector sector) {
		if (_myCourse == null || _myCourse.isEmpty()) {
			return;
		}
		final ArrayList<ClientSector> course = new ArrayList<ClientSector>(_myCourse);
		Iterator<ClientSector> i = course.iterator();
		while (i.hasNext()) {
			final ClientSector s = i.next();
			if (s == sector) {
				i.remove();
			}
		}
		setCourse(course);
	}

	public final void flagRefreshOnlinePlayers() {
		_refreshOnlinePlayers = true;
	}

	public final ArrayList<ClientPlayer> getOnlinePlayers() {
		// Rebuilds only when flagged. Otherwise the same list instance is returned, even if
		// players have gone online or offline since.
		if (_refreshOnlinePlayers) {
			_refreshOnlinePlayers = false;
			// Sort players
			ArrayList<ClientPlayer> players = new ArrayList<ClientPlayer>(_playerSA.size());
	        for (int i = 0; i < _playerSA.size(); i++) {
	        	final int key = _playerSA.keyAt(i);
	            ClientPlayer p = _playerSA.get(key);
	            if (p != null && p.Online) {
	            	players.add(p);
	            }
	        }
	        // Relies on ClientPlayer's natural ordering.
	        Collections.sort(players);
	        _onlinePlayerAL = players;
		}
		return _onlinePlayerAL;
	}

	public final ArrayList<Entity> getEntityAL() {
		return _entityAL;
	}

    public final SparseArray<ClientPlayer> getPlayerSA() {
        return _playerSA;
    }

    public final SparseArray<Entity> getEntitySA() {
        return _entitySA;
    }

    public final SparseArray<ClientCorp> getCorpSA() {
        return _corpSA;
    }

    /**
     * Reuses the existing player with this ID if there is one, so earlier references see the
     * update applied by set.
     */
    public final ClientPlayer createPlayer(UpdatePlayer command) {
        ClientPlayer player = _playerSA.get(command.ID);
        if (player == null) {
            player = new ClientPlayer(command.ID);
            _playerSA.put(player.ID, player);
        }
        player.set(command);
        return player;
    }

    public final ClientCorp getCorp(short corpID) {
        // Short.MIN_VALUE means no corp. Any other ID returns the existing corp or a new, empty
        // one.
        if (corpID == Short.MIN_VALUE) {
            return null;
        }
        ClientCorp corp = _corpSA.get(corpID);
        if (corp == null) {
            corp = new ClientCorp(corpID);
            _corpSA.put(corp.ID, corp);
        }
        return corp;
    }

    /**
     * Scans in ascending ID order and returns the first case-insensitive name match, or null.
     */
    public final ClientPlayer getPlayer(String name) {
        ClientPlayer p;
    	for (int i = 0; i < _playerSA.size(); i++) {
    		final int key = _playerSA.keyAt(i);
    		p = _playerSA.get(key);
    		if (p != null && p.Name.equalsIgnoreCase(name)) {
    			return p;
    		}
    	}
    	return null;
    }

    public final ClientPlayer getPlayer(int playerID) {
        if (playerID == Integer.MIN_VALUE) {
            return null;
        }
        ClientPlayer player = _playerSA.get(playerID);
        // An unknown ID gets a placeholder at once, and its details are requested from the server.
        // Because the placeholder is stored, later calls do not send another request.
        if (player == null) {
            player = new ClientPlayer(playerID);
            _playerSA.put(player.ID, player);
            Game.Network.send(new RequestPlayer(playerID));
            Log.i(TAG, "Requesting PLAYER " + playerID);
        }
        return player;
    }

    public final Entity getEntity(int entityID) {
        // Unlike players and corps, an unknown entity is not created; null is returned.
        return entityID == Integer.MIN_VALUE ? null : _entitySA.get(entityID);
    }

	/**
	 * The given list becomes the entity list itself and is not copied, while the keyed array is
	 * rebuilt from it. Combat entities make sure their corp exists. Ships take that corp's Tech,
	 * or null when there is no corp, and a player is looked up with the ship's own ID.
	 */
	public final void setEntities(ArrayList<Entity> entities) {
		SparseArray<Entity> sa = new SparseArray<Entity>(entities.size());
		for (Entity entity : entities) {
			sa.put(entity.ID, entity);
            // If the entity is combat, get corp/player and add linkage
            if (entity instanceof CombatEntity) {
                final CombatEntity ce = (CombatEntity) entity;
                ClientCorp corp = getCorp(ce.CorpID);
                if (entity instanceof ShipEntity) {
                    final ShipEntity ship = (ShipEntity) ce;
                    ship.Tech = (corp == null ? null : corp.Tech);
                    getPlayer(ship.ID);
                }
            }
		}
		_entitySA = sa;
		_entityAL = entities;
	}

	public final Entity addEntity(Entity entity) {
        // If the entity is combat, get corp/player and add linkage
        if (entity instanceof CombatEntity) {
            final CombatEntity ce = (CombatEntity) entity;
            ClientCorp corp = getCorp(ce.CorpID);
            if (entity instanceof ShipEntity) {
                final ShipEntity ship = (ShipEntity) ce;
                ship.Tech = (corp == null ? null : corp.Tech);
                getPlayer(ship.ID);
            }
        }

		Entity prev = null;

		// A changed copy of the list is swapped in at the end. A replaced entity keeps its
		// position and a new one is appended. The keyed array, unlike the list, is updated in
		// place. Returns the replaced entity, or null when the ID is new.
		ArrayList<Entity> entities = new ArrayList<Entity>(_entityAL);
		for (int i = 0; i < entities.size(); i++) {
			if (entities.get(i).ID == entity.ID) {
				prev = entities.remove(i);
				entities.add(i, entity);
				break;
			}
		}
		if (prev == null) {
			entities.add(entity);
		}
		_entitySA.put(entity.ID, entity);
		_entityAL = entities;
		return prev;
	}

	/**
	 * Drops every list entry with this ID and returns the last one removed, or null if none
	 * matched.
	 */
	public final Entity removeEntity(int entityID) {
		ArrayList<Entity> entities = new ArrayList<Entity>(_entityAL);
		Entity prev = null;
		Iterator<Entity> i = entities.iterator();
		while (i.hasNext()) {
			Entity e = i.next();
			if (e.ID == entityID) {
				prev = e;
				i.remove();
			}
		}
		_entitySA.delete(entityID);
		_entityAL = entities;
		return prev;
	}

	public final boolean hasEntityOfType(byte entityType) {
    	// Scans in ascending key order, which is SparseArray's order.
    	for (int i = 0; i < _entitySA.size(); i++) {
    		final int key = _entitySA.keyAt(i);
    		Entity e = _entitySA.get(key);
    		if (e != null && e.Type == entityType) {
    			return true;
    		}
    	}
		return false;
	}

	/**
	 * Returns the first garrison by key order. The cast relies on entities of type GARRISON being
	 * GarrisonEntity instances.
	 */
	public final GarrisonEntity getGarrison() {
    	for (int i = 0; i < _entitySA.size(); i++) {
    		final int key = _entitySA.keyAt(i);
    		Entity e = _entitySA.get(key);
    		if (e != null && e.Type == Entity.GARRISON) {
    			return (GarrisonEntity) e;
    		}
    	}
    	return null;
	}

	/**
	 * Returns the first planet by key order. The cast relies on entities of type PLANET being
	 * PlanetEntity instances.
	 */
	public final PlanetEntity getPlanet() {
    	for (int i = 0; i < _entitySA.size(); i++) {
    		final int key = _entitySA.keyAt(i);
    		Entity e = _entitySA.get(key);
    		if (e != null && e.Type == Entity.PLANET) {
    			return (PlanetEntity) e;
    		}
    	}
    	return null;
	}
}
