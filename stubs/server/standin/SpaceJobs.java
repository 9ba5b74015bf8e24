/*
 * Stand-in game server (not the real one): the answers to moving, jumping, combat, hardcore, harvesting, looting and giving or dumping resources.
 */
package standin;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

import lantalia.lib.AsteroidClass;
import lantalia.lib.AsteroidEntity;
import lantalia.lib.AttackEvent;
import lantalia.lib.CargoItemEntity;
import lantalia.lib.CargoMoneyEntity;
import lantalia.lib.CargoResourceEntity;
import lantalia.lib.ChangeMoneyEvent;
import lantalia.lib.CombatEntity;
import lantalia.lib.Command;
import lantalia.lib.CommandData;
import lantalia.lib.Direction;
import lantalia.lib.Entity;
import lantalia.lib.GainItemEvent;
import lantalia.lib.GainXPEvent;
import lantalia.lib.GarrisonEntity;
import lantalia.lib.HarvestEvent;
import lantalia.lib.JumpType;
import lantalia.lib.NpcEntity;
import lantalia.lib.PlanetEntity;
import lantalia.lib.RNG;
import lantalia.lib.RemoveEntity;
import lantalia.lib.RequestHardcore;
import lantalia.lib.RequestHarvest;
import lantalia.lib.RequestJump;
import lantalia.lib.RequestLoot;
import lantalia.lib.RequestMove;
import lantalia.lib.RequestResourcesJettison;
import lantalia.lib.RequestResourcesTransfer;
import lantalia.lib.ResourceClass;
import lantalia.lib.SetAttack;
import lantalia.lib.SetFollow;
import lantalia.lib.SetRepair;
import lantalia.lib.Settings;
import lantalia.lib.ShipEntity;
import lantalia.lib.ShowPopupCommand;
import lantalia.lib.UpdateEntity;
import lantalia.lib.UpdatePlayerBank;
import lantalia.lib.UpdatePlayerCooldowns;
import lantalia.lib.UpdatePlayerCredits;
import lantalia.lib.UpdatePlayerLocation;
import lantalia.lib.UpdateSector;
import lantalia.lib.UpdateShipResources;

public class SpaceJobs implements Jobs {
	/** How long a destroyed NPC, or looted cargo of the world's first layout, stays away. */
	private static final long RESTOCK_MS = 5000;

	/** Each player's attack, follow and repair target (player ID to entity ID). */
	private final HashMap<Integer, Integer> _attack = new HashMap<Integer, Integer>();
	private final HashMap<Integer, Integer> _follow = new HashMap<Integer, Integer>();
	private final HashMap<Integer, Integer> _repair = new HashMap<Integer, Integer>();

	/** The NPCs and the floating cargo of the world's first layout, put back when gone. */
	private ArrayList<Stock> _stock;

	private static final class Stock {
		final Entity Prototype;
		final ServerSector Sector;
		Entity Current;
		long GoneSince = Long.MIN_VALUE;

		Stock(Entity current, ServerSector sector) {
			Prototype = copy(current, current.ID);
			Sector = sector;
			Current = current;
		}
	}

	@Override
	public boolean handle(World world, Player player, Command request) {
		if (request instanceof RequestMove) move(world, player, ((RequestMove)request).Direction);
		else if (request instanceof RequestJump) jump(world, player, ((RequestJump)request).Mode);
		else if (request instanceof SetAttack) setTarget(world, player, _attack, ((SetAttack)request).TargetID);
		else if (request instanceof SetFollow) setTarget(world, player, _follow, ((SetFollow)request).TargetID);
		else if (request instanceof SetRepair) setTarget(world, player, _repair, ((SetRepair)request).TargetID);
		else if (request instanceof RequestHardcore) hardcore(world, player);
		else if (request instanceof RequestHarvest) harvest(world, player, ((RequestHarvest)request).TargetID);
		else if (request instanceof RequestLoot) loot(world, player, ((RequestLoot)request).TargetID);
		else if (request instanceof RequestResourcesTransfer) transfer(world, player, (RequestResourcesTransfer)request);
		else if (request instanceof RequestResourcesJettison) jettison(world, player, (RequestResourcesJettison)request);
		else return false;
		return true;
	}

