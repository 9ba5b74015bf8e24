package lantalia.lib;

/**
 * XP thresholds matching ShipEntity.getLevel, which solves XP = 5x^2 + 35x - 40 with x = 10 *
 * level. Level n is therefore reached at 500n^2 + 350n - 40 XP: 810 for level 1, 53460 for 10.
 */
public final class LevelHelper
{
	/**
	 * Total XP needed for level n, indexed directly. [0] is 0 (the formula gives -40). The table
	 * runs past the level of Integer.MAX_VALUE XP (about 2072), so (int)getLevel() + 1 is always
	 * in range; entries past that are clamped to Integer.MAX_VALUE.
	 */
	public static final int[] LevelXP = new int[2076];

	static
	{
		for (int n = 1; n < LevelXP.length; n++)
		{
			long xp = 500L * n * n + 350L * n - 40L;
			LevelXP[n] = xp > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int)xp;
		}
	}

	private LevelHelper() { }
}
