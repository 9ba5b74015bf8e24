/*
 * Robolectric tests that drive the client's screens through a Session, tapping views by id or by
 * text, then poll until the static Game state (Bank, Credits, the own ship, the entity list)
 * matches what the server should answer. Each test calls enter() first for a fresh account.
 * Helpers find bank items by type, select them in the bank dialog, scrap the special, harvest
 * metal and close popups. Expected values come from the lib classes (scrap value, engineering
 * cost, sell value, shop prices) and are read before the action, so the assertions follow the
 * library's formulas rather than fixed numbers. The @After hook closes whatever a test opened.
 */
package lantalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lantalia.lib.AsteroidClass;
import lantalia.lib.AsteroidEntity;
import lantalia.lib.BuyableItemType;
import lantalia.lib.CargoItemEntity;
import lantalia.lib.Entity;
import lantalia.lib.EquipmentItem;
import lantalia.lib.ItemRarity;
import lantalia.lib.MagicValues;
import lantalia.lib.ResourceClass;
import lantalia.lib.ShipClass;
import lantalia.lib.StarPortEntity;
import lantalia.lib.StringUtility;
import lantalia.lib.WeaponItem;
import standin.World;

/**
 * Ship gear, the bank, engineering, star port sales, planet research, the shop, the ship factory
 * and item inspection, played through the client against the stand-in server. A new account's
 * bank holds an uncommon computer, an uncommon weapon and a legendary special (to scrap for
 * credits).
 */
@RunWith(RobolectricTestRunner.class)
public class ItemJobsTest {
	/**
	 * The client session every helper taps through; set by enter() and closed after each test.
	 */
	private Session _session;
	/**
	 * The account's name, which is also the text of the own ship's row that opens its menu.
	 */
	private String _name;
	/**
	 * A second player, made only by the test that views another ship's gear.
	 */
	private Peer _other;

	@After
	public void close() {
		// Both checks allow for tests that never made a peer, or that failed before enter() set a
		// session.
		if (_other != null) _other.close();
		if (_session != null) _session.close();
	}

	private void enter() throws Exception {
		// A new name each time, so every test starts from a new account's bank and 1000 credits.
		_name = AccountTest.newName();
		_session = AccountTest.enter(true, _name);
	}

	/**
	 * Linear scan that returns the first bank position holding the type, or -1 when there is none;
	 * a second item of the same type is never found.
	 */
	private static int index(byte type) {
		for (int i = 0; i < Game.Bank.size(); i++) if (Game.Bank.get(i).Type == type) return i;
		return -1;
	}

	/**
	 * Scans the bank twice. Returns null for an absent type, which the tests use to assert that an
	 * item has left the bank.
	 */
	private static EquipmentItem banked(byte type) { return index(type) < 0 ? null : Game.Bank.get(index(type)); }

	/** Opens the bank from the own ship's row, unless it is open, and selects the item. */
	private void select(int index) throws Exception {
		// The dialog is opened through the ship row only when it is not already visible, so later
		// selects in the same test reuse the open bank.
		if (!_session.view("bank_dialog").isShown()) {
			_session.tapText(_name);
			_session.tap("self_button_bank");
		}
		_session.tapChild("bank_itemlist", index);
	}

	/** Scraps the legendary special, after its confirmation, for lib's scrap value. */
	private void scrapSpecial() throws Exception {
		select(index(EquipmentItem.SPECIAL));
		// Computed before the tap because Game.Credits changes only once the server answers; the
		// confirmation text below is derived from the same number.
		final int credits = Game.Credits + banked(EquipmentItem.SPECIAL).getScrapValue();
		_session.tap("bank_scrap");
		assertTrue(_session.shows("Really scrap for $" + StringUtility.getCommas(credits - Game.Credits) + " Credits?"));
		_session.tapText("Accept");
		// The exact equality means the server paid exactly lib's scrap value, neither more nor
		// less.
		_session.waitFor("the scrap's credits", () -> Game.Credits == credits);
		assertNull(banked(EquipmentItem.SPECIAL));
	}

