/*
 * Codes 0 to 9 for shop purchases, with lookups for a display name, confirmation popup text, an
 * info line and a price. The public getCost takes a tenth off the base price when the item matches
 * the daily special, and isValidType accepts only 0 through MAX.
 */
package lantalia.lib;

public final class BuyableItemType
{
	/**
	 * Highest code; isValidType relies on it, so a new type needs MAX raised.
	 */
	public static final byte MAX = 9;
	public static final byte RaiseBankCap = 0;
	public static final byte RandomWeapon = 1;
	public static final byte RandomArmor = 2;
	public static final byte RandomStorage = 3;
	public static final byte RandomEngine = 4;
	public static final byte RandomCPU = 5;
	public static final byte RandomHarvester = 6;
	public static final byte RandomSpecial = 7;
	public static final byte Transcendence = 8;
	public static final byte SpaceBall = 9;
	
	public static final String getName(byte itemType)
	{
		switch (itemType)
		{
			case RaiseBankCap:
				return "Bank Capacity";
			case RandomWeapon:
				return "Random Weapon Item";
			case RandomArmor:
				return "Random Armor Item";
			case RandomStorage:
				return "Random Storage Item";
			case RandomEngine:
				return "Random Engine Item";
			case RandomCPU:
				return "Random Computer Item";
			case RandomHarvester:
				return "Random Harvester Item";
			case RandomSpecial:
				return "Random Special Item";
			case Transcendence:
				return "Transcendence";
			case SpaceBall:
				return "SpaceBall";
			default:
				return "?";
		}
	}
	
	/**
	 * RaiseBankCap, SpaceBall and unknown codes have no confirmation text and return null.
	 */
	public static final String getPopupText(byte itemType, String itemName, int cost)
	{
		switch (itemType)
		{
			case RandomWeapon:
				return "Really buy a random uncommon Weapon?\n$" + StringUtility.getCommas(cost) + " Credits";
			case RandomArmor:
				return "Really buy a random uncommon Armor?\n$" + StringUtility.getCommas(cost) + " Credits";
			case RandomStorage:
				return "Really buy a random uncommon Storage?\n$" + StringUtility.getCommas(cost) + " Credits";
			case RandomEngine:
				return "Really buy a random uncommon Engine?\n$" + StringUtility.getCommas(cost) + " Credits";
			case RandomCPU:
				return "Really buy a random uncommon Computer?\n$" + StringUtility.getCommas(cost) + " Credits";
			case RandomHarvester:
				return "Really buy a random uncommon Harvester?\n$" + StringUtility.getCommas(cost) + " Credits";
			case RandomSpecial:
				return "Really buy a random uncommon Special?\n$" + StringUtility.getCommas(cost) + " Credits";
			case Transcendence:
				return "!!! YOU WILL LOSE 1,000,000 XP !!!\n!!! THIS CANNOT BE REVERSED !!!\n!!! ARE YOU SURE !!!";
			default:
				return null;
		}
	}
	
	/**
	 * Integer division sets the discount: RandomArmor at 15000 becomes 13500, and zero-cost items
	 * stay 0.
	 */
	public static final int getCost(byte itemType, byte dailySpecial)
	{
		int cost = BuyableItemType.getCost(itemType);
		if (itemType == dailySpecial)
		{
			cost -= (cost / 10);
		}
		
		return cost;
	}
	
	/**
	 * Unknown codes are priced at Integer.MAX_VALUE; Transcendence and SpaceBall cost 0 credits.
	 */
	private static final int getCost(byte itemType)
	{
		switch (itemType)
		{
			case RaiseBankCap:
				return 5000;
			case RandomWeapon:
				return 20000;
			case RandomArmor:
				return 15000;
			case RandomStorage:
				return 10000;
			case RandomEngine:
			case RandomSpecial:
				return 250000;
			case RandomCPU:
				return 12000;
			case RandomHarvester:
				return 50000;
			case Transcendence:
			case SpaceBall:
				return 0;
			default:
				return Integer.MAX_VALUE;
		}
	}
	
	/**
	 * Returns null for any code outside the ten listed.
	 */
	public static final String getInfo(byte itemType)
	{
		switch (itemType)
		{
			case RaiseBankCap:
				return "Increase your Item Bank Capacity by +1";
			case RandomWeapon:
				return "Create a random Uncommon Weapon item";
			case RandomArmor:
				return "Create a random Uncommon Armor item";
			case RandomStorage:
				return "Create a random Uncommon Storage item";
			case RandomEngine:
				return "Create a random Uncommon Engine item";
			case RandomCPU:
				return "Create a random Uncommon Computer item";
			case RandomHarvester:
				return "Create a random Uncommon Harvester item";
			case RandomSpecial:
				return "Create a random Uncommon Special item";
			case Transcendence:
				return "Sacrifice 1,000,000 Experience\nPermanent +1 EquipPoint";
			case SpaceBall:
				return "Win Credits on a roll of the SpaceBall!";
			default:
				return null;
		}
	}
	
	public static final boolean isValidType(byte itemType)
	{
		return itemType >= 0 && itemType <= MAX;
	}
}
