/*
 * Stand-in game server (not the real one): the answers to corporation actions, invitations, garrisons, technology and tech points.
 */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import lantalia.lib.ChatMessage;
import lantalia.lib.Command;
import lantalia.lib.CommandData;
import lantalia.lib.CorpActionType;
import lantalia.lib.CorpRankType;
import lantalia.lib.Entity;
import lantalia.lib.EquipmentItem;
import lantalia.lib.EventCorpInvite;
import lantalia.lib.GarrisonEntity;
import lantalia.lib.PlanetEntity;
import lantalia.lib.RemoveEntity;
import lantalia.lib.RequestCapture;
import lantalia.lib.RequestCorpAcceptInvite;
import lantalia.lib.RequestCorpAction;
import lantalia.lib.RequestCorpRejectInvite;
import lantalia.lib.RequestEquipGarrison;
import lantalia.lib.RequestSetTechnology;
import lantalia.lib.RequestUnequipGarrison;
import lantalia.lib.Settings;
import lantalia.lib.ShowPopupCommand;
import lantalia.lib.TechEntity;
import lantalia.lib.TechnologyType;
import lantalia.lib.UpdateCorpTech;
import lantalia.lib.UpdateCorporation;
import lantalia.lib.UpdateEntity;
import lantalia.lib.UpdatePlayerBank;
import lantalia.lib.UpdatePlayerCredits;
import lantalia.lib.UpdateSector;

public class CorpJobs implements Jobs {
	/** How long a captured tech point stays with its corporation (the catalogue's plain choice). */
	private static final short CAPTURE_MINUTES = 60;
	/** Members offline longer than this count as inactive for a purge. */
	private static final long INACTIVE_MS = 7L * 24 * 60 * 60 * 1000;

	/** Open invitations: the invited player's ID to the inviting corporation. */
	private final HashMap<Integer, Short> _invites = new HashMap<Integer, Short>();
	/** When each player was last seen online. */
	private final HashMap<Integer, Long> _lastSeen = new HashMap<Integer, Long>();
	/** When each held tech point loses its next minute. */
	private final HashMap<TechEntity, Long> _held = new HashMap<TechEntity, Long>();
	private long _nextTechCheck;

	@Override
	public boolean handle(World world, Player player, Command request) {
		if (request instanceof RequestCorpAction) action(world, player, (RequestCorpAction)request);
		else if (request instanceof RequestCorpAcceptInvite) accept(world, player);
		else if (request instanceof RequestCorpRejectInvite) _invites.remove(player.ID);
		else if (request instanceof RequestEquipGarrison) equip(world, player, ((RequestEquipGarrison)request).Item);
		else if (request instanceof RequestUnequipGarrison) unequip(world, player, ((RequestUnequipGarrison)request).Item);
		else if (request instanceof RequestSetTechnology) setTechnology(world, player, ((RequestSetTechnology)request).Tech);
		else if (request instanceof RequestCapture) capture(world, player, ((RequestCapture)request).TargetID);
		else return false;
		return true;
	}

	/**
	 * Greets a new login with the corporations' names and technology and its own corporation's
	 * message of the day.
	 */
	@Override
	public void login(World world, Player player, long now) {
		for (Corp corp : world.Corps.values()) {
			player.Connection.send(UpdateCorporation.fill(corp.ID, corp.Name));
			player.Connection.send(UpdateCorpTech.fill(corp.ID, corp.Tech.Values));
		}
		final Corp corp = world.Corps.get(player.CorpID);
		if (corp != null && corp.Motd.length() > 0) player.Connection.send(motd(corp));
	}

