/*
 * Converts weapon EP to dps, and minimum hit damage as two thirds of dps times interval seconds.
 */
package lantalia.lib;

public final class CombatHelper {
	public final static float getDps(float weaponEP) {
		return (10f + weaponEP) * 1.5f;
	}
	
	public final static float getDamageLow(float dps, float speedMS) {
		float avgDmg = dps * speedMS;
		float minDmg = avgDmg - (avgDmg / 3f);
		minDmg /= 1000f;

		return minDmg;
	}
}
