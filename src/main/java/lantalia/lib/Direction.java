package lantalia.lib;

public final class Direction
{
	/**
	 * None is Byte.MIN_VALUE so it can never collide with the compass codes 0 to 7.
	 */
	public static final byte None	= Byte.MIN_VALUE;
	public static final byte NW		= 0;
	public static final byte N		= 1;
	public static final byte NE		= 2;
	public static final byte E		= 3;
	public static final byte SE		= 4;
	public static final byte S		= 5;
	public static final byte SW		= 6;
	public static final byte W		= 7;

	public static final String getName(byte direction)
	{
		switch (direction)
		{
			case NW:	return "northwest";
			case N:		return "north";
			case NE:	return "northeast";
			case E:		return "east";
			case SE:	return "southeast";
			case S:		return "south";
			case SW:	return "southwest";
			case W:		return "west";
			default:	return "err";
		}
	}

	/**
	 * The codes run clockwise from NW, so the opposite is (d + 4) mod 8. For example, E (3) maps
	 * to W (7). Any other input, including None, maps to None.
	 */
	public static final byte inverse(byte direction)
	{
		switch (direction)
		{
			case 0:		return 4;
			case 1:		return 5;
			case 2:		return 6;
			case 3:		return 7;
			case 4:		return 0;
			case 5:		return 1;
			case 6:		return 2;
			case 7:		return 3;
			default:	return Byte.MIN_VALUE;
		}
	}
}
