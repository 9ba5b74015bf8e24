/*
 * Drives a logged-in client session through the chat tab and the report and leaderboard popups,
 * with extra peer connections acting as other players. Each test enters with AccountTest.enter and
 * keeps the session in _session and any peers in _peers. close shuts both down after every test
 * and puts back the static GameSettings.General and ProfanityFilter.FilterLevel values that some
 * tests change. Helpers type and send chat lines, read a named view's text, find a shown roster
 * row and count event-log lines holding some text. Most checks go through waitFor on a condition
 * rather than asserting at once.
 */
package lantalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lantalia.lib.ChatMessage;

/** Chat, friends and ignore, reports and leaderboards, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {
	/**
	 * Set by each test; close checks for null in case a test fails before entering.
	 */
	private Session _session;
	/**
	 * Every peer made through peer, so close can shut each one whatever the test did.
	 */
	private final ArrayList<Peer> _peers = new ArrayList<Peer>();

	@After
	public void close() {
		for (Peer peer : _peers) peer.close();
		if (_session != null) _session.close();
		// The static settings are reset here, not inside the tests, so a test that fails midway
		// still leaves General chat on and the filter at level 2 for the next one.
		GameSettings.General = true;
		ProfanityFilter.FilterLevel = 2;
	}

	/**
	 * Registers the peer in _peers so close shuts it; every caller sets _session first.
	 */
	private Peer peer(String name) throws Exception {
		final Peer peer = new Peer(_session, name);
		_peers.add(peer);
		return peer;
	}

	/** Types a line into the chat and sends it. */
	private void say(String text) throws Exception {
		_session.type("input", text);
		_session.tap("button_send");
	}

	/**
	 * Looks the view up by name through the session; the cast fails if that view is not a
	 * TextView.
	 */
	private String text(String name) throws Exception { return ((TextView)_session.view(name)).getText().toString(); }

	/** The name's row in the chat's roster. */
	private View rosterRow(String name) throws Exception {
		// Only shown rows are matched, so a hidden row with the same text is skipped, and the
		// first match wins.
		final ViewGroup roster = (ViewGroup)_session.view("playerlist");
		for (int i = 0; i < roster.getChildCount(); i++)
			if (roster.getChildAt(i).isShown() && text((TextView)roster.getChildAt(i)).equals(name)) return roster.getChildAt(i);
		// A missing name fails the test here instead of returning null to the caller.
		throw new AssertionError(name + " is not in the roster");
	}

	private static String text(TextView view) { return view.getText().toString(); }

	/** How many lines of the event log hold the text. */
	private long logged(String part) {
		try {
			// Counts lines, not occurrences: a line holding the text twice counts once. The
			// checked exception from log becomes an AssertionError so this can run inside the
			// waitFor lambdas.
			return _session.log().stream().filter(line -> line.contains(part)).count();
		} catch (Exception ex) {
			throw new AssertionError(ex);
		}
	}

	@Test
	public void chatGoesOutOnTheServerSectorAndMarketChannels() throws Exception {
		final String name = AccountTest.newName();
		_session = AccountTest.enter(true, name);
		final Peer other = peer(AccountTest.newName());
		_session.tap("tab_chat");
		say("hello   all");
		// The line was typed with three spaces, yet the peer must receive hello all with one, so
		// runs of spaces are expected to collapse before sending.
		other.await(_session, ChatMessage.class, c -> c.Channel == ChatMessage.SERVER && c.Snd.equals(name) && c.Message.equals("hello all"));
		// The sender also sees its own line, tagged with the channel as [SERVER] name: text.
		_session.waitFor("the echo", () -> _session.shows("[SERVER] " + name + ": hello all"));
		// Each channel button sets where the following say goes, until another is tapped.
		_session.tap("chat_sector");
		say("hi sector");
		other.await(_session, ChatMessage.class, c -> c.Channel == ChatMessage.SECTOR && c.Message.equals("hi sector"));
		_session.tap("chat_market");
		say("selling");
		other.await(_session, ChatMessage.class, c -> c.Channel == ChatMessage.MARKET && c.Message.equals("selling"));
		_session.waitFor("the market line", () -> _session.shows("[MARKET] " + name + ": selling"));
		// Without a corporation the corporate channel has nobody to reach.
		_session.tap("chat_corp");
		say("anyone?");
		_session.waitFor("the answer", () -> _session.shows("You are not in a corporation."));
	}

	@Test
	public void privateMessagesAndTheReplyCycle() throws Exception {
		final String name = AccountTest.newName();
		_session = AccountTest.enter(true, name);
		final Peer b = peer(AccountTest.newName()), c = peer(AccountTest.newName());
		_session.tap("tab_chat");
		// A line starting with / and a name goes as a private message to that name only.
		say("/" + b.Name + " psst");
		b.await(_session, ChatMessage.class, m -> m.Channel == ChatMessage.PRIVATE && m.Snd.equals(name) && m.Rec.equals(b.Name) && m.Message.equals("psst"));
		// A ChatMessage built from a receiver name and text arrives as private and shows as
		// sender->receiver: text.
		b.send(new ChatMessage(name, "hi from b"));
		_session.waitFor("b's message", () -> _session.shows(b.Name + "->" + name + ": hi from b"));
		c.send(new ChatMessage(name, "hi from c"));
		_session.waitFor("c's message", () -> _session.shows(c.Name + "->" + name + ": hi from c"));
		// Reply cycles the last partners, newest first.
		_session.tap("button_reply");
		// c wrote last, so the first tap fills /c plus a trailing space; the second tap steps back
		// to b.
		assertEquals("/" + c.Name + " ", text("input"));
		_session.tap("button_reply");
		assertEquals("/" + b.Name + " ", text("input"));
		// Prefixing Nobody to this run's fresh name gives a name that no session in this test
		// uses.
		say("/Nobody" + name + " hello?");
		_session.waitFor("the answer", () -> _session.shows("Nobody" + name + " is not online."));
	}

	@Test
	public void colonCommandsAndTheRoster() throws Exception {
		_session = AccountTest.enter(true, AccountTest.newName());
		final Peer other = peer(AccountTest.newName());
		_session.tap("tab_chat");
		// The roster lists players under a -SECTOR- heading; the peer must show there before the
		// commands run.
		_session.waitFor("the roster", () -> _session.shows("-SECTOR-") && _session.shows(other.Name));
		say(":who " + other.Name);
		// A fresh account in the start sector answers as level 0.1 in a Shuttle at Sector 1 / 20 /
		// 20.
		_session.waitFor("the answer", () -> _session.shows(other.Name + " - Lvl 0.1 Shuttle, online in Sector 1 / 20 / 20"));
		say(":dance");
		_session.waitFor("the answer", () -> _session.shows("Unknown command :dance."));
		// A tap on a name in the roster starts a private message, a long press asks who it is.
		rosterRow(other.Name).performClick();
		// Lets the session run 200 ms so the tap reaches the input field.
		_session.step(200);
		assertEquals("/" + other.Name + " ", text("input"));
		rosterRow(other.Name).performLongClick();
		_session.step(200);
		// The :who answer above already logged one name - Lvl line, so the long press must bring
		// the count to exactly 2.
		_session.waitFor("the second answer", () -> logged(other.Name + " - Lvl") == 2);
	}

	@Test
	public void mutedChannelsAndTheProfanityFilterLevel() throws Exception {
		final String name = AccountTest.newName();
		_session = AccountTest.enter(true, name);
		final Peer other = peer(AccountTest.newName());
		// A message with no receiver goes on the server channel; at the starting level 2 both
		// words are starred.
		other.send(new ChatMessage(ChatMessage.SERVER, "damn that shit"));
		_session.waitFor("the high filter", () -> _session.shows(other.Name + ": **** that ****"));
		_session.menu();
		// Each tap on the filter button lowers the level: 2 to 1 here, where only shit is starred,
		// then to a level that stars nothing.
		_session.tap("settings_button_chat_filter");
		assertEquals(1, ProfanityFilter.FilterLevel);
		other.send(new ChatMessage(ChatMessage.SERVER, "damn this shit"));
		_session.waitFor("the low filter", () -> _session.shows(other.Name + ": damn this ****"));
		_session.tap("settings_button_chat_filter");
		other.send(new ChatMessage(ChatMessage.SERVER, "damn such shit"));
		_session.waitFor("no filter", () -> _session.shows(other.Name + ": damn such shit"));
		// General chat off: the server channel is muted both ways.
		_session.tap("settings_button_chat_general");
		assertFalse(GameSettings.General);
		_session.back();
		other.send(new ChatMessage(ChatMessage.SERVER, "muted line"));
		other.send(new ChatMessage(ChatMessage.MARKET, "market line"));
		// The market line is sent after the server line by the same peer; once it shows, the
		// server line's absence is checked.
		_session.waitFor("the market line", () -> _session.shows(other.Name + ": market line"));
		assertFalse(_session.shows("muted line"));
		_session.tap("tab_chat");
		say("hello?");
		// With General off, the client refuses to send on the server channel and shows this
		// notice.
		_session.waitFor("the refusal", () -> _session.shows("Settings -> General is OFF"));
	}

	@Test
	public void friendAndIgnoreListsAreSavedAndAnIgnoredSenderIsDropped() throws Exception {
		final String name = AccountTest.newName();
		_session = AccountTest.enter(true, name);
		final Peer friend = peer(AccountTest.newName()), ignored = peer(AccountTest.newName());
		_session.tap("tab_chat");
		say(":friend " + friend.Name);
		say(":ignore " + ignored.Name);
		// The ignore notice gives the name in upper case, the same form the saved lists hold
		// below.
		assertTrue(_session.shows("Ignoring " + ignored.Name.toUpperCase() + "..."));
		_session.close();
		// Clearing the in-memory lists before entering the same account again proves both lists
		// come back from what was saved, not from memory left over.
		GameSettings.Friend.clear();
		GameSettings.Ignore.clear();
		_session = AccountTest.enter(false, name);
		assertTrue(GameSettings.Friend.contains(friend.Name.toUpperCase()));
		assertTrue(GameSettings.Ignore.contains(ignored.Name.toUpperCase()));
		ignored.send(new ChatMessage(ChatMessage.SERVER, "from the ignored"));
		// The friend receiving the ignored line shows it was sent and delivered to others, so its
		// absence below comes from the ignore and not from timing.
		friend.await(_session, ChatMessage.class, c -> c.Message.equals("from the ignored"));
		friend.send(new ChatMessage(ChatMessage.SERVER, "from the friend"));
		_session.waitFor("the friend's line", () -> _session.shows(friend.Name + ": from the friend"));
		assertFalse(_session.shows("from the ignored"));
		_session.tap("tab_chat");
		_session.waitFor("the friend in the roster", () -> {
			final ArrayList<String> shown = _session.texts();
			// The friend's name must be the very next shown text after the -FRIENDS- heading.
			return shown.get(shown.indexOf("-FRIENDS-") + 1).equals(friend.Name);
		});
	}

	@Test
	public void aFriendsConnectAndDisconnectAreLogged() throws Exception {
		_session = AccountTest.enter(true, AccountTest.newName());
		final String friend = AccountTest.newName();
		_session.tap("tab_chat");
		say(":friend " + friend);
		// Opening a peer under the friend's name and closing it at once gives one connect and one
		// disconnect line.
		peer(friend).close();
		_session.waitFor("the disconnect", () -> logged("* " + friend + " disconnected") == 1);
		// Once the disconnect is logged, the connect line must already be there exactly once.
		assertEquals(1, logged("* " + friend + " connected"));
	}

	@Test
	public void reportsAndStatsShowTitleSummaryAndColumns() throws Exception {
		final String name = AccountTest.newName();
		_session = AccountTest.enter(true, name);
		_session.tap("tab_reports");
		_session.tapText("My Items");
		_session.waitFor("the report", () -> _session.Activity.Dialogs.Popup.isVisible());
		assertEquals("My Items", text("popup_title"));
		// The subtitle is built as count / cap items in your bank from the client's Game.Bank and
		// Game.BankCap.
		assertEquals(Game.Bank.size() + " / " + Game.BankCap + " items in your bank", text("popup_subtitle"));
		// Each column starts with a heading line, then one line per row, so the first bank item's
		// name and durability lead the two columns.
		assertTrue(text("popup_col_a").startsWith("- Item -\n" + Game.Bank.get(0).getName()));
		assertTrue(text("popup_col_b").startsWith("- Durability -\n" + Game.Bank.get(0).Durability + "%"));
		_session.tap("popup_button_close");
		// The stats report opens from one's own ship row, titled with the player's name.
		_session.tap("myshipitem");
		_session.tap("self_button_stats");
		_session.waitFor("the stats", () -> _session.Activity.Dialogs.Popup.isVisible());
		assertEquals(name, text("popup_title"));
		assertEquals("Player Detail Report", text("popup_subtitle"));
		assertTrue(text("popup_col_a").startsWith("- Stat -\nShip\nLevel"));
		// A fresh account flies a Shuttle at level 0.1, matching the Ship and Level rows on the
		// left.
		assertTrue(text("popup_col_b").startsWith("- Value -\nShuttle\n0.1\n"));
	}

	@Test
	public void leaderboardShowsTitleSummaryAndColumns() throws Exception {
		_session = AccountTest.enter(true, AccountTest.newName());
		_session.tap("tab_leaderboard");
		_session.tapText("Total Credits | Player");
		_session.waitFor("the board", () -> _session.Activity.Dialogs.Popup.isVisible());
		assertEquals("Total Credits | Player", text("popup_title"));
		assertTrue(text("popup_subtitle").startsWith("Top "));
		// Three columns: rank counted from #1, player name, and credits with a $ sign.
		assertTrue(text("popup_col_a").startsWith("- Rank -\n#1\n"));
		assertTrue(text("popup_col_b").startsWith("- Player -\n"));
		assertTrue(text("popup_col_c").startsWith("- Credits -\n$"));
	}
}
