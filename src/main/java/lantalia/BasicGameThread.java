package lantalia;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

/**
 * Base render loop. Subclasses supply the four hooks. All of them run while holding the
 * SurfaceHolder lock, so a frame never overlaps init or recycle.
 */
public abstract class BasicGameThread extends Thread
{
	public static final String TAG = "RON.BasicGameThread";
	public static int FPS = 0;

	private final SurfaceHolder _surfaceHolder;
	protected final Resources _resources;
	protected float WIDTH = 1;
	protected float HEIGHT = 1;
	protected float CENTER_X = 0.5f;
	protected float CENTER_Y = 0.5f;

	private boolean _loaded = false;

	public BasicGameThread(final SurfaceHolder surfaceHolder, final Resources resources)
	{
		_surfaceHolder = surfaceHolder;
		_resources = resources;
	}

	public final void recycle()
	{
		if (Game.DEBUG) Log.i(TAG, "CALLED recycle");
		try
		{
			synchronized (_surfaceHolder)
			{
				_loaded = false;
				this.onRecycle();
			}
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}

	public final void init(final int width, final int height)
	{
		if (Game.DEBUG) Log.i(TAG, "CALLED init");
		try
		{
			synchronized (_surfaceHolder)
			{
				// Monitors are reentrant, so recycle can take the same lock again. It clears
				// _loaded first, so if onInit throws, the thread stays unloaded and run() ends.
				recycle();
				WIDTH = width;
				HEIGHT = height;
				CENTER_X = WIDTH / 2f;
				CENTER_Y = HEIGHT / 2f;
				this.onInit();
				_loaded = true;
			}
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
		if (Game.DEBUG) Log.i(TAG, WIDTH + " x " + HEIGHT);
	}

	@Override
	public void run()
	{
		if (Game.DEBUG) Log.i(TAG, "STARTED");
		long nextDraw = System.currentTimeMillis();
		long lastTime = System.currentTimeMillis();
		long time;
		float elapsedTime;
		int localFPS = 0; float timeSinceLastSecond = 0;
		while (_loaded)
			try
			{
				if (System.currentTimeMillis() >= nextDraw)
				{
					final Canvas canvas = _surfaceHolder.lockCanvas();
					// The surface is not ready yet. Wait a second and retry instead of spinning.
					if (canvas == null) { Log.i(TAG, "Canvas was null"); sleep(1000); continue; }
					synchronized (_surfaceHolder)
					{
						// recycle may have run since the canvas was locked; the loop then ends.
						if (!_loaded) { _surfaceHolder.unlockCanvasAndPost(canvas); break; }
						time = System.currentTimeMillis();
						// Frames are at least 30 ms apart, about 33 per second at most. Between
						// due times the loop keeps polling without sleeping.
						nextDraw = time + 30;
						elapsedTime = (time - lastTime) / 1000f;
						lastTime = time;
						timeSinceLastSecond += elapsedTime;
						// Once per second, blend the frames counted into the running FPS average
						if (timeSinceLastSecond >= 1)
						{
							// Averages with the previous value, e.g. previous 30 and 20 counted
							// gives 25. The frame that crosses the second is not counted.
							FPS = (FPS + localFPS) / 2;
							timeSinceLastSecond -= 1;
							localFPS = 0;
						}
						else
							localFPS++;
						// The canvas is posted even when the frame throws, so the surface stays usable.
						try { this.onUpdate(elapsedTime); this.doDraw(canvas); }
						finally { _surfaceHolder.unlockCanvasAndPost(canvas); }
					}
				}
			}
			catch (final Exception e)
			{
				e.printStackTrace();
				try { sleep(1000); } catch (final Exception e2) { }
				// After an error, wait a second and rebuild at the current size, unless recycle
				// stopped the thread meanwhile. If that init fails, _loaded stays false and the
				// loop exits.
				synchronized (_surfaceHolder) { if (_loaded) this.init((int) WIDTH, (int) HEIGHT); }
			}
		if (Game.DEBUG) Log.i(TAG, "STOPPED");
	}

	protected abstract void onInit();

	protected abstract void onUpdate(float elapsedTime);

	protected abstract void doDraw(Canvas canvas);

	protected abstract void onRecycle();
}