	// ==== Moving and jumping ====

	/** Moves the ship along a link of its sector; a direction without a link is ignored. */
	private void move(World world, Player player, byte direction) {
		final ShipEntity ship = player.Ship;
		final ServerSector from = (ServerSector)ship.Loc;
		if (from == null) return;
		final ServerSector to = (ServerSector)from.getSector(direction);
		if (to == null) return;
		if (!ship.canMove()) {
			// Too early: the client learns the time really left.
			player.Connection.send(UpdatePlayerCooldowns.fill(ship));
			return;
		}
		relocate(world, player, to, RemoveEntity.MOVED, direction);
	}

	private void jump(World world, Player player, byte mode) {
		final ShipEntity ship = player.Ship;
		final ServerSector from = (ServerSector)ship.Loc;
		if (from == null) return;
		ServerSector to;
		byte event;
		switch (mode) {
		case JumpType.EarthJump:
			to = world.getSol();
			event = RemoveEntity.EARTH_JUMP;
			break;
		case JumpType.CorpJump:
			if (player.CorpID == Short.MIN_VALUE) {
				player.Connection.send(ShowPopupCommand.fill("You are not in a corporation."));
				return;
			}
			to = corpSector(world, player.CorpID);
			if (to == null) {
				player.Connection.send(ShowPopupCommand.fill("Your corporation has no planet or garrison to jump to."));
				return;
			}
			event = RemoveEntity.CORP_JUMP;
			break;
		case JumpType.JumpUp:
		case JumpType.JumpDown:
			final int layer = from.Layer + (mode == JumpType.JumpUp ? 1 : -1);
			if (layer < 0 || layer >= Settings.MapLayers) return;
			to = world.Map[layer][from.X][from.Y];
			event = RemoveEntity.RIFT_JUMP;
			break;
		default:
			return;
		}
		if (!ship.canMove()) {
			player.Connection.send(UpdatePlayerCooldowns.fill(ship));
			return;
		}
		relocate(world, player, to, event, Direction.None);
	}

	/** The sector of the corporation's first planet, or else of its first garrison. */
	private static ServerSector corpSector(World world, short corpId) {
		ServerSector garrison = null;
		for (Entity e : world.Entities.values()) {
			if (e.Loc == null) continue;
			if (e instanceof PlanetEntity && ((PlanetEntity)e).CorpID == corpId) return (ServerSector)e.Loc;
			if (garrison == null && e instanceof GarrisonEntity && ((GarrisonEntity)e).CorpID == corpId) garrison = (ServerSector)e.Loc;
		}
		return garrison;
	}

	/**
	 * Takes the ship from its sector to another: the ships left behind see it go, the player gets
	 * the new sector (with its layer first when the layer changes), the move cooldown restarts and
	 * every online player learns where the player is.
	 */
	private void relocate(World world, Player player, ServerSector to, byte event, byte direction) {
		final ShipEntity ship = player.Ship;
		final boolean newLayer = ship.Loc == null || ship.Loc.Layer != to.Layer;
		world.leave(player, event, direction);
		world.enter(player, to, newLayer);
		ship.setNextMove(ship.getMoveSpeedMS());
		player.Connection.send(UpdatePlayerCooldowns.fill(ship));
		final CommandData location = UpdatePlayerLocation.fill(player.ID, to);
		for (Player other : world.Players.values())
			if (other.isOnline()) other.Connection.send(location);
	}

	// ==== Attack, follow and repair ====

	/** Takes a new target, or clears it, and echoes the target kept: a target refused is cleared. */
	private void setTarget(World world, Player player, HashMap<Integer, Integer> targets, int targetId) {
		final Entity target = targetId == Integer.MIN_VALUE ? null : world.Entities.get(targetId);
		final boolean valid = target != null && target.Loc == player.Ship.Loc && canTarget(targets, player.Ship, target);
		if (valid) targets.put(player.ID, targetId);
		else targets.remove(player.ID);
		final int kept = valid ? targetId : Integer.MIN_VALUE;
		player.Connection.send(targets == _attack ? SetAttack.fill(kept) : targets == _follow ? SetFollow.fill(kept) : SetRepair.fill(kept));
	}

