/*
 * Drives the corporation tab and its dialogs through a Session, with a second client, Peer, acting
 * as the other player where a test needs one. Credits are set directly in the in-process World and
 * pushed to the client with UpdatePlayerCredits. The helpers build on each other: enterRich logs
 * in with credits and opens the tab, enterLeader also creates a corporation, and act runs one row;
 * the tests then assert both Game state and what the screen shows.
 */
package lantalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lantalia.free.mmo.R;
import lantalia.lib.CorpActionType;
import lantalia.lib.CorpRankType;
import lantalia.lib.Entity;
import lantalia.lib.EventCorpInvite;
import lantalia.lib.RNG;
import lantalia.lib.RequestCorpAcceptInvite;
import lantalia.lib.RequestCorpAction;
import lantalia.lib.TechEntity;
import lantalia.lib.TechnologyType;
import lantalia.lib.UpdatePlayerCredits;
import lantalia.lib.UpdatePlayerStatus;
import standin.World;

/** Corporation actions, invitations, garrisons and tech points, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CorpJobsTest {
	private Session _s;
	/**
	 * A second logged-in player driven by raw requests rather than the UI, closed after each test
	 * like _s.
	 */
	private Peer _pilot;

	@After
	public void close() {
		if (_s != null) _s.close();
		if (_pilot != null) _pilot.close();
	}

	/**
	 * Credits come only from playing for long or from buying them with real money (the billing
	 * stand-in answers unpaid), so the tests give a corporation's prices through the world of the
	 * stand-in in this process (and Robolectric sandbox).
	 */
	static void giveCredits(String name, int credits) {
		// This only works where the server's World lives in this same sandbox; otherwise there is
		// nothing to edit.
		if (World.Current == null) throw new AssertionError("no stand-in world in this sandbox to give credits through");
		// Accounts are keyed by the upper-cased name, so any case of the name finds the player.
		final standin.Player player = World.Current.Accounts.get(name.toUpperCase());
		player.Credits = credits;
		// Setting the field alone would leave a logged-in client showing the old balance; sending
		// the update makes Game.Credits follow.
		if (player.isOnline()) player.Connection.send(UpdatePlayerCredits.fill(credits));
	}

	static String newCorp() { return "Guild " + RNG.R.nextInt(1000000); }

	/** The pilot's own corporation, through the corporation action as any client sends it. */
	private void createCorp(String corp) throws Exception {
		// Exactly the creation price, so the pilot has no credits left after creating.
		giveCredits(_pilot.Name, CorpActionType.getCost(CorpActionType.CreateCorporation));
		_pilot.send(new RequestCorpAction(CorpActionType.CreateCorporation, corp));
		_pilot.await(_s, UpdatePlayerStatus.class, c -> c.ID == _pilot.ID && c.CorpRank == CorpRankType.LEADER);
	}

	/** Logs in a new player with the credits given and opens the corporation tab. */
	private String enterRich(int credits) throws Exception {
		final String name = AccountTest.newName();
		_s = AccountTest.enter(true, name);
		giveCredits(name, credits);
		// Waiting here makes sure the pushed balance has arrived before any priced action is
		// tried.
		_s.waitFor("credits", () -> Game.Credits == credits);
		_s.tap("tab_corp");
		return name;
	}

	/** Runs one row of the corporation tab, typing the text first when given, and confirms. */
	private void act(String row, String text, boolean confirm) throws Exception {
		// buy_text and buy_button are looked up inside the row with this title, so rows sharing
		// view IDs stay apart.
		if (text != null) _s.typeInRow(row, "buy_text", text);
		_s.tapInRow(row, "buy_button");
		// Only confirmed actions raise the Accept dialog; Message of the Day and Purge go straight
		// through.
		if (confirm) _s.tapText("Accept");
	}

	/** Plots a course to a neighbouring sector on the star map, presses GO and waits to arrive. */
	private void moveTo(int x, int y) throws Exception {
		_s.tapSector(x, y);
		_s.tap("jump_time");
		// The header counts from 1 while map taps count from 0: moveTo(19, 20) waits for "[ Sector
		// 1 / 20 / 21 ]", and a new account starts at header 20 / 20, which is map 19 / 19.
		_s.waitFor("the sector " + x + "/" + y, () -> _s.shows("[ Sector 1 / " + (x + 1) + " / " + (y + 1) + " ]"));
	}

	/** A new leader of a new corporation, with the credits left over the price. */
	private String enterLeader(int credits) throws Exception {
		// The price plus the extra, so after creation Game.Credits equals credits;
		// enterLeader(600000) leaves 600000.
		enterRich(CorpActionType.getCost(CorpActionType.CreateCorporation) + credits);
		final String corp = newCorp();
		act("Create Corporation", corp, true);
		_s.waitFor("the corporation", () -> corp.equals(myCorpName()));
		return corp;
	}

	private String myCorpName() {
		final ClientCorp corp = Game.getMyCorp();
		return corp == null ? null : corp.Name;
	}

	private boolean logs(String text) {
		try {
			// A checked exception becomes an AssertionError so this can run inside a waitFor
			// lambda.
			return String.join("\n", _s.log()).contains(text);
		} catch (Exception ex) {
			throw new AssertionError(ex);
		}
	}

	/** Waits for the popup that tells the text, and closes it. */
	private void popup(String text) throws Exception {
		// The title is matched with contains, so part of the title is enough.
		_s.waitFor("the popup " + text, () -> _s.Activity.Dialogs.Popup.isVisible()
				&& ((TextView)_s.Activity.findViewById(R.id.popup_title)).getText().toString().contains(text));
		_s.tap("popup_button_close");
	}

	@Test
	public void leaderCreatesRenamesSetsTheLoginMessagePurgesAndLeaves() throws Exception {
		final String corp = enterLeader(600000), renamed = newCorp();
		assertEquals(CorpRankType.LEADER, Game.getMyPlayer().CorpRank);
		assertEquals(600000, Game.Credits);
		_s.waitFor("<" + corp + ">", () -> _s.shows("<" + corp + ">"));

		act("Rename Corporation", renamed, true);
		_s.waitFor("the new name", () -> renamed.equals(myCorpName()));
		// Game.Credits falls from 600000 to 100000, so renaming costs 500000.
		assertEquals(100000, Game.Credits);
		_s.waitFor("<" + renamed + ">", () -> _s.shows("<" + renamed + ">"));

		act("Message of the Day", "Hold the line", false);
		_s.waitFor("the message", () -> logs("Message of the Day: Hold the line"));
		final String name = Game.getMyPlayer().Name;
		_s.close();
		_s = AccountTest.enter(false, name);
		_s.waitFor("the message at login", () -> logs("Message of the Day: Hold the line"));
		_s.tap("tab_corp");

		act("Purge Inactive Members", null, false);
		// A corporation whose only member is its leader purges nobody.
		popup("Purged 0 inactive members.");

		act("Leave Corporation", null, true);
		_s.waitFor("no corporation", () -> Game.getMyCorp() == null);
		assertEquals(CorpRankType.NONE, Game.getMyPlayer().CorpRank);
		// With no corporation the screen shows - Privateer - in place of the corporation tag.
		_s.waitFor("- Privateer -", () -> _s.shows("- Privateer -"));
	}

	@Test
	public void leaderInvitesPromotesDemotesKicksAndHandsOver() throws Exception {
		enterLeader(0);
		_pilot = new Peer(_s);
		// The waits below read fields of this one ClientPlayer object, so they pass only if the
		// client updates it in place.
		final ClientPlayer pilot = Game.State.getPlayer(_pilot.ID);

		act("Invite Member", _pilot.Name, true);
		// The invitation is matched to the leader's corporation through the ship's CorpID.
		_pilot.await(_s, EventCorpInvite.class, c -> c.CorpID == Game.getMyShip().CorpID);
		_pilot.send(new RequestCorpAcceptInvite());
		_s.waitFor("a member", () -> pilot.Corp == Game.getMyCorp() && pilot.CorpRank == CorpRankType.MEMBER);

		act("Promote Member", _pilot.Name, true);
		_s.waitFor("an officer", () -> pilot.CorpRank == CorpRankType.OFFICER);
		act("Demote Member", _pilot.Name, true);
		_s.waitFor("a member again", () -> pilot.CorpRank == CorpRankType.MEMBER);
		act("Kick Member", _pilot.Name, true);
		_s.waitFor("kicked", () -> pilot.Corp == null);

		act("Invite Member", _pilot.Name, true);
		_pilot.await(_s, EventCorpInvite.class, c -> true);
		_pilot.send(new RequestCorpAcceptInvite());
		_s.waitFor("a member", () -> pilot.Corp == Game.getMyCorp());
		act("Transfer Leadership", _pilot.Name, true);
		_s.waitFor("the new leader", () -> pilot.CorpRank == CorpRankType.LEADER);
		// Handing over leadership leaves the old leader an officer, not a member.
		assertEquals(CorpRankType.OFFICER, Game.getMyPlayer().CorpRank);
	}

	/** Logs in a new player whom another player's new corporation invites; returns that corporation. */
	private String invited() throws Exception {
		final String name = AccountTest.newName();
		_s = AccountTest.enter(true, name);
		_pilot = new Peer(_s);
		final String corp = newCorp();
		createCorp(corp);
		// Here the session's player is the one invited, by name, and the pilot is the leader.
		_pilot.send(new RequestCorpAction(CorpActionType.Invite, name));
		_s.waitFor("the invitation", () -> _s.shows(corp + " invited you to join!"));
		return corp;
	}

	@Test
	public void invitationAcceptedJoinsAndAMemberIsRefusedALeadersAction() throws Exception {
		final String corp = invited();
		_s.tapText("Accept");
		_s.waitFor("the corporation", () -> corp.equals(myCorpName()));
		assertEquals(CorpRankType.MEMBER, Game.getMyPlayer().CorpRank);
		_s.waitFor("<" + corp + ">", () -> _s.shows("<" + corp + ">"));

		_s.tap("tab_corp");
		act("Promote Member", _pilot.Name, true);
		// Promotion needs the leader rank, so a member gets only this popup.
		popup("Leaders Only!");
	}

	@Test
	public void invitationDeclinedOrAutoRejectedLeavesThePlayerOut() throws Exception {
		final String corp = invited();
		_s.tapText("Decline");

		_s.back();
		// With See Invites off, an invitation produces only the Auto-Rejected log line and no
		// dialog.
		_s.tap("settings_button_invites");
		_s.waitFor("the setting", () -> _s.shows("See Invites: OFF"));
		_s.back();
		try {
			_pilot.send(new RequestCorpAction(CorpActionType.Invite, Game.getMyPlayer().Name));
			_s.waitFor("the rejection", () -> logs("Corporation Invite Auto-Rejected"));
		} finally {
			// GameSettings.Invites is static, so it is turned back on even when the wait fails,
			// keeping later tests in this process unaffected.
			GameSettings.Invites = true;
		}
		assertFalse(_s.shows(corp + " invited you to join!"));
		_s.step(1000);
		assertNull(Game.getMyCorp());
	}

	@Test
	public void actionsAreRefusedForCreditsAndMissingText() throws Exception {
		_s = AccountTest.enter(true, AccountTest.newName());
		_s.tap("tab_corp");
		act("Create Corporation", newCorp(), false);
		// A new account's 1,000 credits are below the creation price.
		popup("Not enough Credits!");
		act("Invite Member", null, false);
		popup("Enter Player Name");
		_s.step(1000);
		assertNull(Game.getMyCorp());
		assertEquals(1000, Game.Credits);
	}

	@Test
	public void garrisonAndPlanetAreDeployedAndRecalled() throws Exception {
		final String corp = enterLeader(100000);
		_s.tap("tab_corp");
		moveTo(19, 20);
		final short id = Game.getMyShip().CorpID;
		_s.tap("tab_corp");
		act("Deploy Planet", null, true);
		// A planet needs the corporation's own garrison in the sector first.
		popup("Deploy a Garrison of your Corporation here first!");

		act("Deploy Garrison", null, true);
		// Both the garrison entity and the sector's CorpID on the map must show the corporation.
		_s.waitFor("the garrison on the map", () -> Game.State.getGarrison() != null && Game.State.getGarrison().CorpID == id && Game.MySector.CorpID == id);
		act("Deploy Planet", null, true);
		_s.waitFor("the planet on the map", () -> Game.State.getPlanet() != null && Game.State.getPlanet().CorpID == id && Game.MySector.HasPlanet);
		// 100000 less the two deployments leaves 25000, so together they cost 75000.
		assertEquals(25000, Game.Credits);
		_s.tap("tab_corp");
		_s.waitFor("<" + corp + ">", () -> _s.shows("<" + corp + ">"));
		_s.waitFor("the planet's row", () -> _s.texts().contains(corp));

		_s.tap("tab_corp");
		act("Recall Planet", null, true);
		_s.waitFor("no planet", () -> Game.State.getPlanet() == null && !Game.MySector.HasPlanet);
		act("Recall Garrison", null, true);
		_s.waitFor("no garrison", () -> Game.State.getGarrison() == null && Game.MySector.CorpID == Short.MIN_VALUE);
		// The two recalls take another 15000, leaving 10000.
		assertEquals(10000, Game.Credits);
	}

	@Test
	public void garrisonGearAndMemberTechnology() throws Exception {
		// Enough for exactly two deploy and recall cycles: one through the tab and one sent
		// straight over the network while the technology list is open.
		enterLeader(2 * (CorpActionType.getCost(CorpActionType.DeployGarrison) + CorpActionType.getCost(CorpActionType.RecallGarrison)));
		_s.tap("tab_corp");
		moveTo(18, 19);
		_s.tap("tab_corp");
		act("Deploy Garrison", null, true);
		_s.waitFor("the garrison", () -> Game.State.getGarrison() != null);
		_s.tap("tab_corp");
		// Kept to check that one bank item moves into the garrison's gear and back, and that the
		// armor technology is added to the hull and removed again.
		final int bank = Game.Bank.size(), hull = Game.getMyShip().getMaxHull();

		_s.tapText("Garrison");
		_s.tap("garrison_button_gear");
		_s.tap("garrison_gear_equip");
		_s.tapText("Equip Item");
		_s.waitFor("the gear", () -> Game.State.getGarrison().Gear.size() == 1 && Game.Bank.size() == bank - 1 && _s.shows("[-]"));
		_s.tap("garrison_gear_unequip");
		_s.waitFor("the gear back", () -> Game.State.getGarrison().Gear.isEmpty() && Game.Bank.size() == bank);
		_s.tap("garrison_gear_close");

		_s.tapText("Garrison");
		_s.tap("garrison_button_technology");
		_s.tapText(TechnologyType.getName(TechnologyType.MAX_ARMOR));
		_s.tapText("Accept");
		_s.waitFor("the technology", () -> Game.State.getGarrison().Tech == TechnologyType.MAX_ARMOR && Game.getMyCorp().Tech.Values[TechnologyType.MAX_ARMOR]);
		// MAX_ARMOR raises the own ship's maximum hull by 300 while the corporation holds it.
		assertEquals(hull + 300, Game.getMyShip().getMaxHull());
		// Recalled and deployed again while the list is open, as by another officer: it works again.
		assertTrue(_s.Activity.Dialogs.GarrisonTech.isVisible());
		final View armor = _s.clickable(TechnologyType.getName(TechnologyType.MAX_ARMOR));
		Game.Network.send(new RequestCorpAction(CorpActionType.RecallGarrison, ""));
		// The open list disables the armor entry once the garrison is gone.
		_s.waitFor("no garrison", () -> Game.State.getGarrison() == null && !armor.isEnabled());
		Game.Network.send(new RequestCorpAction(CorpActionType.DeployGarrison, ""));
		_s.waitFor("the garrison again", () -> Game.State.getGarrison() != null);
		_s.step(200);
		assertTrue(armor.isEnabled());
		_s.back();

		_s.tap("tab_corp");
		act("Recall Garrison", null, true);
		// Recalling the garrison also clears the corporation's MAX_ARMOR flag and the extra hull.
		_s.waitFor("no garrison", () -> Game.State.getGarrison() == null && !Game.getMyCorp().Tech.Values[TechnologyType.MAX_ARMOR]);
		assertEquals(hull, Game.getMyShip().getMaxHull());
	}

	@Test
	public void techPointIsCapturedAndShowsItsHolderToOthers() throws Exception {
		final String corp = enterLeader(0);
		_s.tap("tab_corp");
		// The tech point sits at map 20 / 19, shown in the header as 21 / 20.
		moveTo(20, 19);
		final String tech = TechnologyType.getName(techPoint().Tech);
		_s.waitFor("the tech point", () -> _s.shows(tech));
		_s.tapText(tech);
		_s.tapText("Accept");
		// The tile then shows the tech name, the corporation tag and 60 Minutes of hold, and the
		// corporation's matching tech flag is set.
		_s.waitFor("the capture", () -> _s.shows(tech + "\n<" + corp + ">\n60 Minutes") && Game.getMyCorp().Tech.Values[techPoint().Tech]);
		assertEquals(Game.getMyShip().CorpID, techPoint().CorpID);
		_s.close();

		// A new player outside the corporation, in the same sector, must be refused.
		_s = AccountTest.enter(true, AccountTest.newName());
		moveTo(20, 19);
		// Read now so the expected text matches the minutes the tile shows at this moment.
		final int minutes = techPoint().Minutes;
		_s.tapText(tech + "\n<" + corp + ">\n" + minutes + " Minutes");
		popup("Capture Failed\n\nControlled by <" + corp + "> for " + minutes + " more minutes!");
	}

	private static TechEntity techPoint() {
		// The first TechEntity among the entities the client holds; the test fails if there is
		// none.
		for (Entity e : Game.State.getEntityAL()) if (e instanceof TechEntity) return (TechEntity)e;
		throw new AssertionError("no tech point");
	}
}
