/*
 * Stand-in game server (not the real one): the answers to ship gear, the bank, engineering, star port sales, planet research, the shop, the ship factory and item reports.
 */
package standin;

import java.time.LocalDate;

import lantalia.lib.ArmorClass;
import lantalia.lib.ArmorItem;
import lantalia.lib.BuyableItemType;
import lantalia.lib.CargoItemEntity;
import lantalia.lib.ChangeMoneyEvent;
import lantalia.lib.Command;
import lantalia.lib.ComputerClass;
import lantalia.lib.ComputerItem;
import lantalia.lib.EngineClass;
import lantalia.lib.EngineItem;
import lantalia.lib.Entity;
import lantalia.lib.EquipmentItem;
import lantalia.lib.GainItemEvent;
import lantalia.lib.GainXPEvent;
import lantalia.lib.HarvesterClass;
import lantalia.lib.HarvesterItem;
import lantalia.lib.ItemRarity;
import lantalia.lib.MagicValues;
import lantalia.lib.PlanetEntity;
import lantalia.lib.ReportObj;
import lantalia.lib.RequestBuyableItem;
import lantalia.lib.RequestItemEngineer;
import lantalia.lib.RequestItemEquip;
import lantalia.lib.RequestItemJettison;
import lantalia.lib.RequestItemReport;
import lantalia.lib.RequestItemScrap;
import lantalia.lib.RequestItemUnequip;
import lantalia.lib.RequestResourceCommand;
import lantalia.lib.RequestResourcesResearch;
import lantalia.lib.RequestResourcesSell;
import lantalia.lib.RequestUpgradeShip;
import lantalia.lib.ResourceClass;
import lantalia.lib.RNG;
import lantalia.lib.Settings;
import lantalia.lib.ShipClass;
import lantalia.lib.ShipEntity;
import lantalia.lib.ShowPopupCommand;
import lantalia.lib.ShowReportCommand;
import lantalia.lib.SpecialClass;
import lantalia.lib.SpecialItem;
import lantalia.lib.StarPortEntity;
import lantalia.lib.StorageClass;
import lantalia.lib.StorageItem;
import lantalia.lib.UpdateEntity;
import lantalia.lib.UpdatePlayerBank;
import lantalia.lib.UpdatePlayerBuyables;
import lantalia.lib.UpdatePlayerCredits;
import lantalia.lib.UpdateShipResources;
import lantalia.lib.WeaponItem;

public class ItemJobs implements Jobs {
	/** The most bank slots the shop sells up to (the shop row shows "n / 120"). */
	private static final int MAX_BANK_CAP = 120;
	/** The XP that transcendence takes. */
	private static final int TRANSCENDENCE_XP = 1000000;

	public ItemJobs() {
		// The shop's daily special: one of the types bought for credits (0 to 7), changing with the
		// day. SetMagicValues sends it to every client at login.
		MagicValues.DailySpecial = (byte)(LocalDate.now().getDayOfYear() % (BuyableItemType.RandomSpecial + 1));
	}

	@Override
	public boolean handle(World world, Player player, Command request) {
		if (request instanceof RequestItemEquip) equip(world, player, ((RequestItemEquip)request).Item);
		else if (request instanceof RequestItemUnequip) unequip(world, player, ((RequestItemUnequip)request).Item);
		else if (request instanceof RequestItemJettison) jettison(world, player, ((RequestItemJettison)request).Item);
		else if (request instanceof RequestItemScrap) scrap(player, ((RequestItemScrap)request).Item);
		else if (request instanceof RequestItemEngineer) engineer(world, player, (RequestItemEngineer)request);
		else if (request instanceof RequestResourcesSell) sell(world, player, (RequestResourcesSell)request);
		else if (request instanceof RequestResourcesResearch) research(world, player, (RequestResourcesResearch)request);
		else if (request instanceof RequestBuyableItem) buy(player, ((RequestBuyableItem)request).Action);
		else if (request instanceof RequestUpgradeShip) upgradeShip(player, ((RequestUpgradeShip)request).ShipClass);
		else if (request instanceof RequestItemReport) report(world, player, ((RequestItemReport)request).ItemID);
		else return false;
		return true;
	}

	@Override
	public void tick(World world, long now) { }

