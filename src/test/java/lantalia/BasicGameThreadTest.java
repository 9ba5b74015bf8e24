package lantalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

/** The render loop against a surface that, like a device's, gives no canvas while one is locked. */
@RunWith(RobolectricTestRunner.class)
public class BasicGameThreadTest {
	// The code under test loads Game, whose network manager reads the server's address once: the
	// stand-in's address is set first, as a Session does, for the tests that follow in this process.
	@BeforeClass
	public static void server() throws Exception { GameServer.ensureRunning(); }

	private final AtomicInteger _locked = new AtomicInteger(), _updates = new AtomicInteger(), _draws = new AtomicInteger();
	private volatile boolean _fail, _recycleAtLock;
	private BasicGameThread _thread;

	private final SurfaceHolder _holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { SurfaceHolder.class }, (proxy, method, args) -> {
		switch (method.getName()) {
			case "lockCanvas":
				if (_locked.getAndIncrement() > 0) { _locked.decrementAndGet(); return null; }
				if (_recycleAtLock) _thread.recycle();
				return new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
			case "unlockCanvasAndPost": _locked.decrementAndGet(); return null;
			case "hashCode": return System.identityHashCode(proxy);
			case "equals": return proxy == args[0];
			default: return null;
		}
	});

	private BasicGameThread start() {
		_thread = new BasicGameThread(_holder, null) {
			@Override protected void onInit() { }
			@Override protected void onUpdate(float elapsedTime) { _updates.incrementAndGet(); }
			@Override protected void doDraw(Canvas canvas) { _draws.incrementAndGet(); if (_fail) throw new IllegalStateException("frame"); }
			@Override protected void onRecycle() { }
		};
		_thread.init(4, 4);
		_thread.start();
		return _thread;
	}

	private static void waitFor(AtomicInteger count, int at) throws Exception {
		for (int i = 0; i < 100 && count.get() < at; i++) Thread.sleep(50);
	}

	@Test
	public void aFailedFrameReleasesTheSurfaceAndRecycleStopsTheLoop() throws Exception {
		_fail = true;
		start();
		waitFor(_draws, 1);
		_fail = false;
		// After the failed frame the loop waits a second, rebuilds and draws on.
		waitFor(_draws, 3);
		assertTrue(_draws.get() >= 3);

		// A recycle while the failed frame's pause lasts ends the loop.
		_fail = true;
		final int draws = _draws.get();
		waitFor(_draws, draws + 1);
		_thread.recycle();
		_thread.join(3000);
		assertFalse(_thread.isAlive());
		assertEquals(0, _locked.get());
	}

	@Test
	public void aRecycleBetweenLockAndFrameSkipsTheFrame() throws Exception {
		_recycleAtLock = true;
		start().join(3000);
		assertFalse(_thread.isAlive());
		assertEquals(0, _updates.get());
		assertEquals(0, _locked.get());
	}
}