	private boolean canTarget(HashMap<Integer, Integer> targets, ShipEntity ship, Entity target) {
		if (targets == _attack) return canAttack(ship, target);
		if (targets == _follow) return target != ship && target.isValidFollowTarget();
		return canRepair(ship, target);
	}

	/** NPCs, other corporations' garrisons, and other hardcore ships when this one is hardcore. */
	private static boolean canAttack(ShipEntity ship, Entity target) {
		if (target == ship || !target.isValidAttackTarget() || ship.isFriend(target)) return false;
		if (target instanceof ShipEntity) return ship.isHardcore() && ((ShipEntity)target).isHardcore();
		return true;
	}

	/** Any ship but a hardcore enemy, and the garrisons of one's own corporation. */
	private static boolean canRepair(ShipEntity ship, Entity target) {
		if (!target.isValidRepairTarget()) return false;
		if (target instanceof ShipEntity) return !canAttack(ship, target);
		return ship.isFriend(target);
	}

	@Override
	public void tick(World world, long now) {
		if (_stock == null) takeStock(world);
		// NPCs fire first: one attacked fires back at once, before the attacker's first shot lands.
		for (Entity e : new ArrayList<Entity>(world.Entities.values()))
			if (e instanceof NpcEntity && e.Loc != null) retaliate(world, (NpcEntity)e);
		for (Player player : new ArrayList<Player>(world.Players.values())) {
			if (!player.isOnline()) {
				// A new login starts with no targets, as the client does.
				_attack.remove(player.ID);
				_follow.remove(player.ID);
				_repair.remove(player.ID);
			}
			if (!player.isOnline() || player.Ship.Loc == null) continue;
			follow(world, player);
			attack(world, player);
			repair(world, player);
		}
		restock(world, now);
	}

	/** The target of a player's list when it is in the player's sector, else null. */
	private static Entity targetHere(World world, Player player, HashMap<Integer, Integer> targets) {
		final Integer id = targets.get(player.ID);
		final Entity target = id == null ? null : world.Entities.get(id);
		return target != null && target.Loc == player.Ship.Loc ? target : null;
	}

	/** Follows the target into a linked neighbouring sector once the ship may move again. */
	private void follow(World world, Player player) {
		final Integer id = _follow.get(player.ID);
		final Entity target = id == null ? null : world.Entities.get(id);
		if (target == null || target.Loc == null || target.Loc == player.Ship.Loc || !player.Ship.canMove()) return;
		final ServerSector from = (ServerSector)player.Ship.Loc;
		final byte direction = lantalia.lib.Sector.getDirection(from, target.Loc);
		if (target.Loc.Layer == from.Layer && from.getSector(direction) == target.Loc)
			relocate(world, player, (ServerSector)target.Loc, RemoveEntity.MOVED, direction);
	}

	private void attack(World world, Player player) {
		final ShipEntity ship = player.Ship;
		final Entity target = targetHere(world, player, _attack);
		if (target == null || !ship.canAttack()) return;
		if (!canAttack(ship, target)) {
			// A target that is no longer an enemy (hardcore switched off) is dropped.
			_attack.remove(player.ID);
			player.Connection.send(SetAttack.fill(Integer.MIN_VALUE));
			return;
		}
		ship.setNextAttack(ship.getWeaponSpeedMS());
		strike(world, ship, ship.getDPS(), ship.getWeaponSpeedMS(), (CombatEntity)target);
		player.Connection.send(UpdatePlayerCooldowns.fill(ship));
	}

	/** An NPC fires back at the ships in its sector that attack it. */
	private void retaliate(World world, NpcEntity npc) {
		if (!npc.canAttack()) return;
		for (ShipEntity ship : ((ServerSector)npc.Loc).getShips()) {
			final Integer id = _attack.get(ship.ID);
			if (id != null && id == npc.ID) {
				npc.setNextAttack(npc.getSpeedMS());
				strike(world, npc, npc.getDPS(), npc.getSpeedMS(), ship);
				return;
			}
		}
	}