	/** Notes who is online and counts down the minutes of the held tech points. */
	@Override
	public void tick(World world, long now) {
		for (Player player : world.Players.values())
			if (player.isOnline()) _lastSeen.put(player.ID, now);
		// A garrison destroyed in combat takes its technology along.
		if (now >= _nextTechCheck) {
			_nextTechCheck = now + 1000;
			for (Corp corp : world.Corps.values()) sendTech(world, corp);
		}
		for (Iterator<Map.Entry<TechEntity, Long>> i = _held.entrySet().iterator(); i.hasNext(); ) {
			final Map.Entry<TechEntity, Long> held = i.next();
			if (now < held.getValue()) continue;
			final TechEntity point = held.getKey();
			final Corp corp = world.Corps.get(point.CorpID);
			if (--point.Minutes <= 0) {
				point.Minutes = 0;
				point.CorpID = Short.MIN_VALUE;
				i.remove();
				if (corp != null) sendTech(world, corp);
			} else {
				held.setValue(held.getValue() + 60000);
			}
			point.refreshToClients();
		}
	}

	private static ServerSector sector(Player player) { return (ServerSector)player.Ship.Loc; }

	private static void popup(Player player, String text) { player.Connection.send(ShowPopupCommand.fill(text)); }

	private static CommandData motd(Corp corp) { return ChatMessage.fill(ChatMessage.CORP, "Message of the Day: " + corp.Motd, corp.Name); }

	/** A line on the corporation channel to its online members. */
	private static void tellCorp(World world, Corp corp, String text) {
		for (Player member : world.Players.values())
			if (member.CorpID == corp.ID && member.isOnline()) member.Connection.send(ChatMessage.fill(ChatMessage.CORP, text, corp.Name));
	}

	private static void toAll(World world, CommandData data) {
		for (Player other : world.Players.values())
			if (other.isOnline()) other.Connection.send(data);
	}

	/** A sector's changed map tile (garrison corporation, planet) to the players on its layer. */
	private static void sendMap(World world, ServerSector sector) {
		final CommandData tile = UpdateSector.fill(sector);
		for (Player other : world.Players.values())
			if (other.isOnline() && other.Ship.Loc != null && other.Ship.Loc.Layer == sector.Layer) other.Connection.send(tile);
	}

	/**
	 * Works out what the corporation's garrisons and held tech points give; when that changed,
	 * the members' ships have it at once (they share the corporation's Technology) and everyone is
	 * told.
	 */
	private static void sendTech(World world, Corp corp) {
		final boolean[] values = new boolean[corp.Tech.Values.length];
		for (Entity e : world.Entities.values()) {
			byte tech = TechnologyType.NONE;
			if (e instanceof GarrisonEntity && ((GarrisonEntity)e).CorpID == corp.ID) tech = ((GarrisonEntity)e).Tech;
			else if (e instanceof TechEntity && ((TechEntity)e).CorpID == corp.ID) tech = ((TechEntity)e).Tech;
			if (tech >= 0 && tech <= TechnologyType.MAX) values[tech] = true;
		}
		if (Arrays.equals(values, corp.Tech.Values)) return;
		System.arraycopy(values, 0, corp.Tech.Values, 0, values.length);
		toAll(world, UpdateCorpTech.fill(corp.ID, values));
	}

	/** A player's new corporation and rank, shown to everyone; the ship carries the corporation. */
	private static void setCorp(World world, Player player, Corp corp, byte rank) {
		player.CorpID = corp == null ? Short.MIN_VALUE : corp.ID;
		player.CorpRank = rank;
		player.Ship.CorpID = player.CorpID;
		player.Ship.Tech = corp == null ? null : corp.Tech;
		world.sendStatus(player);
		if (player.isOnline()) sector(player).sendToPlayers(UpdateEntity.fill(player.Ship));
	}

	private static Player member(World world, Corp corp, String name) {
		final Player other = world.Accounts.get(name.toUpperCase());
		return other != null && other.CorpID == corp.ID ? other : null;
	}

