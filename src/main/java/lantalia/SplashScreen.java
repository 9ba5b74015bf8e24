/*
 * An animated splash background. init lays out a planet, a garrison and nine asteroids scaled to
 * the screen, update scrolls each one left at its own speed and moves it back past the right edge
 * once it is fully off screen, and draw paints them. update and draw do nothing until init has
 * run.
 */
package lantalia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.Log;

import lantalia.lib.RNG;

public class SplashScreen {

	private static final String TAG = "RON.SplashScreen";

	private float _width, _height;

	private final int LAYERS = 9;
	private final RectF _dstPlanet;
	private final RectF[] _dstAsteroids;
	private final RectF _dstGarrison;
	private boolean _loaded;

	public SplashScreen() {
		_dstPlanet = new RectF();
		_dstAsteroids = new RectF[LAYERS];
		_dstGarrison = new RectF();
	}

	public final void init(final float WIDTH, final float HEIGHT) {
		// Layout reruns only when the size changes, so the random asteroid positions are kept
		// across repeated calls with the same size.
		if (_loaded && WIDTH == _width && HEIGHT == _height)
			return;

		_loaded = true;
		_width = WIDTH;
		_height = HEIGHT;

		Log.i(TAG, "Init W:" + _width + " H:" + _height);

		float maxAsteroid = 0.0f;
		float size;
		for (int i = 0; i < LAYERS; i++) {
			_dstAsteroids[i] = new RectF();
			// Each asteroid is 5% to 25% of the width; a 1000-wide screen gives 50 to 250.
			size = (_width * 0.05f) + (RNG.R.nextFloat() * _width * 0.2f);
			if (size > maxAsteroid)
				maxAsteroid = size;
			_dstAsteroids[i].set(0, 0, size, size);
			_dstAsteroids[i].offsetTo(RNG.R.nextFloat() * _width + size,
					(RNG.R.nextFloat() * _height) - (size / 4.0f));
		}

		size = _width * 0.3f;
		_dstGarrison.set(0, 0, size, size);
		// Offset from the origin: width 1000 and height 600 give a 300 square from (800,0) to
		// (1100,300), its bottom at mid-height.
		_dstGarrison.offset(_width * 0.8f, (_height / 2.0f) - size);

		// The planet is a square 1.2 times the screen height, so it is taller than the screen.
		size = _height * 1.2f;
		_dstPlanet.set(0, 0, size, size);
		_dstPlanet.offsetTo(_width * 0.8f, 0);
	}

	public final void update(final float elapsedTime) {
		if (!_loaded)
			return;

		_dstPlanet.offset(-elapsedTime * 10.0f, 0.0f);

		if (_dstPlanet.right < 0.0f)
			_dstPlanet.offsetTo(_width, _dstPlanet.top);

		_dstGarrison.offset(-elapsedTime * 25.0f, 0.0f);

		if (_dstGarrison.right < 0.0f)
			_dstGarrison.offsetTo(_width, _dstGarrison.top);

		for (int i = 0; i < LAYERS; i++) {
			// Speed rises by layer: 15 for layer 0 up to 95 for layer 8, against 10 for the planet
			// and 25 for the garrison.
			_dstAsteroids[i].offset(-elapsedTime * (15.0f + i * 10.0f), 0.0f);
			if (_dstAsteroids[i].right < 0.0f)
				_dstAsteroids[i]
						.offsetTo(_width + _width / 4.0f * RNG.R.nextFloat(),
								(RNG.R.nextFloat() * _height)
										- (_dstAsteroids[i].height() / 4.0f));
		}
	}

	public final void draw(final Canvas canvas, final Bitmap planet,
			final Bitmap asteroid, final Bitmap garrison) {
		if (!_loaded)
			return;

		if (planet != null)
			canvas.drawBitmap(planet, null, _dstPlanet, null);

		for (int i = 0; i < LAYERS; i++) {
			if (asteroid != null)
				canvas.drawBitmap(asteroid, null, _dstAsteroids[i], null);

			// The garrison is drawn after asteroid 2, so asteroids 0 to 2 are behind it and 3 to 8
			// are in front.
			switch (i) {
			case 2:
				if (garrison != null)
					canvas.drawBitmap(garrison, null, _dstGarrison, null);
				break;
			default:
				break;
			}
		}
	}
}
