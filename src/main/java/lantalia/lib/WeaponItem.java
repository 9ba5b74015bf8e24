/*
 * Models a weapon as an equipment item with a class code and a base EP byte, on top of the rarity
 * and durability held by the superclass. Serialization appends class, then EP, after the
 * superclass fields, and the ByteBuffer constructor reads them back in that order. Price, EP cost,
 * display text and the item ID come from class, EP and rarity. Each stat getter maps class codes
 * through a switch to a value that grows linearly with rarity, and gives zero for any class it
 * does not list.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class WeaponItem extends EquipmentItem
{
	// Definition

	public final byte Class; // WeaponClass
	public byte BaseEP;
	
	// Constructors

	public WeaponItem(byte weaponClass, int baseEP, byte rarity, int durability)
	{
		super(WEAPON, rarity, durability);
		this.Class = weaponClass;
		// Narrowing cast: values above 127 wrap, e.g. 200 becomes -56.
		this.BaseEP = (byte)baseEP;
	}
	protected WeaponItem(ByteBuffer input)
	{
		// The superclass consumes its bytes first, so class and EP must be read after it, exactly
		// as write emits them.
		super(WEAPON, input);
		
		this.Class = input.get();
		this.BaseEP = input.get();
	}
	
	// Super call
	
	@Override
	protected boolean equalsEquipment(EquipmentItem item)
	{
		// instanceof is false for null and for other equipment kinds, so both fall through to
		// false; a match needs equal class and EP.
		if(item instanceof WeaponItem)
		{
			WeaponItem test = (WeaponItem)item;
			
			if(test.Class == this.Class && test.BaseEP == this.BaseEP)
			{
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public final void write(ByteBuffer output)
	{
		// The superclass data goes first to keep the layout the ByteBuffer constructor expects.
		super.write(output);
		
		output.put(this.Class);
		output.put(this.BaseEP);
	}
	
	@Override
	public final int getMaxCreditValue()
	{
		// Classes 1 to 18 use the larger constants. For example, a COMMON item with EP 4 gives
		// 2400 + 200 = 2600. For a non-common Rarity 3 with EP 4, the value is 100*4*3 + 4800*9 =
		// 1200 + 43200 = 44400. Other classes give 1600 + 200 = 1800 for the first case and 1200 +
		// 28800 = 30000 for the second.
		switch(Class)
		{
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			{
				switch(this.Rarity)
				{
					case ItemRarity.COMMON: return 2400 + (this.BaseEP * 50);
					default: return (100 * this.BaseEP * this.Rarity) + (4800 * this.Rarity * this.Rarity);
				}
			}
			
			
			default:
			{
				switch(this.Rarity)
				{
					case ItemRarity.COMMON: return 1600 + (this.BaseEP * 50);
					default: return (100 * this.BaseEP * this.Rarity) + (3200 * this.Rarity * this.Rarity);
				}
			}
			
		}
	}
	
	@Override
	public int getEPCost()
	{
		// Each rarity step lowers the cost by one. EP 5 at rarity 3 gives 3, and EP 1 at rarity 4
		// gives -2, which is clamped to 0.
		int val = this.BaseEP - this.Rarity + 1;
		if(val <= 0)
		{
			val = 0;
		}
		return val;
	}
	
	@Override
	public final void appendName(StringBuilder sb)
	{
		// BaseEP indexes NUMERALS directly, so a negative or too large EP throws.
		sb.append(WeaponClass.getName(Class)).append(" ").append(StringUtility.NUMERALS[BaseEP]);
	}
	@Override
	public final void appendSubTitle(StringBuilder sb)
	{
		sb.append(ItemRarity.getName(Rarity)).append(" Weapon");
	}
	public final float getDPS()
	{
		return CombatHelper.getDps(BaseEP);
	}
	public final int getSpeedMS()
	{
		return WeaponClass.getSpeedMS(this.Class);
	}
	@Override
	public final void appendDescription(StringBuilder sb)
	{
		float dps = this.getDPS();
		int speedms = this.getSpeedMS();
		// The high end is always twice the low end. Speed is printed in seconds, e.g. 2500 ms
		// prints 2.5.
		int damageLo = (int)CombatHelper.getDamageLow(dps, speedms);
		int damageHi = damageLo * 2;
		sb.append(damageLo).append(" to ").append(damageHi).append(" Damage / ").append((float)speedms / 1000f).append(" Seconds");
	}
	@Override
	public String getIconTag()
	{
		// The numeral sits on its own line above the class tag.
		return StringUtility.NUMERALS[this.BaseEP] + "\n" + WeaponClass.getIconTag(this.Class);
	}
	
	@Override
	public int getEPBonus()
	{
		// In this and the following getters, the case lists decide which classes carry the stat.
		// Placing default first does not change matching.
		switch(this.Class)
		{
			default:
			{
				return 0;
			}
		
			case 2:
			case 3:
			case 6:
			case 7:
			case 10:
			case 11:
			case 14:
			case 15:
			case 18:
			case 61:
			case 70:
			case 76:
			{
				return 1;
			}
			
		}
	}
	

	@Override
	public int getResourceCapacity()
	{
		switch(this.Class)
		{
			default:
			{
				return 0;
			}
		
			case 20:
			case 22:
			case 24:
			case 26:
			case 28:
			case 30:
			case 32:
			case 34:
			case 36:
			{
				// Rarity 4 gives 12 for the even classes 20 to 36, and 8 for class 63.
				return this.Rarity * 3;
			}
			
			
			case 63:
			{
				return this.Rarity * 2;
			}
			
		}
	}
	@Override
	public int getMoveSpeedMSAdjust()
	{
		switch(this.Class)
		{
			default:
			{
				return 0;
			}
		
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			{
				// The adjustment is negative and scales with rarity: rarity 3 gives -300 for
				// classes 1 to 18 and -150 for class 71.
				return -100 * this.Rarity;
			}
			
			case 71:
			{
				return -50 * this.Rarity;
			}
			
		}
	}
	
	@Override
	public float getOutgoingRepairMod()
	{
		switch(this.Class)
		{
			default:
			{
				return 0.00f;
			}
		
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			{
				// Rarity 4 gives 0.12f for every class from 20 to 37.
				return 0.03f * this.Rarity;
			}
			
		}
	}
	@Override
	public float getOutgoingDamageMod()
	{
		switch(this.Class)
		{
			default:
			{
				return 0.00f;
			}
			
			case 1:
			case 4:
			case 7:
			case 10:
			case 13:
			case 16:
			{
				return 0.005f * this.Rarity;
			}
			
			case 40:
			case 41:
			case 46:
			case 47:
			case 52:
			case 53:
			case 60:
			case 62:
			case 64:
			case 65:
			case 67:
			case 69:
			case 70:
			case 72:
			case 74:
			case 75:
			case 77:
			{
				// Only rarities above 3 count: rarity 5 gives 0.02f * 2 = 0.04f, and rarities 1 to
				// 3 give zero.
				if(this.Rarity > 3)
				{
					return 0.02f * (this.Rarity - 3);
				}
				else
				{
					return 0.00f;
				}
			}
			
		}
	}
	@Override
	public float getXpMod()
	{
		switch(this.Class)
		{
			default:
			{
				return 0.00f;
			}
		
			case 22:
			case 23:
			case 26:
			case 27:
			case 30:
			case 31:
			case 34:
			case 35:
			{
				return 0.01f * this.Rarity;
			}
			
		}

	}
	@Override
	public int getMaxHullBonus()
	{
		switch(this.Class)
		{
			default:
			{
				return 0;
			}
		
			case 20:
			case 21:
			case 24:
			case 25:
			case 28:
			case 29:
			case 32:
			case 33:
			case 36:
			case 37:
			{
				// Because the offset is Rarity - 2, rarity 1 yields -75 and rarity 2 yields zero,
				// while rarity 4 yields 150.
				return 75 * (this.Rarity - 2);
			}
			
			case 67:
			{
				return 25 * this.Rarity;
			}
			
		}
	}
	
	@Override
	public float getCriticalDamageMod()
	{
		switch(this.Class)
		{
			default:
			{
				return 0.00f;
			}
			
			case 2:
			case 4:
			case 6:
			case 8:
			case 10:
			case 12:
			case 14:
			case 16:
			case 18:
			case 60:
			case 77:
			{
				// These classes get the steepest scaling; rarity 3 gives 0.06f, compared with
				// 0.03f and 0.09f for the next two groups.
				return 0.02f * this.Rarity;
			}
			
			case 41:
			case 44:
			case 50:
			case 53:
			{
				return 0.01f * this.Rarity;
			}
			
			case 42:
			case 45:
			case 48:
			case 51:
			case 54:
			case 57:
			{
				return 0.03f * this.Rarity;
			}
			
		}
	}
	@Override
	public float getCriticalChance()
	{
		switch(this.Class)
		{
			default:
			{
				return 0.00f;
			}
			
			case 1:
			case 3:
			case 5:
			case 7:
			case 9:
			case 11:
			case 13:
			case 15:
			case 17:
			case 62:
			case 63:
			case 64:
			case 71:
			case 72:
			case 73:
			case 77:
			{
				return 2.0f * this.Rarity;
			}
			
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 65:
			case 66:
			case 67:
			{
				// The byte rarity widens to float, so rarity 3 returns 3.0f, compared with 6.0f
				// for the group above.
				return this.Rarity;
			}
			
			case 69:
			{
				return 0.5f * this.Rarity;
			}
			
		}
	}
	@Override
	public float getEvasionChance()
	{
		switch(this.Class)
		{
			default:
			{
				return 0.00f;
			}
			
			case 21:
			case 23:
			case 25:
			case 27:
			case 29:
			case 31:
			case 33:
			case 35:
			case 37:
			case 61:
			case 66:
			{
				return 1.5f * this.Rarity;
			}
			
			case 63:
			case 68:
			case 71:
			case 73:
			case 76:
			{
				return 2.0f * this.Rarity;
			}
			
		}
	}
	@Override
	public float getSplashChance()
	{
		switch(this.Class)
		{
			default:
			{
				return 0.00f;
			}
			
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			{
				// Classes 40 to 57 get four times the rarity, so rarity 2 gives 8.0f.
				return 4.0f * this.Rarity;
			}
			
			case 69:
			{
				return this.Rarity;
			}
			
			case 74:
			{
				return 2.0f * this.Rarity;
			}
			
		}
	}
	@Override
	public float getGrappleChance()
	{
		switch(this.Class)
		{
			default:
			{
				return 0.00f;
			}
			
			case 42:
			case 44:
			case 48:
			case 50:
			case 54:
			case 56:
			case 73:
			{
				return 1.0f * this.Rarity;
			}
			
		}
	}
	@Override
	public float getStunChance()
	{
		switch(this.Class)
		{
			default:
			{
				return 0.00f;
			}
			
			case 1:
			case 4:
			case 5:
			case 8:
			case 9:
			case 12:
			case 13:
			case 16:
			case 17:
			case 43:
			case 45:
			case 49:
			case 51:
			case 55:
			case 57:
			case 75:
			{
				return 1.0f * this.Rarity;
			}
			
		}
	}
	@Override
	public int getStunDurationMSAdjust()
	{
		switch(this.Class)
		{
			default:
			{
				return 0;
			}
			
			case 68:
			{
				// Class 68 alone lengthens stun duration, by 1000 per rarity step, e.g. rarity 2
				// gives 2000.
				return 1000 * this.Rarity;
			}
			
		}
	}
	
	@Override
	public float getHitChance()
	{
		switch(this.Class)
		{
			default:
			{
				return 0.00f;
			}
			
			case 2:
			case 3:
			case 5:
			case 6:
			case 8:
			case 9:
			case 11:
			case 12:
			case 14:
			case 15:
			case 17:
			case 18:
			case 61:
			case 62:
			case 64:
			{
				return 2.0f * this.Rarity;
			}
			
			case 40:
			case 43:
			case 46:
			case 47:
			case 49:
			case 52:
			case 55:
			case 56:
			{
				return this.Rarity;
			}
			
			case 63:
			case 71:
			case 72:
			case 73:
			case 77:
			{
				// Each group scales by its own factor; at rarity 4, the groups return 8.0f, 4.0f,
				// 2.0f, 14.0f, 6.0f and 10.0f in order.
				return 0.5f * this.Rarity;
			}
			
			case 60:
			case 74:
			case 75:
			case 76:
			{
				return 3.5f * this.Rarity;
			}
			
			case 65:
			case 66:
			case 67:
			{
				return 1.5f * this.Rarity;
			}
			
			case 68:
			case 69:
			case 70:
			{
				return 2.5f * this.Rarity;
			}
			
		}	}
	@Override
	public float getStunResist()
	{
		switch(this.Class)
		{
			default:
			{
				return 0.00f;
			}
			
			case 20:
			case 23:
			case 26:
			case 29:
			case 32:
			case 35:
			{
				return this.Rarity;
			}
			
			case 21:
			case 24:
			case 27:
			case 30:
			case 33:
			case 36:
			{
				// Classes 20 to 37 split three ways by step: one subset gets the rarity here,
				// another gets twice the rarity, and the rest get zero.
				return 2.0f * this.Rarity;
			}
			
		}
	}
	@Override
	public float getGrappleResist()
	{
		switch(this.Class)
		{
			default:
			{
				return 0.00f;
			}
			
			case 20:
			case 23:
			case 26:
			case 29:
			case 32:
			case 35:
			{
				return this.Rarity;
			}
			
			case 22:
			case 25:
			case 28:
			case 31:
			case 34:
			case 37:
			{
				return 2.0f * this.Rarity;
			}
			
		}
	}
	
	@Override
	public float getCriticalResist()
	{
		switch(this.Class)
		{
			default:
			{
				return 0.00f;
			}
			
			case 66:
			{
				return 1.5f * this.Rarity;
			}
			
		}
	}
	
	@Override
	public float getSplashResist()
	{
		switch(this.Class)
		{
			default:
			{
				return 0.00f;
			}
			
			case 72:
			{
				return 2.0f * this.Rarity;
			}
		}
	}
	
	@Override
	public int getItemID()
	{
		// Packs the fields in decimal: Type in the hundred-millions, Class in the
		// hundred-thousands, BaseEP in the thousands and Rarity in the units. For example, class
		// 12, EP 5 and rarity 3 give Type*100000000 + 1205003. The fields stay distinct only while
		// BaseEP is below 100 and Rarity below 1000.
		return this.Type * 100000000 + this.Rarity + this.Class * 100000 + this.BaseEP * 1000;
	}
	
	
}
