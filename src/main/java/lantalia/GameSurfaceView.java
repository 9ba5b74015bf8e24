/*
 * Draws the game's full-screen surface and turns touches on it into star-map scrolling and sector
 * selection. The view's touch handler writes the drag offsets and the static flags, and the inner
 * GameThread reads those same fields and flags each frame to move, zoom and recenter the map. In
 * mode 1 the thread runs a splash over a moving starfield when Visuals is on. In mode 2 it loads
 * the star-map bitmaps on first use, eases the map offset toward its target, and draws the own
 * sector's large visuals, the starfield and then the map grid on top. Bitmaps are decoded on
 * demand and recycled when the current mode or setting stops using them, so each draw path reloads
 * what it needs first.
 */
package lantalia;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Collection;

import lantalia.free.mmo.R;
import lantalia.lib.AsteroidClass;
import lantalia.lib.NpcFaction;
import lantalia.lib.RNG;
import lantalia.lib.SectorClass;
import lantalia.lib.Settings;

public class GameSurfaceView extends BasicGameSurfaceView {
	/**
	 * Seconds the map waits after a drag or zoom before it recenters on the own sector; one second
	 * in, HideUI is cleared again (see updateStarMap).
	 */
	private final static float RETURN_TIME = 4.0f;
	/**
	 * Seconds each camera mode lasts before updateStars picks the next one; _objectJumpDuration is
	 * the final part of a jump, in which the starport, garrison and asteroid scale in.
	 */
	private final static float _chaseDuration = 20.0f;
	private final static float _profileDuration = 8.0f;
	private final static float _planetJumpDuration = 6.0f;
	private final static float _objectJumpDuration = 3.0f;
	private final static float _sideDuration = 50.0f;

	/**
	 * Switches shared between threads, volatile so a write on one thread is seen by the other; the
	 * game thread consumes DoJump, Center and SnapToCurrent by setting them back to false and
	 * reads the rest directly.
	 */
	public static volatile boolean DoJump = false;
	public static volatile boolean ZoomIn = false;
	public static volatile boolean ZoomOut = false;
	public static volatile boolean Center = false;
	public static volatile boolean Drag = false;
	public static volatile boolean HideUI = false;
	public static volatile boolean SnapToCurrent = false;
	/**
	 * Background selector: 0 to 5 pick a bitmap, 6 to 9 a solid colour, anything else black;
	 * setBkgImg reloads when it changes.
	 */
	public static volatile int BackgroundImg = 4;

	/**
	 * Map geometry in pixels: centre-to-centre tile spacing, tile edge, half the edge (tiles are
	 * drawn centred on their computed point) and the shift used to place corner icons. center()
	 * resets these and changeZoom scales them together.
	 */
	private float _tileSpacing = 100.0f;
	private float _tileSize = 50.0f;
	private float _tileOffset = _tileSize / 2.0f;
	private float _iconOffset = _tileSize / 2.0f;

	/**
	 * Last pointer position; each move measures its delta from here and then overwrites it.
	 */
	private float _startX;
	private float _startY;

	/**
	 * Drag bookkeeping: summed Manhattan distance of all moves since the press, and the press time
	 * in milliseconds.
	 */
	private float _distMoved;
	private long _downTicks;
	/**
	 * Seconds left before the map returns to the own sector; counted down only while not dragging
	 * or zooming.
	 */
	private float _returnTime;

	/**
	 * Current scroll of the map in pixels and the target it eases toward; drawStarMap subtracts
	 * the current offset from each tile's position.
	 */
	private float _offsetX;
	private float _offsetY;
	private float _targetOffsetX;
	private float _targetOffsetY;
	private final SplashScreen _splash = new SplashScreen();

	public GameSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected BasicGameThread createGameThread(SurfaceHolder surfaceHolder) {
		// The inner GameThread shares this view's offsets and tile geometry fields.
		return new GameThread(surfaceHolder, getResources());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any exception while handling is printed and the event is still reported as consumed.
		try {
			// Modes 1 and 3 ignore touches; every other mode drives the star map.
			switch (Mode.getMode()) {
			case 1:
			case 3:
				break;
			default:
				final float screenX = event.getRawX();
				final float screenY = event.getRawY();

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Drag = true;
					// A press resets the drag measure; Drag true also makes focusLocation leave
					// the target alone until release.
					_downTicks = System.currentTimeMillis();
					_distMoved = 0.0f;
					_startX = screenX;
					_startY = screenY;
					break;
				case MotionEvent.ACTION_UP:
					// Starts the return countdown: after RETURN_TIME seconds without a new drag or
					// zoom the map refocuses on the own sector.
					_returnTime = RETURN_TIME;
					Drag = false;

					// Adds pixels moved to milliseconds held, so either a long press or a long
					// move counts as a drag. Example: 20 px moved over 150 ms gives 170, under
					// 400, so it is a tap; a still press held 500 ms gives 500 and selects
					// nothing.
					final float totalDist = (_distMoved + (System.currentTimeMillis() - _downTicks));

					if (totalDist > 400.0f) {
						// do nothing, this was a drag
					} else {
						// Maps the tap to a tile column with the inverse of drawStarMap's
						// placement: adding _tileOffset undoes the centring shift and the extra
						// half spacing makes the int cast round to the nearest column. Example
						// with spacing 100, half-tile 25 and _offsetX 0: a tap at 130 gives
						// (130+50+25)/100 = 2.05, column 2, whose centre is drawn at 175.
						float x = screenX + _offsetX +
								((_tileSpacing / 2.0f) + _tileOffset);
						float y = screenY + _offsetY +
								((_tileSpacing / 2.0f) + _tileOffset);

						x /= _tileSpacing;
						y /= _tileSpacing;

						// Only sectors on the own sector's layer can be selected, matching the
						// sectors drawStarMap draws in full.
						final ClientSector s = Game.getSector((int) x, (int) y);
						final ClientSector my = Game.MySector;

						if (s != null && my != null &&
								s.Layer == my.Layer) {
							selectSector(s);
						}
					}
					break;
				case MotionEvent.ACTION_MOVE:
					// Deltas are measured from the previous move event, not from the press,
					// because _startX and _startY are overwritten below.
					final float xDif = (screenX - _startX);
					final float yDif = (screenY - _startY);

					_distMoved += (Math.abs(xDif) + Math.abs(yDif));

					// The UI hides only once the gesture has lasted over half a second and covered
					// over 100 px.
					if ((System.currentTimeMillis() - _downTicks) > 500 && _distMoved > 100.0f) {
						HideUI = true;
					}

					// Dragging right moves the map content right, so the offset shrinks;
					// updateStarMap then eases _offsetX toward this target.
					_targetOffsetX -= xDif;
					_targetOffsetY -= yDif;

					_startX = screenX;
					_startY = screenY;
					break;
				}
			}
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		return true;
	}