	private static ServerSector sector(Player player) { return (ServerSector)player.Ship.Loc; }

	private static void popup(Player player, String text) { player.Connection.send(ShowPopupCommand.fill(text)); }

	/** The ship's changed gear or class, shown to everyone in its sector. */
	private static void sendShip(Player player) { sector(player).sendToPlayers(UpdateEntity.fill(player.Ship)); }

	private static void setSlot(ShipEntity ship, byte type, EquipmentItem item) {
		switch (type) {
		case EquipmentItem.WEAPON: ship.Weapon = (WeaponItem)item; break;
		case EquipmentItem.ARMOR: ship.Armor = (ArmorItem)item; break;
		case EquipmentItem.STORAGE: ship.Storage = (StorageItem)item; break;
		case EquipmentItem.HARVESTER: ship.Harvester = (HarvesterItem)item; break;
		case EquipmentItem.ENGINE: ship.Engine = (EngineItem)item; break;
		case EquipmentItem.COMPUTER: ship.Computer = (ComputerItem)item; break;
		case EquipmentItem.SPECIAL: ship.Special = (SpecialItem)item; break;
		}
	}

	/** A bank item into its empty slot; equipping binds it. */
	private void equip(World world, Player player, EquipmentItem item) {
		final ShipEntity ship = player.Ship;
		final int index = item == null ? -1 : player.Bank.indexOf(item);
		if (index < 0) return;
		if (ship.getEquipment(item.Type) != null) {
			popup(player, "Equip Item Failed\n\nUnequip the item in that slot first!");
			return;
		}
		final EquipmentItem banked = player.Bank.get(index);
		setSlot(ship, banked.Type, banked);
		if (ship.getAvailableEP() < 0) {
			setSlot(ship, banked.Type, null);
			popup(player, "Equip Item Failed\n\nNot enough EquipPoints!");
			return;
		}
		banked.NoDrop = true;
		player.Bank.remove(index);
		sendShip(player);
		player.Connection.send(UpdatePlayerBank.fill(player.Bank));
	}

	/** An equipped item back into the bank. */
	private void unequip(World world, Player player, EquipmentItem item) {
		final ShipEntity ship = player.Ship;
		if (item == null || !item.equals(ship.getEquipment(item.Type))) return;
		if (player.Bank.size() >= player.BankCap) {
			popup(player, "UnEquip Failed\n\nYour bank is full!");
			return;
		}
		final EquipmentItem equipped = ship.getEquipment(item.Type);
		setSlot(ship, item.Type, null);
		if (ship.getAvailableEP() < 0) {
			setSlot(ship, item.Type, equipped);
			popup(player, "UnEquip Failed\n\nYour other items need its EquipPoints!");
			return;
		}
		player.Bank.add(equipped);
		sendShip(player);
		player.Connection.send(UpdatePlayerBank.fill(player.Bank));
	}

	/** A bank item dropped into space as floating cargo; bound items can never be dropped. */
	private void jettison(World world, Player player, EquipmentItem item) {
		final int index = item == null ? -1 : player.Bank.indexOf(item);
		if (index < 0) return;
		if (item.NoDrop) {
			popup(player, "You can never DROP, TRADE or SELL bound items!");
			return;
		}
		final CargoItemEntity cargo = new CargoItemEntity(world.newEntityId(), player.Bank.remove(index));
		world.add(cargo, sector(player));
		player.Connection.send(UpdatePlayerBank.fill(player.Bank));
		sector(player).sendToPlayers(UpdateEntity.fill(cargo));
	}

	/** A bank item turned into credits: its scrap value. */
	private void scrap(Player player, EquipmentItem item) {
		final int index = item == null ? -1 : player.Bank.indexOf(item);
		if (index < 0) return;
		final int credits = player.Bank.remove(index).getScrapValue();
		player.Credits += credits;
		player.Connection.send(UpdatePlayerBank.fill(player.Bank));
		player.Connection.send(UpdatePlayerCredits.fill(player.Credits));
		player.Connection.send(ChangeMoneyEvent.fill(player.Ship, credits));
	}

