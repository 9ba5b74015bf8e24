/*
 * An engine equipment item whose class code, together with the inherited rarity, drives its price,
 * description and stat bonuses. It serializes by writing the class byte after the base equipment
 * fields. Each stat getter switches on the class and mostly scales linearly with rarity.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class EngineItem extends EquipmentItem
{
	public final byte Class;

	public EngineItem(byte engineClass, byte rarity, int initialDurability)
	{
		super(ENGINE, rarity, initialDurability);

		Class = engineClass;
	}

	protected EngineItem(ByteBuffer buffer)
	{
		// The base constructor consumes its own fields first, and the class byte is read last to
		// match the order write uses, so the two must change together.
		super(ENGINE, buffer);

		Class = buffer.get();
	}

	@Override
	protected boolean equalsEquipment(EquipmentItem equipItem)
	{
		// This check compares only the engine class, so engines of different classes never match
		// here.
		if (equipItem instanceof EngineItem)
		{
			EngineItem engItem = (EngineItem)equipItem;

			if (engItem.Class == Class)
				return true;
		}

		return false;
	}

	@Override
	public final void write(ByteBuffer buffer)
	{
		super.write(buffer);

		buffer.put(Class);
	}

	@Override
	public int getEPCost()
	{
		return 0;
	}

	@Override
	public final int getMaxCreditValue()
	{
		// Common engines are a flat 2700; other rarities scale with the square, so Rarity 2 gives
		// 2 × 2 × 5400 = 21600.
		switch (Rarity)
		{
			case ItemRarity.COMMON:		return 2700;
			default:	return Rarity * Rarity * 5400;
		}
	}

	@Override
	public final void appendName(StringBuilder stringBuilder)
	{
		stringBuilder.append(EngineClass.getName(Class));
	}

	@Override
	public final void appendSubTitle(StringBuilder stringBuilder)
	{
		stringBuilder.append(ItemRarity.getName(Rarity));
		stringBuilder.append(" Engine");
	}

	@Override
	public final void appendDescription(StringBuilder stringBuilder)
	{
		switch (Class)
		{
			case EngineClass.GRAVITY:
			{
				// The chance grows two points per rarity from a base of 5, so Rarity 3 gives 11%.
				stringBuilder.append(Integer.toString(Rarity * 2 + 5));
				stringBuilder.append("% Chance of Fast Movement");

				break;
			}
			case EngineClass.SKIP:
			{
				stringBuilder.append("Fast Movement\n1% Durability lost every ");
				// Higher rarity lengthens the interval, so Rarity 4 loses 1% every 40 jumps.
				stringBuilder.append(Integer.toString(Rarity * 10));
				stringBuilder.append(" Jumps");

				break;
			}
			case EngineClass.STEALTH:
			{
				// Only the scout rarity named in the last line differs between cases. An unlisted
				// rarity appends nothing, and Neutron and Fusion engines add no description at
				// all.
				switch (Rarity)
				{
					case ItemRarity.COMMON:
					{
						stringBuilder.append("Masked Movement Direction\nInvisible on StarMap\nCountered by Common Scout");
						break;
					}
					case ItemRarity.UNCOMMON:
					{
						stringBuilder.append("Masked Movement Direction\nInvisible on StarMap\nCountered by Uncommon Scout");
						break;
					}
					case ItemRarity.RARE:
					{
						stringBuilder.append("Masked Movement Direction\nInvisible on StarMap\nCountered by Rare Scout");
						break;
					}
					case ItemRarity.ULTRA_RARE:
					{
						stringBuilder.append("Masked Movement Direction\nInvisible on StarMap\nCountered by Ultra Rare Scout");
						break;
					}
					case ItemRarity.LEGENDARY:
					{
						stringBuilder.append("Masked Movement Direction\nInvisible on StarMap\nCountered by Legendary Scout");
						break;
					}
					case ItemRarity.PRECURSOR:
					{
						stringBuilder.append("Masked Movement Direction\nInvisible on StarMap\nCountered by Precursor Scout");
						break;
					}
					case ItemRarity.ULTIMATE:
					{
						stringBuilder.append("Masked Movement Direction\nInvisible on StarMap\nCountered by Ultimate Scout");
						break;
					}
				}

				break;
			}
		}
	}

	@Override
	public String getIconTag()
	{
		return EngineClass.getIconTag(Class);
	}

	@Override
	public final int getEPBonus()
	{
		switch (Class)
		{
			// Gravity engines get one more EP than any other class at the same rarity (1, 2 or 3
			// against 0, 1 or 2), with thresholds at rarity 5 and 6.
			case EngineClass.GRAVITY:
			{
				if (Rarity <= 5)
					return 1;
				else
				if (Rarity <= 6)
					return 2;
				else
					return 3;
			}
			case EngineClass.SKIP:
			default:
			{
				if (Rarity <= 5)
					return 0;
				else
				if (Rarity <= 6)
					return 1;
				else
					return 2;
			}
		}
	}

	@Override
	public int getMoveSpeedMSAdjust()
	{
		switch (Class)
		{
			case EngineClass.GRAVITY:
			case EngineClass.SKIP:		return 0;
			// Stealth, Neutron and Fusion engines shave 100 ms per rarity, so Rarity 3 gives -300.
			default:					return -100 * Rarity;
		}
	}

	@Override
	public final float getEvasionChance()
	{
		switch (Class)
		{
			case EngineClass.NEUTRON:
			// Neutron and Fusion double the evasion rate, so Rarity 2 gives 6.0 against 3.0 for
			// the other classes.
			case EngineClass.FUSION:	return Rarity * 3.0f;
			default:					return Rarity * 1.5f;
		}
	}
	@Override
	public float getStunResist()
	{
		switch (Class)
		{
			case EngineClass.NEUTRON:	return Rarity * 10;
			default:					return 0.0f;
		}
	}
	@Override
	public float getGrappleResist()
	{
		switch (Class)
		{
			case EngineClass.FUSION:	return Rarity * 10;
			default:					return 0.0f;
		}
	}
	
	@Override
	public int getItemID()
	{
		// Combines type, class and rarity into one number; Class 3 and Rarity 2 contribute 300002
		// on top of Type × 100000000.
		return 100000000 * Type + Rarity + 100000 * Class;
	}
}