	/**
	 * Toggles course membership. A sector with negative CourseJump is off the course and gets a
	 * path found to it, and the own sector (CourseJump 0) goes to findPath, which clears the
	 * course; otherwise it is removed.
	 */
	private final void selectSector(final ClientSector s) {
		if (s.CourseJump <= 0) {
			Game.findPath(s);
		} else {
			Game.State.removeFromCourse(s);
		}
	}

	class GameThread extends BasicGameThread {
		/**
		 * Fifty stars share three paints of falling brightness, assigned in turn by index.
		 */
		private final Star[] _stars = new Star[50];
		/**
		 * MIN_VALUE differs from every real selection, so the first setBkgImg call always loads.
		 */
		private int _lastBkgImg = Integer.MIN_VALUE;
		private final RectF _dstBkg = new RectF();

		/**
		 * Scratch rectangles reused on every draw: _dstBase holds the current tile bounds and
		 * _dstFunction the derived rectangle for each overlay.
		 */
		final RectF _dstBase = new RectF();
		final RectF _dstFunction = new RectF();

		/**
		 * Seconds left in the current camera mode; _camera starts at Byte.MIN_VALUE so the first
		 * setCamera repositions every star.
		 */
		private float _cameraTime;
		private byte _camera = Byte.MIN_VALUE;

		private Bitmap _bkgImg;

		/**
		 * Set at the end of onInit and cleared in onRecycle; update and draw return early while it
		 * is false.
		 */
		private boolean _loaded;
		/**
		 * Sizes of the large sector visuals, taken from the surface size in onInit.
		 */
		private float _planetSize;
		private float _asteroidSize;
		private float _starportSize;

		/**
		 * Large sector visuals, decoded by loadVisuals and freed by recycleVisuals when visuals
		 * are off.
		 */
		private Bitmap _largePlanet;
		private Bitmap _largeAsteroid;
		private Bitmap _largeGarrison;
		private Bitmap _largeStarport;

		public GameThread(final SurfaceHolder surfaceHolder, final Resources res) {
			super(surfaceHolder, res);

			final Paint starPaintA = new Paint();
			final Paint starPaintB = new Paint();
			final Paint starPaintC = new Paint();

			starPaintA.setColor(Color.rgb(255, 255, 255));
			starPaintB.setColor(Color.rgb(200, 200, 200));
			starPaintC.setColor(Color.rgb(145, 145, 145));

			starPaintA.setStrokeWidth(2.0f);
			starPaintB.setStrokeWidth(2.0f);
			starPaintC.setStrokeWidth(2.0f);

			for (int i = 0; i < _stars.length; ++i) {
				switch (i % 3) {
				case 0:
					_stars[i] = new Star(starPaintA);
					break;
				case 1:
					_stars[i] = new Star(starPaintB);
					break;
				case 2:
					_stars[i] = new Star(starPaintC);
					break;
				}
			}
		}

		/**
		 * Switches camera mode and restarts its timer. Stars are re-initialised on the first call
		 * and whenever SIDE is entered or left, because SIDE draws star X and Y as screen points
		 * while the other modes project them through Z around the centre, so positions from one
		 * make no sense in the other. A camera value with no case below keeps the old timer.
		 */
		public final void setCamera(final byte camera) {
			if (_camera == Byte.MIN_VALUE ||
					camera == CameraType.SIDE || // force reposition when entering side
					_camera == CameraType.SIDE) // force reposition when leaving side
			{
				for (final Star s : _stars) {
					s.init(_stars.length, camera, WIDTH, HEIGHT);
				}
			}

			_camera = camera;

			switch (_camera) {
			case CameraType.SIDE:
				_cameraTime = _sideDuration;
				break;
			case CameraType.CHASE:
				_cameraTime = _chaseDuration;
				break;
			case CameraType.PROFILE:
				_cameraTime = _profileDuration;
				break;
			case CameraType.JUMP:
				_cameraTime = _planetJumpDuration;
				break;
			}
		}

		/**
		 * Decodes the chosen background only when the selection changed or the old bitmap was
		 * recycled, so calling it every frame is cheap; the old bitmap is recycled first. Values
		 * outside 0 to 5 leave _bkgImg null and doDraw falls back to a colour.
		 */
		private final void setBkgImg() {
			if (_lastBkgImg != GameSurfaceView.BackgroundImg ||
					(_bkgImg != null && _bkgImg.isRecycled()))
			{
				_lastBkgImg = GameSurfaceView.BackgroundImg;
				recycleBackground();

				switch (_lastBkgImg) {
				case 0:
					_bkgImg = BitmapFactory.decodeResource(_resources, R.drawable.background_0);
					break;
				case 1:
					_bkgImg = BitmapFactory.decodeResource(_resources, R.drawable.background_1);
					break;
				case 2:
					_bkgImg = BitmapFactory.decodeResource(_resources, R.drawable.background_2);
					break;
				case 3:
					_bkgImg = BitmapFactory.decodeResource(_resources, R.drawable.background_3);
					break;
				case 4:
					_bkgImg = BitmapFactory.decodeResource(_resources, R.drawable.background_4);
					break;
				case 5:
					_bkgImg = BitmapFactory.decodeResource(_resources, R.drawable.background_5);
					break;
				default:
					_bkgImg = null;
					break;
				}
			}
		}

		@Override
		protected void onInit() {
			// The background fills the whole surface, and the large visuals are sized from HEIGHT
			// and WIDTH.
			_dstBkg.set(0.0f, 0.0f, WIDTH, HEIGHT);

			setBkgImg();

			_planetSize = HEIGHT * 1.2f;
			_asteroidSize = HEIGHT * 0.55f;
			_starportSize = WIDTH * 0.25f;

			// Starts in SIDE with a full timer; _loaded is set only after this setup.
			setCamera(CameraType.SIDE);

			_loaded = true;

			// center needs Game.MySector; while it is null the target offsets stay as they are.
			center();
		}

		@Override
		protected void onUpdate(final float elapsedTime) {
			if (!_loaded) {
				return;
			}

			// Mode 1 frees the star map and runs the splash over the starfield in SIDE camera;
			// mode 2 loads the map on first use and moves it each frame. initStarMap and
			// recycleStarMap are guarded, so calling them every frame only does work on a change
			// of mode.
			switch (Mode.getMode()) {
			case 1:
				recycleStarMap();

				if (GameSettings.Visuals) {
					_splash.init(WIDTH, HEIGHT);
					_splash.update(elapsedTime);

					if (_camera != CameraType.SIDE) {
						setCamera(CameraType.SIDE);
					}

					updateStars(elapsedTime);
				}
				break;
			case 2:
				initStarMap();

				updateStarMap(elapsedTime);

				if (GameSettings.Visuals) {
					updateStars(elapsedTime);
				}
				break;
			}
		}