	/** Harvests the metal asteroid at Sol, one unit a tap; returns the metals held. */
	private int harvest(int units) throws Exception {
		AsteroidEntity asteroid = null;
		// Keeps the last asteroid in the entity list; the row text tapped below is built from its
		// class.
		for (Entity e : Game.State.getEntityAL()) if (e instanceof AsteroidEntity) asteroid = (AsteroidEntity)e;
		for (int i = 0; i < units; i++) {
			// Reading the count before each tap lets the wait require exactly one more unit per
			// tap, for example 2 held means waiting for 3.
			final int held = Game.getMyShip().Metals;
			_session.tapText(AsteroidClass.getName(asteroid.Class) + "\nAsteroid");
			_session.waitFor("the harvest", () -> Game.getMyShip().Metals == held + 1);
		}
		return Game.getMyShip().Metals;
	}

	/** Waits for the popup that holds the text, and closes it. */
	private void popup(String text) throws Exception {
		// Polled rather than asserted, because the popup can appear only after later steps.
		_session.waitFor(text, () -> _session.shows(text));
		_session.tap("popup_button_close");
	}

	private static String title(byte type) {
		// When the type is the day's special, the shop row's title gains a second line, so a
		// lookup by this title matches on any day.
		return BuyableItemType.getName(type) + (type == MagicValues.DailySpecial ? "\n* Daily Special: 10% OFF *" : "");
	}

	@Test
	public void gearEquipsABankItemAfterTheBindConfirmationAndUnequipsIt() throws Exception {
		enter();
		_session.tapText(_name);
		_session.tap("self_button_gear");
		// Before equipping, all five points are used out of five.
		assertTrue(_session.shows("5 of 5 EquipPoints Used"));
		assertTrue(_session.shows("810 XP to Level 1"));
		final EquipmentItem computer = banked(EquipmentItem.COMPUTER);
		// Not yet bound; the bind confirmation is what sets NoDrop, as checked once the computer
		// reaches its slot.
		assertFalse(computer.NoDrop);
		_session.tap("gear_computer_img");
		_session.tap("button_select");
		assertTrue(_session.shows("Really equip and bind this to you?"));
		_session.tapText("Accept");
		_session.waitFor("the computer in its slot", () -> Game.getMyShip().Computer != null);
		assertNull(banked(EquipmentItem.COMPUTER));
		assertTrue(Game.getMyShip().Computer.NoDrop);
		// Gives the gear dialog time to redraw before its text is read; afterwards the capacity
		// reads 6 while usage stays at 5.
		_session.step(300);
		assertTrue(_session.shows("5 of 6 EquipPoints Used"));
		assertTrue(_session.shows(computer.getName()));

		_session.tap("gear_computer_img");
		assertTrue(_session.shows("UnEquip"));
		_session.tap("item_popup_button");
		// UnEquip asks for no confirmation. The item goes back to the bank and stays bound.
		_session.waitFor("the computer back in the bank", () -> Game.getMyShip().Computer == null && banked(EquipmentItem.COMPUTER) != null);
		assertTrue(banked(EquipmentItem.COMPUTER).NoDrop);
		_session.step(300);
		assertTrue(_session.shows("5 of 5 EquipPoints Used"));
	}

	@Test
	public void anotherShipsGearIsOnlyShown() throws Exception {
		enter();
		_other = new Peer(_session);
		final String other = _other.Name;
		_session.waitFor("the other ship", () -> _session.shows(other));
		_session.tapText(other);
		_session.tap("target_button_gear");
		assertTrue(_session.view("ship_gear_dialog").isShown());
		// The gear dialog opens on the other ship's own gear, whose weapon is shown by this name.
		assertTrue(_session.shows("Weapon-D03 III"));
		final int bank = Game.Bank.size();
		_session.tap("gear_weapon_img");
		assertTrue(_session.view("itempopupdialog").isShown());
		// For another ship the popup has no action button, so nothing can be equipped or
		// unequipped.
		assertFalse(_session.view("item_popup_button").isShown());
		_session.tap("gear_computer_img");
		_session.step(500);
		// Tapping another ship's slot opens no select dialog, and the unchanged bank size shows
		// that no item moved.
		assertFalse(_session.view("selectitemdialog").isShown());
		assertEquals(bank, Game.Bank.size());
	}