	/** Modes 2 rank up, 3 rank down, 6 rarity, 9 repair on a bank item; 7 the planet's item. */
	private void engineer(World world, Player player, RequestItemEngineer request) {
		if (request.Mode == 7) {
			planetItem(world, player, request.Item);
			return;
		}
		final int index = request.Item == null ? -1 : player.Bank.indexOf(request.Item);
		if (index < 0) return;
		final EquipmentItem item = player.Bank.get(index);
		if (item.Rarity <= 1) {
			popup(player, "Common items may not be upgraded!");
			return;
		}
		final boolean possible;
		switch (request.Mode) {
		case 2: possible = item.Type <= EquipmentItem.STORAGE && getRank(item) < MagicValues.MaxItemRank; break;
		case 3: possible = item.Type <= EquipmentItem.STORAGE && getRank(item) > 1; break;
		case 6: possible = item.Rarity < 7; break;
		case 9: possible = item.Durability < 100; break;
		default: possible = false;
		}
		if (!possible) {
			popup(player, "This item cannot be engineered that way!");
			return;
		}
		final int cost = item.getEngineeringCost(request.Mode);
		if (cost > player.Credits) {
			popup(player, "Engineering costs $" + cost + " Credits!\n\nYou don't have enough!");
			return;
		}
		switch (request.Mode) {
		case 2: setRank(item, getRank(item) + 1); break;
		case 3: setRank(item, getRank(item) - 1); break;
		case 6: item.Rarity++; break;
		case 9: item.Durability = (byte)Math.min(100, item.Durability + 10); break;
		}
		player.Credits -= cost;
		player.Connection.send(UpdatePlayerBank.fill(player.Bank));
		player.Connection.send(UpdatePlayerCredits.fill(player.Credits));
	}

	private static int getRank(EquipmentItem item) {
		switch (item.Type) {
		case EquipmentItem.WEAPON: return ((WeaponItem)item).BaseEP;
		case EquipmentItem.ARMOR: return ((ArmorItem)item).BaseEP;
		default: return ((StorageItem)item).BaseEP;
		}
	}

	private static void setRank(EquipmentItem item, int rank) {
		switch (item.Type) {
		case EquipmentItem.WEAPON: ((WeaponItem)item).BaseEP = (byte)rank; break;
		case EquipmentItem.ARMOR: ((ArmorItem)item).BaseEP = (byte)rank; break;
		default: ((StorageItem)item).BaseEP = (byte)rank; break;
		}
	}

	/** The corporation planet in the player's sector that the player may research at, or null after a refusal. */
	private PlanetEntity researchPlanet(World world, Player player) {
		for (Entity e : sector(player).getEntities())
			if (e instanceof PlanetEntity && !e.isEarth()) {
				final PlanetEntity planet = (PlanetEntity)e;
				if (planet.CorpID != Short.MIN_VALUE && planet.CorpID == player.CorpID) return planet;
				final Corp corp = world.Corps.get(planet.CorpID);
				popup(player, "Only members of " + (corp == null ? "its corporation" : corp.Name) + " may research at this planet!");
				return null;
			}
		return null;
	}

	/** Puts a bank item (rarity 2 to 6, not bound) into the planet, or, with no item, takes the planet's item out. */
	private void planetItem(World world, Player player, EquipmentItem item) {
		final PlanetEntity planet = researchPlanet(world, player);
		if (planet == null) return;
		if (item == null) {
			if (planet.Item == null) return;
			if (player.Bank.size() >= player.BankCap) {
				popup(player, "Your bank is full!");
				return;
			}
			player.Bank.add(planet.Item);
			planet.Item = null;
		} else {
			final int index = player.Bank.indexOf(item);
			if (index < 0 || planet.Item != null || item.Rarity < 2 || item.Rarity > 6 || item.NoDrop) return;
			planet.Item = player.Bank.remove(index);
			upgradePlanetItem(planet);
		}
		player.Connection.send(UpdatePlayerBank.fill(player.Bank));
		sector(player).sendToPlayers(UpdateEntity.fill(planet));
	}

	/** Research pays for the planet item's next rarities, at its upgrade-rarity cost each. */
	private static void upgradePlanetItem(PlanetEntity planet) {
		final EquipmentItem item = planet.Item;
		while (item != null && item.Rarity < 7 && planet.Research >= item.getUpgradeRarityCost()) {
			planet.Research -= item.getUpgradeRarityCost();
			item.Rarity++;
		}
	}