		@Override
		protected void doDraw(final Canvas canvas) {
			if (!_loaded) {
				return;
			}

			// Called every frame so a change of BackgroundImg shows on the next draw.
			setBkgImg();

			if (_bkgImg != null) {
				canvas.drawBitmap(_bkgImg, null, _dstBkg, null);
			} else {
				switch (BackgroundImg) {
				case 6:
					canvas.drawColor(Utility.LTBLUE);
					break;
				case 7:
					canvas.drawColor(Utility.LTGREEN);
					break;
				case 8:
					canvas.drawColor(Color.LTGRAY);
					break;
				case 9:
					canvas.drawColor(Color.DKGRAY);
					break;
				default:
					canvas.drawColor(Color.BLACK);
					break;
				}
			}

			// Large visuals are drawn before the stars and the star map last, so the map sits on
			// top. loadVisuals must run before drawLowerVisuals, which draws those bitmaps without
			// a null check; with visuals off they are freed instead.
			switch (Mode.getMode()) {
			case 1:
				if (GameSettings.Visuals) {
					loadVisuals();
					_splash.draw(canvas, _largePlanet, _largeAsteroid, _largeGarrison);
					drawStars(canvas);
				} else {
					recycleVisuals();
				}
				break;
			case 2:
				final ClientSector my = Game.MySector;

				// Nothing map-related is drawn until the own sector is known.
				if (my != null) {
					if (GameSettings.Visuals) {
						loadVisuals();
						drawLowerVisuals(canvas, my);
						drawStars(canvas);
					} else {
						recycleVisuals();
					}

					drawStarMap(canvas, my);
				}
				break;
			}
		}

		private final void recycleBackground() {
			// The field is nulled after recycling so setBkgImg reloads and repeat calls skip.
			if (_bkgImg != null) {
				_bkgImg.recycle();
				_bkgImg = null;
			}
		}

		/**
		 * Decodes each large bitmap only if it is missing, so calling it every frame costs nothing
		 * after the first load.
		 */
		private final void loadVisuals() {
			if (_largePlanet == null) {
				_largePlanet = BitmapFactory.decodeResource(_resources, R.drawable.large_planet);
			}

			if (_largeAsteroid == null) {
				_largeAsteroid = BitmapFactory.decodeResource(_resources,
						R.drawable.large_asteroid_rock);
			}

			if (_largeGarrison == null) {
				_largeGarrison = BitmapFactory.decodeResource(_resources,
						R.drawable.large_garrison_profile);
			}

			if (_largeStarport == null) {
				_largeStarport = BitmapFactory.decodeResource(_resources,
						R.drawable.large_station_profile);
			}
		}

		private final void recycleVisuals() {
			if (_largePlanet != null) {
				_largePlanet.recycle();
				_largePlanet = null;
			}

			if (_largeAsteroid != null) {
				_largeAsteroid.recycle();
				_largeAsteroid = null;
			}

			if (_largeGarrison != null) {
				_largeGarrison.recycle();
				_largeGarrison = null;
			}

			if (_largeStarport != null) {
				_largeStarport.recycle();
				_largeStarport = null;
			}
		}

		@Override
		protected void onRecycle() {
			// Cleared first so update and draw stop using the bitmaps freed below.
			_loaded = false;

			recycleBackground();
			recycleVisuals();
			recycleStarMap();
		}

		/**
		 * Advances the starfield: a pending DoJump starts the JUMP camera, an expired timer picks
		 * one of the other two modes at random (JUMP always ends in CHASE), then each star moves
		 * by the rule of the current mode.
		 */
		private final void updateStars(final float elapsedTime) {
			if (DoJump) {
				DoJump = false;

				setCamera(CameraType.JUMP);
			}

			_cameraTime -= elapsedTime;

			if (_cameraTime <= 0.0f) {
				switch (_camera) {
				case CameraType.SIDE:
					setCamera(RNG.R.nextBoolean() ? CameraType.CHASE : CameraType.PROFILE);
					break;
				case CameraType.CHASE:
					setCamera(RNG.R.nextBoolean() ? CameraType.SIDE : CameraType.PROFILE);
					break;
				case CameraType.PROFILE:
					setCamera(RNG.R.nextBoolean() ? CameraType.SIDE : CameraType.CHASE);
					break;
				case CameraType.JUMP:
					setCamera(CameraType.CHASE);
					break;
				}
			}

			switch (_camera) {
			case CameraType.SIDE:
				for (final Star s : _stars) {
					s.updateSide(elapsedTime, WIDTH, HEIGHT);
				}
				break;
			case CameraType.PROFILE:
				for (final Star s : _stars) {
					s.updateProfile(elapsedTime, _stars.length, WIDTH, HEIGHT);
				}
				break;
			case CameraType.CHASE:
			case CameraType.JUMP:
				for (final Star s : _stars) {
					s.updateChase(elapsedTime, _stars.length, WIDTH, HEIGHT);
				}
				break;
			}
		}

		private final void drawStars(final Canvas canvas) {
			switch (_camera) {
			case CameraType.SIDE:
				for (final Star s : _stars) {
					canvas.drawPoint(s.X, s.Y, s.P);
				}
				break;
			case CameraType.CHASE:
			case CameraType.PROFILE:
				for (final Star s : _stars) {
					// Each streak runs from the star's projection at depth Z to its projection
					// deeper at Z + Speed/20, along the line to the centre. Example: Z 2 and Speed
					// 20 put the far end at depth 3, two thirds of the near end's distance from
					// the centre.
					final float x1 = s.X / s.Z + CENTER_X;
					final float y1 = s.Y / s.Z + CENTER_Y;
					final float z2 = s.Z + (s.Speed / 20.0f);
					final float x2 = s.X / z2 + CENTER_X;
					final float y2 = s.Y / z2 + CENTER_Y;

					canvas.drawLine(x1, y1, x2, y2, s.P);
				}
				break;
			case CameraType.JUMP:
				for (final Star s : _stars) {
					final float x1 = s.X / s.Z + CENTER_X;
					final float y1 = s.Y / s.Z + CENTER_Y;
					// In JUMP the extra depth scales with the remaining time, so streaks start a
					// full Speed deep at t = 6 and shrink to points as _cameraTime runs down to 0.
					final float z2 = (s.Z + (s.Speed * _cameraTime / _planetJumpDuration));
					final float x2 = s.X / z2 + CENTER_X;
					final float y2 = s.Y / z2 + CENTER_Y;

					canvas.drawLine(x1, y1, x2, y2, s.P);
				}
				break;
			}
		}