	/**
	 * One shot by lib's rules: a miss when the defender's evasion beats the attacker's hit chance
	 * (both in percent), else damage between the weapon's low damage (CombatEntity.getMinDamage)
	 * and twice that, the high end on a critical, raised by the critical damage mod and changed by
	 * the defender's incoming damage mod.
	 */
	private void strike(World world, CombatEntity attacker, float dps, int speedMS, CombatEntity defender) {
		final ServerSector sector = (ServerSector)defender.Loc;
		if (RNG.R.nextFloat() * 100f < defender.getEvasionChance() - attacker.getHitChance()) {
			sector.sendToPlayers(AttackEvent.fill(attacker.ID, defender.ID, 0, AttackEvent.MISS));
			return;
		}
		final float low = attacker.getMinDamage(dps, speedMS);
		final boolean critical = RNG.R.nextFloat() * 100f < attacker.getCriticalChance() - defender.getCriticalResist();
		float damage = critical ? low * 2f * (1f + attacker.getCriticalDamageMod()) : low + RNG.R.nextFloat() * low;
		damage *= 1f + defender.getIncomingDamageMod();
		final int dealt = Math.max(1, Math.round(damage));
		defender.Hull -= dealt;
		final Integer before = defender.DamageAssignment.get(attacker.ID);
		defender.DamageAssignment.put(attacker.ID, (before == null ? 0 : before) + dealt);
		sector.sendToPlayers(AttackEvent.fill(attacker.ID, defender.ID, dealt, critical ? AttackEvent.CRITICAL : AttackEvent.HIT));
		if (defender.Hull > 0) sector.sendToPlayers(UpdateEntity.fill(defender));
		else destroy(world, defender, attacker);
	}

	/**
	 * Takes a destroyed entity out of its sector. A killer ship gets one XP (raised by its XP mod)
	 * and one credit for each hull point of the kill; lib has no reward rule of its own. A
	 * destroyed ship starts again at Earth with a full hull.
	 */
	private void destroy(World world, CombatEntity dead, CombatEntity killer) {
		final ServerSector sector = (ServerSector)dead.Loc;
		for (HashMap<Integer, Integer> targets : java.util.Arrays.asList(_attack, _follow, _repair)) {
			targets.values().removeIf(id -> id == dead.ID);
			targets.remove(dead.ID);
		}
		if (dead instanceof ShipEntity) {
			dead.reset();
			relocate(world, world.Players.get(dead.ID), world.getSol(), RemoveEntity.DESTROYED, Direction.None);
		} else {
			dead.removeFromSector(RemoveEntity.DESTROYED);
			world.Entities.remove(dead.ID);
			if (dead instanceof GarrisonEntity) sector.sendToPlayers(UpdateSector.fill(sector));
		}
		final Player winner = world.Players.get(killer.ID);
		if (winner != null && winner.Ship == killer) {
			final int bounty = dead.getMaxHull();
			final int xp = Math.round(bounty * (1f + winner.Ship.getXpMod()));
			winner.Ship.XP += xp;
			winner.Credits += bounty;
			sector.sendToPlayers(GainXPEvent.fill(winner.ID, xp));
			sector.sendToPlayers(ChangeMoneyEvent.fill(winner.Ship, bounty));
			if (winner.isOnline()) winner.Connection.send(UpdatePlayerCredits.fill(winner.Credits));
		}
	}

	/** Repairs the target by the ship's repair amount while it is damaged. */
	private void repair(World world, Player player) {
		final ShipEntity ship = player.Ship;
		final Entity target = targetHere(world, player, _repair);
		if (!(target instanceof CombatEntity) || !ship.canRepair()) return;
		final CombatEntity hurt = (CombatEntity)target;
		final int amount = Math.min(ship.getRepairMaxHull(), hurt.getMaxHull() - hurt.Hull);
		if (amount <= 0) return;
		hurt.Hull += amount;
		ship.setNextRepair(ship.getRepairSpeedMS());
		final ServerSector sector = (ServerSector)ship.Loc;
		sector.sendToPlayers(AttackEvent.fill(ship.ID, hurt.ID, amount, AttackEvent.REPAIR_NORMAL));
		sector.sendToPlayers(UpdateEntity.fill(hurt));
		player.Connection.send(UpdatePlayerCooldowns.fill(ship));
	}

