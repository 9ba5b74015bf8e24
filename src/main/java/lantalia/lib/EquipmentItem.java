package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * An equipment item with a rarity and durability.
 */
public abstract class EquipmentItem
{
	/**The equipment types.*/
	public static final byte ARMOR = 2, COMPUTER = 6, ENGINE = 5, HARVESTER = 4, SPECIAL = 7, STORAGE = 3, WEAPON = 1;
	
	/**The item type.*/
	public final byte Type;
	
	/**The item rarity/rank/level.*/
	public byte Rarity;
	
	/**The remaining durability, as a percentage of the maximum.*/
	public byte Durability;
	
	/**If a given item cannot be dropped at all.*/
	public boolean NoDrop;
	
	/**
	 * Creates an equipment item.
	 * @param type		e.g. weapon, engine, etc.
	 * @param rarity	The initial rank.
	 * @param durability	The initial durability.
	 */
	protected EquipmentItem( byte type, byte rarity, int durability )
	{
		// Durability is narrowed to a byte, so only 0 to 127 survive unchanged; 200 would wrap to
		// -56.
		Type = type;
		Rarity = rarity;
		Durability = (byte)durability;
	}
	
	/**
	 * Creates an item from a binary stream.
	 * @param type	The type of equipment.
	 * @param input	The stream.
	 */
	protected EquipmentItem( byte type, ByteBuffer input )
	{
		// The type byte is not read here because instantiate has already consumed it. This reads
		// rarity, durability and the no-drop byte in the order write puts them.
		Type = type;
		Rarity = input.get();
		Durability = input.get();
		// Only exactly 127 sets the flag. Write emits 127 or -128, and any other byte reads as
		// false.
		NoDrop = input.get() == 127;
	}
	
	/**{@inheritDoc}*/
	@Override
	public final boolean equals( Object o )
	{
		// Base fields are compared first, and the subclass hook runs only when they all match, so
		// equalsEquipment may assume both items have the same Type.
		boolean result = false;
		
		if ( o instanceof EquipmentItem )
		{
			EquipmentItem item = (EquipmentItem)o;
			
			if ( item.Type == Type && item.Rarity == Rarity && item.Durability == Durability && item.NoDrop == NoDrop )
				if(equalsEquipment( item ) )
					result = true;
		}
		
		return result;
	}
	
	/**
	 * Adds the equipment to a binary stream.<br>
	 * <u>Size Bytes</u>
	 * 0-3	Type, rarity, durability, no-drop flag
	 * -x	Type-specific data
	 * @param output	The stream.
	 */
	public void write( ByteBuffer output )
	{
		// The type byte leads so instantiate can pick the subclass before the constructor reads
		// the rest. The field order here must match the stream constructor.
		output.put( Type );
		output.put( Rarity );
		output.put( Durability );
		output.put( NoDrop ? (byte)127 : (byte)-128 );
		
	}
	
	/**
	 * If the item is highly valuable.
	 * @return If the item is above rank 2, or an engine, or special item.
	 */
	public final boolean isOfNote()
	{
		// Rarity above 2 is enough on its own. Engines and special items count at any rarity, even
		// 0.
		return Rarity > 2 || Type == ENGINE || Type == SPECIAL;
	}
	
	/**
	 * Returns the upgrade-rarity cost.
	 * @return The cost.
	 */
	public final int getUpgradeRarityCost()
	{
		// The upgrade cost is a twenty-fifth of the raw cost plus a durability share. A rarity 2
		// weapon at 100% gives max 10560, 10560/25 = 422 and 100*10560/90 = 11733, total 12155.
		int max = getMaxUpgradeRarityCost();
		
		// Durability is multiplied in before dividing by 90, so the share does not truncate to
		// zero at low durability.
		return max / 25 + Durability * max / 90;
	}
	
	/**
	 * Returns the repair cost.
	 * @return The cost.
	 */
	public final int getRepairCost()
	{
		// The repair cost ignores durability and depends only on type and rarity. For a rarity 2
		// weapon, 10560/20 = 528, 10560*100/80 = 13200 and (528 + 13200)/8 = 1716.
		int max = getMaxUpgradeRarityCost();
		
		return (max / 20 + max * 100/80) / 8;
	}
	