		/**
		 * Draws the own sector's planet, asteroid and garrison or starport at sizes and places set
		 * by the camera mode; in SIDE and JUMP the positions or scale follow _cameraTime, so they
		 * animate as the timer runs down. A garrison takes precedence over a starport.
		 */
		private final void drawLowerVisuals(final Canvas canvas, final ClientSector my) {
			// Short.MIN_VALUE in CorpID means no owning corp, the same test drawStarMap uses for
			// the garrison icon.
			final boolean hasGarrison = (my.CorpID != Short.MIN_VALUE);
			final boolean hasResources = (my.Asteroid != AsteroidClass.NONE);

			switch (_camera) {
			case CameraType.SIDE:
				if (my.HasPlanet) {
					// As _cameraTime falls from 50 to 0 the planet slides left from CENTER_X/2 +
					// 5/3 CENTER_X to CENTER_X/2.
					final float x = CENTER_X / 2.0f + (CENTER_X * _cameraTime / 30.0f);
					final float y = CENTER_Y - (_planetSize / 2.0f);

					_dstFunction.set(x, y, x + _planetSize, y + _planetSize);

					canvas.drawBitmap(_largePlanet, null, _dstFunction, null);
				}

				if (hasResources) {
					// Moves right instead: the left edge is at -WIDTH/4 at t = 50, at 0 at t = 40
					// and at WIDTH at t = 0.
					final float x = WIDTH - (WIDTH * (_cameraTime / 40.0f));
					final float y = CENTER_Y * 0.5f;

					_dstFunction.set(x, y, x + _asteroidSize, y + _asteroidSize);
					canvas.drawBitmap(_largeAsteroid, null, _dstFunction, null);
				}

				if (hasGarrison || my.HasStarPort) {
					// Slides left from CENTER_X minus half its size at t = 50 to half off the left
					// edge at t = 0.
					final float x = (CENTER_X * _cameraTime / 50.0f) - (_starportSize / 2.0f);
					final float y = (CENTER_Y / 4.0f);

					_dstFunction.set(x, y, x + _starportSize, y + _starportSize);
					canvas.drawBitmap(hasGarrison ? _largeGarrison : _largeStarport,
							null, _dstFunction, null);
				}
				break;
			case CameraType.CHASE:
				if (my.HasPlanet) {
					final float x = CENTER_X - (_planetSize / 2.0f);
					final float y = CENTER_Y - (_planetSize / 2.0f);

					_dstFunction.set(x, y, x + _planetSize, y + _planetSize);
					canvas.drawBitmap(_largePlanet, null, _dstFunction, null);
				}

				if (hasGarrison || my.HasStarPort) {
					final float x = CENTER_X;
					final float y = (CENTER_Y / 4.0f);

					_dstFunction.set(x, y, x + _starportSize, y + _starportSize);
					canvas.drawBitmap(hasGarrison ? _largeGarrison : _largeStarport,
							null, _dstFunction, null);
				}

				if (hasResources) {
					_dstFunction.set(10.0f, 10.0f, 10.0f + _asteroidSize, 10.0f + _asteroidSize);
					canvas.drawBitmap(_largeAsteroid, null, _dstFunction, null);
				}
				break;
			case CameraType.PROFILE:
				if (my.HasPlanet) {
					final float x = CENTER_X - (_planetSize / 2.0f);
					final float y = CENTER_Y - (_planetSize / 2.0f);

					// PROFILE draws the planet at half size, with its top-left corner where the
					// full-size planet would start.
					_dstFunction.set(x, y, x + (_planetSize / 2.0f), y + (_planetSize / 2.0f));
					canvas.drawBitmap(_largePlanet, null, _dstFunction, null);
				}

				if (hasGarrison || my.HasStarPort) {
					final float x = CENTER_X * 1.5f;
					final float y = CENTER_Y / 3.0f;

					_dstFunction.set(x, y, x + (_starportSize / 2.0f), y + (_starportSize / 2.0f));
					canvas.drawBitmap(hasGarrison ? _largeGarrison : _largeStarport,
							null, _dstFunction, null);
				}

				if (hasResources) {
					final float x = WIDTH - _asteroidSize - 10.0f;
					final float y = HEIGHT - _asteroidSize - 10.0f;

					_dstFunction.set(x, y, x + _asteroidSize, y + _asteroidSize);
					canvas.drawBitmap(_largeAsteroid, null, _dstFunction, null);
				}
				break;
			case CameraType.JUMP:
				float x, y;
				// saved records whether canvas.save() ran, so restore() is called exactly once for
				// whichever branch saved. When the planet was drawn, the second scale multiplies
				// onto the first.
				boolean saved = false;

				if (my.HasPlanet) {
					saved = true;
					canvas.save();

					// Grows from 0 at the start of the jump (t = 6) to full size at t = 0, scaling
					// about the screen centre.
					final float scale1 = (1.0f - (_cameraTime / _planetJumpDuration));

					canvas.scale(scale1, scale1, CENTER_X, CENTER_Y);

					x = CENTER_X - _planetSize / 2.0f;
					y = CENTER_Y - _planetSize / 2.0f;

					_dstFunction.set(x, y, x + _planetSize, y + _planetSize);

					canvas.drawBitmap(_largePlanet, null, _dstFunction, null);
				}

				// Objects appear only in the last three seconds, each growing from 0 to 1. Example
				// at t = 1.5: the planet is at 1 - 1.5/6 = 0.75, and the objects at 0.5 of that,
				// 0.375 overall.
				if (_cameraTime <= _objectJumpDuration) {
					if (!saved) {
						canvas.save();
						saved = true;
					}

					final float scale2 = (1.0f - (_cameraTime / _objectJumpDuration));

					canvas.scale(scale2, scale2, CENTER_X, CENTER_Y);

					if (hasGarrison || my.HasStarPort) {
						x = CENTER_X;
						y = (CENTER_Y / 4.0f);

						_dstFunction.set(x, y, x + _starportSize, y + _starportSize);
						canvas.drawBitmap(hasGarrison ? _largeGarrison : _largeStarport,
								null, _dstFunction, null);
					}

					if (hasResources) {
						_dstFunction.set(10.0f, 10.0f, 10.0f + _asteroidSize, 10.0f + _asteroidSize);
						canvas.drawBitmap(_largeAsteroid, null, _dstFunction, null);
					}
				}

				if (saved) {
					canvas.restore();
				}
				break;
			}
		}

		//Star Map
		private boolean _starMapLoaded;

		/**
		 * Rotation angle in degrees for the sector markers; it grows by 36 per second, one full
		 * turn every ten seconds.
		 */
		private float _targetRotateMod = 0.0f;

		/**
		 * Name colours by relation, set up in initStarMap.
		 */
		private final Paint _corpText = new Paint();
		private final Paint _neutralText = new Paint();
		private final Paint _enemyText = new Paint();

		/**
		 * Star-map bitmaps: all decoded together in initStarMap and freed together in
		 * recycleStarMap, with _starMapLoaded telling which state they are in.
		 */
		private Bitmap _mySectorTarget;
		private Bitmap _inCourseTarget;
		private Bitmap _tileBlack;
		private Bitmap _tileBlue;
		private Bitmap _tileOrange;
		private Bitmap _tileRed;
		private Bitmap _tileRedBorder;
		private Bitmap _tileOrangeBorder;

		private Bitmap _iconGarrison;
		private Bitmap _iconStarport;
		private Bitmap _iconPlanet;

		private Bitmap _iconPirate;
		private Bitmap _iconHeteroclite;
		private Bitmap _iconWyrd;

