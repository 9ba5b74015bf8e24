package lantalia.lib;

/**
 * Server tuning values. SetMagicValues.fill sends them and the client overwrites them on receipt,
 * so the defaults below only matter until that command arrives (or on a server that never
 * changes them).
 */
public final class MagicValues
{
	/** Auction posting fee, also the lowest allowed start bid. */
	public static int AuctionFee = 100;

	/** Highest BaseEP engineering may raise an item to. Must stay below StringUtility.NUMERALS.length. */
	public static int MaxItemRank = 10;

	/** Base hull repair interval; must exceed 1000 because tech 3 subtracts 1000. */
	public static int HullRepairSpeedMS = 5000;

	/** Hull repaired per tick before level and mods: (base + level) * (1 + mod), truncated. */
	public static float HullRepairBase = 10f;

	/** Ship max hull before level and items. */
	public static int HullBase = 100;

	/** Ship move interval before items; ShipEntity floors the result at 2500. */
	public static int MoveSpeedBase = 5000;

	/** Multiplier on NPC hull. */
	public static float NpcHullMod = 1f;

	/** BuyableItemType on special today; -128 matches no type. */
	public static byte DailySpecial = (byte)-128;

	private MagicValues() { }
}
