/*
 * Models a computer as an equipment item whose stats follow from its class code and rarity. Each
 * stat getter switches on Class and applies a linear formula in Rarity for the classes it lists,
 * returning 0 for the rest, so one class can raise some stats and lower others. Value, subtitle
 * and item ID group classes by the code ranges from ComputerClass. The class byte is written after
 * the inherited fields and read back in the same order by the ByteBuffer constructor.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class ComputerItem extends EquipmentItem {
	
	/**
	 * Holds a ComputerClass code that drives every class-specific getter below.
	 */
	public final byte Class;
	
	public ComputerItem(byte computerItemClass, byte itemRarity, int durability) {
		super(COMPUTER, itemRarity, durability);
		Class = computerItemClass;
	}
	/**
	 * The inherited fields are read first through super and the class byte last, matching the
	 * order write uses.
	 */
	protected ComputerItem(ByteBuffer input) {
		super(COMPUTER, input);
		Class = input.get();
	}

	/**
	 * Matches only another ComputerItem with the same class code; rarity and durability are not
	 * compared here.
	 */
	@Override
	protected boolean equalsEquipment(EquipmentItem item) {
		boolean equal = false;
		if (item instanceof ComputerItem) {
			ComputerItem test = (ComputerItem)item;
			if (test.Class == Class)
				equal = true;
		}
		return equal;
	}
	
	@Override
	public final void write(ByteBuffer output) {
		// Writes the inherited fields before the class byte so the stream constructor can read
		// them back in order.
		super.write(output);
		output.put(Class);
	}

	@Override
	public int getEPCost() {
		return 0;
	}

	/**
	 * The base value depends on the tier: 3600 for codes up to 28, 4800 for Tech I, 6000 for Tech
	 * II and 7200 for anything above 42. COMMON halves the base, and every other rarity multiplies
	 * it by Rarity squared, so Tech II at rarity 3 gives 6000 * 9 = 54000.
	 */
	@Override
	public final int getMaxCreditValue() {
		int baseValue;
		if (Class <= ComputerClass.WARRIOR_MK_4)
			baseValue = 3600;
		else if (Class <= ComputerClass.A1_WARRIOR)
			baseValue = 4800;
		else if (Class <= ComputerClass.A2_WARRIOR)
			baseValue = 6000;
		else
			baseValue = 7200;
		int value;
		switch(Rarity) {
			case ItemRarity.COMMON: value = baseValue / 2; break;
			default: value = baseValue * (Rarity * Rarity); break;
		}
		return value;
	}

	@Override
	public final void appendName(StringBuilder sb) {
		sb.append(ComputerClass.getName(Class));
	}

	/**
	 * Picks the tier suffix with the same code ranges as getMaxCreditValue; code 40 yields the
	 * rarity name followed by " Tech II Computer".
	 */
	@Override
	public final void appendSubTitle(StringBuilder sb) {
		sb.append(ItemRarity.getName(Rarity));
		if (Class <= ComputerClass.WARRIOR_MK_4)
			sb.append(" Computer");
		else if (Class <= ComputerClass.A1_WARRIOR)
			sb.append(" Tech I Computer");
		else if (Class <= ComputerClass.A2_WARRIOR)
			sb.append(" Tech II Computer");
		else
			sb.append(" Tech III Computer");
	}

	@Override
	public final void appendDescription(StringBuilder sb) {
	}

	@Override
	public String getIconTag() {
		return ComputerClass.getIconTag(Class);
	}

	@Override
	public final float getXpMod() {
		float mod;
		switch (Class) {
			case ComputerClass.SAGE_MK_1:
			case ComputerClass.SAGE_MK_2:
			case ComputerClass.SAGE_MK_3:
			case ComputerClass.SAGE_MK_4:
				mod = 0.06f + ((float)Rarity * 0.01f);
				break;
			case ComputerClass.CABAL_MK_1:
			case ComputerClass.AGENT_MK_1:
			case ComputerClass.DRONE_MK_1:
			case ComputerClass.HAVOK_MK_1:
			case ComputerClass.TOIL_MK_1:
			case ComputerClass.WARRIOR_MK_1:
				mod = -0.53f + ((float)Rarity * 0.03f);
				break;
			case ComputerClass.CABAL_MK_3:
				mod = -0.33f + ((float)Rarity * 0.03f);
				break;
			case ComputerClass.A1_SAGE:
				mod = 0.06f + ((float)Rarity * 0.015f);
				break;
			case ComputerClass.A1_CABAL:
			case ComputerClass.A1_HAVOK:
			case ComputerClass.A1_WARRIOR:
			case ComputerClass.A2_CABAL:
			case ComputerClass.A2_HAVOK:
			case ComputerClass.A2_WARRIOR:
			case ComputerClass.A3_CABAL:
			case ComputerClass.A3_HAVOK:
			case ComputerClass.A3_WARRIOR:
				mod = -0.35f + ((float)Rarity * 0.05f);
				break;
			case ComputerClass.A2_SAGE:
				mod = 0.065f + ((float)Rarity * 0.02f);
				break;
			case ComputerClass.A3_SAGE:
				mod = 0.07f + ((float)Rarity * 0.025f);
				break;
			default:
				mod = 0f;
				break;
		}
		return mod;
	}

	@Override
	public final int getEPBonus() {
		int bonus;
		// Both helpers rise by one from rarity 7; below that they equal the fixed values used in
		// the switch.
		final int highBonus = (Rarity < 7) ? 3 : 4;
		final int midBonus = (Rarity < 7) ? 2 : 3;
		switch (Class) {
			// Toil marks give 1 below rarity 5 and 2 from rarity 5.
			case ComputerClass.TOIL_MK_1:
			case ComputerClass.TOIL_MK_2:
			case ComputerClass.TOIL_MK_3:
			case ComputerClass.TOIL_MK_4:
				bonus = (Rarity < 5) ? 1 : 2;
				break;
			// Non-Toil Tech II classes give 2 below rarity 7 and 3 from rarity 7.
			case ComputerClass.A2_SAGE:
			case ComputerClass.A2_HAVOK:
			case ComputerClass.A2_CABAL:
			case ComputerClass.A2_AGENT:
			case ComputerClass.A2_DRONE:
			case ComputerClass.A2_WARRIOR:
				bonus = (Rarity < 7) ? 2 : midBonus;
				break;
			// Non-Toil Tech III classes give 3 below rarity 7 and 4 from rarity 7.
			case ComputerClass.A3_SAGE:
			case ComputerClass.A3_HAVOK:
			case ComputerClass.A3_CABAL:
			case ComputerClass.A3_AGENT:
			case ComputerClass.A3_DRONE:
			case ComputerClass.A3_WARRIOR:
				bonus = (Rarity < 7) ? 3 : highBonus;
				break;
			case ComputerClass.A1_SAGE:
			case ComputerClass.A1_HAVOK:
			case ComputerClass.A1_CABAL:
			case ComputerClass.A1_AGENT:
			case ComputerClass.A1_DRONE:
			case ComputerClass.A1_WARRIOR:
				bonus = (Rarity < 7) ? 1 : 2;
				break;
			// Each tech tier of Toil gives one more than the tier before: 2, 3 and 4 below rarity
			// 7, and 3, 4 and 5 from rarity 7.
			case ComputerClass.A1_TOIL:
				bonus = (Rarity < 7) ? 2 : 3;
				break;
			case ComputerClass.A2_TOIL:
				bonus = (Rarity < 7) ? 3 : 4;
				break;
			case ComputerClass.A3_TOIL:
				bonus = (Rarity < 7) ? 4 : 5;
				break;
			default:
				bonus = 0;
				break;
		}
		return bonus;
	}

	/**
	 * Havok marks give 8 plus 1.5 per rarity, 14 at rarity 4, and each tech Havok tier raises the
	 * base or the step.
	 */
	@Override
	public final float getHitChance() {
		float chance;
		switch (Class) {
			case ComputerClass.HAVOK_MK_1:
			case ComputerClass.HAVOK_MK_2:
			case ComputerClass.HAVOK_MK_3:
			case ComputerClass.HAVOK_MK_4:
				chance = 8f + ((float)Rarity * 1.5f);
				break;
			case ComputerClass.A1_HAVOK:
				chance = 8f + ((float)Rarity * 1.75f);
				break;
			case ComputerClass.A2_HAVOK:
				chance = 10f + ((float)Rarity * 2f);
				break;
			case ComputerClass.A3_HAVOK:
				chance = 12f + ((float)Rarity * 2.25f);
				break;
			// Mk IV of these five families give -16 plus rarity, -12 at rarity 4; Warrior and
			// Havok Mk IV are not listed.
			case ComputerClass.DRONE_MK_4:
			case ComputerClass.AGENT_MK_4:
			case ComputerClass.CABAL_MK_4:
			case ComputerClass.TOIL_MK_4:
			case ComputerClass.SAGE_MK_4:
				chance = -16f + (float)Rarity;
				break;
			default:
				chance = 0f;
				break;
		}
		return chance;
	}
	@Override
	public final float getCriticalChance() {
		float chance;
		switch (Class) {
			// Cabal marks add one point per rarity to a base of 6; the tech Cabal tiers raise the
			// step to 2, 2.5 and 3.
			case ComputerClass.CABAL_MK_1:
			case ComputerClass.CABAL_MK_2:
			case ComputerClass.CABAL_MK_3:
			case ComputerClass.CABAL_MK_4:
				chance = 6f + (float)Rarity;
				break;
			case ComputerClass.A1_CABAL:
				chance = 6f + ((float)Rarity * 2f);
				break;
			case ComputerClass.A2_CABAL:
				chance = 6f + ((float)Rarity * 2.5f);
				break;
			case ComputerClass.A3_CABAL:
				chance = 6f + ((float)Rarity * 3f);
				break;
			case ComputerClass.DRONE_MK_4:
			case ComputerClass.AGENT_MK_4:
				chance = -6.5f + ((float)Rarity * 0.5f);
				break;
			// Tech Toil and Agent classes start 21 points down and recover 3 per rarity, so the
			// penalty is gone at rarity 7.
			case ComputerClass.A1_TOIL:
			case ComputerClass.A1_AGENT:
			case ComputerClass.A2_TOIL:
			case ComputerClass.A2_AGENT:
			case ComputerClass.A3_TOIL:
			case ComputerClass.A3_AGENT:
				chance = -21f + ((float)Rarity * 3f);
				break;
			default:
				chance = 0f;
				break;
		}
		return chance;
	}
	
	@Override
	public final float getEvasionChance() {
		float chance;
		switch (Class) {
			// Mk III of every family except Agent starts 16 points down and gains one per rarity.
			case ComputerClass.SAGE_MK_3:
			case ComputerClass.DRONE_MK_3:
			case ComputerClass.CABAL_MK_3:
			case ComputerClass.HAVOK_MK_3:
			case ComputerClass.TOIL_MK_3:
			case ComputerClass.WARRIOR_MK_3:
				chance = -16f + (float)Rarity;
				break;
			case ComputerClass.TOIL_MK_1:
			case ComputerClass.CABAL_MK_4:
			case ComputerClass.WARRIOR_MK_4:
				chance = -9f + (float)Rarity;
				break;
			// Agent Mk I, II and IV gain one point per rarity on a base of 6, and Agent Mk III
			// gains 1.5.
			case ComputerClass.AGENT_MK_1:
			case ComputerClass.AGENT_MK_2:
			case ComputerClass.AGENT_MK_4:
				chance = 6f + (float)Rarity;
				break;
			case ComputerClass.AGENT_MK_3:
				chance = 6f + ((float)Rarity * 1.5f);
				break;
			// Gives -21 plus 3 per rarity: -9 at rarity 4 and 0 at rarity 7.
			case ComputerClass.A1_SAGE:
			case ComputerClass.A1_DRONE:
			case ComputerClass.A2_SAGE:
			case ComputerClass.A2_DRONE:
			case ComputerClass.A3_SAGE:
			case ComputerClass.A3_DRONE:
				chance = -21f + ((float)Rarity * 3f);
				break;
			case ComputerClass.A1_AGENT:
				chance = 6f + ((float)Rarity * 1.25f);
				break;
			case ComputerClass.A2_AGENT:
				chance = 8f + ((float)Rarity * 1.5f);
				break;
			case ComputerClass.A3_AGENT:
				chance = 10f + ((float)Rarity * 1.75f);
				break;
			default:
				chance = 0f;
				break;
		}
		return chance;
	}

	@Override
	public final float getSplashChance() {
		float chance;
		switch (Class) {
			// Gives -10 plus rarity, which stays below zero until rarity 10.
			case ComputerClass.SAGE_MK_1:
			case ComputerClass.HAVOK_MK_4:
			case ComputerClass.CABAL_MK_1:
				chance = -10f + (float)Rarity;
				break;
			// Drone marks give 4 plus 2 per rarity, 12 at rarity 4; each tech Drone tier adds 2 to
			// the base and 0.5 to the step.
			case ComputerClass.DRONE_MK_1:
			case ComputerClass.DRONE_MK_2:
			case ComputerClass.DRONE_MK_3:
			case ComputerClass.DRONE_MK_4:
				chance = 4f + ((float)Rarity * 2f);
				break;
			case ComputerClass.A1_DRONE:
				chance = 6f + ((float)Rarity * 2.5f);
				break;
			case ComputerClass.A2_DRONE:
				chance = 8f + ((float)Rarity * 3f);
				break;
			case ComputerClass.A3_DRONE:
				chance = 10f + ((float)Rarity * 3.5f);
				break;
			default:
				chance = 0f;
				break;
		}
		return chance;
	}

	@Override
	public final float getOutgoingRepairMod() {
		float mod;
		switch (Class) {
			// Gives -0.44 plus 0.04 per rarity and reaches 0 at rarity 11, as does the -0.22 plus
			// 0.02 formula below.
			case ComputerClass.SAGE_MK_1:
				mod = -0.44f + ((float)Rarity * 0.04f);
				break;
			case ComputerClass.DRONE_MK_3:
			case ComputerClass.CABAL_MK_2:
			case ComputerClass.HAVOK_MK_1:
			case ComputerClass.SAGE_MK_4:
			case ComputerClass.TOIL_MK_4:
			case ComputerClass.WARRIOR_MK_2:
				mod = -0.22f + ((float)Rarity * 0.02f);
				break;
			case ComputerClass.HAVOK_MK_4:
			case ComputerClass.WARRIOR_MK_4:
				mod = -0.44f + ((float)Rarity * 0.04f);
				break;
			// Tech Sage and Havok classes give -0.21 plus 0.03 per rarity, reaching 0 at rarity 7.
			case ComputerClass.A1_SAGE:
			case ComputerClass.A1_HAVOK:
			case ComputerClass.A2_SAGE:
			case ComputerClass.A2_HAVOK:
			case ComputerClass.A3_SAGE:
			case ComputerClass.A3_HAVOK:
				mod = -0.21f + ((float)Rarity * 0.03f);
				break;
				
			default:
				mod = 0f;
				break;
		}
		return mod;
	}

	@Override
	public final float getOutgoingDamageMod() {
		float mod;
		switch (Class) {
			case ComputerClass.WARRIOR_MK_1:
			case ComputerClass.WARRIOR_MK_2:
			case ComputerClass.WARRIOR_MK_3:
			case ComputerClass.WARRIOR_MK_4:
				mod = 0.02f + ((float)Rarity * 0.01f);
				break;
			// Agent Mk II gives -0.09 plus 0.01 per rarity, reaching 0 at rarity 9.
			case ComputerClass.AGENT_MK_2:
				mod = -0.09f + ((float)Rarity * 0.01f);
				break;
			// Each tech Warrior tier adds 0.01 to the base and keeps the same 0.01 step.
			case ComputerClass.A1_WARRIOR:
				mod = 0.03f + ((float)Rarity * 0.01f);
				break;
			case ComputerClass.A2_WARRIOR:
				mod = 0.04f + ((float)Rarity * 0.01f);
				break;
			case ComputerClass.A3_WARRIOR:
				mod = 0.05f + ((float)Rarity * 0.01f);
				break;
			default:
				mod = 0f;
				break;
		}
		return mod;
	}

	@Override
	public final float getIncomingDamageMod() {
		float mod;
		switch (Class) {
			// Gives 0.14 minus 0.01 per rarity, reaching 0 at rarity 14.
			case ComputerClass.SAGE_MK_2:
			case ComputerClass.TOIL_MK_2:
			case ComputerClass.HAVOK_MK_2:
			case ComputerClass.DRONE_MK_1:
			case ComputerClass.WARRIOR_MK_1:
				mod = 0.14f - ((float)Rarity * 0.01f);
				break;
			// Tech Toil classes give -0.005 per rarity, for example -0.02 at rarity 4.
			case ComputerClass.A1_TOIL:
			case ComputerClass.A2_TOIL:
			case ComputerClass.A3_TOIL:
				mod = (float)Rarity * -0.005f;
				break;
			// Gives 0.28 minus 0.04 per rarity, reaching 0 at rarity 7.
			case ComputerClass.A1_WARRIOR:
			case ComputerClass.A2_WARRIOR:
			case ComputerClass.A3_WARRIOR:
				mod = 0.28f - ((float)Rarity * 0.04f);
				break;

			default:
				mod = 0f;
				break;
		}
		return mod;
	}

	@Override
	public final int getResourceCapacity() {
		int capacity;
		switch (Class) {
			// Gives rarity minus 11, for example -7 at rarity 4.
			case ComputerClass.AGENT_MK_1:
			case ComputerClass.DRONE_MK_2:
			case ComputerClass.TOIL_MK_3:
			case ComputerClass.HAVOK_MK_3:
			case ComputerClass.WARRIOR_MK_3:
				capacity = (int)Rarity - 11;
				break;
			case ComputerClass.A3_DRONE:
			case ComputerClass.A1_DRONE:
			case ComputerClass.A2_DRONE:
				capacity = (int)Rarity * 2;
				break;
			// Gives 4 * rarity - 28, reaching 0 at rarity 7; Agent Mk III below uses 2 * rarity -
			// 26, reaching 0 at rarity 13.
			case ComputerClass.A3_CABAL:
			case ComputerClass.A3_AGENT:
			case ComputerClass.A1_CABAL:
			case ComputerClass.A1_AGENT:
			case ComputerClass.A2_CABAL:
			case ComputerClass.A2_AGENT:
				capacity = ((int)Rarity * 4) - 28;
				break;
			case ComputerClass.AGENT_MK_3:
				capacity = ((int)Rarity * 2) - 26;
				break;
				
			default:
				capacity = 0;
				break;
		}
		return capacity;
	}

	@Override
	public final int getMoveSpeedMSAdjust() {
		int adjust;
		switch (Class) {
			// Mk II of every family but Havok gives 4200 minus 300 per rarity: 3000 at rarity 4
			// and 0 at rarity 14.
			case ComputerClass.SAGE_MK_2:
			case ComputerClass.TOIL_MK_2:
			case ComputerClass.CABAL_MK_2:
			case ComputerClass.AGENT_MK_2:
			case ComputerClass.DRONE_MK_2:
			case ComputerClass.WARRIOR_MK_2:
				adjust = 4200 - ((int)Rarity * 300);
				break;
			// Havok marks and A1_HAVOK lose 50 per rarity, and A2 and A3 Havok lose 70 and 90.
			case ComputerClass.HAVOK_MK_1:
			case ComputerClass.HAVOK_MK_2:
			case ComputerClass.HAVOK_MK_3:
			case ComputerClass.HAVOK_MK_4:
				adjust = (int)Rarity * -50;
				break;
			// Sage Mk III gives 2100 minus 100 per rarity, and Agent Mk III below drops 250 per
			// rarity from the same 2100.
			case ComputerClass.SAGE_MK_3:
				adjust = 2100 - ((int)Rarity * 100);
				break;
			case ComputerClass.AGENT_MK_3:
				adjust = 2100 - ((int)Rarity * 250);
				break;
			case ComputerClass.A1_HAVOK:
				adjust = (int)Rarity * -50;
				break;
			case ComputerClass.A2_HAVOK:
				adjust = (int)Rarity * -70;
				break;
			case ComputerClass.A3_HAVOK:
				adjust = (int)Rarity * -90;
				break;
			// Gives 2800 minus 400 per rarity: 1200 at rarity 4 and 0 at rarity 7.
			case ComputerClass.A1_TOIL:
			case ComputerClass.A2_TOIL:
			case ComputerClass.A3_TOIL:
				adjust = 2800 - ((int)Rarity * 400);
				break;
			default: adjust = 0; break;
		}
		return adjust;
	}

	/**
	 * Packs type, class and rarity into one int as Type * 100000000 + Class * 100000 + Rarity, so
	 * class 44 at rarity 3 adds 4400003 to the type part.
	 */
	@Override
	public int getItemID() {
		return (Type * 100000000) + Rarity + (Class * 100000);
	}
	
}