	@Test
	public void bankJettisonsAnItemIntoSpaceAndScrapsOneForItsValue() throws Exception {
		enter();
		select(index(EquipmentItem.WEAPON));
		final EquipmentItem weapon = banked(EquipmentItem.WEAPON);
		_session.tap("bank_jettison");
		assertTrue(_session.shows("Really drop this item?"));
		_session.tapText("Accept");
		_session.waitFor("the weapon floating in space", () -> {
			// The weapon is matched by equals against each cargo entity's Item, because it
			// reappears in space as a CargoItemEntity.
			for (Entity e : Game.State.getEntityAL()) if (e instanceof CargoItemEntity && ((CargoItemEntity)e).Item.equals(weapon)) return true;
			return false;
		});
		assertNull(banked(EquipmentItem.WEAPON));
		scrapSpecial();
		// Three starting items, less the jettisoned weapon and the scrapped special, leaves one.
		assertEquals(1, Game.Bank.size());
	}

	@Test
	public void engineeringRanksUpAndDownRepairsAndRaisesRarityForLibsCost() throws Exception {
		enter();
		// The scrap's credits pay for the four engineering jobs that follow.
		scrapSpecial();
		final String[] buttons = { "button_rank_up", "button_rank_down", "button_repair", "button_rarity" };
		// Each mode is paired by position with its button. The expected item applies 2 as BaseEP
		// +1, 3 as BaseEP -1, 6 as one rarity step and 9 as durability +10.
		final byte[] modes = { 2, 3, 9, 6 };
		for (int m = 0; m < modes.length; m++) {
			// Selected again on every pass, because each job replaces the bank's weapon with a new
			// item.
			select(index(EquipmentItem.WEAPON));
			final WeaponItem before = (WeaponItem)banked(EquipmentItem.WEAPON);
			// For example, ranking up a weapon of BaseEP n expects n+1 with rarity and durability
			// unchanged; repair expects the same item with 10 more durability.
			final WeaponItem expected = new WeaponItem(before.Class, before.BaseEP + (modes[m] == 2 ? 1 : modes[m] == 3 ? -1 : 0),
					(byte)(before.Rarity + (modes[m] == 6 ? 1 : 0)), before.Durability + (modes[m] == 9 ? 10 : 0));
			// The cost is read from the item before the job, since the next pass prices the
			// changed weapon.
			final int cost = before.getEngineeringCost(modes[m]), credits = Game.Credits;
			_session.tap("bank_upgrade");
			_session.tap(buttons[m]);
			// The job's price button carries its cost in the same comma format, and tapping it
			// leads to the Accept dialog.
			_session.tapText("$" + StringUtility.getCommas(cost));
			_session.tapText("Accept");
			_session.waitFor("the engineered weapon", () -> expected.equals(banked(EquipmentItem.WEAPON)) && Game.Credits == credits - cost);
			_session.step(300);
			assertTrue(_session.shows(expected.getName()));
		}
	}

	@Test
	public void withTooFewCreditsEngineeringTheShopAndTheFactoryRefuseAndSendNothing() throws Exception {
		enter();
		select(index(EquipmentItem.WEAPON));
		final EquipmentItem weapon = banked(EquipmentItem.WEAPON);
		// The rarity cost, which the test expects to exceed the new account's credits.
		final String rarityCost = "$" + StringUtility.getCommas(weapon.getUpgradeRarityCost());
		_session.tap("bank_upgrade");
		_session.tap("button_rarity");
		_session.tapText(rarityCost);
		popup("Increase Rarity costs " + rarityCost + " Credits!");
		// Closes the engineering dialog, then backs out of the bank so the shop tab can be
		// reached.
		_session.tapIn("engineering_dialog", "button_cancel");
		_session.back();

		_session.tap("tab_buyables");
		_session.tapInRow(title(BuyableItemType.RaiseBankCap), "buy_button");
		popup("Not enough Credits!");
		_session.tapText("Earth");
		_session.tapText(ShipClass.getName(ShipClass.Frigate));
		popup("You don't have enough!");
		// A pause so any request that did go out would be answered before the state is checked:
		// credits, weapon, bank cap and ship class must all be unchanged.
		_session.step(1000);
		assertEquals(1000, Game.Credits);
		assertEquals(weapon, banked(EquipmentItem.WEAPON));
		assertEquals(10, Game.BankCap);
		assertEquals(ShipClass.Shuttle, Game.getMyShip().Class);
	}

