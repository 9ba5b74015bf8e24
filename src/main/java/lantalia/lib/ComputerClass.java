/*
 * Defines byte codes for computer classes and maps them to display names, short icon tags and
 * random loot picks. Codes 1 to 28 hold four marks for each of seven families, in the order Sage,
 * Toil, Havok, Cabal, Agent, Drone, Warrior. Codes 29 to 49 hold three tech tiers of seven codes,
 * one per family in the same order. Because the numbering is contiguous, a tier can be tested with
 * comparisons, such as 29 to 35 for Tech I, and reached by adding an offset to its first code.
 */
package lantalia.lib;

public final class ComputerClass {
	
	public static final byte SAGE_MK_1 = 1;
	public static final byte SAGE_MK_2 = 2;
	public static final byte SAGE_MK_3 = 3;
	public static final byte SAGE_MK_4 = 4;
	
	public static final byte TOIL_MK_1 = 5;
	public static final byte TOIL_MK_2 = 6;
	public static final byte TOIL_MK_3 = 7;
	public static final byte TOIL_MK_4 = 8;
	
	public static final byte HAVOK_MK_1 = 9;
	public static final byte HAVOK_MK_2 = 10;
	public static final byte HAVOK_MK_3 = 11;
	public static final byte HAVOK_MK_4 = 12;
	
	public static final byte CABAL_MK_1 = 13;
	public static final byte CABAL_MK_2 = 14;
	public static final byte CABAL_MK_3 = 15;
	public static final byte CABAL_MK_4 = 16;
	
	public static final byte AGENT_MK_1 = 17;
	public static final byte AGENT_MK_2 = 18;
	public static final byte AGENT_MK_3 = 19;
	public static final byte AGENT_MK_4 = 20;
	
	public static final byte DRONE_MK_1 = 21;
	public static final byte DRONE_MK_2 = 22;
	public static final byte DRONE_MK_3 = 23;
	public static final byte DRONE_MK_4 = 24;
	
	public static final byte WARRIOR_MK_1 = 25;
	public static final byte WARRIOR_MK_2 = 26;
	public static final byte WARRIOR_MK_3 = 27;
	public static final byte WARRIOR_MK_4 = 28;
	
	/**
	 * The first tech tier starts right after WARRIOR_MK_4 with one code per family, so A1_SAGE + 6
	 * is A1_WARRIOR.
	 */
	public static final byte A1_SAGE = 29;
	public static final byte A1_TOIL = 30;
	public static final byte A1_HAVOK = 31;
	public static final byte A1_CABAL = 32;
	public static final byte A1_AGENT = 33;
	public static final byte A1_DRONE = 34;
	public static final byte A1_WARRIOR = 35;
	
	/**
	 * The second tier, 36 to 42, sits seven codes after the first.
	 */
	public static final byte A2_SAGE = 36;
	public static final byte A2_TOIL = 37;
	public static final byte A2_HAVOK = 38;
	public static final byte A2_CABAL = 39;
	public static final byte A2_AGENT = 40;
	public static final byte A2_DRONE = 41;
	public static final byte A2_WARRIOR = 42;
	
	/**
	 * The third tier, 43 to 49, ends with A3_WARRIOR, the highest code.
	 */
	public static final byte A3_SAGE = 43;
	public static final byte A3_TOIL = 44;
	public static final byte A3_HAVOK = 45;
	public static final byte A3_CABAL = 46;
	public static final byte A3_AGENT = 47;
	public static final byte A3_DRONE = 48;
	public static final byte A3_WARRIOR = 49;
	
