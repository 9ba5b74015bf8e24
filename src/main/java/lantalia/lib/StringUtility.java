package lantalia.lib;

import java.math.BigDecimal;

/**
 * Number formatting shared by lib and the client. Every result is built by hand or with
 * BigDecimal, so the device locale never changes a separator.
 */
public final class StringUtility
{
	/**
	 * Roman numerals indexed directly by rank: [1] is "I", [4] is "IV", [128] is "CXXVIII". Index
	 * 0 has no numeral and holds "0". 129 entries cover every non-negative byte and Reborn + 1 for
	 * Reborn up to 127.
	 */
	public static final String[] NUMERALS = new String[129];

	// Declared before the static block that uses them, so they are set when it runs.
	private static final int[] ROMAN_VALUES = { 100, 90, 50, 40, 10, 9, 5, 4, 1 };
	private static final String[] ROMAN_SYMBOLS = { "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I" };

	static
	{
		NUMERALS[0] = "0";
		for (int i = 1; i < NUMERALS.length; i++)
			NUMERALS[i] = toRoman(i);
	}

	private static final String toRoman(int value)
	{
		// Only called from the static block, for 1 to 128, so no thousands are needed.
		StringBuilder sb = new StringBuilder(10);
		for (int i = 0; i < ROMAN_VALUES.length; i++)
		{
			while (value >= ROMAN_VALUES[i])
			{
				sb.append(ROMAN_SYMBOLS[i]);
				value -= ROMAN_VALUES[i];
			}
		}
		return sb.toString();
	}

	private StringUtility() { }

	/**
	 * Thousands separators: 1234567 gives "1,234,567" and -1234 gives "-1,234". No currency sign.
	 */
	public static final String getCommas(int value)
	{
		return getCommas((long)value);
	}

	public static final String getCommas(long value)
	{
		// Working on the decimal string keeps Long.MIN_VALUE correct, where Math.abs would not.
		String digits = Long.toString(value);
		int start = (value < 0) ? 1 : 0;
		int count = digits.length() - start;
		if (count <= 3)
			return digits;

		StringBuilder sb = new StringBuilder(digits.length() + count / 3);
		sb.append(digits, 0, start);
		// The first group holds 1 to 3 digits, every later group exactly 3.
		int first = count % 3 == 0 ? 3 : count % 3;
		sb.append(digits, start, start + first);
		for (int i = start + first; i < digits.length(); i += 3)
			sb.append(',').append(digits, i, i + 3);
		return sb.toString();
	}

	/**
	 * Commas plus exactly two decimals: 1234.5f gives "1,234.50".
	 */
	public static final String getCommasForceTwoDecimal(float value)
	{
		long cents = Math.round((double)value * 100d);
		long abs = Math.abs(cents);
		long fraction = abs % 100;
		StringBuilder sb = new StringBuilder(20);
		if (cents < 0)
			sb.append('-');
		sb.append(getCommas(abs / 100)).append('.');
		if (fraction < 10)
			sb.append('0');
		sb.append(fraction);
		return sb.toString();
	}

	/**
	 * Always two decimals, no commas: 15f gives "15.00".
	 */
	public static final String forceTwoDecimals(float value)
	{
		return BigDecimal.valueOf(Math.round((double)value * 100d), 2).toPlainString();
	}

	/**
	 * At most one decimal, trailing zero dropped: 2.5f gives "2.5" and 3f gives "3".
	 */
	public static final String roundOneDecimals(float value)
	{
		return BigDecimal.valueOf(Math.round((double)value * 10d), 1).stripTrailingZeros().toPlainString();
	}

	/**
	 * At most two decimals, trailing zeros dropped: 0f gives "0", -0.25f gives "-0.25" and 1.5f
	 * gives "1.5".
	 */
	public static final String roundTwoDecimals(float value)
	{
		return BigDecimal.valueOf(Math.round((double)value * 100d), 2).stripTrailingZeros().toPlainString();
	}
}