	/** A corporation name from the typed text: letters, digits and spaces, at least three. */
	private static String corpName(World world, Player player, String text, String failed) {
		final String name = Settings.stripAlphaNumericWithSpaces(text).trim();
		if (name.length() < 3) {
			popup(player, failed + "A corporation name needs at least 3 letters or digits!");
			return null;
		}
		for (Corp corp : world.Corps.values())
			if (corp.Name.equalsIgnoreCase(name)) {
				popup(player, failed + "The name " + name + " is taken!");
				return null;
			}
		return name;
	}

	private void action(World world, Player player, RequestCorpAction request) {
		final byte type = request.Action;
		if (!CorpActionType.isValidType(type)) return;
		final String failed = CorpActionType.getName(type) + " Failed\n\n";
		final int cost = CorpActionType.getCost(type);
		final Corp corp = world.Corps.get(player.CorpID);
		final String text = request.Text;

		// The rank each action needs, as CorpActionType.getInfo tells the user.
		byte rank = CorpRankType.MEMBER;
		switch (type) {
		case CorpActionType.DeployGarrison: case CorpActionType.DeployPlanet: case CorpActionType.Invite:
		case CorpActionType.Kick: case CorpActionType.SetMOTD:
			rank = CorpRankType.OFFICER; break;
		case CorpActionType.RecallGarrison: case CorpActionType.RecallPlanet: case CorpActionType.PurgeInactive:
		case CorpActionType.Promote: case CorpActionType.Demote: case CorpActionType.RenameCorporation:
		case CorpActionType.TransferLeadership:
			rank = CorpRankType.LEADER; break;
		case CorpActionType.CreateCorporation:
			rank = CorpRankType.NONE; break;
		}
		if (rank == CorpRankType.NONE && corp != null) {
			popup(player, failed + "You are already in a Corporation!");
			return;
		} else if (rank != CorpRankType.NONE && corp == null) {
			popup(player, failed + "You are not in a Corporation!");
			return;
		} else if (player.CorpRank < rank) {
			popup(player, failed + (rank == CorpRankType.LEADER ? "Leaders Only!" : "Officers and Leaders Only!"));
			return;
		} else if (player.Credits < cost) {
			popup(player, failed + "Not enough Credits!");
			return;
		}

		final boolean done;
		switch (type) {
		case CorpActionType.DeployGarrison: done = deployGarrison(world, player, corp, failed); break;
		case CorpActionType.RecallGarrison: done = recallGarrison(world, player, corp, failed); break;
		case CorpActionType.DeployPlanet: done = deployPlanet(world, player, corp, failed); break;
		case CorpActionType.RecallPlanet: done = recallPlanet(world, player, corp, failed); break;
		case CorpActionType.Invite: done = invite(world, player, corp, text, failed); break;
		case CorpActionType.Kick: done = kick(world, player, corp, text, failed); break;
		case CorpActionType.PurgeInactive: done = purge(world, player, corp); break;
		case CorpActionType.Promote: done = promote(world, player, corp, text, failed, CorpRankType.MEMBER, CorpRankType.OFFICER); break;
		case CorpActionType.Demote: done = promote(world, player, corp, text, failed, CorpRankType.OFFICER, CorpRankType.MEMBER); break;
		case CorpActionType.Leave: done = leave(world, player, corp, failed); break;
		case CorpActionType.CreateCorporation: done = create(world, player, text, failed); break;
		case CorpActionType.SetMOTD:
			corp.Motd = Settings.stripStandard(text);
			tellCorp(world, corp, "Message of the Day: " + corp.Motd);
			done = true;
			break;
		case CorpActionType.RenameCorporation: done = rename(world, player, corp, text, failed); break;
		case CorpActionType.TransferLeadership: done = transfer(world, player, corp, text, failed); break;
		default: done = false;
		}
		if (done && cost > 0) {
			player.Credits -= cost;
			player.Connection.send(UpdatePlayerCredits.fill(player.Credits));
		}
	}

