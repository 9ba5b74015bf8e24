/*
 * Encodes the eight compass directions as bytes 0 to 7, clockwise from northwest, with None as a
 * sentinel outside that range. getName gives the lowercase name, and inverse gives the code four
 * steps around, so N (1) becomes S (5). Unknown codes give "err" or None.
 */
package lantalia.lib;

public final class Direction
{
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

	public static final byte inverse(byte direction)
	{
		switch (direction)
		{
			case NW:	return SE;
			case N:		return S;
			case NE:	return SW;
			case E:		return W;
			case SE:	return NW;
			case S:		return N;
			case SW:	return NE;
			case W:		return E;
			default:	return None;
		}
	}
}