		private Bitmap _iconAsteroidRock;
		private Bitmap _iconAsteroidIce;
		private Bitmap _iconAsteroidMetal;
		private Bitmap _iconAsteroidRadioactive;
		private Bitmap _iconAsteroidDarkMatter;

		/**
		 * Link segments: the plain set for any neighbour link, the _On set for links between two
		 * course sectors, chosen so the image faces the later course step.
		 */
		private Bitmap _lineN;
		private Bitmap _lineS;
		private Bitmap _lineE;
		private Bitmap _lineW;
		private Bitmap _lineNE;
		private Bitmap _lineNW;
		private Bitmap _lineSE;
		private Bitmap _lineSW;

		private Bitmap _lineN_On;
		private Bitmap _lineS_On;
		private Bitmap _lineE_On;
		private Bitmap _lineW_On;
		private Bitmap _lineNE_On;
		private Bitmap _lineNW_On;
		private Bitmap _lineSE_On;
		private Bitmap _lineSW_On;

		private final void initStarMap() {
			// The flag is set before loading so the block runs once until recycleStarMap clears
			// it.
			if (!_starMapLoaded) {
				_starMapLoaded = true;

				final float density = _resources.getDisplayMetrics().density;
				// Converts 10.5 density-independent units to pixels: density 2 gives 21.5 px.
				final float textSize = density * 10.5f + 0.5f;

				_corpText.setTextSize(textSize);
				_corpText.setColor(Utility.LTGREEN);
				_corpText.setTextAlign(Paint.Align.CENTER);
				_corpText.setShadowLayer(1, 1, 1, Color.BLACK);

				_neutralText.setTextSize(textSize);
				_neutralText.setColor(Color.YELLOW);
				_neutralText.setTextAlign(Paint.Align.CENTER);
				_neutralText.setShadowLayer(1, 1, 1, Color.BLACK);

				_enemyText.setTextSize(textSize);
				_enemyText.setColor(Color.RED);
				_enemyText.setTextAlign(Paint.Align.CENTER);
				_enemyText.setShadowLayer(1, 1, 1, Color.BLACK);

				_tileBlack = BitmapFactory.decodeResource(_resources, R.drawable.map_sector_black);
				_tileBlue = BitmapFactory.decodeResource(_resources, R.drawable.map_sector_blue);
				_tileOrange = BitmapFactory.decodeResource(_resources, R.drawable.map_sector_orange);
				_tileRed = BitmapFactory.decodeResource(_resources, R.drawable.map_sector_red);
				_tileRedBorder = BitmapFactory.decodeResource(_resources, R.drawable.map_border_red);
				_tileOrangeBorder = BitmapFactory.decodeResource(_resources, R.drawable.map_border_orange);
				_mySectorTarget = BitmapFactory.decodeResource(_resources,
						R.drawable.map_my_sector);
				_inCourseTarget = BitmapFactory.decodeResource(_resources,
						R.drawable.map_in_course);

				_iconPlanet = BitmapFactory.decodeResource(_resources, R.drawable.icon_planet_60x);
				_iconGarrison = BitmapFactory.decodeResource(_resources, R.drawable.icon_garrison_60x);
				_iconStarport = BitmapFactory.decodeResource(_resources, R.drawable.icon_starport_40x);

				_iconPirate = BitmapFactory.decodeResource(_resources, R.drawable.icon_skull);
				_iconHeteroclite = BitmapFactory.decodeResource(_resources,
						R.drawable.icon_heteroclite);
				_iconWyrd = BitmapFactory.decodeResource(_resources, R.drawable.icon_wyrd);

				_iconAsteroidRock = BitmapFactory.decodeResource(_resources,
						R.drawable.icon_asteroid_rock);
				_iconAsteroidIce = BitmapFactory.decodeResource(_resources,
						R.drawable.icon_asteroid_ice);
				_iconAsteroidMetal = BitmapFactory.decodeResource(_resources,
						R.drawable.icon_asteroid_metal);
				_iconAsteroidRadioactive = BitmapFactory.decodeResource(_resources,
						R.drawable.icon_asteroid_radioactive);
				_iconAsteroidDarkMatter = BitmapFactory.decodeResource(_resources,
						R.drawable.icon_asteroid_darkmatter);

				_lineN = BitmapFactory.decodeResource(_resources, R.drawable.line_n);
				_lineS = BitmapFactory.decodeResource(_resources, R.drawable.line_s);
				_lineE = BitmapFactory.decodeResource(_resources, R.drawable.line_e);
				_lineW = BitmapFactory.decodeResource(_resources, R.drawable.line_w);
				_lineNE = BitmapFactory.decodeResource(_resources, R.drawable.line_ne);
				_lineNW = BitmapFactory.decodeResource(_resources, R.drawable.line_nw);
				_lineSE = BitmapFactory.decodeResource(_resources, R.drawable.line_se);
				_lineSW = BitmapFactory.decodeResource(_resources, R.drawable.line_sw);

				_lineN_On = BitmapFactory.decodeResource(_resources, R.drawable.line_n_on);
				_lineS_On = BitmapFactory.decodeResource(_resources, R.drawable.line_s_on);
				_lineE_On = BitmapFactory.decodeResource(_resources, R.drawable.line_e_on);
				_lineW_On = BitmapFactory.decodeResource(_resources, R.drawable.line_w_on);
				_lineNE_On = BitmapFactory.decodeResource(_resources, R.drawable.line_ne_on);
				_lineNW_On = BitmapFactory.decodeResource(_resources, R.drawable.line_nw_on);
				_lineSE_On = BitmapFactory.decodeResource(_resources, R.drawable.line_se_on);
				_lineSW_On = BitmapFactory.decodeResource(_resources, R.drawable.line_sw_on);
			}
		}

		/**
		 * Returns null for any class without a map icon; drawStarMap then draws no asteroid icon.
		 */
		private final Bitmap getAsteroidIcon(final byte asteroid) {
			switch (asteroid) {
			case AsteroidClass.SMALL_ROCK:
				return _iconAsteroidRock;
			case AsteroidClass.SMALL_METAL:
				return _iconAsteroidMetal;
			case AsteroidClass.SMALL_RADIOACTIVE:
				return _iconAsteroidRadioactive;
			case AsteroidClass.SMALL_ICE:
				return _iconAsteroidIce;
			case AsteroidClass.SMALL_DARKMATTER:
				return _iconAsteroidDarkMatter;
			}

			return null;
		}