	private boolean create(World world, Player player, String text, String failed) {
		final String name = corpName(world, player, text, failed);
		if (name == null) return false;
		short id = World.HOME_CORP;
		for (short used : world.Corps.keySet()) if (used >= id) id = (short)(used + 1);
		final Corp corp = new Corp(id, name);
		world.Corps.put(id, corp);
		toAll(world, UpdateCorporation.fill(corp.ID, corp.Name));
		player.Connection.send(UpdateCorpTech.fill(corp.ID, corp.Tech.Values));
		setCorp(world, player, corp, CorpRankType.LEADER);
		return true;
	}

	private boolean rename(World world, Player player, Corp corp, String text, String failed) {
		final String name = corpName(world, player, text, failed);
		if (name == null) return false;
		corp.Name = name;
		toAll(world, UpdateCorporation.fill(corp.ID, corp.Name));
		return true;
	}

	private boolean invite(World world, Player player, Corp corp, String text, String failed) {
		final Player other = world.Accounts.get(text.toUpperCase());
		if (other == null || !other.isOnline()) {
			popup(player, failed + text + " is not online!");
			return false;
		} else if (other.CorpID != Short.MIN_VALUE) {
			popup(player, failed + other.Name + " is already in a Corporation!");
			return false;
		}
		_invites.put(other.ID, corp.ID);
		other.Connection.send(UpdateCorporation.fill(corp.ID, corp.Name));
		other.Connection.send(EventCorpInvite.fill(corp.ID));
		popup(player, "Invited " + other.Name + " to join " + corp.Name + ".");
		return true;
	}

	private void accept(World world, Player player) {
		final Short id = _invites.remove(player.ID);
		final Corp corp = id == null ? null : world.Corps.get(id);
		if (corp == null || player.CorpID != Short.MIN_VALUE) return;
		player.Connection.send(UpdateCorpTech.fill(corp.ID, corp.Tech.Values));
		setCorp(world, player, corp, CorpRankType.MEMBER);
		tellCorp(world, corp, player.Name + " joined the Corporation.");
		if (corp.Motd.length() > 0) player.Connection.send(motd(corp));
	}

	/** An officer kicks members; the leader kicks members and officers. */
	private boolean kick(World world, Player player, Corp corp, String text, String failed) {
		final Player other = member(world, corp, text);
		if (other == null || other == player) {
			popup(player, failed + text + " is not a member of your Corporation!");
			return false;
		} else if (other.CorpRank >= player.CorpRank) {
			popup(player, failed + "You can only kick members of a lower rank!");
			return false;
		}
		tellCorp(world, corp, other.Name + " was kicked from the Corporation.");
		setCorp(world, other, null, CorpRankType.NONE);
		return true;
	}

	private boolean promote(World world, Player player, Corp corp, String text, String failed, byte from, byte to) {
		final Player other = member(world, corp, text);
		if (other == null || other == player) {
			popup(player, failed + text + " is not a member of your Corporation!");
			return false;
		} else if (other.CorpRank != from) {
			popup(player, failed + other.Name + " is not a" + (from == CorpRankType.MEMBER ? " Member!" : "n Officer!"));
			return false;
		}
		setCorp(world, other, corp, to);
		tellCorp(world, corp, other.Name + " is now " + (to == CorpRankType.OFFICER ? "an Officer." : "a Member."));
		return true;
	}

	private boolean transfer(World world, Player player, Corp corp, String text, String failed) {
		final Player other = member(world, corp, text);
		if (other == null || other == player) {
			popup(player, failed + text + " is not a member of your Corporation!");
			return false;
		}
		setCorp(world, other, corp, CorpRankType.LEADER);
		setCorp(world, player, corp, CorpRankType.OFFICER);
		tellCorp(world, corp, other.Name + " now leads the Corporation.");
		return true;
	}