	// ==== Hardcore ====

	/** Toggles hardcore: the ship tells its sector (SetHardcoreMode), every player sees the status. */
	private void hardcore(World world, Player player) {
		player.Ship.setHardcore(!player.Ship.isHardcore());
		world.sendStatus(player);
	}

	// ==== Harvest, loot, give and dump ====

	/** The resource an asteroid class yields. */
	private static byte resourceOf(byte asteroidClass) {
		switch (asteroidClass) {
		case AsteroidClass.SMALL_METAL: return ResourceClass.METAL;
		case AsteroidClass.SMALL_RADIOACTIVE: return ResourceClass.RADIOACTIVE;
		case AsteroidClass.SMALL_ICE: return ResourceClass.GAS;
		case AsteroidClass.SMALL_DARKMATTER: return ResourceClass.DARKMATTER;
		default: return ResourceClass.ORGANIC;
		}
	}

	private static void setResource(ShipEntity ship, byte resourceClass, int count) {
		switch (resourceClass) {
		case ResourceClass.ORGANIC: ship.Organics = (byte)count; break;
		case ResourceClass.GAS: ship.Gas = (byte)count; break;
		case ResourceClass.METAL: ship.Metals = (byte)count; break;
		case ResourceClass.RADIOACTIVE: ship.Radioactives = (byte)count; break;
		case ResourceClass.DARKMATTER: ship.DarkMatter = (byte)count; break;
		}
	}

	/** Harvests the ship's harvest capacity of the asteroid's resource, as far as the hold has room. */
	private void harvest(World world, Player player, int targetId) {
		final ShipEntity ship = player.Ship;
		final Entity target = world.Entities.get(targetId);
		if (!(target instanceof AsteroidEntity) || target.Loc != ship.Loc) return;
		final byte resource = resourceOf(((AsteroidEntity)target).Class);
		final int held = ship.getResourceCount(resource);
		final int amount = Math.min(ship.getHarvestCapacity(), ship.getResourceCapacity() - held);
		if (amount <= 0) {
			player.Connection.send(ShowPopupCommand.fill("Your " + ResourceClass.getName(resource) + " storage is full."));
			return;
		}
		setResource(ship, resource, held + amount);
		final ServerSector sector = (ServerSector)ship.Loc;
		sector.sendToPlayers(HarvestEvent.fill(ship.ID, target.ID));
		sector.sendToPlayers(UpdateShipResources.fill(ship));
	}

	/** Picks up floating credits, an item (into the bank) or resources (as far as the hold has room). */
	private void loot(World world, Player player, int targetId) {
		final ShipEntity ship = player.Ship;
		final Entity target = world.Entities.get(targetId);
		if (target == null || target.Loc != ship.Loc) return;
		final ServerSector sector = (ServerSector)ship.Loc;
		if (target instanceof CargoMoneyEntity) {
			final int credits = ((CargoMoneyEntity)target).Credits;
			take(world, target);
			player.Credits += credits;
			player.Connection.send(UpdatePlayerCredits.fill(player.Credits));
			sector.sendToPlayers(ChangeMoneyEvent.fill(ship, credits));
		} else if (target instanceof CargoItemEntity) {
			if (player.Bank.size() >= player.BankCap) {
				player.Connection.send(ShowPopupCommand.fill("Your bank is full."));
				return;
			}
			take(world, target);
			player.Bank.add(((CargoItemEntity)target).Item);
			player.Connection.send(UpdatePlayerBank.fill(player.Bank));
			sector.sendToPlayers(GainItemEvent.fill(ship, ((CargoItemEntity)target).Item));
		} else if (target instanceof CargoResourceEntity) {
			final CargoResourceEntity cargo = (CargoResourceEntity)target;
			final int held = ship.getResourceCount(cargo.Class);
			final int amount = Math.min(cargo.Count, ship.getResourceCapacity() - held);
			if (amount <= 0) {
				player.Connection.send(ShowPopupCommand.fill("Your " + ResourceClass.getName(cargo.Class) + " storage is full."));
				return;
			}
			setResource(ship, cargo.Class, held + amount);
			cargo.Count -= amount;
			if (cargo.Count <= 0) take(world, cargo);
			else sector.sendToPlayers(UpdateEntity.fill(cargo));
			sector.sendToPlayers(UpdateShipResources.fill(ship));
		}
	}

