/*
 * Immutable pair of a sound resource id and playback rate, defaulting to 1.0.
 */
package lantalia;

public class SoundEvent {
	public final int ResID;
	public final float Rate;
	public SoundEvent(int resId, float rate) {
		ResID = resId;
		Rate = rate;
	}
	public SoundEvent(int resId) {
		ResID = resId;
		Rate = 1.0f;
	}
}
