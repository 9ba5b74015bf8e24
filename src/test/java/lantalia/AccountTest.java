/*
 * Drives the login dialog through a Robolectric Session: enter creates or logs into an account and
 * waits until the game mode and own ship are set, and the tests check the start state, a second
 * login, a refused name and a disabled submit.
 */
package lantalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lantalia.lib.RNG;

/** Creating an account and logging in, through the main menu, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private Session _session;

	@After
	public void close() { if (_session != null) _session.close(); }

	/**
	 * A random suffix below 1,000,000 keeps names apart between tests, though two draws can still
	 * meet.
	 */
	static String newName() { return "Pilot" + RNG.R.nextInt(1000000); }

	static Session enter(boolean newAccount, String name) throws Exception {
		final Session session = new Session().skipTutorial();
		session.waitFor("connection", () -> Game.Network.isConnected());
		session.tap(newAccount ? "button_newaccount" : "button_login");
		session.type("loginname", name);
		session.tap("login_submit_button");
		// Mode 2 with the own ship set marks being in the game; a refused or blocked login stays
		// in mode 1.
		session.waitFor("the game", () -> Mode.getMode() == 2 && Game.getMyShip() != null);
		session.step(300);
		return session;
	}

	@Test
	public void newAccountEntersTheGameAtSol() throws Exception {
		final String name = newName();
		_session = enter(true, name);
		assertTrue(_session.shows("Sector 1 / 20 / 20"));
		assertTrue(_session.shows(name));
		// A new account starts with 1,000 credits, which CorpJobsTest checks as well.
		assertTrue(_session.shows("$1,000"));
		assertTrue(_session.shows("Earth"));
	}

	@Test
	public void loginAgainGetsTheSameShip() throws Exception {
		final String name = newName();
		_session = enter(true, name);
		final int ship = Game.MyID;
		_session.close();
		// The lower-cased name still finds the account, and MyID must match the ship from the
		// first login.
		_session = enter(false, name.toLowerCase());
		assertEquals(ship, Game.MyID);
		assertTrue(_session.shows(name));
	}

	@Test
	public void unknownNameIsRefusedByTheServer() throws Exception {
		_session = new Session().skipTutorial();
		_session.waitFor("connection", () -> Game.Network.isConnected());
		_session.tap("button_login");
		_session.type("loginname", newName());
		_session.tap("login_submit_button");
		_session.waitFor("the refusal", () -> _session.shows("There is no account named"));
		assertEquals(1, Mode.getMode());
	}

	@Test
	public void emptyNameSendsNothing() throws Exception {
		_session = new Session();
		_session.waitFor("connection", () -> Game.Network.isConnected());
		_session.tap("button_newaccount");
		// A name of only symbols leaves the submit button disabled, and a forced click still sends
		// nothing and leaves the dialog open.
		_session.type("loginname", "!?");
		assertFalse(_session.view("login_submit_button").isEnabled());
		_session.view("login_submit_button").performClick();
		_session.step(1000);
		assertTrue(_session.view("logindialog").isShown());
		assertEquals(1, Mode.getMode());
	}
}