	/**
	 * Returns the raw upg rarity cost.
	 * @return The cost.
	 */
	private final int getMaxUpgradeRarityCost()
	{
		// The cost grows with the fourth power of rarity. Rarity 3 gives mod 81, so a weapon's raw
		// cost is 81*6*110 = 53460.
		int cost, mod = Rarity * Rarity * Rarity * Rarity;
		
		switch(Type)
		{
			case WEAPON:
				cost = mod * 6 * 110;
				break;
			case ARMOR:
				cost = mod * 5 * 110;
				break;
			case STORAGE:
				cost = mod * 4 * 110;
				break;
			case HARVESTER:
				cost = mod * 8 * 110;
				break;
			case COMPUTER:
				cost = mod * 6 * 110;
				break;
			case ENGINE:
				cost = mod * 10 * 110;
				break;
			case SPECIAL:
				cost = mod * 10 * 110;
				break;
			// Any type outside the seven constants yields Integer.MIN_VALUE.
			default:
				cost = Integer.MIN_VALUE;	
		}
		
		return cost;
	}
	
	/**
	 * Returns the modify-Rank cost.
	 * @return The cost.
	 */
	public final int getModifyRankCost()
	{
		// This has the same shape as the upgrade cost, on a base that is linear in rarity. For a
		// rarity 3 weapon, max is 1980, 1980/25 = 79 and 100*1980/90 = 2200, total 2279.
		int max = getMaxModifyRankCost();
		
		return max / 25 + Durability * max / 90;
	}
	
	/**
	 * Returns the raw Modify-Rank cost.
	 * @return The cost.
	 */
	private final int getMaxModifyRankCost()
	{
		int cost;
		
		// Only weapons, armor and storage have a modify-rank cost; every other type yields
		// Integer.MIN_VALUE.
		switch(Type)
		{
			case WEAPON:
				cost = Rarity * 22 * 30;
				break;
			case ARMOR:
				cost = Rarity * 18 * 30;
				break;
			case STORAGE:
				cost = Rarity * 14 * 30;
				break;
			default:
				cost = Integer.MIN_VALUE;
		}
		
		return cost;
	}
	
	/**
	 * Gets the actual credit value of the item.
	 * @return The value.
	 */
	public final int getActualCreditValue()
	{
		// Multiplying before dividing keeps precision. Max 250 at 33% gives 8250/100 = 82, whereas
		// 250/100*33 would give 66.
		return getMaxCreditValue() * Durability / 100;
	}
	
	/**
	 * Returns the scrap value of the item.
	 * @return The value.
	 */
	public final int getScrapValue()
	{
		// This is a tenth of the durability-scaled value, truncated, so 82 gives 8.
		return getActualCreditValue() / 10;
	}
	
	/**
	 * Appends pros, cons to the given strings.
	 * @param pros	The Pros.
	 * @param cons	The Cons.
	 */
	public final void appendProsAndCons( StringBuilder pros, StringBuilder cons )
	{
		// Every bonus is read once up front. Each nonzero value becomes one line in pros or cons
		// by its sign, and zero adds nothing. A newline is added only when that builder already
		// has text.
		int epBonus = getEPBonus(), stackSize = getResourceCapacity(),
		hull = getMaxHullBonus();
		float moveSpeedAdjust = getMoveSpeedMSAdjust(), repairSpeedAdjust = getRepairSpeedMSAdjust(),
		repairMod = getOutgoingRepairMod(), crit = getCriticalChance(), critDmgMod = getCriticalDamageMod(),
		evasion = getEvasionChance(), hit = getHitChance(), splash = getSplashChance(), outDmgMod = getOutgoingDamageMod(),
		incDmgMod = getIncomingDamageMod(), xpMod = getXpMod(), stunChance = getStunChance(), stunDuration = getStunDurationMSAdjust(),
		grappleChance = getGrappleChance(), stunResist = getStunResist(), grappleResist = getGrappleResist(),
		critResist = getCriticalResist(), splashResist = getSplashResist();
		
		if ( epBonus > 0 )
		{
			if ( pros.length() > 0 )
				pros.append( "\n" );
			
			pros.append( "+" );
			pros.append( Integer.toString( epBonus ) );
			pros.append( " EquipPoints" );
		}
		else if ( epBonus < 0 )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( Integer.toString( epBonus ) );
			cons.append( " EquipPoints" );
		}
		
