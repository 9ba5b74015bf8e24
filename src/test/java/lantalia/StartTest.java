/*
 * Starts GameActivity through a Session as a first run and checks the start. The tutorial shows
 * once the message of the day has loaded. The first Back closes only the tutorial, leaving the
 * main menu with the version and the message. A second Back opens the settings.
 */
package lantalia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: GameActivity opens on the main menu, with the tutorial on a first run. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private Session _session;

	/**
	 * Closes the session after each test, passed or failed; the null check covers a Session
	 * constructor that threw.
	 */
	@After
	public void close() { if (_session != null) _session.close(); }

	@Test
	public void startShowsTheMainMenuTutorialAndSettings() throws Exception {
		Tutorials.Finished[0] = false;
		_session = new Session();
		_session.waitFor("the message of the day", () -> !WebFiles.MOTD.startsWith("Loading"));
		_session.step(300);
		assertTrue(_session.Activity.Dialogs.Tutorial.isVisible());
		while (_session.Activity.Dialogs.Popup.isVisible()) _session.tap("popup_button_close");
		// Back closes the tutorial itself, and opens nothing.
		_session.back();
		assertFalse(_session.Activity.Dialogs.Tutorial.isVisible());
		assertFalse(_session.Activity.Dialogs.Settings.isVisible());
		assertTrue(_session.view("mainmenudialog").isShown());
		assertTrue(GameActivity.Version.startsWith("1.0"));
		assertTrue(_session.shows(GameActivity.Version));
		assertTrue(_session.shows(WebFiles.MOTD.trim()));
		_session.back();
		assertTrue(_session.Activity.Dialogs.Settings.isVisible());
	}
}
