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
	 * Unknown ids return "Unknown?", and getIconTag returns "ERR", rather than throwing.
	 */
	public static final String getName(byte specialClass) {
		switch (specialClass) {
			case TECHNICIAN: return "Technician";
			case PROSPECTOR: return "Prospector";
			case TANK: return "Tank";
			case SCOUT: return "Scout";
			case TRACTOR: return "Tractor Beam";
			case NOVA: return "Nova Device";
			case BATTLE_RAM: return "Battle Ram";
			case ALIEN_HUNTER: return "Alien Hunter";
			case DEFLECTOR: return "Deflector";
			case GRAPPLING_HOOK: return "Grappling Hook";
			case ADVANCED_CONSTRUCT: return "Advanced Construct";
			case ADVANCED_SHIELDS: return "Advanced Shields";
			case ADVANCED_ELECTRONICS: return "Advanced Electronics";
			case ADVANCED_MUNITIONS: return "Advanced Munitions";
			case ADVANCED_PROPULSION: return "Advanced Propulsion";
		}
		
		return "Unknown?";
	}
	
	public static final String getIconTag(byte specialClass) {
		switch (specialClass) {
			case TECHNICIAN: return "TECH";
			case PROSPECTOR: return "MINE";
			case TANK: return "TANK";
			case SCOUT: return "SCOT";
			case TRACTOR: return "TRAC";
			case NOVA: return "NOVA";
			case BATTLE_RAM: return "RAM";
			case ALIEN_HUNTER: return "ALIN";
			case DEFLECTOR: return "DEF";
			case GRAPPLING_HOOK: return "HOOK";
			case ADVANCED_CONSTRUCT: return "CONS";
			case ADVANCED_SHIELDS: return "SHLD";
			case ADVANCED_ELECTRONICS: return "ELEC";
			case ADVANCED_MUNITIONS: return "MUNI";
			case ADVANCED_PROPULSION: return "PROP";
		}
		
		return "ERR";
	}

}
