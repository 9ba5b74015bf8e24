/*
 * Gives the display label of a technology code. getName switches over the eighteen codes and NONE,
 * and answers every other byte with "Unknown?". The codes are direct indexes into
 * Technology.Values, so they stay dense from 0 up to MAX.
 */
package lantalia.lib;

/**
 * Technology codes 0 to 17. Each index is the bonus ShipEntity applies when Technology.Values[i]
 * is set; the names follow the stat labels of EquipmentItem.appendProsAndCons. -128 means none.
 */
public final class TechnologyType
{
	/**
	 * A new code needs its own constant, a raised MAX so Values grows, and a case in getName, or
	 * its label shows as "Unknown?".
	 */
	public static final byte RESOURCE_CAPACITY	= 0;
	public static final byte MAX_ARMOR			= 1;
	public static final byte MOVE_SPEED			= 2;
	public static final byte REPAIR_SPEED		= 3;
	public static final byte HULL_REPAIR		= 4;
	public static final byte CRITICAL_CHANCE	= 5;
	public static final byte CRITICAL_DAMAGE	= 6;
	public static final byte EVASION			= 7;
	public static final byte HIT_CHANCE			= 8;
	public static final byte SPLASH_CHANCE		= 9;
	public static final byte XP_GAIN			= 10;
	public static final byte STUN_CHANCE		= 11;
	public static final byte STUN_DURATION		= 12;
	public static final byte GRAPPLE_CHANCE		= 13;
	public static final byte STUN_RESIST		= 14;
	public static final byte GRAPPLE_RESIST		= 15;
	public static final byte CRITICAL_RESIST	= 16;
	public static final byte SPLASH_RESIST		= 17;
	/**
	 * MAX must equal the highest code; Technology.Values has MAX + 1 entries.
	 */
	public static final byte MAX				= 17;
	/**
	 * -128 is the lowest byte value, so NONE can never clash with an index into Values.
	 */
	public static final byte NONE				= (byte)-128;

	public static final String getName(byte type)
	{
		switch (type)
		{
			case RESOURCE_CAPACITY:	return "Resource Capacity";
			case MAX_ARMOR:			return "Max Armor";
			case MOVE_SPEED:		return "Move Speed";
			case REPAIR_SPEED:		return "Repair Speed";
			case HULL_REPAIR:		return "Hull Repair";
			case CRITICAL_CHANCE:	return "Critical Chance";
			case CRITICAL_DAMAGE:	return "Critical Damage";
			case EVASION:			return "Evasion";
			case HIT_CHANCE:		return "Hit Chance";
			case SPLASH_CHANCE:		return "Splash Chance";
			case XP_GAIN:			return "XP Gain";
			case STUN_CHANCE:		return "Stun Chance";
			case STUN_DURATION:		return "Stun Duration";
			case GRAPPLE_CHANCE:	return "Grapple Chance";
			case STUN_RESIST:		return "Stun Resist";
			case GRAPPLE_RESIST:	return "Grapple Resist";
			case CRITICAL_RESIST:	return "Critical Resist";
			case SPLASH_RESIST:		return "Splash Resist";
			case NONE:				return "None";
			// Codes 18 to 127 and any negative code but NONE end here, so getName((byte)18) gives
			// "Unknown?".
			default:				return "Unknown?";
		}
	}

	private TechnologyType() { }
}
