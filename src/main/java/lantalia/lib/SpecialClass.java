package lantalia.lib;

/**
 * Ids for special item classes. SpecialItem stores one as its Class byte and folds it into the
 * item ID.
 */
public final class SpecialClass {
	
	public static final byte TECHNICIAN = 0;
	public static final byte PROSPECTOR = 1;
	public static final byte TANK 		= 2;
	public static final byte SCOUT 		= 3; 		// move velocity
	public static final byte TRACTOR 	= 4; 		// stun
	public static final byte NOVA 		= 5; 		// damages all attackers
	public static final byte BATTLE_RAM = 6; 		// collide with other ships and damage them
	public static final byte ALIEN_HUNTER = 7; 		// increases damage vs. aliens
	public static final byte DEFLECTOR = 8; 		// deflects some damage taken back to attackers
	public static final byte GRAPPLING_HOOK = 9; 	// grapples attackers
	public static final byte ADVANCED_CONSTRUCT = 10; 	// increases hull
	public static final byte ADVANCED_SHIELDS = 11; 	// increases resists
	public static final byte ADVANCED_ELECTRONICS = 12; // increases hit chance
	public static final byte ADVANCED_MUNITIONS = 13; 	// increases critical
	public static final byte ADVANCED_PROPULSION = 14; // increases evasion
	
	/**
	 * MAX equals the highest id. A new class needs MAX, getName and getIconTag updated together.
	 */
	public static final byte MAX = 14;
	
	/**
	 * Cases use literals that must stay equal to the constants above. Unknown ids return
	 * "Unknown?", and getIconTag returns "ERR", rather than throwing.
	 */
	public static final String getName(byte specialClass) {
		switch (specialClass) {
			case 0: return "Technician";
			case 1: return "Prospector";
			case 2: return "Tank";
			case 3: return "Scout";
			case 4: return "Tractor Beam";
			case 5: return "Nova Device";
			case 6: return "Battle Ram";
			case 7: return "Alien Hunter";
			case 8: return "Deflector";
			case 9: return "Grappling Hook";
			case 10: return "Advanced Construct";
			case 11: return "Advanced Shields";
			case 12: return "Advanced Electronics";
			case 13: return "Advanced Munitions";
			case 14: return "Advanced Propulsion";
		}
		
		return "Unknown?";
	}
	
	public static final String getIconTag(byte specialClass) {
		switch (specialClass) {
			case 0: return "TECH";
			case 1: return "MINE";
			case 2: return "TANK";
			case 3: return "SCOT";
			case 4: return "TRAC";
			case 5: return "NOVA";
			case 6: return "RAM";
			case 7: return "ALIN";
			case 8: return "DEF";
			case 9: return "HOOK";
			case 10: return "CONS";
			case 11: return "SHLD";
			case 12: return "ELEC";
			case 13: return "MUNI";
			case 14: return "PROP";
		}
		
		return "ERR";
	}

}
