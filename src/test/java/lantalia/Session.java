package lantalia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import lantalia.free.mmo.R;
import standin.FileServer;
import standin.GameServer;

/**
 * Runs GameActivity in Robolectric against the stand-in game server, and plays a user's actions on
 * it: the jobs' tests and the start command (Play) share it.
 */
public class Session {
	public final ActivityController<GameActivity> Controller;
	public final GameActivity Activity;
	private final GameSurfaceView _surface;
	private final BasicGameThread _frames;

	public Session() throws Exception {
		// A setting (-Dlantalia.server) may point the client at another server; by default the
		// stand-in runs in this process.
		GameServer.ensureRunning();
		// -Dlantalia.motd=DIR serves the message of the day from DIR through a stand-in file server.
		FileServer.ensureRunning();
		// A device plays the app's raw sounds (music); Robolectric's media player plays a source only
		// when it is given a media info for it. Each clip lasts an hour: Robolectric schedules a
		// looping player's next end twice at each end, so short clips would flood the main looper.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Controller = Robolectric.buildActivity(GameActivity.class).setup();
		Activity = Controller.get();
		_surface = find(Activity.getWindow().getDecorView(), GameSurfaceView.class);
		// Robolectric gives a SurfaceView no surface, so the view's own game thread is driven here.
		_frames = _surface.createGameThread(_surface.getHolder());
		final View root = Activity.getWindow().getDecorView();
		_frames.init(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1));
	}

	/** Closes the first run's tutorial as its text says: its popups, then Settings' "Exit Tutorial". */
	public Session skipTutorial() throws Exception {
		step(300);
		if (Activity.Dialogs.Tutorial.isVisible()) {
			while (Activity.Dialogs.Popup.isVisible()) tap("popup_button_close");
			menu();
			tap("settings_button_tutorial");
		}
		return this;
	}

	private static <T> T find(View view, Class<T> type) {
		if (type.isInstance(view)) return type.cast(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
				final T found = find(((ViewGroup)view).getChildAt(i), type);
				if (found != null) return found;
			}
		return null;
	}

	public static int id(String name) throws Exception { return R.id.class.getField(name).getInt(null); }

	public View view(String name) throws Exception {
		final View view = Activity.findViewById(id(name));
		if (view == null) throw new IllegalArgumentException("no view " + name);
		return view;
	}

	/** Lets the given time pass on the client's clock, with the network working meanwhile. */
	public void step(long ms) throws Exception {
		for (long done = 0; done < ms; done += 50) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
			_frames.onUpdate(0.05f);
		}
	}

	/** Steps until the condition holds; fails after the timeout. */
	public void waitFor(String what, BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			if (condition.getAsBoolean()) return;
			step(100);
		}
		throw new AssertionError("timed out waiting for " + what + "; mode " + Mode.getMode() + ", id " + Game.MyID + ", connected " + Game.Network.isConnected() + ", shown: " + texts());
	}

	/**
	 * Steps until the condition holds, for up to the given time on the wall clock: for what the
	 * server does in real time, such as cooldowns and combat rounds.
	 */
	public void waitFor(String what, long realMs, BooleanSupplier condition) throws Exception {
		for (final long end = System.currentTimeMillis() + realMs; System.currentTimeMillis() < end; step(100))
			if (condition.getAsBoolean()) return;
		waitFor(what, condition);
	}

	public void tap(String name) throws Exception { view(name).performClick(); step(200); }

	public void longTap(String name) throws Exception { view(name).performLongClick(); step(200); }

	/** Taps the shown view that holds the text, such as a row of a list, through its clickable parent. */
	public void tapText(String text) throws Exception { clickable(text).performClick(); step(200); }

	public void longTapText(String text) throws Exception { clickable(text).performLongClick(); step(200); }

	/** The shown view that a finger on the text would press, such as a button. */
	public View clickable(String text) {
		View view = find(Activity.getWindow().getDecorView(), text);
		if (view == null) throw new IllegalArgumentException("nothing shows " + text + "; shown: " + texts());
		while (!view.isClickable() && !view.isLongClickable() && view.getParent() instanceof View) view = (View)view.getParent();
		return view;
	}

	private static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) return null;
		if (view instanceof TextView && ((TextView)view).getText().toString().equals(text)) return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
				final View found = find(((ViewGroup)view).getChildAt(i), text);
				if (found != null) return found;
			}
		return null;
	}

	public void type(String name, String text) throws Exception { ((EditText)view(name)).setText(text); step(50); }

	/** The view with the id in the shown row that holds the text, where several rows share ids. */
	public View inRow(String text, String name) throws Exception {
		View row = find(Activity.getWindow().getDecorView(), text);
		if (row == null) throw new IllegalArgumentException("nothing shows " + text + "; shown: " + texts());
		while (row.getParent() instanceof View) {
			row = (View)row.getParent();
			final View view = row.findViewById(id(name));
			if (view != null) return view;
		}
		throw new IllegalArgumentException("no view " + name + " by " + text);
	}

	public void tapInRow(String text, String name) throws Exception { inRow(text, name).performClick(); step(200); }

	public void typeInRow(String text, String name, String value) throws Exception { ((EditText)inRow(text, name)).setText(value); step(50); }

	/** Taps the view with the id inside the view with the other id, where several dialogs share ids. */
	public void tapIn(String parent, String name) throws Exception {
		final View view = view(parent).findViewById(id(name));
		if (view == null) throw new IllegalArgumentException("no view " + name + " in " + parent);
		view.performClick();
		step(200);
	}

	/** Taps a child of a list by its place, such as an item of an item strip. */
	public void tapChild(String list, int index) throws Exception { ((ViewGroup)view(list)).getChildAt(index).performClick(); step(200); }

	public void back() throws Exception { Activity.onBackPressed(); step(200); }

	public void menu() throws Exception { Activity.onPrepareOptionsMenu(null); step(200); }

	/** Taps the centre of a sector of the star map, as a finger would. */
	public void tapSector(int x, int y) throws Exception {
		final float spacing = field("_tileSpacing"), tileOffset = field("_tileOffset");
		final float screenX = x * spacing - field("_offsetX") - tileOffset;
		final float screenY = y * spacing - field("_offsetY") - tileOffset;
		final long now = SystemClock.uptimeMillis();
		_surface.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, screenX, screenY, 0));
		_surface.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, screenX, screenY, 0));
		step(200);
	}

	/** Holds a view down for the given time, as a finger on a button that acts while pressed (zoom). */
	public void hold(String name, long ms) throws Exception {
		final View view = view(name);
		final long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		step(ms);
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + ms, MotionEvent.ACTION_UP, 1, 1, 0));
		step(200);
	}

	/**
	 * Drags the star map with a finger from a point of the screen by the given distance; the finger
	 * stays down for at least the given time on the wall clock (0 for a quick drag).
	 */
	public void drag(float x, float y, float dx, float dy, long ms) throws Exception {
		final long now = SystemClock.uptimeMillis(), start = System.currentTimeMillis();
		_surface.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			step(100);
			while (System.currentTimeMillis() - start < ms * i / 10) step(50);
			_surface.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
		}
		_surface.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		step(200);
	}

	/** A number of the star map's view, such as _tileSpacing or _offsetX. */
	public float map(String name) throws Exception { return field(name); }

	private float field(String name) throws Exception {
		final Field field = GameSurfaceView.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.getFloat(_surface);
	}

	/** The texts of every shown TextView, buttons and fields included. */
	public ArrayList<String> texts() {
		final ArrayList<String> texts = new ArrayList<String>();
		collect(Activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, ArrayList<String> texts) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView)view).getText().length() > 0) texts.add(((TextView)view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) collect(((ViewGroup)view).getChildAt(i), texts);
	}

	public boolean shows(String text) {
		for (String shown : texts()) if (shown.contains(text)) return true;
		return false;
	}

	/** The lines of the event log, oldest first. */
	public ArrayList<String> log() throws Exception {
		final ArrayList<String> lines = new ArrayList<String>();
		final ViewGroup list = (ViewGroup)((ViewGroup)view("eventlogscroll")).getChildAt(0);
		for (int i = 0; i < list.getChildCount(); i++) {
			final CharSequence line = ((TextView)list.getChildAt(i)).getText();
			if (line.length() > 0) lines.add(line.toString());
		}
		return lines;
	}

	/** Saves the window as a PNG: the game thread's frame, with the views drawn over it. */
	public void screenshot(String path) throws Exception {
		final View root = Activity.getWindow().getDecorView();
		final Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		_frames.doDraw(new Canvas(frame));
		final Bitmap views = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// The window's own background stays out: on a device the surface shows through it.
		final android.graphics.drawable.Drawable background = root.getBackground();
		root.setBackground(null);
		root.draw(new Canvas(views));
		root.setBackground(background);
		new Canvas(frame).drawBitmap(views, 0, 0, null);
		try (FileOutputStream out = new FileOutputStream(path)) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Closes the activity as the system would, which shuts the client's connection down. */
	public void close() {
		Controller.pause().stop().destroy();
	}
}
