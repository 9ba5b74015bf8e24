/*
 * Maps corporation rank codes, from NONE up to LEADER, to display names; NONE and any unlisted
 * code both show as "None".
 */
package lantalia.lib;

public final class CorpRankType
{
	public static final byte NONE		= 0;
	public static final byte MEMBER		= 1;
	public static final byte OFFICER	= 2;
	public static final byte LEADER		= 3;

	public static final String getName(byte corpRank)
	{
		switch (corpRank)
		{
			case MEMBER:	return "Member";
			case OFFICER:	return "Officer";
			case LEADER:	return "Leader";
			default:		return "None";
		}
	}
}