	/** True when each amount is between 0 and what the ship holds, and not all are 0. */
	private static boolean isValid(RequestResourceCommand request, ShipEntity ship) {
		for (byte c = ResourceClass.ORGANIC; c <= ResourceClass.DARKMATTER; c++) {
			final int amount = amount(request, c);
			if (amount < 0 || amount > ship.getResourceCount(c)) return false;
		}
		return !request.isEmpty();
	}

	private static int amount(RequestResourceCommand request, byte resourceClass) {
		switch (resourceClass) {
		case ResourceClass.ORGANIC: return request.Organics;
		case ResourceClass.GAS: return request.Gas;
		case ResourceClass.METAL: return request.Metals;
		case ResourceClass.RADIOACTIVE: return request.Radioactives;
		default: return request.DarkMatter;
		}
	}

	private static void unload(RequestResourceCommand request, ShipEntity ship) {
		ship.Organics -= request.Organics;
		ship.Gas -= request.Gas;
		ship.Metals -= request.Metals;
		ship.Radioactives -= request.Radioactives;
		ship.DarkMatter -= request.DarkMatter;
	}

	/** Resources sold to the star port in the player's sector, at its prices. */
	private void sell(World world, Player player, RequestResourcesSell request) {
		final ShipEntity ship = player.Ship;
		final Entity entity = world.Entities.get(request.TargetID);
		if (!(entity instanceof StarPortEntity) || entity.Loc != ship.Loc || !isValid(request, ship)) return;
		final StarPortEntity port = (StarPortEntity)entity;
		float value = 0;
		for (byte c = ResourceClass.ORGANIC; c <= ResourceClass.DARKMATTER; c++) value += port.getSellValue(c, amount(request, c));
		final int credits = (int)value;
		unload(request, ship);
		player.Credits += credits;
		sector(player).sendToPlayers(UpdateShipResources.fill(ship));
		player.Connection.send(UpdatePlayerCredits.fill(player.Credits));
		player.Connection.send(ChangeMoneyEvent.fill(ship, credits));
	}

	/** Resources given to the planet's research, at their base value. */
	private void research(World world, Player player, RequestResourcesResearch request) {
		final ShipEntity ship = player.Ship;
		final Entity entity = world.Entities.get(request.TargetID);
		if (!(entity instanceof PlanetEntity) || entity.Loc != ship.Loc || !isValid(request, ship)) return;
		final PlanetEntity planet = researchPlanet(world, player);
		if (planet != entity) return;
		float value = 0;
		for (byte c = ResourceClass.ORGANIC; c <= ResourceClass.DARKMATTER; c++) value += ResourceClass.getValue(c, amount(request, c), 1f);
		unload(request, ship);
		planet.Research += (long)value;
		upgradePlanetItem(planet);
		sector(player).sendToPlayers(UpdateShipResources.fill(ship));
		sector(player).sendToPlayers(UpdateEntity.fill(planet));
	}

	/** The shop: a bank slot, a random uncommon item of a type, or transcendence. */
	private void buy(Player player, byte type) {
		if (type < BuyableItemType.RaiseBankCap || type > BuyableItemType.Transcendence) return;
		final int cost = BuyableItemType.getCost(type, MagicValues.DailySpecial);
		final ShipEntity ship = player.Ship;
		if (cost > player.Credits) {
			popup(player, "Not enough Credits!");
			return;
		}
		if (type == BuyableItemType.RaiseBankCap) {
			if (player.BankCap >= MAX_BANK_CAP) {
				popup(player, "Your bank has all " + MAX_BANK_CAP + " slots!");
				return;
			}
			player.BankCap++;
			player.Connection.send(UpdatePlayerBuyables.fill(player.BankCap));
		} else if (type == BuyableItemType.Transcendence) {
			if (ship.XP < TRANSCENDENCE_XP) {
				popup(player, "Transcendence needs 1,000,000 XP!");
				return;
			}
			ship.XP -= TRANSCENDENCE_XP;
			ship.Reborn++;
			player.Connection.send(GainXPEvent.fill(ship.ID, -TRANSCENDENCE_XP));
			sendShip(player);
		} else {
			if (player.Bank.size() >= player.BankCap) {
				popup(player, "Your bank is full!");
				return;
			}
			final EquipmentItem item = randomItem(type);
			player.Bank.add(item);
			player.Connection.send(UpdatePlayerBank.fill(player.Bank));
			player.Connection.send(GainItemEvent.fill(ship, item));
		}
		player.Credits -= cost;
		player.Connection.send(UpdatePlayerCredits.fill(player.Credits));
	}

