/*
 * Drives a logged-in client session through the jobs in space: plotting and going a course, jumps
 * between layers, the star map, combat, hardcore, harvesting, looting, giving and dumping
 * resources, and the HUD. Each test calls enter for a fresh account, which fills _name and
 * _session. Some add a bot Peer in _bot, and close shuts both after each test. Checks read the
 * client's static Game state and the views the session shows through waitFor, and waitLong allows
 * 20 seconds for things the server paces in real time. The helpers at the end find a shown text in
 * the side lists and read its row's title colour and frame drawable.
 */
package lantalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import lantalia.free.mmo.R;
import lantalia.lib.AttackEvent;
import lantalia.lib.CargoItemEntity;
import lantalia.lib.Direction;
import lantalia.lib.Entity;
import lantalia.lib.ItemRarity;
import lantalia.lib.NpcEntity;
import lantalia.lib.RequestHardcore;
import lantalia.lib.RequestMove;
import lantalia.lib.ShipEntity;
import lantalia.lib.StringUtility;
import standin.World;

/** The jobs in space: moving, jumping, the star map, combat, hardcore, harvest, loot, give and dump, the HUD. */
@RunWith(RobolectricTestRunner.class)
public class SpaceJobsTest {
	/**
	 * Set by enter; close tolerates either this or _bot staying null.
	 */
	private Session _session;
	private Peer _bot;
	private String _name;

	@After
	public void close() {
		if (_session != null) _session.close();
		if (_bot != null) _bot.close();
	}

	private void enter() throws Exception {
		_name = AccountTest.newName();
		_session = AccountTest.enter(true, _name);
	}

	private void waitShows(String text) throws Exception { _session.waitFor(text, () -> _session.shows(text)); }

	/** Waits on what the server does in real time: cooldowns, combat rounds. */
	private void waitLong(String what, BooleanSupplier condition) throws Exception { _session.waitFor(what, 20000, condition); }