	@Test
	public void aComputerHasNoRankAndACommonItemCannotBeEngineered() throws Exception {
		enter();
		select(index(EquipmentItem.COMPUTER));
		_session.tap("bank_upgrade");
		_session.tap("button_rank_up");
		// With a computer selected, Accept brings up no confirmation, and the job's price reads
		// $0.
		_session.tapIn("engineering_dialog", "button_accept");
		assertTrue(_session.shows("$0"));
		assertFalse(_session.view("acceptdeclinedialog").isShown());
		_session.tapIn("engineering_dialog", "button_cancel");
		_session.back();

		// The ship's first weapon, a common one, goes to the bank and from there to engineering.
		_session.tapText(_name);
		_session.tap("self_button_gear");
		_session.tap("gear_weapon_img");
		_session.tap("item_popup_button");
		// Four items: the three starting ones plus the unequipped weapon.
		_session.waitFor("the common weapon in the bank", () -> Game.getMyShip().Weapon == null && Game.Bank.size() == 4);
		_session.back();
		int common = 0;
		while (Game.Bank.get(common).Rarity != ItemRarity.COMMON) common++;
		select(common);
		_session.tap("bank_upgrade");
		// The refusal comes at the upgrade button itself, before the engineering dialog opens.
		popup("Common items may not be upgraded!");
		assertFalse(_session.view("engineering_dialog").isShown());
	}

	@Test
	public void starPortBuysTheHoldAtItsPrices() throws Exception {
		enter();
		final int metals = harvest(3);
		StarPortEntity port = null;
		for (Entity e : Game.State.getEntityAL()) if (e instanceof StarPortEntity) port = (StarPortEntity)e;
		// The float sell value for all held metal, truncated to whole credits, is what the sale
		// must pay.
		final int value = (int)port.getSellValue(ResourceClass.METAL, metals), credits = Game.Credits;
		_session.tapText("Star Port");
		// The dialog shows the price of one unit with two decimals.
		assertTrue(_session.shows("$" + StringUtility.forceTwoDecimals(port.getSellValue(ResourceClass.METAL, 1f)) + " ea"));
		_session.tapIn("starport_sell_dialog", "me_tup");
		_session.step(300);
		// After the tap on me_tup and a short step, the dialog's total must equal the computed
		// value.
		assertTrue(_session.shows("$" + StringUtility.getCommas(value)));
		_session.tap("starportsell_submit_button");
		_session.waitFor("the sale", () -> Game.Credits == credits + value && Game.getMyShip().Metals == 0);
	}

	@Test
	public void researchAtTheCorporationPlanetTakesResourcesAndHoldsAnItem() throws Exception {
		enter();
		final int metals = harvest(2);
		// Jumps to the corporation planet's sector; the wait checks the coordinates Game now
		// holds.
		_session.tapSector(20, 19);
		_session.tap("jump_time");
		_session.waitFor("the planet's sector", () -> Game.MySector.X == 20 && Game.MySector.Y == 19);
		_session.step(500);
		_session.tapText(World.Current.Corps.get(World.HOME_CORP).Name);
		_session.tap("planet_crafting_button_research");
		// The first try is refused because the new player belongs to no corporation.
		popup("Only members of Frontier Guild may research at this planet!");

		// No request puts a new player into the planet's corporation: the stand-in does.
		World.Current.Accounts.get(_name.toUpperCase()).CorpID = World.HOME_CORP;
		// The research expected afterwards: the planet's research plus the value of the held metal
		// at factor 1.
		final long research = Game.State.getPlanet().Research + (long)ResourceClass.getValue(ResourceClass.METAL, metals, 1f);
		_session.tap("planet_crafting_button_research");
		_session.waitFor("the research", () -> Game.State.getPlanet().Research == research && Game.getMyShip().Metals == 0);

		final EquipmentItem computer = banked(EquipmentItem.COMPUTER);
		_session.tap("planet_crafting_item");
		_session.tap("button_select");
		// Choosing the computer moves it from the bank onto the planet.
		_session.waitFor("the planet's item", () -> computer.equals(Game.State.getPlanet().Item) && banked(EquipmentItem.COMPUTER) == null);
		_session.step(300);
		// The shown percentage uses integer division, for example research 50 against a rarity
		// cost of 1000 reads as 5% to Rare.
		assertTrue(_session.shows(100L * research / computer.getUpgradeRarityCost() + "% to Rare\n" + StringUtility.getCommas(research) + " Research"));
		_session.tap("planet_crafting_item");
		// Tapping the planet's item again returns it to the bank unchanged.
		_session.waitFor("the item back in the bank", () -> Game.State.getPlanet().Item == null && computer.equals(banked(EquipmentItem.COMPUTER)));
	}

