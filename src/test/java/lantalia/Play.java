package lantalia;

import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: runs the game in Robolectric against the stand-in server and plays the
 * actions in the file that -Dactions names, one a line:
 *   tap ID | longtap ID | taptext TEXT | longtaptext TEXT | type ID TEXT | sector X Y | hold ID MS |
 *   drag X Y DX DY [MS] | taprow ID TEXT | typerow ID TEXT=VALUE | back | menu | wait MS | shot FILE
 * (ID is a view's id name, X and Y count from 0, \n in TEXT breaks the line of a two-line row;
 * taprow taps the view ID in the shown row that holds TEXT, such as a shop row's button, and
 * typerow types VALUE into the field ID of that row, such as a corporation action's name; hold
 * keeps a button pressed, such as zoom, and drag moves the star map from screen point X Y by DX
 * DY, the finger down for at least MS of real time, so that a drag over 500 ms hides the lists).
 * After each action it prints each activity that the app started (">> started VIEW URL", a
 * chooser with its wrapped intent and subject). Then it prints the texts on screen and the event
 * log, and saves a screenshot (-Dshot, default target/play.png). The normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class Play {
	@Test
	public void play() throws Exception {
		final Session session = new Session();
		session.step(1000);
		for (String line : Files.readAllLines(Paths.get(System.getProperty("actions")))) {
			final String[] word = line.trim().split("\\s+", 3);
			if (word[0].isEmpty() || word[0].startsWith("#")) continue;
			System.out.println("> " + line.trim());
			switch (word[0]) {
			case "tap": session.tap(word[1]); break;
			case "longtap": session.longTap(word[1]); break;
			case "taptext": session.tapText(line.trim().substring(8).trim().replace("\\n", "\n")); break;
			case "longtaptext": session.longTapText(line.trim().substring(12).trim().replace("\\n", "\n")); break;
			case "type": session.type(word[1], word.length > 2 ? word[2] : ""); break;
			case "taprow": session.tapInRow(word[2], word[1]); break;
			case "typerow": {
				final String[] row = word[2].split("=", 2);
				session.typeInRow(row[0].trim(), word[1], row.length > 1 ? row[1].trim() : "");
				break;
			}
			case "sector": session.tapSector(Integer.parseInt(word[1]), Integer.parseInt(word[2])); break;
			case "hold": session.hold(word[1], Long.parseLong(word[2])); break;
			case "drag": {
				final String[] n = line.trim().split("\\s+");
				session.drag(Float.parseFloat(n[1]), Float.parseFloat(n[2]), Float.parseFloat(n[3]), Float.parseFloat(n[4]), n.length > 5 ? Long.parseLong(n[5]) : 0);
				break;
			}
			case "back": session.back(); break;
			case "menu": session.menu(); break;
			case "wait": session.step(Long.parseLong(word[1])); break;
			case "shot": session.screenshot(word[1]); break;
			default: throw new IllegalArgumentException("unknown action: " + line);
			}
			for (Intent started; (started = Shadows.shadowOf(session.Activity).getNextStartedActivity()) != null; )
				System.out.println(">> started " + describe(started));
		}
		session.step(500);
		System.out.println("== Screen ==");
		for (String text : session.texts()) System.out.println(text);
		System.out.println("== Event log ==");
		for (String text : session.log()) System.out.println(text);
		final String shot = System.getProperty("shot", "target/play.png");
		session.screenshot(shot);
		System.out.println("== Screenshot: " + shot);
		session.close();
	}

	/** An activity that the app started: its action and data, and a chooser's wrapped intent with its subject. */
	private static String describe(Intent intent) {
		final StringBuilder line = new StringBuilder(String.valueOf(intent.getAction()).replace("android.intent.action.", ""));
		if (intent.getData() != null) line.append(' ').append(intent.getData());
		final String subject = intent.getStringExtra(Intent.EXTRA_SUBJECT);
		if (subject != null) line.append(" subject \"").append(subject).append('"');
		final Intent wrapped = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		if (wrapped != null) line.append(" of ").append(describe(wrapped));
		return line.toString();
	}
}