	private boolean logged(String text) {
		try {
			// Stops at the first matching line; log's checked exception is rethrown unchecked so
			// this can run inside wait conditions.
			for (String line : _session.log()) if (line.contains(text)) return true;
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		return false;
	}

	private void waitLogged(String text) throws Exception { _session.waitFor("log: " + text, () -> logged(text)); }

	private static <T extends Entity> T find(Class<T> type) {
		// Returns the first entity of the type in the state's list, or null while none is there,
		// which the waits poll for.
		for (Entity e : Game.State.getEntityAL()) if (type.isInstance(e)) return type.cast(e);
		return null;
	}

	/**
	 * A missing id gives null, which the cast lets through; a non-ship entity would fail the cast.
	 */
	private static ShipEntity ship(int id) { return (ShipEntity)Game.State.getEntity(id); }

	private void selfDialog() throws Exception {
		// Tapping one's own name opens the self dialog; the assertion fails the test if it did
		// not.
		_session.tapText(_name);
		assertTrue(_session.view("target_self_dialog").isShown());
	}

	private void harvest(int metals) throws Exception {
		// One tap per round, then waits for Metals to rise before tapping again, so each harvest
		// lands before the next request. If Metals already meets the target, nothing is tapped.
		while (Game.getMyShip().Metals < metals) {
			final int before = Game.getMyShip().Metals;
			_session.tapText("Metallic Asteroid\nAsteroid");
			_session.waitFor("a harvest", () -> Game.getMyShip().Metals > before);
		}
	}

	// ==== Move and the course ====

	@Test
	public void goMovesAlongTheCourseStepByStep() throws Exception {
		enter();
		// tapSector cells are one below the sector numbers shown, so 21, 19 is sector 22 / 20, two
		// jumps from the start at 20 / 20.
		_session.tapSector(21, 19);
		waitShows("2 JUMPS TO [22 / 20]");
		_session.tap("jump_time");
		// MySector.X is one below the shown number too: X 20 is shown as sector 21.
		waitLong("the first step", () -> Game.MySector.X == 20);
		waitShows("[ Sector 1 / 21 / 20 ]");
		waitShows("1 JUMP TO [22 / 20]");
		assertSame(Game.MySector, Game.getMyPlayer().Location);
		assertTrue(Game.MoveCooldownMS > 0);
		// After one step the location is the same object as MySector, a move cooldown runs, and
		// CourseGo stays on for the jump left.
		assertTrue(Game.State.CourseGo);
	}

	@Test
	public void courseFollowsLinksAndDropsStepsThatNoLongerJoin() throws Exception {
		enter();
		// Only N/S/E/W links: the diagonal target is four steps away.
		_session.tapSector(21, 21);
		waitShows("4 JUMPS TO [22 / 22]");
		// Tapping a step of the course takes it out; the steps after it no longer join and go too.
		final ClientSector second = Game.State.getCourse().get(1);
		_session.tapSector(second.X, second.Y);
		_session.waitFor("the pruned course", () -> Game.State.getCourse().size() == 1);
		// The step left must still join the current sector, or it would have been dropped as well.
		assertTrue(Game.MySector.isConnected(Game.State.getCourse().get(0)));
		// Tapping one's own sector clears the course.
		_session.tapSector(19, 19);
		// An empty course may be either null or an empty list.
		assertTrue(Game.State.getCourse() == null || Game.State.getCourse().isEmpty());
		assertFalse(_session.shows("JUMP"));
	}

	// ==== Jump ====

	@Test
	public void jumpsChangeLayerClearTheOldMapAndReturnToEarth() throws Exception {
		enter();
		selfDialog();
		// The dialog names the layer a jump up would reach: Universe 2 from layer 0, then Universe
		// 1 once on layer 1.
		assertTrue(_session.shows("Universe 2"));
		_session.tap("self_button_jumpup");
		waitLong("layer 2", () -> Game.MySector.Layer == 1);
		waitShows("[ Sector 2 / 20 / 20 ]");
		// Every map cell must belong to the new layer, so no sector of the old one stays.
		for (ClientSector[] column : Game.Map)
			for (ClientSector sector : column) assertEquals(1, sector.Layer);
		// Earth is not listed on layer 1 and comes back once on layer 0.
		assertFalse(inList(R.id.enemylist, "Earth"));
		assertTrue(_session.shows("Universe 1"));
		// The Earth jump is only tried after the move cooldown has run out.
		waitLong("the move cooldown", () -> Game.MoveCooldownMS <= 0);
		// The client's count may end a tick before the server's.
		Thread.sleep(200);
		_session.tap("self_button_earthjump");
		waitLong("Earth", () -> Game.MySector.Layer == 0);
		waitShows("[ Sector 1 / 20 / 20 ]");
		_session.waitFor("Earth in the list", () -> inList(R.id.enemylist, "Earth"));
		// The corporation jump: refused to a player in no corporation.
		_session.tap("self_button_corpjump");
		waitShows("You are not in a corporation.");
	}

	// ==== The star map ====

	@Test
	public void starMapZoomsDragsAndCentres() throws Exception {
		enter();
		// _tileSpacing and _offsetX are map fields read by name through the session.
		final float spacing = _session.map("_tileSpacing");
		_session.hold("zoomin", 500);
		final float zoomed = _session.map("_tileSpacing");
		assertTrue(zoomed > spacing);
		_session.hold("zoomout", 1000);
		// Zooming out for 1000 ms must undo the 500 ms zoom in and go further.
		assertTrue(_session.map("_tileSpacing") < spacing);
		_session.tap("center");
		// center resets the spacing to 100.
		assertEquals(100f, _session.map("_tileSpacing"), 0.01f);
		final float x = _session.map("_offsetX");
		// The map follows the finger; a drag plots no course.
		_session.drag(100, 200, 300, 0, 0);
		assertTrue(_session.map("_offsetX") < x - 100);
		assertTrue(Game.State.getCourse() == null || Game.State.getCourse().isEmpty());
		_session.tap("center");
		// center puts the offset back to its value after the first center, undoing the drag.
		assertEquals(x, _session.map("_offsetX"), 0.01f);
	}

	// ==== Combat ====

	@Test
	public void attackedDroneFiresBackDiesForXpAndCreditsThenRepairMendsTheHull() throws Exception {
		enter();
		_session.tapSector(21, 19);
		_session.tap("jump_time");
		// The first step east reaches X 21, shown as sector 22 / 20, where a drone is waited for.
		waitLong("the drone's sector", () -> Game.MySector.X == 21);
		waitLong("the drone", () -> find(NpcEntity.class) != null);
		final NpcEntity npc = find(NpcEntity.class);
		waitShows(npc.getShortName());
		final int credits = Game.Credits;
		// A long tap on a target starts an attack and sets the attack id to it.
		_session.longTapText(npc.getShortName());
		assertEquals(npc.ID, Game.getAttackId());
		waitLong("the kill", () -> Game.State.getEntity(npc.ID) == null);
		waitLogged("was destroyed!");
		assertTrue(logged("damage!"));
		assertTrue(logged(" XP"));
		// The bounty equals the drone's max hull in credits: a drone with a max hull of 50 pays
		// 50.
		_session.waitFor("the bounty", () -> Game.Credits == credits + npc.getMaxHull());
		assertTrue(Game.getMyShip().XP > 0);
		// Integer.MIN_VALUE means no attack target; the kill clears it.
		assertEquals(Integer.MIN_VALUE, Game.getAttackId());
		final ShipEntity me = Game.getMyShip();
		// The drone fired back, so the hull is below its max before the repair.
		assertTrue(me.Hull < me.getMaxHull());
		final int hull = me.Hull;
		selfDialog();
		_session.tap("self_button_repair");
		waitLong("a repair", () -> logged("REPAIRS"));
		waitLong("a mended hull", () -> Game.getMyShip().Hull > hull);
	}

	@Test
	public void anAttackByAShipNotKnownHereIsLogged() throws Exception {
		enter();
		// An attack event whose attacker id matches no entity here must still be logged under the
		// attacked player's name.
		World.Current.send(Game.MyID, AttackEvent.fill(Integer.MAX_VALUE - 1, Game.MyID, 7, (byte)2));
		waitLogged("attacks " + _name);
	}

	@Test
	public void followingAShipTakesUsAlongWhenItMoves() throws Exception {
		enter();
		_bot = new Peer(_session);
		waitShows(_bot.Name);
		_session.tapText(_bot.Name);
		_session.tap("target_button_follow");
		waitShows("FOLLOW MODE");
		assertEquals(_bot.ID, Game.getFollowId());
		// The bot steps east; following it moves us from X 19 to 20.
		_bot.send(new RequestMove(Direction.E));
		waitLong("the followed move", () -> Game.MySector.X == 20);
		// Follow mode stays on after the followed move.
		assertEquals(_bot.ID, Game.getFollowId());
	}

	@Test
	public void hardcoreTogglesAndOnlyTwoHardcoreShipsAreEnemiesToAttack() throws Exception {
		enter();
		_bot = new Peer(_session);
		waitShows(_bot.Name);
		// Another ship is neutral: yellow, in the enemy column, and no target for an attack.
		assertEquals(1, ship(_bot.ID).Relation);
		assertTrue(inList(R.id.enemylist, _bot.Name));
		assertEquals(R.drawable.frame_box_trans_yellow, frame(_bot.Name));
		_session.tapText(_bot.Name);
		_session.tap("target_button_attack");
		// The attack on a neutral is refused, leaving the attack id at Integer.MIN_VALUE.
		_session.waitFor("the refused attack", () -> Game.getAttackId() == Integer.MIN_VALUE);
		_session.back();
		_bot.send(new RequestHardcore());
		// One hardcore ship alone is no enemy: its title turns light red, but its relation stays
		// 1.
		_session.waitFor("the bot's hardcore", () -> ship(_bot.ID).isHardcore() && title(_bot.Name) == Utility.LTRED);
		assertEquals(1, ship(_bot.ID).Relation);
		selfDialog();
		_session.tap("self_button_hardcore");
		_session.waitFor("hardcore", () -> Game.getMyShip().isHardcore() && title(_name) == Utility.LTRED);
		// Two hardcore ships are enemies: red frame, and the attack hits.
		_session.waitFor("an enemy", () -> ship(_bot.ID).Relation == 4 && frame(_bot.Name) == R.drawable.frame_box_trans_red);
		_session.back();
		_session.tapText(_bot.Name);
		_session.tap("target_button_attack");
		// A hit shows as the bot's hull falling below its max.
		waitLong("a hit", () -> ship(_bot.ID).Hull < ship(_bot.ID).getMaxHull());
		assertEquals(_bot.ID, Game.getAttackId());
		_session.back();
		selfDialog();
		_session.tap("self_button_hardcore");
		// Leaving hardcore turns one's own title yellow again.
		_session.waitFor("no hardcore", () -> !Game.getMyShip().isHardcore() && title(_name) == Utility.YELLOW);
		_session.waitFor("a neutral", () -> ship(_bot.ID).Relation == 1 && frame(_bot.Name) == R.drawable.frame_box_trans_yellow);
		// Leaving hardcore ends the running attack, which may take a combat round.
		waitLong("the attack dropped", () -> Game.getAttackId() == Integer.MIN_VALUE);
	}

	// ==== Harvest, loot, give and dump ====

	@Test
	public void harvestFillsTheHoldUpToItsCapacity() throws Exception {
		enter();
		// Fills the hold to exactly capacity; the next tap is refused with a storage-full notice,
		// and Metals stays put.
		final int capacity = Game.getMyShip().getResourceCapacity();
		harvest(capacity);
		waitLogged("harvests");
		waitShows(Integer.toString(capacity));
		_session.tapText("Metallic Asteroid\nAsteroid");
		waitShows("Your Metal storage is full.");
		assertEquals(capacity, Game.getMyShip().Metals);
	}

	@Test
	public void lootingFloatingCargoFillsCreditsBankAndHold() throws Exception {
		enter();
		// Floating cargo appears over time: $250 in credits, an item and 5 gas, all waited for
		// together.
		waitLong("the cargo", () -> _session.shows("$250") && find(CargoItemEntity.class) != null && _session.shows("Gas\n5"));
		final int credits = Game.Credits;
		_session.tapText("$250");
		// Once taken, the $250 row must leave the friend list.
		_session.waitFor("the credits", () -> Game.Credits == credits + 250 && !inList(R.id.friendlist, "$250"));
		final int bank = Game.Bank.size();
		final CargoItemEntity cargo = find(CargoItemEntity.class);
		// The item row's text is the rarity name, a newline, then the item's name, built the same
		// way here.
		final StringBuilder item = new StringBuilder(ItemRarity.getName(cargo.Item.Rarity)).append('\n');
		cargo.Item.appendName(item);
		_session.tapText(item.toString());
		_session.waitFor("the item", () -> Game.Bank.size() == bank + 1);
		_session.tapText("Gas\n5");
		_session.waitFor("the gas", () -> Game.getMyShip().Gas == 5);
		waitShows("5");
	}

	@Test
	public void dumpedResourcesFloatAndAFullHoldRefusesToLootThem() throws Exception {
		enter();
		// Two metals so that dumping one leaves one aboard and one floating.
		harvest(2);
		selfDialog();
		_session.tap("self_button_jettison");
		_session.tapIn("xfer_dialog", "me_up");
		// One tap on me_up splits the two metals 1 and 1 between the dialog's sides.
		assertEquals("1", ((TextView)_session.view("xfer_dialog").findViewById(R.id.me_value_right)).getText().toString());
		assertEquals("1", ((TextView)_session.view("xfer_dialog").findViewById(R.id.me_value_left)).getText().toString());
		_session.tapIn("xfer_dialog", "button_accept");
		_session.waitFor("the dump", () -> Game.getMyShip().Metals == 1 && _session.shows("Metal\n1"));
		// Fills the hold so the floating metal cannot be taken.
		harvest(Game.getMyShip().getResourceCapacity());
		_session.tapText("Metal\n1");
		waitLogged("Loot Failed - Metal Storage Full");
		// Refused by the client: no request, so no answer from the server either.
		_session.step(1000);
		// No popup appears, the hold stays full and the metal still floats.
		assertFalse(_session.Activity.Dialogs.Popup.isVisible());
		assertEquals(Game.getMyShip().getResourceCapacity(), Game.getMyShip().Metals);
		assertTrue(_session.shows("Metal\n1"));
	}

	@Test
	public void givingResourcesMovesThemToTheOtherShip() throws Exception {
		enter();
		_bot = new Peer(_session);
		waitShows(_bot.Name);
		harvest(2);
		_session.tapText(_bot.Name);
		_session.tap("target_button_xfer");
		_session.tapIn("xfer_dialog", "me_up");
		// Two taps move both metals: afterwards we hold 0 and the bot holds 2.
		_session.tapIn("xfer_dialog", "me_up");
		_session.tapIn("xfer_dialog", "button_accept");
		_session.waitFor("the gift", () -> Game.getMyShip().Metals == 0 && ship(_bot.ID).Metals == 2);
	}

	// ==== The HUD ====

	@Test
	public void hudShowsCreditsPlaceColumnsLogAndOnePopupAtATime() throws Exception {
		enter();
		// Credits are shown with thousands commas through StringUtility.getCommas.
		assertTrue(_session.shows("$" + StringUtility.getCommas(Game.Credits)));
		assertTrue(_session.shows("[ Sector 1 / 20 / 20 ]"));
		assertTrue(inList(R.id.friendlist, "Metallic Asteroid\nAsteroid"));
		assertTrue(inList(R.id.enemylist, "Earth"));
		selfDialog();
		_session.tap("self_button_corpjump");
		// Tapping twice makes two refusals: one popup shows and the other waits in Game.Popups.
		_session.tap("self_button_corpjump");
		waitShows("You are not in a corporation.");
		assertTrue(logged("You are not in a corporation."));
		_session.waitFor("the second popup queued", () -> Game.Popups.size() == 1);
		// Closing the first popup brings up the queued one and empties the queue.
		_session.tap("popup_button_close");
		_session.waitFor("the second popup", () -> Game.Popups.isEmpty() && _session.Activity.Dialogs.Popup.isVisible());
		_session.tap("popup_button_close");
		assertFalse(_session.Activity.Dialogs.Popup.isVisible());
	}

	/** The row of a side list that shows the text. */
	private View row(String text) {
		// Searches the ship item list, then the friend list, then the enemy list, and climbs from
		// the matched text to the ancestor tagged with a ListItem.
		for (int list : new int[] { R.id.myshipitem, R.id.friendlist, R.id.enemylist }) {
			View view = find(_session.Activity.findViewById(list), text);
			while (view != null && !(view.getTag() instanceof ListItem)) view = (View)view.getParent();
			if (view != null) return view;
		}
		// Fails when no list shows the text.
		throw new IllegalArgumentException("no row shows " + text);
	}

	/**
	 * The text colour of the row's entity_title, compared against Utility colour values.
	 */
	private int title(String text) { return ((TextView)row(text).findViewById(R.id.entity_title)).getCurrentTextColor(); }

	/**
	 * The resource id the row's background was created from, read through Robolectric's shadow.
	 */
	private int frame(String text) { return Shadows.shadowOf(row(text).getBackground()).getCreatedFromResId(); }

	private boolean inList(int list, String text) { return find(_session.Activity.findViewById(list), text) != null; }

	private static View find(View view, String text) {
		// A hidden TextView that matches returns null here, so the search goes on with its later
		// siblings; the first shown match in depth-first order wins.
		if (view instanceof TextView && ((TextView)view).getText().toString().equals(text)) return view.isShown() ? view : null;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
				final View found = find(((ViewGroup)view).getChildAt(i), text);
				if (found != null) return found;
			}
		return null;
	}
}