		if ( stackSize > 0 )
		{
			if ( pros.length() > 0 )
				pros.append( "\n" );
			
			pros.append( "+" );
			pros.append( Integer.toString( stackSize ) );
			pros.append( " Resource Capacity" );
		}
		else if ( stackSize < 0 )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( Integer.toString( stackSize ) );
			cons.append( " Resource Capacity" );
		}
		
		if ( hull > 0 )
		{
			if ( pros.length() > 0 )
				pros.append( "\n" );
			
			pros.append( "+" );
			pros.append( Integer.toString( hull ) );
			pros.append( " Max Armor" );
		}
		else if ( hull < 0 )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( Integer.toString( hull ) );
			cons.append( " Max Armor" );
		}
		
		// For move and repair speed the sign is inverted, so a negative millisecond adjust is
		// listed as a pro. Milliseconds are shown as seconds, so -250 becomes -0.25 before
		// rounding.
		if ( moveSpeedAdjust < 0 )
		{
			if ( pros.length() > 0 )
				pros.append( "\n" );
			
			pros.append( StringUtility.roundTwoDecimals( moveSpeedAdjust / 1000f ) );
			pros.append( "s Move Speed" );
		}
		else if ( moveSpeedAdjust > 0 )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( "+" );
			cons.append( StringUtility.roundTwoDecimals( moveSpeedAdjust / 1000f ) );
			cons.append( "s Move Speed" );
		}
		
		if ( repairSpeedAdjust < 0 )
		{
			if ( pros.length() > 0 )
				pros.append( "\n" );
			
			pros.append( StringUtility.roundTwoDecimals( repairSpeedAdjust / 1000f ) );
			pros.append( "s Repair Speed" );
		}
		else if ( repairSpeedAdjust > 0 )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( "+" );
			cons.append( StringUtility.roundTwoDecimals( repairSpeedAdjust / 1000f ) );
			cons.append( "s Repair Speed" );
		}
		
		// Modifiers are fractions shown as percentages: 0.15 becomes 15 before rounding. Chance
		// and resist values are shown unscaled.
		if ( repairMod > 0 )
		{
			if ( pros.length() > 0 )
				pros.append( "\n" );
			
			pros.append( "+" );
			pros.append( StringUtility.roundTwoDecimals( 100 * repairMod ) );
			pros.append( "% Hull Repair" );
		}
		else if ( repairMod < 0 )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( StringUtility.roundTwoDecimals( 100 * repairMod ) );
			cons.append( "% Hull Repair" );
		}
		
		if ( crit > 0 )
		{
			if ( pros.length() > 0 )
				pros.append( "\n" );
			
			pros.append( "+" );
			pros.append( StringUtility.roundTwoDecimals( crit ) );
			pros.append( " Critical Chance" );
		}
		else if ( crit < 0 )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( StringUtility.roundTwoDecimals( crit ) );
			cons.append( " Critical Chance" );
		}
		
		if ( critDmgMod > 0 )
		{
			if ( pros.length() > 0 )
				pros.append( "\n" );
			
			pros.append( "+" );
			pros.append( StringUtility.roundTwoDecimals( 100 * critDmgMod ) );
			pros.append( "% Critical Damage" );
		}
		else if ( critDmgMod < 0 )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( StringUtility.roundTwoDecimals( 100 * critDmgMod ) );
			cons.append( "% Critical Damage" );
		}
		
		if ( evasion > 0 )
		{
			if ( pros.length() > 0 )
				pros.append( "\n" );
			
			pros.append( "+" );
			pros.append( StringUtility.roundTwoDecimals( evasion ) );
			pros.append( " Evasion" );
		}
		else if ( evasion < 0 )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( StringUtility.roundTwoDecimals( evasion ) );
			cons.append( " Evasion" );
		}
		
		if ( hit > 0 )
		{
			if ( pros.length() > 0 )
				pros.append( "\n" );
			
			pros.append( "+" );
			pros.append( StringUtility.roundTwoDecimals( hit ) );
			pros.append( " Hit Chance" );
		}
		else if ( hit < 0 )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( StringUtility.roundTwoDecimals( hit ) );
			cons.append( " Hit Chance" );
		}
		
		if ( splash > 0 )
		{
			if ( pros.length() > 0 )
				pros.append( "\n" );
			
			pros.append( "+" );
			pros.append( StringUtility.roundTwoDecimals( splash ) );
			pros.append( " Splash Chance" );
		}
		else if ( splash < 0 )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( StringUtility.roundTwoDecimals( splash ) );
			cons.append( " Splash Chance" );
		}
		
		if ( outDmgMod > 0 )
		{
			if ( pros.length() > 0 )
				pros.append( "\n" );
			
			pros.append( "+" );
			pros.append( StringUtility.roundTwoDecimals( 100 * outDmgMod ) );
			pros.append( "% Damage" );
		}
		else if ( outDmgMod < 0 )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( StringUtility.roundTwoDecimals( 100 * outDmgMod ) );
			cons.append( "% Damage" );
		}
		// Incoming damage is inverted like speed. A negative value is a pro labelled Damage
		// Reduction, and a positive one is a con labelled Damage Vulnerability.
		if ( incDmgMod < 0 )
		{
			if ( pros.length() > 0 )
				pros.append( "\n" );
			
			pros.append( StringUtility.roundTwoDecimals( 100 * incDmgMod ) );
			pros.append( "% Damage Reduction" );
		}
		else if ( incDmgMod > 0 )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( "+" );
			cons.append( StringUtility.roundTwoDecimals( 100 * incDmgMod ) );
			cons.append( "% Damage Vulnerability" );
		}
		
		if ( xpMod > 0 )
		{
			if ( pros.length() > 0 )
				pros.append( "\n" );
			
			pros.append( "+" );
			pros.append( StringUtility.roundTwoDecimals( 100 * xpMod ) );
			pros.append( "% XP Gain" );
		}
		else if ( xpMod < 0 )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( StringUtility.roundTwoDecimals( 100 * xpMod ) );
			cons.append( "% XP Gain" );
		}
		
		if ( stunChance > 0 )
		{
			if ( pros.length() > 0 )
				pros.append( "\n" );
			
			pros.append( "+" );
			pros.append( StringUtility.roundTwoDecimals( stunChance ) );
			pros.append( " Stun Chance" );
		}
		else if ( stunChance < 0 )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( StringUtility.roundTwoDecimals( stunChance ) );
			cons.append( " Stun Chance" );
		}
		
		if ( stunDuration > 0 )
		{
			if ( pros.length() > 0 )
				pros.append( "\n" );
			
			pros.append( "+" );
			pros.append( StringUtility.roundTwoDecimals( stunDuration / 1000f ) );
			pros.append( "s Stun Duration" );
		}
		else if ( stunDuration < 0 )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( StringUtility.roundTwoDecimals( stunDuration / 1000f ) );
			cons.append( "s Stun Duration" );
		}
		
		if ( grappleChance > 0 )
		{
			if ( pros.length() > 0 )
				pros.append( "\n" );
			
			pros.append( "+" );
			pros.append( StringUtility.roundTwoDecimals( grappleChance ) );
			pros.append( " Grapple Chance" );
		}
		else if ( grappleChance < 0 )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( StringUtility.roundTwoDecimals( grappleChance ) );
			cons.append( " Grapple Chance" );
		}
		
		if ( stunResist > 0 )
		{
			if ( pros.length() > 0 )
				pros.append( "\n" );
			
			pros.append( "+" );
			pros.append( StringUtility.roundTwoDecimals( stunResist ) );
			pros.append( " Stun Resist" );
		}
		else if ( stunResist < 0 )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( StringUtility.roundTwoDecimals( stunResist ) );
			cons.append( " Stun Resist" );
		}
		
		if ( grappleResist > 0 )
		{
			if ( pros.length() > 0 )
				pros.append( "\n" );
			
			pros.append( "+" );
			pros.append( StringUtility.roundTwoDecimals( grappleResist ) );
			pros.append( " Grapple Resist" );
		}
		else if ( grappleResist < 0 )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( StringUtility.roundTwoDecimals( grappleResist ) );
			cons.append( " Grapple Resist" );
		}
		
		if ( critResist > 0 )
		{
			if ( pros.length() > 0 )
				pros.append( "\n" );
			
			pros.append( "+" );
			pros.append( StringUtility.roundTwoDecimals( critResist ) );
			pros.append( " Critical Resist" );
		}
		else if ( critResist < 0 )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( StringUtility.roundTwoDecimals( critResist ) );
			cons.append( " Critical Resist" );
		}
		
		if ( splashResist > 0 )
		{
			if ( pros.length() > 0 )
				pros.append( "\n" );
			
			pros.append( "+" );
			pros.append( StringUtility.roundTwoDecimals( splashResist ) );
			pros.append( " Splash Resist" );
		}
		else if ( splashResist < 0 )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( StringUtility.roundTwoDecimals( splashResist ) );
			cons.append( " Splash Resist" );
		}
		
		// When set, NO DROP is always the last line in cons.
		if ( NoDrop )
		{
			if ( cons.length() > 0 )
				cons.append( "\n" );
			
			cons.append( "NO DROP" );
		}
	}
		
	/**
	 * Returns the max credit value.
	 * @return	The value at full durability, see getActualCreditValue.
	 */
	public abstract int getMaxCreditValue();
	
	/**
	 * Appends the bracketed item name, optionally with rarity word, markup, durability and bind info.
	 * @param sb			The string.
	 * @param rarityWord	If to append the word rarity.
	 * @param markup		If to append item markup.
	 * @param durability	If to append the durability.
	 * @param bindInfo		If to append the binding info.
	 */
	public final void appendLongName( StringBuilder sb, boolean rarityWord, boolean markup, boolean durability, boolean bindInfo )
	{
		// The output order is rarity word, markup opener, bracketed name, markup closer "[-]",
		// durability, NODROP. The closer is added only when the opener was.
		if ( rarityWord )
		{
			sb.append( ItemRarity.getName( Rarity ) );
			sb.append( " " );
		}
		
		if ( markup )
		{
			sb.append( ItemRarity.getMarkup( Rarity ) );
		}
		sb.append( "[" );
		
		appendName( sb );
		sb.append( "]" );
		
		if ( markup )
		{
			sb.append( "[-]" );
		}
		if ( durability )
		{
			sb.append( " " );
			// Durability is a byte, so it widens to append(int) and prints as a decimal number,
			// e.g. "75%".
			sb.append( Durability );
			sb.append( "%" );
		}
		// NODROP is shown only when it is requested and the flag is set.
		if ( bindInfo && NoDrop )
		{
			sb.append( " NODROP" );
		}
	}
	
	/**
	 * Appends the item name.
	 * @param sb	The string.
	 */
	public abstract void appendName( StringBuilder sb );
	
	/**
	 * Appends a subtitle.
	 * @param sb	The string.
	 */
	public abstract void appendSubTitle( StringBuilder sb );
	
	/**
	 * Appends a full description.
	 * @param sb	The string.
	 */
	public abstract void appendDescription( StringBuilder sb );
	
	/**
	 * Returns name of item.
	 * @return	The full name.
	 */
	public final String getName()
	{
		// 250 is only an initial capacity; longer names grow the builder.
		StringBuilder sb = new StringBuilder(250);
		
		appendName( sb );
		
		return sb.toString();
	}
	
	/**
	 * Returns a short description.
	 * @return	The sub title.
	 */
	public final String getSubTitle()
	{
		StringBuilder sb = new StringBuilder(250);
		
		appendSubTitle( sb );
		
		return sb.toString();
	}
	
	/**
	 * Returns a long description.
	 * @return	The description.
	 */
	public final String getDescription()
	{
		StringBuilder sb = new StringBuilder(300);
		
		appendDescription( sb );
		
		return sb.toString();
	}
	
	/**
	 * The icon tag of the item.
	 * @return	The tag.
	 */
	public abstract String getIconTag();
	
	/**
	 * The ID of the item.
	 * @return	The ID.
	 */
	public abstract int getItemID();
	
	/**
	 * Returns the engineering cost in a given category.
	 * @param engineeringType	The category.
	 * @return	The cost.
	 */
	public final int getEngineeringCost( byte engineeringType )
	{
		int result;
		
		// Only codes 9, 6, 2 and 3 have a cost, and 2 and 3 share the modify-rank cost. Any other
		// code yields Integer.MIN_VALUE.
		switch(engineeringType)
		{
		case EngineeringType.REPAIR:
			result = getRepairCost();
			break;
		case EngineeringType.RARITY:
			result = getUpgradeRarityCost();
			break;
		case EngineeringType.RANK_UP:
		case EngineeringType.RANK_DOWN:
			result = getModifyRankCost();
			break;
		default:
			result = Integer.MIN_VALUE;
		}
		
		return result;
	}
	
	/**
	 * The epcost of the item.
	 * @return	The cost.
	 */
	public abstract int getEPCost();
	
	/**
	 * Returns the equipoints bonus of the item.
	 * @return	The bonus.
	 */
	public int getEPBonus()
	{
		// Bonus getters default to 0, which appendProsAndCons skips, so a subclass overrides only
		// the bonuses it has.
		return 0;
	}
	
	/**
	 * Returns the stack size bonus.
	 * @return	The bonus.
	 */
	public int getResourceCapacity()
	{
		return 0;
	}
	
	/**
	 * Returns the move speed MS adjust.
	 * @return	The bonus.
	 */
	public int getMoveSpeedMSAdjust()
	{
		return 0;
	}
	
	/**
	 * Returns the repair speed MS adjust.
	 * @return	The bonus.
	 */
	public int getRepairSpeedMSAdjust()
	{
		return 0;
	}
	
	/**
	 * Returns the OUTGOING repair mod.
	 * @return	The bonus.
	 */
	public float getOutgoingRepairMod()
	{
		return 0;
	}
	
	/**
	 * Returns the OUTGOING damage mod.
	 * @return	The bonus.
	 */
	public float getOutgoingDamageMod()
	{
		return 0;
	}
	
	/**
	 * Returns the INCOMING damage mod.
	 * @return	The bonus.
	 */
	public float getIncomingDamageMod()
	{
		return 0;
	}
	
	/**
	 * Returns the xpmod bonus.
	 * @return	The bonus.
	 */
	public float getXpMod()
	{
		return 0;
	}
	
	/**
	 * Returns the max hull bonus.
	 * @return	The bonus.
	 */
	public int getMaxHullBonus()
	{
		return 0;
	}
	
	/**
	 * Returns the crit damage bonus.
	 * @return	The bonus.
	 */
	public float getCriticalDamageMod()
	{
		return 0;
	}
	
	/**
	 * Returns the crit bonus.
	 * @return	The bonus.
	 */
	public float getCriticalChance()
	{
		return 0;
	}
	
	/**
	 * Returns the evadebonus.
	 * @return	The bonus.
	 */
	public float getEvasionChance()
	{
		return 0;
	}
	
	/**
	 * Returns the splash bonus.
	 * @return	The bonus.
	 */
	public float getSplashChance()
	{
		return 0;
	}
	
	/**
	 * Returns the grapple bonus.
	 * @return	The bonus.
	 */
	public float getGrappleChance()
	{
		return 0;
	}
	
	/**
	 * Returns the stun bonus.
	 * @return	The bonus.
	 */
	public float getStunChance()
	{
		return 0;
	}
	
	/**
	 * Returns the stun duration adjustment.
	 * @return	The bonus.
	 */
	public int getStunDurationMSAdjust()
	{
		return 0;
	}
	
	/**
	 * Returns the hit bonus.
	 * @return	The bonus.
	 */
	public float getHitChance()
	{
		return 0;
	}
	
	/**
	 * Returns the stun resist bonus.
	 * @return	The bonus.
	 */
	public float getStunResist()
	{
		return 0;
	}
	
	/**
	 * Returns the grapple resist bonus.
	 * @return	The bonus.
	 */
	public float getGrappleResist()
	{
		return 0;
	}
	
	/**
	 * Returns the crit resist bonus.
	 * @return	The bonus.
	 */
	public float getCriticalResist()
	{
		return 0;
	}
	
	/**
	 * Returns the splash resist bonus.
	 * @return	The bonus.
	 */
	public float getSplashResist()
	{
		return 0;
	}

	/**
	 * Compares the type-specific data of two items.
	 * @param item	The other item.
	 * @return	If the type-specific data is equal.
	 */
	protected abstract boolean equalsEquipment( EquipmentItem item );
	
	/**
	 * Reads an equipment item from a binary stream.
	 * @param source	The stream.
	 * @return	An equipment item, or null for an unknown type.
	 */
	public static final EquipmentItem instantiate( ByteBuffer source )
	{
		EquipmentItem result;
		// This consumes the leading type byte that write emits first; the chosen constructor reads
		// the rest.
		byte type = source.get();
		
		switch(type)
		{
			case WEAPON:
			{
				result = new WeaponItem( source );
				break;
			}
			case ARMOR:
			{
				result = new ArmorItem( source );
				break;
			}
			case STORAGE:
			{
				result = new StorageItem( source );
				break;
			}
			case HARVESTER:
			{
				result = new HarvesterItem( source );
				break;
			}
			case COMPUTER:
			{
				result = new ComputerItem( source );
				break;
			}
			case ENGINE:
			{
				result = new EngineItem( source );
				break;
			}
			case SPECIAL:
			{
				result = new SpecialItem( source );
				break;
			}
			default:
				// An unknown type returns null after consuming only the type byte. The -128 that
				// GainItemEvent writes for a missing item ends up here.
				result = null;
		}
		
		return result;
	}
}