	/** The leader leaves last: while others remain, leadership has to be passed on first. */
	private boolean leave(World world, Player player, Corp corp, String failed) {
		if (player.CorpRank == CorpRankType.LEADER)
			for (Player other : world.Players.values())
				if (other != player && other.CorpID == corp.ID) {
					popup(player, failed + "Transfer leadership first!");
					return false;
				}
		tellCorp(world, corp, player.Name + " left the Corporation.");
		setCorp(world, player, null, CorpRankType.NONE);
		return true;
	}

	private boolean purge(World world, Player player, Corp corp) {
		final long now = System.currentTimeMillis();
		int purged = 0;
		for (Player other : new ArrayList<Player>(world.Players.values())) {
			final Long seen = _lastSeen.get(other.ID);
			if (other.CorpID != corp.ID || other.isOnline() || other.CorpRank == CorpRankType.LEADER || (seen != null && now - seen < INACTIVE_MS)) continue;
			setCorp(world, other, null, CorpRankType.NONE);
			purged++;
		}
		popup(player, "Purged " + purged + (purged == 1 ? " inactive member." : " inactive members."));
		return true;
	}

	private boolean deployGarrison(World world, Player player, Corp corp, String failed) {
		final ServerSector sector = sector(player);
		if (sector.hasGarrison()) {
			popup(player, failed + "This sector already has a Garrison!");
			return false;
		}
		final GarrisonEntity garrison = new GarrisonEntity(world.newEntityId());
		garrison.CorpID = corp.ID;
		garrison.Hull = garrison.getMaxHull();
		world.add(garrison, sector);
		sector.sendToPlayers(UpdateEntity.fill(garrison));
		sendMap(world, sector);
		return true;
	}

	/** The garrison of the corporation in the leader's sector goes, its gear into the leader's bank. */
	private boolean recallGarrison(World world, Player player, Corp corp, String failed) {
		final ServerSector sector = sector(player);
		final GarrisonEntity garrison = sector.getGarrison();
		if (garrison == null || garrison.CorpID != corp.ID) {
			popup(player, failed + "There is no Garrison of your Corporation here!");
			return false;
		} else if (player.Bank.size() + garrison.Gear.size() > player.BankCap) {
			popup(player, failed + "Your bank has no room for the Garrison's gear!");
			return false;
		}
		world.Entities.remove(garrison.ID);
		garrison.removeFromSector(RemoveEntity.SILENT);
		sendMap(world, sector);
		if (!garrison.Gear.isEmpty()) {
			player.Bank.addAll(garrison.Gear);
			player.Connection.send(UpdatePlayerBank.fill(player.Bank));
		}
		sendTech(world, corp);
		return true;
	}

	/** One planet a corporation, where one of its garrisons holds the sector. */
	private boolean deployPlanet(World world, Player player, Corp corp, String failed) {
		final ServerSector sector = sector(player);
		final GarrisonEntity garrison = sector.getGarrison();
		if (garrison == null || garrison.CorpID != corp.ID) {
			popup(player, failed + "Deploy a Garrison of your Corporation here first!");
			return false;
		} else if (sector.hasPlanet()) {
			popup(player, failed + "This sector already has a Planet!");
			return false;
		} else if (planet(world, corp) != null) {
			popup(player, failed + "Your Corporation already has a Planet!");
			return false;
		}
		final PlanetEntity planet = new PlanetEntity(world.newEntityId());
		planet.CorpID = corp.ID;
		world.add(planet, sector);
		sector.sendToPlayers(UpdateEntity.fill(planet));
		sendMap(world, sector);
		return true;
	}

	private boolean recallPlanet(World world, Player player, Corp corp, String failed) {
		final PlanetEntity planet = planet(world, corp);
		if (planet == null) {
			popup(player, failed + "Your Corporation has no Planet!");
			return false;
		}
		final ServerSector sector = (ServerSector)planet.Loc;
		world.Entities.remove(planet.ID);
		planet.removeFromSector(RemoveEntity.SILENT);
		sendMap(world, sector);
		return true;
	}

