/*
 * Models an armor piece as a class code and a base EP value on top of EquipmentItem's rarity and
 * durability, and derives every combat stat, price, EP cost, name and icon from Class, BaseEP and
 * Rarity. Both fields are serialized as single bytes after the parent's data, and the buffer
 * constructor must read them in that same order: parent first, then Class, then BaseEP. Each stat
 * getter switches on Class, so a class yields a nonzero value only for the stats whose cases list
 * it.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class ArmorItem extends EquipmentItem
{
	/**
	 * Class code from ArmorClass; final, so it is fixed once the item is built or read.
	 */
	public final byte Class;
	
	public byte BaseEP;
	

	public ArmorItem(byte armorClass, int baseEP, byte rarity, int durability)
	{
		super(ARMOR, rarity, durability);
		
		this.Class = armorClass;
		// Narrowed to a byte, so only -128..127 survive unchanged; BaseEP also indexes
		// StringUtility.NUMERALS when naming.
		this.BaseEP = (byte)baseEP;
	}
	
	protected ArmorItem(ByteBuffer buffer)
	{
		super(ARMOR, buffer);
		
		this.Class = buffer.get();
		this.BaseEP = buffer.get();
	}
	
	protected boolean equalsEquipment(EquipmentItem that)
	{
		return (that instanceof ArmorItem &&
				((ArmorItem)that).Class == this.Class &&
				((ArmorItem)that).BaseEP == this.BaseEP);
	}
	
	public final void write(ByteBuffer buffer)
	{
		super.write(buffer);
		
		buffer.put(this.Class);
		buffer.put(this.BaseEP);
	}
	
	/**
	 * Gambit classes use larger multipliers. For a non-COMMON rarity of 2 and BaseEP 3, another
	 * class gives 2*2*2400 + 3*100*2 = 10200 and a gambit gives 2*2*4400 + 600 = 18200; COMMON
	 * uses a flat base plus 50 per EP instead.
	 */
	public final int getMaxCreditValue()
	{
		switch(this.Class)
		{
			case ArmorClass.CITADEL_GAMBIT:
			case ArmorClass.AJAX_GAMBIT:
			case ArmorClass.AEGIS_GAMBIT:
			case ArmorClass.KISMET_GAMBIT:
				switch(this.Rarity)
				{
					case ItemRarity.COMMON:
						return 2200 + (this.BaseEP * 50);
					default:
						return (this.Rarity * this.Rarity * 4400) + (this.BaseEP * 100 * this.Rarity);
				}
			default:
				switch(this.Rarity)
				{
					case ItemRarity.COMMON:
						return 1200 + (this.BaseEP * 50);
					default:
						return (this.Rarity * this.Rarity * 2400) + (this.BaseEP * 100 * this.Rarity);
				}
		}
	}
	
	public int getEPCost()
	{
		// Each rarity step above 1 lowers the cost by one: BaseEP 3 with Rarity 2 costs 2, and
		// BaseEP 1 with Rarity 4 gives -2, clamped to 0.
		int cost = this.BaseEP - this.Rarity + 1;
		return cost <= 0 ? 0 : cost;
	}
	
	public final void appendName(StringBuilder sb)
	{
		// BaseEP must be a valid index into NUMERALS here and in getIconTag.
		sb.append(ArmorClass.getName(this.Class)).append(" ").append(StringUtility.NUMERALS[this.BaseEP]);
	}
	
	public final void appendSubTitle(StringBuilder sb)
	{
		sb.append(ItemRarity.getName(this.Rarity)).append(" Armor");
	}
	
	/**
	 * Armor adds no description text.
	 */
	public final void appendDescription(StringBuilder sb)
	{

	}

	public String getIconTag()
	{
		// Builds a two-line tag, the numeral above the class tag, e.g. BaseEP 3 Titanium gives
		// NUMERALS[3] + "\n" + "TITA".
		return new StringBuilder().append(StringUtility.NUMERALS[this.BaseEP]).append("\n").append(ArmorClass.getIconTag(this.Class)).toString();
	}
	
	/**
	 * Each gambit class grants one extra EP; all other classes grant none.
	 */
	public int getEPBonus()
	{
		switch (this.Class)
		{
			case ArmorClass.CITADEL_GAMBIT:
			case ArmorClass.AJAX_GAMBIT:
			case ArmorClass.AEGIS_GAMBIT:
			case ArmorClass.KISMET_GAMBIT:
				return 1;
			default:
				return 0;
		}
	}
	
	/**
	 * The first class of the first three bands subtracts 125 per EP and the third class adds 250
	 * per EP, e.g. Carbide at BaseEP 4 gives +1000; middle classes and gambits give 0.
	 */
	public int getMoveSpeedMSAdjust()
	{
		switch (this.Class)
		{
			case ArmorClass.TITANIUM_HULL:
			case ArmorClass.EXOPRENE_SHIELD:
			case ArmorClass.DIAMOND_ARMOR:
				return -125 * this.BaseEP;
			case ArmorClass.CARBIDE_HULL:
			case ArmorClass.HOLOCRINE_SHIELD:
			case ArmorClass.OSMIUM_ARMOR:
				return 250 * this.BaseEP;
			default:
				return 0;
		}
	}
	
	@Override
	public float getOutgoingRepairMod()
	{
    	switch (this.Class)
    	{
    		case ArmorClass.EXOPRENE_SHIELD:
    		case ArmorClass.CYTOPLAST_SHIELD:
    		case ArmorClass.HOLOCRINE_SHIELD:
    			// Shields only: 0.05 per rarity level, so Rarity 3 gives 0.15.
    			return this.Rarity * 0.05f;
    		default:
    			return 0;
    	}
	}
	
	@Override
	public float getOutgoingDamageMod()
	{
    	switch (this.Class)
    	{
    		case ArmorClass.AEGIS_GAMBIT:
    			// Aegis only: BaseEP 3 and Rarity 2 give 5/300, about 0.0167.
    			return (this.BaseEP + this.Rarity) / 300f;
    		default:
    			return 0;
    	}
	}
	
	@Override
	public float getIncomingDamageMod()
	{
    	switch (this.Class)
    	{
	    	case ArmorClass.TITANIUM_HULL:
	    	case ArmorClass.COMPOSITE_HULL:
	    	case ArmorClass.CARBIDE_HULL:
	    		// Hulls give -0.02 per rarity level above 3, e.g. Rarity 5 gives -0.04; rarity 3
	    		// or below gives 0.
	    		return this.Rarity > 3 ? (this.Rarity - 3) * -0.02f : 0;
	    	case ArmorClass.CITADEL_GAMBIT:
	    	case ArmorClass.AJAX_GAMBIT:
	    	case ArmorClass.AEGIS_GAMBIT:
	    	case ArmorClass.KISMET_GAMBIT:
	    		// Gambits give 0.01 per point of 2*BaseEP - Rarity, floored at 0: BaseEP 3 and
	    		// Rarity 2 give 0.04.
	    		int value = (this.BaseEP * 2) - this.Rarity;
	    		return (value > 0) ? (value * 0.01f) : 0;
	    	default:
	    		return 0;
    	}
	}
	
	/**
	 * Within each of the first three bands the per-EP multiplier rises by 95 per class, e.g. 215,
	 * 310, 405 for hulls; all gambits give a flat 50 per EP.
	 */
	public int getMaxHullBonus()
	{
		switch (this.Class)
		{
			case ArmorClass.TITANIUM_HULL:
				return 215 * this.BaseEP;
			case ArmorClass.COMPOSITE_HULL:
				return 310 * this.BaseEP;
			case ArmorClass.CARBIDE_HULL:
				return 405 * this.BaseEP;
			case ArmorClass.EXOPRENE_SHIELD:
				return 210 * this.BaseEP;
			case ArmorClass.CYTOPLAST_SHIELD:
				return 305 * this.BaseEP;
			case ArmorClass.HOLOCRINE_SHIELD:
				return 400 * this.BaseEP;
			case ArmorClass.DIAMOND_ARMOR:
				return 220 * this.BaseEP;
			case ArmorClass.THORIUM_ARMOR:
				return 315 * this.BaseEP;
			case ArmorClass.OSMIUM_ARMOR:
				return 410 * this.BaseEP;
			case ArmorClass.CITADEL_GAMBIT:
			case ArmorClass.AJAX_GAMBIT:
			case ArmorClass.AEGIS_GAMBIT:
			case ArmorClass.KISMET_GAMBIT:
				return 50 * this.BaseEP;
			default:
				return 0;
		}
	}
	
	public float getCriticalDamageMod()
	{
		switch (this.Class)
		{
			case ArmorClass.KISMET_GAMBIT:
				return 0.03f * (this.BaseEP + this.Rarity);
			default:
				return 0;
		}
	}
	
	public float getCriticalChance()
	{
		switch (this.Class)
		{
			case ArmorClass.CITADEL_GAMBIT:
				// Citadel returns the raw sum, e.g. BaseEP 3 and Rarity 2 give 5.0.
				return (float)(this.BaseEP + this.Rarity);
			default:
				return 0;
		}
	}
	
	public float getEvasionChance()
	{
		switch (this.Class)
		{
			case ArmorClass.TITANIUM_HULL:
			case ArmorClass.EXOPRENE_SHIELD:
			case ArmorClass.DIAMOND_ARMOR:
				// Classes that lose move time gain half their BaseEP here (3 gives 1.5), and the
				// classes that add 250 per EP lose their full BaseEP (3 gives -3).
				return this.BaseEP / 2f;
			case ArmorClass.CARBIDE_HULL:
			case ArmorClass.HOLOCRINE_SHIELD:
			case ArmorClass.OSMIUM_ARMOR:
				return -1 * this.BaseEP;
			default:
				return 0;
		}
	}
	
	public float getSplashChance()
	{
		switch (this.Class)
		{
			case ArmorClass.AEGIS_GAMBIT:
				return (float)(this.BaseEP + this.Rarity);
			default:
				return 0;
		}
	}
	
	public float getGrappleChance()
	{
		switch (this.Class)
		{
			case ArmorClass.AJAX_GAMBIT:
				return (this.BaseEP + this.Rarity) / 2f;
			default:
				return 0;
		}
	}
	
	public float getStunChance()
	{
		switch (this.Class)
		{
			case ArmorClass.AJAX_GAMBIT:
				return (this.BaseEP + this.Rarity) / 2.5f;
			default:
				return 0;
		}
	}
	
	public float getHitChance()
	{
		switch (this.Class)
		{
			case ArmorClass.CITADEL_GAMBIT:
			case ArmorClass.KISMET_GAMBIT:
				return (this.BaseEP + this.Rarity) / 2f;
			default:
				return 0;
		}
	}

	@Override
	public float getStunResist()
	{
		switch (this.Class)
		{
			case ArmorClass.DIAMOND_ARMOR:
			case ArmorClass.THORIUM_ARMOR:
			case	ArmorClass.OSMIUM_ARMOR:
				return (this.BaseEP + this.Rarity) / 2f;
			default:
				return 0;
		}
	}

	@Override
	public float getGrappleResist()
	{
		switch (this.Class)
		{
			case ArmorClass.TITANIUM_HULL:
			case ArmorClass.COMPOSITE_HULL:
			case ArmorClass.CARBIDE_HULL:
				return (this.BaseEP + this.Rarity) / 2f;
			default:
				return 0;
		}
	}

	@Override
	public float getCriticalResist()
	{
		switch (this.Class)
		{
    		case ArmorClass.EXOPRENE_SHIELD:
    		case ArmorClass.CYTOPLAST_SHIELD:
    		case ArmorClass.HOLOCRINE_SHIELD:
    			return (this.BaseEP + this.Rarity) / 2f;
    		default:
    			return 0;
		}
	}

	@Override
	public float getSplashResist()
	{
		switch (this.Class)
		{
			case ArmorClass.DIAMOND_ARMOR:
			case ArmorClass.THORIUM_ARMOR:
			case	ArmorClass.OSMIUM_ARMOR:
				return (this.BaseEP + this.Rarity) / 2f;
			default:
				return 0;
		}
	}

	@Override
	public int getItemID()
	{
		// Packs fields into decimal positions: Type*100000000 + Class*100000 + BaseEP*1000 +
		// Rarity, so Class 21, BaseEP 3 and Rarity 2 add 2103002 to the type part. The positions
		// stay separate only while Rarity is below 1000 and BaseEP below 100.
		return (this.Type * 100000000) + this.Rarity + (this.Class * 100000) + (this.BaseEP * 1000);
	}
}