		/**
		 * Moves the map one frame: handles the one-shot Center and SnapToCurrent requests, applies
		 * zoom while a zoom flag is held, and otherwise runs the return countdown and eases the
		 * offset toward its target.
		 */
		private final void updateStarMap(final float elapsedTime) {
			if (!_starMapLoaded) return;

			_targetRotateMod += 36.0f * elapsedTime;

			if (Center) {
				Center = false;
				center();
			}

			if (SnapToCurrent) {
				SnapToCurrent = false;
				focusLocation(Game.MySector);
			}

			if (ZoomIn) {
				changeZoom(elapsedTime);
			} else if (ZoomOut) {
				changeZoom(-elapsedTime);
			} else {
				if (!Drag) {
					if (_returnTime > 0.0f) {
						_returnTime -= elapsedTime;

						// One second after release the UI shows again; at zero the map refocuses
						// on the own sector, which sets _returnTime to 0 so this branch stops.
						if (_returnTime <= RETURN_TIME - 1.0f) {
							HideUI = false;
						}

						if (_returnTime <= 0.0f) {
							focusLocation(Game.MySector);
						}
					}
				}

				final float xDif = _targetOffsetX - _offsetX;
				final float yDif = _targetOffsetY - _offsetY;

				// Within a tenth of a pixel on both axes the offset snaps to the target, ending
				// the easing.
				if (Math.abs(xDif) <= 0.10f && Math.abs(yDif) <= 0.10f) {
					_offsetX = _targetOffsetX;
					_offsetY = _targetOffsetY;
				} else {
					// Closes a share of the gap each frame in proportion to elapsed time, about
					// 3.3 percent at 60 frames per second, so motion slows as it nears the target.
					_offsetX += (xDif * elapsedTime * 2.0f);
					_offsetY += (yDif * elapsedTime * 2.0f);
				}
			}
		}

		/**
		 * Green for players in the own corp, red for a hardcore player of another corp, yellow
		 * otherwise, including when either player or corp is missing; corps are compared by
		 * reference.
		 */
		private final Paint getRelationshipPaint(final ClientPlayer my, final ClientPlayer test) {
			if (my != null && test != null &&
					my.Corp != null && test.Corp != null) {
				if (my.Corp == test.Corp) {
					return _corpText;
				} else if (test.Hardcore) {
					return _enemyText;
				} else {
					return _neutralText;
				}
			}

			return _neutralText;
		}