	/**
	 * Gives Roman-numeral mark names for codes 1 to 28 and tech tier names for 29 to 49; any other
	 * value, including 0 and negatives, gives "Unknown?".
	 */
	public static final String getName(byte computerClass) {
		String name;
		switch (computerClass) {
			case SAGE_MK_1: name = "Sage Mk. I"; break;
			case SAGE_MK_2: name = "Sage Mk. II"; break;
			case SAGE_MK_3: name = "Sage Mk. III"; break;
			case SAGE_MK_4: name = "Sage Mk. IV"; break;
			case TOIL_MK_1: name = "Toil Mk. I"; break;
			case TOIL_MK_2: name = "Toil Mk. II"; break;
			case TOIL_MK_3: name = "Toil Mk. III"; break;
			case TOIL_MK_4: name = "Toil Mk. IV"; break;
			case HAVOK_MK_1: name = "Havok Mk. I"; break;
			case HAVOK_MK_2: name = "Havok Mk. II"; break;
			case HAVOK_MK_3: name = "Havok Mk. III"; break;
			case HAVOK_MK_4: name = "Havok Mk. IV"; break;
			case CABAL_MK_1: name = "Cabal Mk. I"; break;
			case CABAL_MK_2: name = "Cabal Mk. II"; break;
			case CABAL_MK_3: name = "Cabal Mk. III"; break;
			case CABAL_MK_4: name = "Cabal Mk. IV"; break;
			case AGENT_MK_1: name = "Agent Mk. I"; break;
			case AGENT_MK_2: name = "Agent Mk. II"; break;
			case AGENT_MK_3: name = "Agent Mk. III"; break;
			case AGENT_MK_4: name = "Agent Mk. IV"; break;
			case DRONE_MK_1: name = "Drone Mk. I"; break;
			case DRONE_MK_2: name = "Drone Mk. II"; break;
			case DRONE_MK_3: name = "Drone Mk. III"; break;
			case DRONE_MK_4: name = "Drone Mk. IV"; break;
			case WARRIOR_MK_1: name = "Warrior Mk. I"; break;
			case WARRIOR_MK_2: name = "Warrior Mk. II"; break;
			case WARRIOR_MK_3: name = "Warrior Mk. III"; break;
			case WARRIOR_MK_4: name = "Warrior Mk. IV"; break;
			case A1_SAGE: name = "Sage Tech I"; break;
			case A1_TOIL: name = "Toil Tech I"; break;
			case A1_HAVOK: name = "Havok Tech I"; break;
			case A1_CABAL: name = "Cabal Tech I"; break;
			case A1_AGENT: name = "Agent Tech I"; break;
			case A1_DRONE: name = "Drone Tech I"; break;
			case A1_WARRIOR: name = "Warrior Tech I"; break;
			case A2_SAGE: name = "Sage Tech II"; break;
			case A2_TOIL: name = "Toil Tech II"; break;
			case A2_HAVOK: name = "Havok Tech II"; break;
			case A2_CABAL: name = "Cabal Tech II"; break;
			case A2_AGENT: name = "Agent Tech II"; break;
			case A2_DRONE: name = "Drone Tech II"; break;
			case A2_WARRIOR: name = "Warrior Tech II"; break;
			case A3_SAGE: name = "Sage Tech III"; break;
			case A3_TOIL: name = "Toil Tech III"; break;
			case A3_HAVOK: name = "Havok Tech III"; break;
			case A3_CABAL: name = "Cabal Tech III"; break;
			case A3_AGENT: name = "Agent Tech III"; break;
			case A3_DRONE: name = "Drone Tech III"; break;
			case A3_WARRIOR: name = "Warrior Tech III"; break;
			default: name = "Unknown?"; break;
		}
		return name;
	}
	/**
	 * Gives the family initial with a hyphen and Roman mark for marked classes, and the family
	 * initial with "!T" and the tier number for tech classes; any other value gives "ERR?".
	 */
	public static final String getIconTag(byte computerClass) {
		String tag;
		switch (computerClass) {
			case SAGE_MK_1: tag = "S-I"; break;
			case SAGE_MK_2: tag = "S-II"; break;
			case SAGE_MK_3: tag = "S-III"; break;
			case SAGE_MK_4: tag = "S-IV"; break;
			case TOIL_MK_1: tag = "T-I"; break;
			case TOIL_MK_2: tag = "T-II"; break;
			case TOIL_MK_3: tag = "T-III"; break;
			case TOIL_MK_4: tag = "T-IV"; break;
			case HAVOK_MK_1: tag = "H-I"; break;
			case HAVOK_MK_2: tag = "H-II"; break;
			case HAVOK_MK_3: tag = "H-III"; break;
			case HAVOK_MK_4: tag = "H-IV"; break;
			case CABAL_MK_1: tag = "C-I"; break;
			case CABAL_MK_2: tag = "C-II"; break;
			case CABAL_MK_3: tag = "C-III"; break;
			case CABAL_MK_4: tag = "C-IV"; break;
			case AGENT_MK_1: tag = "A-I"; break;
			case AGENT_MK_2: tag = "A-II"; break;
			case AGENT_MK_3: tag = "A-III"; break;
			case AGENT_MK_4: tag = "A-IV"; break;
			case DRONE_MK_1: tag = "D-I"; break;
			case DRONE_MK_2: tag = "D-II"; break;
			case DRONE_MK_3: tag = "D-III"; break;
			case DRONE_MK_4: tag = "D-IV"; break;
			case WARRIOR_MK_1: tag = "W-I"; break;
			case WARRIOR_MK_2: tag = "W-II"; break;
			case WARRIOR_MK_3: tag = "W-III"; break;
			case WARRIOR_MK_4: tag = "W-IV"; break;
			case A1_SAGE: tag = "S!T1"; break;
			case A1_TOIL: tag = "T!T1"; break;
			case A1_HAVOK: tag = "H!T1"; break;
			case A1_CABAL: tag = "C!T1"; break;
			case A1_AGENT: tag = "A!T1"; break;
			case A1_DRONE: tag = "D!T1"; break;
			case A1_WARRIOR: tag = "W!T1"; break;
			case A2_SAGE: tag = "S!T2"; break;
			case A2_TOIL: tag = "T!T2"; break;
			case A2_HAVOK: tag = "H!T2"; break;
			case A2_CABAL: tag = "C!T2"; break;
			case A2_AGENT: tag = "A!T2"; break;
			case A2_DRONE: tag = "D!T2"; break;
			case A2_WARRIOR: tag = "W!T2"; break;
			case A3_SAGE: tag = "S!T3"; break;
			case A3_TOIL: tag = "T!T3"; break;
			case A3_HAVOK: tag = "H!T3"; break;
			case A3_CABAL: tag = "C!T3"; break;
			case A3_AGENT: tag = "A!T3"; break;
			case A3_DRONE: tag = "D!T3"; break;
			case A3_WARRIOR: tag = "W!T3"; break;
			default: tag = "ERR?"; break;
		}
		return tag;
	}
	/**
	 * Tech levels 1 to 3 add nextInt(7) to the first code of that tier, and any other level adds
	 * nextInt(28) to SAGE_MK_1. With draws from 0 up to one below the bound, the pick stays inside
	 * its range: level 2 with a draw of 3 gives 36 + 3 = 39, A2_CABAL.
	 */
	public static final byte getRandomLoot(int techLevel) {
		byte loot;
		switch (techLevel) {
			case 1: loot = (byte)(A1_SAGE + RNG.R.nextInt(7)); break;
			case 2: loot = (byte)(A2_SAGE + RNG.R.nextInt(7)); break;
			case 3: loot = (byte)(A3_SAGE + RNG.R.nextInt(7)); break;
			// Levels such as 0, 4 or -1 all land here; a draw of 27 gives 28, WARRIOR_MK_4, the
			// last marked class.
			default: loot = (byte)(SAGE_MK_1 + RNG.R.nextInt(28)); break;
		}
		return loot;
	}
	
}
