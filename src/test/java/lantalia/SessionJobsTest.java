/*
 * Drives whole user jobs through Session, a Robolectric run of the client against the GameServer.
 * The message of the day is fetched through FileServer as an HTTP proxy, and the suite also covers
 * exit and exit to login, the tutorial's script, each settings button with the options file that
 * stores them, and the help and credit links seen as started intents. Settings, Mode and Game are
 * static, so the teardown undoes what it can: it closes the session and file server and clears the
 * proxy properties. When a test saved the options first, the teardown also writes them back and
 * loads them again.
 */
package lantalia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.SoundPool;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import lantalia.free.mmo.R;
import lantalia.lib.RequestTrade;
import standin.FileServer;
import standin.GameServer;

/**
 * Session and local jobs: message of the day, exit and exit to login, the tutorial, settings and
 * their options file, help links and buying credits.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {
	/**
	 * The open session, closed by the teardown; a test that closes it itself sets it to null so it
	 * is not closed twice.
	 */
	private Session _session;
	private FileServer _files;
	/**
	 * The options file as it was before a test changed settings; null when the test changed none,
	 * so the teardown restores nothing.
	 */
	private byte[] _options;

	@After
	public void close() throws Exception {
		if (_session != null) _session.close();
		if (_files != null) _files.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		// Settings are static: give the next tests in this process the ones they started with.
		if (_options != null) {
			// Writing the bytes back and then loading them resets the static settings, because
			// load reads them from the file.
			Utility.write(app(), ByteBuffer.wrap(_options), GameSettings.OptionsFile);
			GameSettings.load(app());
		}
	}

	private static Application app() { return RuntimeEnvironment.getApplication(); }

	/** The options file as GameSettings writes it for the present settings. */
	private static byte[] options() throws Exception {
		// Saving first makes the file match the settings as they are now, so two calls compare
		// settings byte for byte.
		GameSettings.save(app());
		return Files.readAllBytes(app().getFileStreamPath(GameSettings.OptionsFile).toPath());
	}

	@Test
	public void messageOfTheDayIsFetchedFromTheFileStandIn() throws Exception {
		final File dir = Files.createTempDirectory("motd").toFile();
		Files.write(new File(dir, "motd.txt").toPath(), "Shields up, pilots!\n".getBytes());
		Files.write(new File(dir, "motd_open.txt").toPath(), "Open edition news\n".getBytes());
		_files = new FileServer(0, dir);
		// The teardown clears http.proxyHost and http.proxyPort, so this proxy does not carry over
		// to later tests.
		_files.useAsProxy();
		_session = new Session().skipTutorial();
		// A fetch starts at most once in 10 s.
		_session.waitFor("the message of the day", 20000, () -> { WebFiles.populate(); return _session.shows("Shields up, pilots!"); });
		// Both files, the distribution's first.
		assertEquals("Open edition news\r\nShields up, pilots!\r\n", WebFiles.MOTD);
	}

	@Test
	public void messageOfTheDayWithoutServerSaysItCouldNotLoad() throws Exception {
		_session = new Session().skipTutorial();
		// With the proxy host cleared the fetch is expected to fail, and the 20 s wall-clock wait
		// covers the gap between fetch attempts.
		System.clearProperty("http.proxyHost");
		_session.waitFor("the failed fetch", 20000, () -> { WebFiles.populate(); return _session.shows("Could not load Message of the Day!"); });
	}

	@Test
	public void exitToLoginReconnectsAndLogsInAgain() throws Exception {
		final String name = AccountTest.newName();
		_session = AccountTest.enter(true, name);
		// The ship id before leaving, compared after the second login to show that the same
		// account came back.
		final int ship = Game.MyID;
		_session.menu();
		_session.tap("settings_button_exit_to_login");
		// A connection alone is not enough: the menu must also show Connected before login is
		// tapped.
		_session.waitFor("the main menu", () -> Mode.getMode() == 1 && Game.Network.isConnected() && _session.shows("Connected"));
		assertTrue(_session.view("mainmenudialog").isShown());
		assertNull(Game.getMyShip());
		// The server let the old connection go, so the same name logs in again.
		_session.tap("button_login");
		_session.type("loginname", name);
		_session.tap("login_submit_button");
		_session.waitFor("the game", () -> Mode.getMode() == 2 && Game.getMyShip() != null);
		assertEquals(ship, Game.MyID);
	}

	@Test
	public void exitGameShutsDownAndFinishes() throws Exception {
		final String name = AccountTest.newName();
		_session = AccountTest.enter(true, name);
		_session.menu();
		_session.tap("settings_button_exit_game");
		assertTrue(_session.Activity.isFinishing());
		// Mode 3 with the network down shows that the exit shut the client down, not just the game
		// screen.
		assertEquals(3, Mode.getMode());
		assertFalse(Game.Network.isConnected());
		// The finished activity is closed before the same name enters again through a new Session.
		_session.close();
		_session = AccountTest.enter(false, name);
	}

	@Test
	public void tutorialPlaysThroughFromSettings() throws Exception {
		_session = AccountTest.enter(true, AccountTest.newName());
		// From the game it goes back to the main menu first.
		_session.menu();
		_session.tap("settings_button_tutorial");
		// Starting the tutorial from the game drops the mode back to 1.
		assertEquals(1, Mode.getMode());
		assertTrue(_session.Activity.Dialogs.Tutorial.isVisible());
		// Its script runs on the wall clock.
		for (int i = 0; i < 5; i++) _session.tap("t_0_ship");
		_session.waitFor("the Wyrd Invader", 60000, () -> _session.shows("(Tap the Wyrd Invader to continue)"));
		_session.tap("t_1_e1");
		_session.waitFor("the escape", 60000, () -> _session.shows("To repair hull damage, long-press your ship!"));
		_session.longTap("t_1_ship");
		_session.waitFor("the repairs", 60000, () -> _session.shows("(Tap your ship to continue)"));
		// The hull text appears only once the long-press repair has run.
		assertTrue(_session.shows("1,500 Hull"));
		_session.tap("t_1_ship");
		_session.tap("t_2_m0_i_5");
		assertTrue(_session.shows("GO"));
		_session.tap("t_2_jump_time");
		_session.waitFor("the arrival", 60000, () -> _session.shows("Press the 'DONE' button to continue!"));
		// The second tap on the jump button answers the DONE prompt and closes the tutorial.
		_session.tap("t_2_jump_time");
		assertFalse(_session.Activity.Dialogs.Tutorial.isVisible());
		assertTrue(_session.view("mainmenudialog").isShown());
		// Its popups wait in turn, the last one sending the user to NEW PLAYER.
		boolean last = false;
		while (_session.Activity.Dialogs.Popup.isVisible()) {
			last = _session.shows("Select 'NEW PLAYER' and enter your name!");
			_session.tap("popup_button_close");
		}
		assertTrue(last);
	}

	@Test
	public void settingsGovernTheGameAndAreLoadedAtTheNextStart() throws Exception {
		// Taken before any change so the teardown can restore them.
		_options = options();
		// Forced on so the first tap switches it off, whatever the saved settings held; General,
		// Trades, the filter level and movement logging are forced the same way below.
		GameSettings.DebugInfo = true;
		_session = AccountTest.enter(true, AccountTest.newName());
		_session.menu();
		// Debug info: the FPS and ping box.
		assertTrue(_session.view("memorystatus").isShown());
		_session.tap("settings_button_debug");
		assertTrue(_session.shows("Debug Info: OFF"));
		assertFalse(_session.view("memorystatus").isShown());
		// UI sounds: the button's own click plays at the new level, 3 -> 2 (one click per 300 ms).
		Sound.setUiSound((byte)3);
		// The 400 ms sleep lets the 300 ms gap after any earlier click run out, so this tap's own
		// click is played.
		Thread.sleep(400);
		_session.tap("settings_button_ui_sounds");
		assertTrue(_session.shows("UI Sounds: MID"));
		final Field pool = Sound.class.getDeclaredField("_soundPool");
		pool.setAccessible(true);
		// The pool is a private static field, so reflection reads it; the last playback of the
		// button sound is this tap's click.
		final List<ShadowSoundPool.Playback> clicks = shadowOf((SoundPool)pool.get(null)).getResourcePlaybacks(R.raw.ui_button);
		assertEquals(0.5f, clicks.get(clicks.size() - 1).leftVolume, 0.001f);
		// Chat channels: with General off the server tab refuses to send.
		GameSettings.General = true;
		_session.tap("settings_button_chat_general");
		assertTrue(_session.shows("General Chat: OFF"));
		_session.back();
		_session.tap("tab_chat");
		_session.tap("chat_server");
		_session.type("input", "hello");
		_session.tap("button_send");
		assertTrue(_session.shows("Settings -> General is OFF"));
		_session.tap("tab_chat");
		// Auto-reject: a trade offer is turned down at once.
		_session.menu();
		GameSettings.Trades = true;
		_session.tap("settings_button_trades");
		assertTrue(_session.shows("See Trades: OFF"));
		// A trade offer from another id to this player is queued as if it came from the server,
		// and 300 ms of steps let the client handle it.
		Game.UICommands.add(new RequestTrade(Game.MyID + 1, Game.MyID));
		_session.step(300);
		assertTrue(_session.shows("Trade Offer Auto-Rejected"));
		assertFalse(_session.Activity.Dialogs.Trade.isVisible());
		// Filter level HIGH -> LOW, log filter ALL -> MINE: the rules they drive.
		ProfanityFilter.FilterLevel = 2;
		GameSettings.EventLog_Movement = EventLogBehavior.ALL;
		_session.tap("settings_button_chat_filter");
		_session.tap("settings_button_log_move");
		assertTrue(_session.shows("Chat Filter: LOW"));
		assertTrue(_session.shows("Log Moves: MINE"));
		// Under the new MINE setting, isRelevant rejects the case given here.
		assertFalse(EventLogBehavior.isRelevant(GameSettings.EventLog_Movement, (byte)1));
		// Every other option flips its label.
		for (String button : new String[] { "ship_sounds", "chat_sounds", "music", "combat_flash", "visuals", "background", "map_hides_ships",
				"one_column", "invites", "chat_corp", "chat_sector", "chat_private", "chat_market_chat", "chat_market_event", "chat_spaceball",
				"log_attack", "log_repair", "log_loot" }) {
			// Each label is read before its tap and must be gone after it, so a button whose tap
			// leaves its text unchanged fails under its own name.
			final String before = ((TextView)_session.view("settings_button_" + button)).getText().toString();
			_session.tap("settings_button_" + button);
			assertFalse(button, _session.shows(before));
		}
		// Saved on the way out, loaded by the next start.
		_session.close();
		final byte[] saved = Files.readAllBytes(app().getFileStreamPath(GameSettings.OptionsFile).toPath());
		// Loading the old options first puts the statics back to their starting values, so the
		// asserts after the new Session pass only if its start loads the saved bytes written back
		// here.
		Utility.write(app(), ByteBuffer.wrap(_options), GameSettings.OptionsFile);
		GameSettings.load(app());
		Utility.write(app(), ByteBuffer.wrap(saved), GameSettings.OptionsFile);
		_session = new Session();
		assertFalse(GameSettings.DebugInfo);
		assertFalse(GameSettings.General);
		assertFalse(GameSettings.Trades);
		assertEquals(1, ProfanityFilter.FilterLevel);
		// Saving again gives the same bytes, so load and save agree on every stored option.
		assertArrayEquals(saved, options());
	}

	@Test
	public void optionsFileIsReadBackEqualAndNoFileKeepsTheSettings() throws Exception {
		final File file = app().getFileStreamPath(GameSettings.OptionsFile);
		final byte[] before = options();
		// With the file deleted, load leaves the settings as they were, and the equal bytes show
		// it.
		file.delete();
		GameSettings.load(app());
		assertArrayEquals(before, options());
		// Set only after the no-file case, so the teardown restores these bytes.
		_options = before;
		GameSettings.General = !GameSettings.General;
		GameSettings.DebugInfo = !GameSettings.DebugInfo;
		GameSurfaceView.BackgroundImg = 7;
		ProfanityFilter.FilterLevel = 0;
		Sound.setMUSIC((byte)1);
		GameSettings.LastName = "Reader";
		Tutorials.Finished[3] = !Tutorials.Finished[3];
		final byte[] changed = options();
		// Loading the old bytes before the changed ones shows that load really reads the file, not
		// values left in memory.
		Utility.write(app(), ByteBuffer.wrap(before), GameSettings.OptionsFile);
		GameSettings.load(app());
		Utility.write(app(), ByteBuffer.wrap(changed), GameSettings.OptionsFile);
		GameSettings.load(app());
		assertArrayEquals(changed, options());
		assertEquals("Reader", GameSettings.LastName);
		assertEquals(7, GameSurfaceView.BackgroundImg);
		// A file that cannot be written is an error for the caller, not a silent loss.
		app().getFileStreamPath("blocked").mkdirs();
		try {
			Utility.write(app(), ByteBuffer.wrap(changed), "blocked");
			fail("a directory was written as a file");
		} catch (IOException expected) {
		}
	}

	@Test
	public void helpLinksStartTheBrowserAndMail() throws Exception {
		final String name = AccountTest.newName();
		_session = AccountTest.enter(true, name);
		_session.menu();
		_session.tap("settings_button_forums");
		// Each help button starts an activity whose data is the page address, and started intents
		// are taken in the order they were started.
		assertEquals("http://www.gamestudio.example/ron/forums/", shadowOf(_session.Activity).getNextStartedActivity().getDataString());
		_session.tap("settings_button_wiki");
		assertEquals("http://www.gamestudio.example/ron/wiki/", shadowOf(_session.Activity).getNextStartedActivity().getDataString());
		_session.tap("settings_button_contact");
		// Contact starts a chooser; the mail is its wrapped intent, with a subject that ends in
		// the player's name.
		final Intent mail = shadowOf(_session.Activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("contact@gamestudio.example", mail.getData().getSchemeSpecificPart());
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(name));
	}

	@Test
	public void buyingCreditsOpensTheCreditsPageWithThePlayerName() throws Exception {
		final String name = AccountTest.newName();
		_session = AccountTest.enter(true, name);
		final int credits = Game.Credits;
		_session.tap("tab_buyables");
		_session.tap("buy_credits_10k");
		final Intent browser = shadowOf(_session.Activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.gamestudio.example/ron/credits/index.php?playername=" + name, browser.getDataString());
		// A second of steps shows that opening the page grants no credits by itself.
		_session.step(1000);
		assertEquals(credits, Game.Credits);
	}

	@Test
	public void unpaidBillingGrantsNoCreditsAndPostsNoOrder() throws Exception {
		// Game's network takes the stand-in's address when the class loads.
		GameServer.ensureRunning();
		// This distribution sends buying down the billing path, which is expected to refuse here;
		// the finally restores DIST_OPEN for later tests.
		Game.Distribution = Game.DIST_GP;
		try {
			_session = AccountTest.enter(true, AccountTest.newName());
			final int credits = Game.Credits;
			_session.tap("tab_buyables");
			_session.tap("buy_credits_100k");
			_session.waitFor("the refusal", () -> _session.shows("Billing Error!"));
			assertNull(shadowOf(_session.Activity).getNextStartedActivity());
			_session.step(1000);
			assertEquals(credits, Game.Credits);
			_session.close();
			// Cleared so the teardown does not close the session a second time.
			_session = null;
		} finally {
			Game.Distribution = Game.DIST_OPEN;
		}
		// The order file's first int is 0 when no order was stored.
		assertEquals(0, Utility.read(app(), GameSettings.OrderFile).getInt());
	}
}
