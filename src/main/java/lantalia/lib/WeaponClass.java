package lantalia.lib;

/**
 * Weapon class codes come in four series of 18: A is 1-18, B is 20-37, C is 40-57 and D is
 * 60-77. The numbers between series (0, 19, 38, 39, 58, 59) and anything above 77 are not
 * classes. Class 62 is the starter weapon.
 */
public final class WeaponClass
{
	private static final char[] SERIES = { 'A', 'B', 'C', 'D' };

	/**
	 * Series index 0 to 3, or -1 when the code is not a class.
	 */
	private static final int getSeries(byte key)
	{
		for (int s = 0; s < SERIES.length; s++)
		{
			int start = s == 0 ? 1 : s * 20;
			if (key >= start && key < start + 18)
				return s;
		}
		return -1;
	}

	/**
	 * Position inside the series, 1 to 18. Only valid when getSeries is not -1.
	 */
	private static final int getMark(byte key, int series)
	{
		return series == 0 ? key : key - series * 20 + 1;
	}

	/**
	 * "Weapon-A01" for class 1, "Weapon-D03" for class 62; "Unknown?" for a code that is not a
	 * class.
	 */
	public static final String getName(byte key)
	{
		int series = getSeries(key);
		return series < 0 ? "Unknown?" : "Weapon-" + getIconTag(key);
	}

	/**
	 * Three-letter tag, series letter and two-digit mark: "A01", "D03". "ERR?" for an unknown code.
	 */
	public static final String getIconTag(byte key)
	{
		int series = getSeries(key);
		if (series < 0)
			return "ERR?";

		int mark = getMark(key, series);
		return new StringBuilder(3).append(SERIES[series]).append(mark < 10 ? "0" : "").append(mark).toString();
	}

	/**
	 * Attack interval: within each series the marks cycle 2000, 2500, 3000 ms (mark 1 is 2000,
	 * mark 3 is 3000, so the starter class 62 fires every 3 s). Unknown codes get 3000 ms, never 0.
	 */
	public static final int getSpeedMS(byte key)
	{
		int series = getSeries(key);
		if (series < 0)
			return 3000;

		return 2000 + 500 * ((getMark(key, series) - 1) % 3);
	}

	private WeaponClass() { }
}
