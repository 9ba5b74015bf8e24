/*
 * Byte codes for engineering operations and their display names. The codes are not contiguous, and
 * any code without a name case yields "Err".
 */
package lantalia.lib;

public final class EngineeringType
{
	public static final byte RANK_UP	= 2;
	public static final byte RANK_DOWN	= 3;
	public static final byte RARITY		= 6;
	public static final byte PLANET		= 7;
	public static final byte REPAIR		= 9;
	
	public static final String getName(byte engineerType)
	{
		switch (engineerType)
		{
			case RANK_UP:	return "Rank Up";
			case RANK_DOWN:	return "Rank Down";
			case RARITY:	return "Rarity";
			case REPAIR:	return "Repair";
			default:		return "Err";
		}
	}
}