	private static PlanetEntity planet(World world, Corp corp) {
		for (Entity e : world.Entities.values())
			if (e instanceof PlanetEntity && !e.isEarth() && ((PlanetEntity)e).CorpID == corp.ID) return (PlanetEntity)e;
		return null;
	}

	/** The garrison in the player's sector, when it belongs to the player's corporation. */
	private static GarrisonEntity ownGarrison(Player player, String failed) {
		final GarrisonEntity garrison = sector(player).getGarrison();
		if (garrison == null) return null;
		if (player.CorpID == Short.MIN_VALUE || garrison.CorpID != player.CorpID) {
			popup(player, failed + "Only members of its Corporation may do that!");
			return null;
		}
		return garrison;
	}

	/** A garrison's gear changed: everyone in the sector sees it, and the player the bank. */
	private static void sendGear(Player player, GarrisonEntity garrison) {
		sector(player).sendToPlayers(UpdateEntity.fill(garrison));
		player.Connection.send(UpdatePlayerBank.fill(player.Bank));
	}

	private void equip(World world, Player player, EquipmentItem item) {
		final int index = item == null ? -1 : player.Bank.indexOf(item);
		if (index < 0) return;
		final GarrisonEntity garrison = ownGarrison(player, "Equip Garrison Failed\n\n");
		if (garrison == null) return;
		final EquipmentItem banked = player.Bank.get(index);
		if (!garrison.tryEquip(banked)) {
			popup(player, "Equip Garrison Failed\n\n" + (banked.NoDrop ? "Bound items can't be given to a Garrison!" : "The Garrison holds no more items of that kind!"));
			return;
		}
		player.Bank.remove(index);
		sendGear(player, garrison);
	}

	private void unequip(World world, Player player, EquipmentItem item) {
		final GarrisonEntity garrison = ownGarrison(player, "UnEquip Garrison Failed\n\n");
		if (garrison == null || item == null) return;
		final int index = garrison.Gear.indexOf(item);
		if (index < 0) return;
		if (player.Bank.size() >= player.BankCap) {
			popup(player, "UnEquip Garrison Failed\n\nYour bank is full!");
			return;
		}
		final EquipmentItem equipped = garrison.Gear.get(index);
		garrison.tryUnequip(equipped);
		garrison.Hull = Math.min(garrison.Hull, garrison.getMaxHull());
		player.Bank.add(equipped);
		sendGear(player, garrison);
	}

	/** The garrison's member technology, which the corporation's ships then get. */
	private void setTechnology(World world, Player player, byte tech) {
		if (tech < 0 || tech > TechnologyType.MAX) return;
		final GarrisonEntity garrison = ownGarrison(player, "Set Technology Failed\n\n");
		if (garrison == null) return;
		garrison.Tech = tech;
		garrison.refreshToClients();
		sendTech(world, world.Corps.get(garrison.CorpID));
	}

	private void capture(World world, Player player, int targetId) {
		final Entity target = world.Entities.get(targetId);
		if (!(target instanceof TechEntity) || target.Loc != player.Ship.Loc) return;
		final TechEntity point = (TechEntity)target;
		final Corp corp = world.Corps.get(player.CorpID);
		if (corp == null) {
			popup(player, "Capture Failed\n\nJoin a Corporation first!");
			return;
		} else if (point.CorpID != Short.MIN_VALUE) {
			final Corp owner = world.Corps.get(point.CorpID);
			popup(player, "Capture Failed\n\nControlled by " + (owner == null ? "?" : owner.Name) + " for " + point.Minutes + (point.Minutes == 1 ? " more minute!" : " more minutes!"));
			return;
		}
		point.CorpID = corp.ID;
		point.Minutes = CAPTURE_MINUTES;
		_held.put(point, System.currentTimeMillis() + 60000);
		point.refreshToClients();
		sendTech(world, corp);
	}
}