		/**
		 * Draws every visible sector of the own layer with links, icons, borders and markers;
		 * sectors on other layers get only a border and names when players are there. Later items
		 * cover earlier ones: links, planet, tile colour, border, garrison, asteroid, starport,
		 * faction, marker, names.
		 */
		private final void drawStarMap(final Canvas c, final ClientSector my) {
			if (!_starMapLoaded) return;

			int x, y;
			float screenX, screenY;
			ClientSector tile;

			final ClientPlayer cp = Game.getMyPlayer();
			// Culling bounds reach one tile spacing past each screen edge so tiles partly on
			// screen and their overhanging icons still draw.
			final float xLowerBound = -_tileSpacing;
			final float yLowerBound = -_tileSpacing;
			final float xUpperBound = WIDTH + _tileSpacing;
			final float yUpperBound = HEIGHT + _tileSpacing;
			// Link segments sit 1.5 half-tiles from the tile centre toward each neighbour, 37.5 px
			// at the default half-size of 25.
			final float negOffH = -_tileOffset * 1.5f;
			final float posOffH = _tileOffset * 1.5f;

			for (y = 0; y < Settings.MapSize; ++y) {
				screenY = (y * _tileSpacing) - _offsetY - _tileOffset;

				// screenY grows with y, so rows above the screen are skipped and the first row
				// below ends the loop; columns work the same way.
				if (screenY < yLowerBound) {
					continue;
				} else if (screenY >= yUpperBound) {
					break;
				}

				for (x = 0; x < Settings.MapSize; ++x) {
					screenX = (x * _tileSpacing) - _offsetX - _tileOffset;

					if (screenX < xLowerBound) {
						continue;
					} else if (screenX >= xUpperBound) {
						break;
					}

					tile = Game.Map[x][y];

					final boolean hasPlayers = tile.hasPlayers();

					// Sectors on another layer are drawn only as a player border with names, never
					// with links or icons.
					if (tile.Layer != my.Layer) {
						if (hasPlayers) {
							_dstBase.set(screenX - _tileOffset, screenY - _tileOffset,
									screenX + _tileOffset, screenY + _tileOffset);

							_dstFunction.set(_dstBase);

							_dstFunction.inset(-_tileOffset / 3.0f,
									-_tileOffset / 3.0f);

							c.drawBitmap(_tileOrangeBorder, null, _dstFunction, null);

							drawPlayerNames(c, cp, tile, _dstBase);
						}

						continue;
					}

					_dstBase.set(screenX - _tileOffset, screenY - _tileOffset,
							screenX + _tileOffset, screenY + _tileOffset);

					// Links are left out once tiles shrink to 20 px or less.
					if (_tileSize > 20.0f) {
						if (tile.N != null) {
							_dstFunction.set(_dstBase);

							_dstFunction.offset(0.0f, negOffH);

							// When both ends are on the course the lit image depends on which end
							// comes first: tile step 2 with north neighbour 3 draws _lineN_On, and
							// tile 3 with south neighbour 2 also draws _lineN_On, so both halves
							// of a link face the same way.
							if (tile.CourseJump >= 0 && tile.N.CourseJump >= 0) {
								c.drawBitmap(tile.CourseJump < tile.N.CourseJump ?
										_lineN_On : _lineS_On, null, _dstFunction, null);
							} else {
								c.drawBitmap(_lineN, null, _dstFunction, null);
							}
						}

						if (tile.S != null) {
							_dstFunction.set(_dstBase);

							_dstFunction.offset(0.0f, posOffH);

							if (tile.CourseJump >= 0 && tile.S.CourseJump >= 0) {
								c.drawBitmap(tile.CourseJump < tile.S.CourseJump ?
										_lineS_On : _lineN_On, null, _dstFunction, null);
							} else {
								c.drawBitmap(_lineS, null, _dstFunction, null);
							}
						}

						if (tile.E != null) {
							_dstFunction.set(_dstBase);

							_dstFunction.offset(posOffH, 0.0f);

							if (tile.CourseJump >= 0 && tile.E.CourseJump >= 0) {
								c.drawBitmap(tile.CourseJump < tile.E.CourseJump ?
										_lineE_On : _lineW_On, null, _dstFunction, null);
							} else {
								c.drawBitmap(_lineE, null, _dstFunction, null);
							}
						}

						if (tile.W != null) {
							_dstFunction.set(_dstBase);

							_dstFunction.offset(negOffH, 0.0f);

							if (tile.CourseJump >= 0 && tile.W.CourseJump >= 0) {
								c.drawBitmap(tile.CourseJump < tile.W.CourseJump ?
										_lineW_On : _lineE_On, null, _dstFunction, null);
							} else {
								c.drawBitmap(_lineW, null, _dstFunction, null);
							}
						}

						if (tile.NW != null) {
							_dstFunction.set(_dstBase);

							_dstFunction.offset(negOffH, negOffH);

							if (tile.CourseJump >= 0 && tile.NW.CourseJump >= 0) {
								c.drawBitmap(tile.CourseJump < tile.NW.CourseJump ?
										_lineNW_On : _lineSE_On, null, _dstFunction, null);
							} else {
								c.drawBitmap(_lineNW, null, _dstFunction, null);
							}
						}

						if (tile.NE != null) {
							_dstFunction.set(_dstBase);

							_dstFunction.offset(posOffH, negOffH);

							if (tile.CourseJump >= 0 && tile.NE.CourseJump >= 0) {
								c.drawBitmap(tile.CourseJump < tile.NE.CourseJump ?
										_lineNE_On : _lineSW_On, null, _dstFunction, null);
							} else {
								c.drawBitmap(_lineNE, null, _dstFunction, null);
							}
						}

						if (tile.SW != null) {
							_dstFunction.set(_dstBase);
							_dstFunction.offset(negOffH, posOffH);

							if (tile.CourseJump >= 0 && tile.SW.CourseJump >= 0) {
								c.drawBitmap(tile.CourseJump < tile.SW.CourseJump ?
										_lineSW_On : _lineNE_On, null, _dstFunction, null);
							} else {
								c.drawBitmap(_lineSW, null, _dstFunction, null);
							}
						}

						if (tile.SE != null) {
							_dstFunction.set(_dstBase);
							_dstFunction.offset(posOffH, posOffH);

							if (tile.CourseJump >= 0 && tile.SE.CourseJump >= 0) {
								c.drawBitmap(tile.CourseJump < tile.SE.CourseJump ?
										_lineSE_On : _lineNW_On, null, _dstFunction, null);
							} else {
								c.drawBitmap(_lineSE, null, _dstFunction, null);
							}
						}
					}

					// Negative inset grows the rectangle: the planet icon spans twice the tile,
					// 100 px for a 50 px tile, and the tile bitmap drawn next lands over its
					// middle.
					if (tile.HasPlanet || tile.isSol()) {
						_dstFunction.set(_dstBase);

						_dstFunction.inset(-_tileOffset, -_tileOffset);

						c.drawBitmap(_iconPlanet, null, _dstFunction, null);
					}

					// A garrisoned tile is orange when its corp is the player's own and red
					// otherwise; other tiles are black for SectorClass.BLACK and blue for any
					// other class.
					if (tile.CorpID != Short.MIN_VALUE) {
						if (cp.Corp != null && cp.Corp.ID == tile.CorpID) {
							c.drawBitmap(_tileOrange, null, _dstBase, null);
						} else {
							c.drawBitmap(_tileRed, null, _dstBase, null);
						}
					} else if (tile.Class == SectorClass.BLACK) {
						c.drawBitmap(_tileBlack, null, _dstBase, null);
					} else {
						c.drawBitmap(_tileBlue, null, _dstBase, null);
					}

					// Players take precedence: the orange border shows them even when an NPC
					// faction is also present.
					if (hasPlayers || tile.Faction != NpcFaction.NONE) {
						_dstFunction.set(_dstBase);

						_dstFunction.inset(-_tileOffset / 3.0f, -_tileOffset / 3.0f);

						c.drawBitmap(hasPlayers ? _tileOrangeBorder : _tileRedBorder, null,
								_dstFunction, null);
					}

					if (tile.CorpID != Short.MIN_VALUE) {
						_dstFunction.set(_dstBase);

						_dstFunction.inset(-_tileOffset * 0.5f,
								-_tileOffset * 0.5f);

						c.drawBitmap(_iconGarrison, null, _dstFunction, null);
					}

					if (tile.Asteroid != AsteroidClass.NONE) {
						final Bitmap a = getAsteroidIcon(tile.Asteroid);

						if (a != null) {
							_dstFunction.set(_dstBase);

							// Icons are shifted half a tile toward a corner: asteroid top-right,
							// starport top-left, faction bottom-right.
							_dstFunction.offset(_iconOffset, -_iconOffset);

							c.drawBitmap(a, null, _dstFunction, null);
						}
					}

					if (tile.HasStarPort) {
						_dstFunction.set(_dstBase);

						_dstFunction.offset(-_iconOffset, -_iconOffset);

						c.drawBitmap(_iconStarport, null, _dstFunction, null);
					}

					switch (tile.Faction) {
					case NpcFaction.HETEROCLITE:
						_dstFunction.set(_dstBase);

						_dstFunction.offset(_iconOffset, _iconOffset);

						c.drawBitmap(_iconHeteroclite, null, _dstFunction, null);
						break;
					case NpcFaction.PIRATE:
						_dstFunction.set(_dstBase);

						_dstFunction.offset(_iconOffset, _iconOffset);

						c.drawBitmap(_iconPirate, null, _dstFunction, null);
						break;
					case NpcFaction.WYRD:
						_dstFunction.set(_dstBase);

						_dstFunction.offset(_iconOffset, _iconOffset);

						c.drawBitmap(_iconWyrd, null, _dstFunction, null);
						break;
					}

					// The own sector gets the large rotating marker, other course sectors the
					// smaller one; save and restore keep the rotation from affecting later tiles.
					if (my == tile) {
						_dstFunction.set(_dstBase);
						_dstFunction.inset(-_tileOffset, -_tileOffset);

						c.save();
						c.rotate(_targetRotateMod, _dstFunction.centerX(), _dstFunction.centerY());
						c.drawBitmap(_mySectorTarget, null, _dstFunction, null);
						c.restore();
					} else if (tile.CourseJump >= 0) {
						_dstFunction.set(_dstBase);
						_dstFunction.inset(-_tileOffset / 3.0f,
								-_tileOffset / 3.0f);

						c.save();
						c.rotate(_targetRotateMod, _dstFunction.centerX(), _dstFunction.centerY());
						c.drawBitmap(_inCourseTarget, null, _dstFunction, null);
						c.restore();
					}

					if (hasPlayers) {
						drawPlayerNames(c, cp, tile, _dstBase);
					}
				}
			}
		}

		/**
		 * Lists up to six names, one text line apart starting below the tile centre and centred on
		 * the tile's left edge, since the paints use centre alignment. A seventh entry replaces
		 * the rest with a count: 9 players print six names and then '...3 More'; exactly six print
		 * no count.
		 */
		private final void drawPlayerNames(final Canvas c, final ClientPlayer cp,
				final ClientSector tile, final RectF dst) {
			float y = dst.centerY();
			int j = 0;
			int remaining;
			final Collection<ClientPlayer> players = tile.getPlayers();

			final float x = dst.left;

			for (final ClientPlayer player : players) {
				if (j < 6) {
					y += _corpText.getTextSize();
					c.drawText(player.Name, x, y, getRelationshipPaint(cp, player));
					++j;
				} else if ((remaining = players.size() - j) > 0) {
					// number of players not listed by name
					y += _corpText.getTextSize();
					c.drawText("..." + remaining + " More", x, y, _corpText);
					break;
				}
			}
		}

