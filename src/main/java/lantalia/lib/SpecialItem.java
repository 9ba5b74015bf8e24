/*
 * Models an equipment item whose effect comes from a special-class byte together with the
 * inherited Rarity. Each stat getter switches on the class and scales a per-class coefficient by
 * Rarity, and classes that do not touch that stat get zero. Descriptions, names and icon tags
 * follow the same class code. Serialization appends the class byte after the base fields, and the
 * ByteBuffer constructor reads it back in that order.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class SpecialItem extends EquipmentItem {
	
	/**
	 * Holds a SpecialClass code. Equality, display text and every stat switch below are keyed on
	 * this byte.
	 */
	public final byte Class;	// tech tank etc.
	
	public SpecialItem(byte specialClass, byte itemRarity, int durability) {
		super(SPECIAL, itemRarity, durability);
		Class = specialClass;
	}
	
	/**
	 * The base constructor consumes its fields from the buffer first, and only then is the class
	 * byte read, matching the order write uses.
	 */
	protected SpecialItem(ByteBuffer input) {
		super(SPECIAL, input);
		Class = input.get();
	}
	
	@Override
	protected boolean equalsEquipment(EquipmentItem item) {
		// This check compares only Class; rarity and durability play no part here.
		if (item instanceof SpecialItem) {
			SpecialItem test = (SpecialItem)item;
			if (test.Class == Class) return true;
		}
		
		return false;
	}
	
	@Override
	public final void write(ByteBuffer output) {
		super.write(output);
		output.put(Class);
	}

	@Override
	public final int getMaxCreditValue() {
		// Common items are a flat 2900, and other rarities scale with the square of the rarity:
		// rarity 3 gives 5800 * 9 = 52200.
		switch (Rarity) {
			default: return 5800 * Rarity * Rarity;
			case ItemRarity.COMMON: return 2900;
		}
	}

	@Override
	public int getEPCost() {
		return 0;
	}

	@Override
	public final void appendName(StringBuilder sb) {
		sb.append(SpecialClass.getName(Class));
	}

	@Override
	public final void appendSubTitle(StringBuilder sb) {
		sb.append(ItemRarity.getName(Rarity));
		sb.append(" Special");
	}

	@Override
	public final void appendDescription(StringBuilder sb) {
		// Classes with no case here (TECHNICIAN, TANK, TRACTOR, GRAPPLING_HOOK and the ADVANCED
		// classes) append nothing. SCOUT appends text only for the seven rarities it lists.
		switch (Class) {
			
			case SpecialClass.PROSPECTOR: {
				switch (Rarity) {
					case ItemRarity.ULTIMATE: 		sb.append("Ultimate resource and loot bonus\n+"); break;
					case ItemRarity.PRECURSOR: 		sb.append("Superior resource and loot bonus\n+"); break;
					case ItemRarity.LEGENDARY:			sb.append("Major resource and loot bonus\n+"); break;
					case ItemRarity.ULTRA_RARE: 		sb.append("Enhanced resource and loot bonus\n+"); break;
					case ItemRarity.RARE: 		sb.append("Resource and loot bonus\n+"); break;
					default:		sb.append("Minor Resource and loot bonus\n+"); break;
				}
				// The bonus starts at 2 and adds 4 per rarity step, so rarity 2 shows +10%.
				sb.append(Integer.toString(2 + (Rarity * 4)));
				sb.append("% chance to not deplete asteroids");
				break;
			}
			
			case SpecialClass.NOVA: {
				sb.append("Damage killers for ");
				// Rarity 3 gives 40 + 15 = 55%.
				sb.append(Integer.toString(40 + (Rarity * 5)));
				sb.append("% of their max hull\nImmune to Nova Device damage");
				break;
			}
			
			// Rarity 4 gives a 20% ram chance.
			case SpecialClass.BATTLE_RAM: sb.append(Integer.toString(Rarity * 5) + "% chance to RAM hostiles when moving"); break;
			case SpecialClass.ALIEN_HUNTER: {
				switch (Rarity) {
					case ItemRarity.ULTIMATE: 		sb.append("Ultimate alien hunting bonus\n+"); break;
					case ItemRarity.PRECURSOR: 		sb.append("Superior alien hunting bonus\n+"); break;
					case ItemRarity.LEGENDARY:			sb.append("Major alien hunting bonus\n+"); break;
					case ItemRarity.ULTRA_RARE: 		sb.append("Enhanced alien hunting bonus\n+"); break;
					case ItemRarity.RARE: 		sb.append("Alien hunting bonus\n+"); break;
					default:		sb.append("Minor alien hunting bonus\n+"); break;
				}
				// Rarity 5 gives +10% damage versus aliens.
				sb.append(Integer.toString(Rarity*2) + "% damage versus aliens");
				break;
			}
			
			case SpecialClass.DEFLECTOR: {
				sb.append("STUN deflected back at attackers\n");
				// Rarity 4 deflects 12%.
				sb.append(Integer.toString(Rarity*3) + "% damage deflected back at attackers");
				break;
			}
			
			case SpecialClass.SCOUT: {
				switch (Rarity) {
					case ItemRarity.COMMON: sb.append("See nearby ships on StarMap\nCounter Common Stealth Drives\nSmall Radius"); break;
					case ItemRarity.UNCOMMON: sb.append("See nearby ships on StarMap\nCounter Uncommon Stealth Drives\nSmall Radius"); break;
					case ItemRarity.RARE: sb.append("See nearby ships on StarMap\nCounter Rare Stealth Drives\nMedium Radius"); break;
					case ItemRarity.ULTRA_RARE: sb.append("See nearby ships on StarMap\nCounter Ultra Rare Stealth Drives\nMedium Radius"); break;
					case ItemRarity.LEGENDARY: sb.append("See nearby ships on StarMap\nCounter Legendary Stealth Drives\nLarge Radius"); break;
					case ItemRarity.PRECURSOR: sb.append("See nearby ships on StarMap\nCounter Precursor Stealth Drives\nLarge Radius"); break;
					case ItemRarity.ULTIMATE: sb.append("See nearby ships on StarMap\nCounter Ultimate Stealth Drives\nHuge Radius"); break;
				}
				
				break;
			}
			
			
		}
		
	}
	
	@Override public String getIconTag() {
		return SpecialClass.getIconTag(Class);
	}
	
	@Override
	public final float getOutgoingRepairMod() {
		switch (Class) {
			case SpecialClass.TECHNICIAN: return 0.1F * Rarity;
		}
		return 0;
	}

	@Override
	public final float getOutgoingDamageMod() {
		switch (Class) {
			// TECHNICIAN and TANK share one formula: -0.80 at rarity 1, rising by 0.05 for each
			// step above it, so rarity 3 gives -0.70.
			case SpecialClass.TECHNICIAN: return -0.80F + (0.05F * (Rarity - 1));
			case SpecialClass.TANK: return -0.80F + (0.05F * (Rarity - 1));
			case SpecialClass.NOVA: return 0.02F * Rarity;
			case SpecialClass.ADVANCED_MUNITIONS: return 0.01F * Rarity;
		}
		
		return 0;
	}

	@Override
	public final float getIncomingDamageMod() {
		switch (Class) {
			// Rarity 2 gives -0.18 - 0.04 = -0.22.
			case SpecialClass.TANK: return -0.18F - (0.02F * Rarity);
			case SpecialClass.ADVANCED_SHIELDS: return -0.01F * Rarity;
		}
		
		return 0;
	}

	@Override
	public final int getMoveSpeedMSAdjust() {
		switch (Class) {
			// Scout at rarity 3 gives -300 ms, and propulsion at the same rarity gives -450 ms.
			case SpecialClass.SCOUT: return -100 * Rarity;
			case SpecialClass.ADVANCED_PROPULSION: return -150 * Rarity;
		}
		return 0;
	}
	
	@Override
	public final int getRepairSpeedMSAdjust() {
		switch (Class) {
			// Rarity 2 gives -800 ms.
			case SpecialClass.TECHNICIAN: return -400 * Rarity;
		}
		return 0;
	}

	@Override
	public final int getEPBonus() {
		// The six listed classes gain EP only at PRECURSOR (1) or ULTIMATE (2); any other rarity
		// breaks out to the final return 0. ADVANCED_CONSTRUCT returns from its inner switch in
		// every case and never falls through, with 2 as its minimum.
		switch (Class) {
			case SpecialClass.BATTLE_RAM:
			case SpecialClass.ADVANCED_ELECTRONICS:
			case SpecialClass.ALIEN_HUNTER:
			case SpecialClass.ADVANCED_MUNITIONS:
			case SpecialClass.ADVANCED_PROPULSION:
			case SpecialClass.ADVANCED_SHIELDS:
				switch (Rarity) {
					case ItemRarity.PRECURSOR: return 1;
					case ItemRarity.ULTIMATE: return 2;
				}
				break;
			case SpecialClass.ADVANCED_CONSTRUCT:
				switch (Rarity) {
					case ItemRarity.PRECURSOR: return 3;
					case ItemRarity.ULTIMATE: return 4;
					default: return 2;
				}
		}
		
		return 0;
	}

	@Override
	public int getResourceCapacity() {
		switch (Class) {
			// At rarity 3, ADVANCED_CONSTRUCT gives 9 capacity here and 90 * 3 = 270 in
			// getMaxHullBonus.
			case SpecialClass.ADVANCED_CONSTRUCT:  return 3 * Rarity;
		}
		return 0;
	}

	@Override
	public float getCriticalChance() {
		switch (Class) {
			// ADVANCED_ELECTRONICS adds 1.5 per rarity to both critical and hit chance, so rarity
			// 4 gives 6 to each.
			case SpecialClass.ADVANCED_ELECTRONICS: return 1.5F * Rarity;
		}
		return 0;
	}

	@Override
	public float getEvasionChance() {
		switch (Class) {
			// The int product 1 * Rarity is widened to float, so rarity 3 returns 3.0.
			case SpecialClass.ADVANCED_PROPULSION: return 1 * Rarity;
		}
		return 0;
	}

	@Override
	public float getHitChance() {
		switch (Class) {
			case SpecialClass.ADVANCED_ELECTRONICS: return 1.5F * Rarity;
		}
		return 0;
	}

	@Override
	public int getMaxHullBonus() {
		switch (Class) {
			case SpecialClass.ADVANCED_CONSTRUCT: return 90 * Rarity;
		}
		return 0;
	}

	@Override
	public float getSplashChance() {
		switch (Class) {
			case SpecialClass.ADVANCED_MUNITIONS: return 2 * Rarity;
		}
		return 0;
	}

	@Override
	public float getStunChance() {
		switch (Class) {
			// At rarity 2, TRACTOR gives a stun chance of 2 + 6 = 8 and, in
			// getStunDurationMSAdjust, a duration adjustment of 1000 + 1500 = 2500 ms.
			case SpecialClass.TRACTOR: return 2 + (3 * Rarity);
		}
		return 0;
	}

	@Override
	public int getStunDurationMSAdjust() {
		switch (Class) {
			case SpecialClass.TRACTOR: return 1000 + (750 * Rarity);
		}
		return 0;
	}
	
	@Override
	public float getGrappleChance() {
		switch (Class) {
			// Rarity 3 gives 21.
			case SpecialClass.GRAPPLING_HOOK: return 7 * Rarity;
		}
		return 0;
	}

	
	@Override
	public float getXpMod() {
		return 0;
	}

	@Override
	public float getCriticalDamageMod() {
		switch (Class) {
			// Munitions and electronics stack separately by class: at rarity 2 they give 0.12 and
			// 0.06.
			case SpecialClass.ADVANCED_MUNITIONS: return 0.06F * Rarity;
			case SpecialClass.ADVANCED_ELECTRONICS: return 0.03F * Rarity;
		}
		return 0;
	}

	@Override
	public float getStunResist() {
		switch (Class) {
			// These resist getters use integer multiples of Rarity widened to float;
			// ADVANCED_SHIELDS adds 2 per rarity to stun, grapple, critical and splash resist.
			case SpecialClass.ADVANCED_PROPULSION: return 4 * Rarity;
			case SpecialClass.ADVANCED_SHIELDS: return 2 * Rarity;
		}
		
		return 0;
	}

	@Override
	public float getGrappleResist() {
		switch (Class) {
			case SpecialClass.DEFLECTOR: return 1 * Rarity;
			case SpecialClass.GRAPPLING_HOOK: return 2 * Rarity;
			case SpecialClass.ADVANCED_PROPULSION: return 4 * Rarity;
			case SpecialClass.ADVANCED_SHIELDS: return 2 * Rarity;
			case SpecialClass.TECHNICIAN: return 4 * Rarity;
		}
		
		return 0;
	}

	@Override
	public float getCriticalResist() {
		switch (Class) {
			case SpecialClass.ADVANCED_ELECTRONICS: return 3 * Rarity;
			case SpecialClass.ADVANCED_SHIELDS: return 2 * Rarity;
		}
		
		return 0;
	}

	@Override
	public float getSplashResist() {
		switch (Class) {
			case SpecialClass.ADVANCED_SHIELDS: return 2 * Rarity;
		}
		
		return 0;
	}

	@Override
	public int getItemID() {
		// Packs the IDs by place value, with Type in the hundred-millions, Class in the
		// hundred-thousands and Rarity in the units. For example, Type 5, Class 10 and Rarity 3
		// give 501000003.
		return (Type * 100000000) + Rarity + (Class * 100000);
	}

}