	/** A random uncommon item of a shop type, with lib's loot tables where it has them. */
	private static EquipmentItem randomItem(byte type) {
		final byte faction = (byte)RNG.R.nextInt(4);
		final int rank = 1 + RNG.R.nextInt(5);
		switch (type) {
		case BuyableItemType.RandomWeapon: {
			final int series = RNG.R.nextInt(4);
			return new WeaponItem((byte)((series == 0 ? 1 : series * 20) + RNG.R.nextInt(18)), rank, ItemRarity.UNCOMMON, 100);
		}
		case BuyableItemType.RandomArmor: return new ArmorItem(ArmorClass.getRandomLoot(faction), rank, ItemRarity.UNCOMMON, 100);
		case BuyableItemType.RandomStorage: return new StorageItem(StorageClass.getRandomLoot(faction), rank, ItemRarity.UNCOMMON, 100);
		case BuyableItemType.RandomEngine: return new EngineItem((byte)RNG.R.nextInt(EngineClass.MAX + 1), ItemRarity.UNCOMMON, 100);
		case BuyableItemType.RandomCPU: return new ComputerItem(ComputerClass.getRandomLoot(0), ItemRarity.UNCOMMON, 100);
		case BuyableItemType.RandomHarvester: return new HarvesterItem(HarvesterClass.getRandomLoot(faction), ItemRarity.UNCOMMON, 100);
		default: return new SpecialItem((byte)RNG.R.nextInt(SpecialClass.MAX + 1), ItemRarity.UNCOMMON, 100);
		}
	}

	/**
	 * Earth's ship factory: the next ship class, for its credit cost. A request for another class,
	 * such as one made for an older ship, buys nothing.
	 */
	private void upgradeShip(Player player, byte shipClass) {
		final ShipEntity ship = player.Ship;
		boolean atEarth = false;
		for (Entity e : sector(player).getEntities()) atEarth |= e.ID == Settings.EarthEntityID && e.isEarth();
		if (!atEarth || ship.Class >= ShipClass.MAX || shipClass != ship.Class + 1) return;
		final byte next = (byte)(ship.Class + 1);
		final int cost = ShipClass.getCreditCost(next);
		if (cost > player.Credits) {
			popup(player, "The " + ShipClass.getName(next) + "-Class Ship costs $" + cost + " Credits!\n\nYou don't have enough!");
			return;
		}
		player.Credits -= cost;
		ship.Class = next;
		sendShip(player);
		player.Connection.send(UpdatePlayerCredits.fill(player.Credits));
	}

	/** An item's report: the item the player can see with that ID, and its auction history. */
	private void report(World world, Player player, int itemId) {
		EquipmentItem found = null;
		for (EquipmentItem item : player.Bank) if (item.getItemID() == itemId) found = item;
		for (Entity e : sector(player).getEntities()) {
			if (e instanceof ShipEntity)
				for (EquipmentItem item : ((ShipEntity)e).getItems()) if (item.getItemID() == itemId) found = item;
			if (e instanceof PlanetEntity && ((PlanetEntity)e).Item != null && ((PlanetEntity)e).Item.getItemID() == itemId) found = ((PlanetEntity)e).Item;
			if (e instanceof CargoItemEntity && ((CargoItemEntity)e).Item.getItemID() == itemId) found = ((CargoItemEntity)e).Item;
		}
		if (found == null) return;
		final ReportObj history = world.Auctions.getReport(found);
		if (history != null) {
			player.Connection.send(ShowReportCommand.fill(history));
			return;
		}
		final StringBuilder name = new StringBuilder(100);
		found.appendLongName(name, true, false, false, false);
		player.Connection.send(ShowReportCommand.fill(new ReportObj(name.toString(), "Auction House History: no sales yet", "Price", "Durability", "Buyer", 0)));
	}
}