	@Test
	public void shopSellsABankSlotAndAnItemOfATypeAtTheDailySpecialPriceButNoTranscendenceWithoutXp() throws Exception {
		enter();
		scrapSpecial();
		_session.tap("tab_buyables");
		final byte special = MagicValues.DailySpecial;
		assertTrue(_session.shows(title(special)));
		// The shown price is the special's cost as the special, that is the discounted price.
		assertTrue(_session.shows("$" + StringUtility.getCommas(BuyableItemType.getCost(special, special)) + " Credits"));

		// The cost is computed with the day's special as the second argument, so the discount
		// applies whenever RaiseBankCap is the special.
		final int slot = Game.Credits - BuyableItemType.getCost(BuyableItemType.RaiseBankCap, special);
		_session.tapInRow(title(BuyableItemType.RaiseBankCap), "buy_button");
		// A new account's cap is 10, so one slot makes 11.
		_session.waitFor("the bank slot", () -> Game.BankCap == 11 && Game.Credits == slot);

		final int storage = slot - BuyableItemType.getCost(BuyableItemType.RandomStorage, special);
		_session.tapInRow(title(BuyableItemType.RandomStorage), "buy_button");
		_session.tapText("Accept");
		_session.waitFor("the storage item", () -> banked(EquipmentItem.STORAGE) != null && Game.Credits == storage);
		// The random storage item comes out uncommon.
		assertEquals(ItemRarity.UNCOMMON, banked(EquipmentItem.STORAGE).Rarity);

		_session.tapInRow(title(BuyableItemType.Transcendence), "buy_button");
		_session.tapText("Accept");
		// A new account lacks the XP, so the refusal leaves Reborn at 0.
		popup("Transcendence needs 1,000,000 XP!");
		assertEquals(0, Game.getMyShip().Reborn);
	}

	@Test
	public void earthsShipFactorySellsTheNextClass() throws Exception {
		enter();
		scrapSpecial();
		// Leaves the bank that scrapSpecial opened, so the Earth row can be tapped.
		_session.back();
		final int credits = Game.Credits, cost = ShipClass.getCreditCost(ShipClass.Frigate);
		_session.tapText("Earth");
		_session.tapText(ShipClass.getName(ShipClass.Frigate));
		_session.tapText("Accept");
		// The ship class and the credits must both change, by exactly lib's credit cost for a
		// Frigate.
		_session.waitFor("the new ship", () -> Game.getMyShip().Class == ShipClass.Frigate && Game.Credits == credits - cost);
	}

	@Test
	public void itemViewShowsEveryRarityAndAsksForTheItemsReport() throws Exception {
		enter();
		select(index(EquipmentItem.COMPUTER));
		_session.tapIn("bank_itemview", "item_info_button");
		assertTrue(_session.shows("INSPECT ITEM"));
		final ViewGroup list = (ViewGroup)_session.view("itemlist");
		int shown = 0;
		for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
		// The inspect list shows seven visible rows, one for each rarity.
		assertEquals(7, shown);
		// Row index 6, the last, names the computer at its top rarity.
		_session.tapChild("itemlist", 6);
		_session.step(300);
		assertTrue(_session.shows("Ultimate Computer"));
		_session.tap("button_select");

		final StringBuilder name = new StringBuilder();
		// The item's long name, built with the same flags the report uses; the report popup must
		// show it.
		banked(EquipmentItem.COMPUTER).appendLongName(name, true, false, false, false);
		_session.tapIn("bank_itemview", "item_stats_button");
		_session.waitFor("the item's report", () -> _session.shows(name.toString()));
		assertTrue(_session.view("popupdialog").isShown());
	}
}