		/**
		 * Resets zoom to the default geometry and jumps straight to the own sector by copying
		 * target to current offset instead of easing; clearing both zoom flags stops changeZoom.
		 */
		public final void center() {
			ZoomIn = ZoomOut = false;

			_tileSpacing = 100.0f;
			_tileSize = 50.0f;
			_tileOffset = _tileSize / 2.0f;
			_iconOffset = _tileSize / 2.0f;

			focusLocation(Game.MySector);

			_offsetX = _targetOffsetX;
			_offsetY = _targetOffsetY;
		}

		private final void focusLocation(final ClientSector tile) {
			// A null sector is ignored, leaving the current target.
			if (tile != null) {
				focusLocation(tile.X, tile.Y);
			}
		}

		/**
		 * Sets the target so the tile at (x, y) is drawn at the screen centre: spacing 100,
		 * half-tile 25, CENTER_X 240 and x 10 give 1000 - 240 - 25 = 735, and drawStarMap then
		 * places that tile at 1000 - 735 - 25 = 240. While dragging only HideUI is cleared, so the
		 * drag keeps control.
		 */
		private final void focusLocation(final float x, final float y) {
			HideUI = false;

			if (!Drag) {
				_returnTime = 0.0f;
				_targetOffsetX = (_tileSpacing * x) - CENTER_X - _tileOffset;
				_targetOffsetY = (_tileSpacing * y) - CENTER_Y - _tileOffset;
			}
		}

		/**
		 * Tile column under the screen centre, rounded the same way as a tap in onTouchEvent.
		 */
		public final int getNearestX() {
			float x = CENTER_X + _offsetX;

			x += (_tileSpacing / 2.0f) + _tileOffset;

			return (int) (x / _tileSpacing);
		}

		public final int getNearestY() {
			float y = CENTER_Y + _offsetY;

			y += (_tileSpacing / 2.0f) + _tileOffset;

			return (int) (y / _tileSpacing);
		}

		/**
		 * Scales spacing and tile size by (1 + elapsedTime) per call, so a negative argument zooms
		 * out: at 0.05 seconds the spacing goes from 100 to 105. The tile nearest the screen
		 * centre is read before scaling and kept centred with no easing, and the countdown
		 * restarts so the map returns to the own sector four seconds after zooming stops.
		 */
		private final void changeZoom(final float elapsedTime) {
			final int x = getNearestX();
			final int y = getNearestY();

			_tileSpacing += (_tileSpacing * elapsedTime);
			_tileSize += (_tileSize * elapsedTime);
			_tileOffset = _tileSize / 2.0f;

			_iconOffset = _tileSize / 2.0f;

			_targetOffsetX = (_tileSpacing * x) - CENTER_X - _tileOffset;
			_targetOffsetY = (_tileSpacing * y) - CENTER_Y - _tileOffset;

			_offsetX = _targetOffsetX;
			_offsetY = _targetOffsetY;
			_returnTime = RETURN_TIME;
		}

		private final void recycleStarMap() {
			// Clears the flag first so the next initStarMap reloads everything; the null checks
			// make repeated calls, which happen every frame in mode 1, do nothing further.
			_starMapLoaded = false;

			if (_tileBlack != null) {
				_tileBlack.recycle();
				_tileBlack = null;
			}

			if (_tileBlue != null) {
				_tileBlue.recycle();
				_tileBlue = null;
			}

			if (_tileOrange != null) {
				_tileOrange.recycle();
				_tileOrange = null;
			}

			if (_tileRed != null) {
				_tileRed.recycle();
				_tileRed = null;
			}

			if (_tileRedBorder != null) {
				_tileRedBorder.recycle();
				_tileRedBorder = null;
			}

			if (_tileOrangeBorder != null) {
				_tileOrangeBorder.recycle();
				_tileOrangeBorder = null;
			}

			if (_mySectorTarget != null) {
				_mySectorTarget.recycle();
				_mySectorTarget = null;
			}

			if (_inCourseTarget != null) {
				_inCourseTarget.recycle();
				_inCourseTarget = null;
			}

			if (_iconPlanet != null) {
				_iconPlanet.recycle();
				_iconPlanet = null;
			}

			if (_iconStarport != null) {
				_iconStarport.recycle();
				_iconStarport = null;
			}

			if (_iconGarrison != null) {
				_iconGarrison.recycle();
				_iconGarrison = null;
			}

			if (_iconPirate != null) {
				_iconPirate.recycle();
				_iconPirate = null;
			}

			if (_iconHeteroclite != null) {
				_iconHeteroclite.recycle();
				_iconHeteroclite = null;
			}

			if (_iconWyrd != null) {
				_iconWyrd.recycle();
				_iconWyrd = null;
			}

			if (_iconAsteroidRock != null) {
				_iconAsteroidRock.recycle();
				_iconAsteroidRock = null;
			}

			if (_iconAsteroidIce != null) {
				_iconAsteroidIce.recycle();
				_iconAsteroidIce = null;
			}

			if (_iconAsteroidMetal != null) {
				_iconAsteroidMetal.recycle();
				_iconAsteroidMetal = null;
			}

			if (_iconAsteroidRadioactive != null) {
				_iconAsteroidRadioactive.recycle();
				_iconAsteroidRadioactive = null;
			}

			if (_iconAsteroidDarkMatter != null) {
				_iconAsteroidDarkMatter.recycle();
				_iconAsteroidDarkMatter = null;
			}

			if (_lineN != null) {
				_lineN.recycle();
				_lineN = null;
			}

			if (_lineS != null) {
				_lineS.recycle();
				_lineS = null;
			}

			if (_lineE != null) {
				_lineE.recycle();
				_lineE = null;
			}

			if (_lineW != null) {
				_lineW.recycle();
				_lineW = null;
			}

			if (_lineNE != null) {
				_lineNE.recycle();
				_lineNE = null;
			}

			if (_lineNW != null) {
				_lineNW.recycle();
				_lineNW = null;
			}

			if (_lineSE != null) {
				_lineSE.recycle();
				_lineSE = null;
			}

			if (_lineSW != null) {
				_lineSW.recycle();
				_lineSW = null;
			}

			if (_lineN_On != null) {
				_lineN_On.recycle();
				_lineN_On = null;
			}

			if (_lineS_On != null) {
				_lineS_On.recycle();
				_lineS_On = null;
			}

			if (_lineE_On != null) {
				_lineE_On.recycle();
				_lineE_On = null;
			}

			if (_lineW_On != null) {
				_lineW_On.recycle();
				_lineW_On = null;
			}

			if (_lineNE_On != null) {
				_lineNE_On.recycle();
				_lineNE_On = null;
			}

			if (_lineNW_On != null) {
				_lineNW_On.recycle();
				_lineNW_On = null;
			}

			if (_lineSE_On != null) {
				_lineSE_On.recycle();
				_lineSE_On = null;
			}

			if (_lineSW_On != null) {
				_lineSW_On.recycle();
				_lineSW_On = null;
			}
		}
	}
}
