/*
 * One moving background star. init places it for the camera type, and one update method per camera
 * moves it and respawns it. For SIDE, X moves left in screen units. The other types use a depth Z
 * kept between 1 and starCount, with X and Y spread around the centre: profile raises Z and chase
 * lowers it.
 */
package lantalia;

import android.graphics.Paint;

import lantalia.lib.RNG;

public class Star
{
	private static final float _maxSpeed = 65f;
	private static final float _minSpeed = 5f;

	public final Paint P;
	public float X, Y, Z, Speed;

	public Star(final Paint paint) {
		P = paint;
	}

	public final void init(final int starCount, final byte camera, final float screenWidth, final float screenHeight) {
		switch(camera) {
			case CameraType.SIDE:
				X = RNG.R.nextFloat() * screenWidth;
				Y = RNG.R.nextFloat() * screenHeight;
				Speed = (RNG.R.nextFloat() * _maxSpeed) + _minSpeed;
				break;
			case CameraType.CHASE:
			case CameraType.PROFILE:
			case CameraType.JUMP:
				Z = 1 + RNG.R.nextFloat() * starCount;
				// The spread covers plus or minus ten screen widths; a width of 800 gives -8000 to
				// 8000.
				X = (((RNG.R.nextFloat() * screenWidth) - (screenWidth / 2f)) * 20f);
				Y = (((RNG.R.nextFloat() * screenHeight) - (screenHeight / 2f)) * 20f);
				// Depth stars use half the top speed, giving 5 to 37.5, while side stars get 5 to
				// 70.
				Speed = (0.5f * RNG.R.nextFloat() * _maxSpeed) + _minSpeed;
				break;
		}
	}

	public final void updateProfile(final double elapsedTime, final int starCount, final float screenWidth, final float screenHeight) {
		Z += (Speed * elapsedTime);
		// Once Z reaches starCount, the star restarts at depth 1 with a new position and speed.
		if(Z < starCount) return;
		Z = 1;
		X = (((RNG.R.nextFloat() * screenWidth) - (screenWidth / 2f)) * 20f);
		Y = (((RNG.R.nextFloat() * screenHeight) - (screenHeight / 2f)) * 20f);
		Speed = (0.5f * RNG.R.nextFloat() * _maxSpeed) + _minSpeed;
	}

	public final void updateSide(final double elapsedTime, final float screenWidth, final float screenHeight) {
		X -= (Speed * elapsedTime);
		// A star moving left is returned to the right edge at a new height once X reaches 0 or
		// below.
		if(X > 0) return;
		X = screenWidth;
		Y = RNG.R.nextFloat() * screenHeight;
		Speed = (RNG.R.nextFloat() * _maxSpeed) + _minSpeed;
	}

	public final void updateChase(final double elapsedTime, final int starCount, final float screenWidth, final float screenHeight) {
		Z -= (Speed * elapsedTime);
		if(Z > 0) return;
		Z = starCount;
		X = (((RNG.R.nextFloat() * screenWidth) - (screenWidth / 2f)) * 20f);
		Y = (((RNG.R.nextFloat() * screenHeight) - (screenHeight / 2f)) * 20f);
        Speed = (0.5f * RNG.R.nextFloat() * _maxSpeed) + _minSpeed;
	}
}
