/*
 * Checks the static Mode switch through its public calls: which activity id may move it between
 * the menu (1), the game (2) and shutdown (3), and which id may still process events. Mode is
 * static, so each test's teardown shuts both ids down and unregisters them, leaving no owner
 * behind for the next test.
 */
package lantalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class ModeTest {

	private static final int A = 1111, B = 2222;

	@After
	public void stop() {
		// Setting 3 before unregistering follows the same stop-then-destroy order the tests use; a
		// false result for an id that no longer owns the mode is ignored.
		for(int id : new int[] { A, B }) {
			Mode.setMode(3, id);
			Mode.unregisterActivity(id);
		}
	}

	@Test
	public void ownerRunsMenuGameAndTearsDownOnce() {
		assertTrue(Mode.setMode(1, A));
		assertEquals(1, Mode.getMode());
		assertTrue(Mode.canProcessEvents(A));
		assertEquals(A, Mode.getLastActivityIdent());
		assertFalse("game only for the owner", Mode.setMode(2, B));
		assertTrue(Mode.setMode(2, Mode.getLastActivityIdent()));
		assertFalse("game only from the menu", Mode.setMode(2, A));
		assertEquals(2, Mode.getMode());
		// onStop and onDestroy both shut down: teardown runs once.
		assertTrue(Mode.setMode(3, A));
		assertFalse(Mode.setMode(3, A));
		assertFalse(Mode.canProcessEvents(A));
		Mode.unregisterActivity(A);
		assertEquals(3, Mode.getMode());
		assertEquals(A, Mode.getLastActivityIdent());
		assertFalse(Mode.setMode(2, A));
		// Restart after shutdown (exit to login).
		assertTrue(Mode.setMode(1, A));
		assertFalse("already in the menu", Mode.setMode(1, A));
	}

	@Test
	public void newActivityTakesOver() {
		assertTrue(Mode.setMode(1, A));
		// B takes over while A is still registered: the last id to set the menu owns the mode, so
		// A stops processing events at once.
		assertTrue(Mode.setMode(1, B));
		assertEquals(B, Mode.getLastActivityIdent());
		assertFalse(Mode.canProcessEvents(A));
		// The superseded activity stops without touching the new one.
		assertFalse(Mode.setMode(3, A));
		Mode.unregisterActivity(A);
		assertTrue(Mode.canProcessEvents(B));
		assertEquals(1, Mode.getMode());
		assertTrue(Mode.setMode(2, B));
		assertTrue(Mode.setMode(3, B));
		Mode.unregisterActivity(B);
		assertFalse(Mode.canProcessEvents(B));
	}
}