	private static void take(World world, Entity cargo) {
		cargo.removeFromSector(RemoveEntity.SILENT);
		world.Entities.remove(cargo.ID);
	}

	/** Gives resources to another ship in the sector, cut to what the giver holds and the taker has room for. */
	private void transfer(World world, Player player, RequestResourcesTransfer request) {
		final ShipEntity ship = player.Ship;
		final Entity target = world.Entities.get(request.ShipID);
		if (!(target instanceof ShipEntity) || target == ship || target.Loc != ship.Loc) return;
		final ShipEntity taker = (ShipEntity)target;
		request.clampSource(ship);
		request.clampTarget(taker);
		if (request.isEmpty() || !request.isValid(ship, taker)) {
			player.Connection.send(ShowPopupCommand.fill("There is no room for that in the other ship's storage."));
			return;
		}
		for (byte resource = ResourceClass.ORGANIC; resource <= ResourceClass.DARKMATTER; resource++) {
			final int amount = amount(request, resource);
			setResource(ship, resource, ship.getResourceCount(resource) - amount);
			setResource(taker, resource, taker.getResourceCount(resource) + amount);
		}
		final ServerSector sector = (ServerSector)ship.Loc;
		sector.sendToPlayers(UpdateShipResources.fill(ship));
		sector.sendToPlayers(UpdateShipResources.fill(taker));
	}

	/** Dumps resources into the sector, one floating pile for each resource. */
	private void jettison(World world, Player player, RequestResourcesJettison request) {
		final ShipEntity ship = player.Ship;
		if (ship.Loc == null || request.isEmpty() || !request.isValid(ship)) return;
		final ServerSector sector = (ServerSector)ship.Loc;
		for (byte resource = ResourceClass.ORGANIC; resource <= ResourceClass.DARKMATTER; resource++) {
			final int amount = amount(request, resource);
			if (amount <= 0) continue;
			setResource(ship, resource, ship.getResourceCount(resource) - amount);
			final CargoResourceEntity cargo = new CargoResourceEntity(world.newEntityId(), resource, (short)amount);
			world.add(cargo, sector);
			sector.sendToPlayers(UpdateEntity.fill(cargo));
		}
		sector.sendToPlayers(UpdateShipResources.fill(ship));
	}

	private static int amount(lantalia.lib.RequestResourceCommand request, byte resource) {
		switch (resource) {
		case ResourceClass.ORGANIC: return request.Organics;
		case ResourceClass.GAS: return request.Gas;
		case ResourceClass.METAL: return request.Metals;
		case ResourceClass.RADIOACTIVE: return request.Radioactives;
		default: return request.DarkMatter;
		}
	}

	// ==== The world's first layout ====

	private void takeStock(World world) {
		_stock = new ArrayList<Stock>();
		for (Entity e : world.Entities.values())
			if (e.Loc != null && (e instanceof NpcEntity || e instanceof CargoMoneyEntity || e instanceof CargoItemEntity || e instanceof CargoResourceEntity))
				_stock.add(new Stock(e, (ServerSector)e.Loc));
	}

	/** Puts a destroyed NPC or looted cargo of the first layout back a while after it went. */
	private void restock(World world, long now) {
		for (Stock stock : _stock) {
			if (stock.Current.Loc == stock.Sector) continue;
			if (stock.GoneSince == Long.MIN_VALUE) stock.GoneSince = now;
			if (now - stock.GoneSince < RESTOCK_MS) continue;
			stock.Current = copy(stock.Prototype, world.newEntityId());
			stock.GoneSince = Long.MIN_VALUE;
			world.add(stock.Current, stock.Sector);
			stock.Sector.sendToPlayers(UpdateEntity.fill(stock.Current));
		}
	}

	/** A copy of an entity under another ID, through its own record. */
	private static Entity copy(Entity entity, int id) {
		final ByteBuffer record = ByteBuffer.allocate(256);
		entity.write(record);
		record.putInt(1, id);
		record.flip();
		return Entity.instantiate(record);
	}
}
