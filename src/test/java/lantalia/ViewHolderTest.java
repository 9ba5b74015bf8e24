package lantalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannedString;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lantalia.free.mmo.R;
import standin.GameServer;

/** The holder's caches skip only calls that would change nothing on the view. */
@RunWith(RobolectricTestRunner.class)
public class ViewHolderTest {
	// The code under test loads Game, whose network manager reads the server's address once: the
	// stand-in's address is set first, as a Session does, for the tests that follow in this process.
	@BeforeClass
	public static void server() throws Exception { GameServer.ensureRunning(); }

	@Test
	public void aValueSetAgainAfterAnotherKindOrADisposeIsApplied() {
		final TextView view = new TextView(RuntimeEnvironment.getApplication());
		final ViewHolder holder = new ViewHolder(view);

		holder.setText("plain");
		holder.setText(new SpannedString("spanned"));
		holder.setText("plain");
		assertEquals("plain", view.getText().toString());

		holder.setBackgroundColor(Color.RED);
		holder.setBackgroundImage(R.drawable.frame_black);
		holder.setBackgroundColor(Color.RED);
		assertTrue(view.getBackground() instanceof ColorDrawable);

		holder.setBackgroundImage(R.drawable.frame_black);
		holder.setDrawables(R.drawable.frame_black, 0, 0, 0);
		holder.dispose();
		holder.setBackgroundImage(R.drawable.frame_black);
		holder.setDrawables(R.drawable.frame_black, 0, 0, 0);
		assertNotNull(view.getBackground());
		assertNotNull(view.getCompoundDrawables()[0]);
	}
}
