/*
 * Gives every storage kind a one-byte code and turns a code into a faction, a display name or a
 * short icon tag, using three parallel switch statements. Two draw methods pick a random code for
 * a given faction. The codes fill the span -126 to 91 without gaps. From -126 up to -103 come
 * six-code strong blocks for H, P, W and R, then 48-code blocks for H, P, W and R from -102 up to
 * 89, then the two crates at 90 and 91. getIsValid tests membership in that span, and the draw
 * methods add a random offset to a block's first code, so they need each block to stay contiguous.
 */
package lantalia.lib;

// Item types categories
public final class StorageClass
{
	/**
	 * The W block runs from -6 (W102) to 41 (W225) in steps of one, 48 codes in all. W102..W125
	 * take -6..17 and W202..W225 take 18..41. getRandomLoot reaches W codes by adding an offset to
	 * this first value, so any renumbering must keep the block contiguous and starting here.
	 */
	public static final byte HoldW102 = -6;
	public static final byte HoldW103 = -5;
	public static final byte HoldW104 = -4;
	public static final byte HoldW105 = -3;
	public static final byte HoldW106 = -2;
	public static final byte HoldW107 = -1;
	public static final byte HoldW108 = 0;
	public static final byte HoldW109 = 1;
	public static final byte HoldW110 = 2;
	public static final byte HoldW111 = 3;
	public static final byte HoldW112 = 4;
	public static final byte HoldW113 = 5;
	public static final byte HoldW114 = 6;
	public static final byte HoldW115 = 7;
	public static final byte HoldW116 = 8;
	public static final byte HoldW117 = 9;
	public static final byte HoldW118 = 10;
	public static final byte HoldW119 = 11;
	public static final byte HoldW120 = 12;
	public static final byte HoldW121 = 13;
	public static final byte HoldW122 = 14;
	public static final byte HoldW123 = 15;
	public static final byte HoldW124 = 16;
	public static final byte HoldW125 = 17;
	/**
	 * W202 continues the count at 18, right after W125 at 17. The 1xx and 2xx series differ only
	 * in their names, not by any jump in value, so offset 24 from W102 lands exactly here.
	 */
	public static final byte HoldW202 = 18;
	public static final byte HoldW203 = 19;
	public static final byte HoldW204 = 20;
	public static final byte HoldW205 = 21;
	public static final byte HoldW206 = 22;
	public static final byte HoldW207 = 23;
	public static final byte HoldW208 = 24;
	public static final byte HoldW209 = 25;
	public static final byte HoldW210 = 26;
	public static final byte HoldW211 = 27;
	public static final byte HoldW212 = 28;
	public static final byte HoldW213 = 29;
	public static final byte HoldW214 = 30;
	public static final byte HoldW215 = 31;
	public static final byte HoldW216 = 32;
	public static final byte HoldW217 = 33;
	public static final byte HoldW218 = 34;
	public static final byte HoldW219 = 35;
	public static final byte HoldW220 = 36;
	public static final byte HoldW221 = 37;
	public static final byte HoldW222 = 38;
	public static final byte HoldW223 = 39;
	public static final byte HoldW224 = 40;
	public static final byte HoldW225 = 41;
	
	/**
	 * The R block sits directly above the W block, at 42..89. R102..R125 are 42..65 and R202..R225
	 * are 66..89. The top code, 89, is one below BigCrate, so the whole block lies inside the
	 * range getIsValid accepts.
	 */
	public static final byte HoldR102 = 42;
	public static final byte HoldR103 = 43;
	public static final byte HoldR104 = 44;
	public static final byte HoldR105 = 45;
	public static final byte HoldR106 = 46;
	public static final byte HoldR107 = 47;
	public static final byte HoldR108 = 48;
	public static final byte HoldR109 = 49;
	public static final byte HoldR110 = 50;
	public static final byte HoldR111 = 51;
	public static final byte HoldR112 = 52;
	public static final byte HoldR113 = 53;
	public static final byte HoldR114 = 54;
	public static final byte HoldR115 = 55;
	public static final byte HoldR116 = 56;
	public static final byte HoldR117 = 57;
	public static final byte HoldR118 = 58;
	public static final byte HoldR119 = 59;
	public static final byte HoldR120 = 60;
	public static final byte HoldR121 = 61;
	public static final byte HoldR122 = 62;
	public static final byte HoldR123 = 63;
	public static final byte HoldR124 = 64;
	public static final byte HoldR125 = 65;
	/**
	 * R202 is 66, offset 24 from R102 at 42, following the same layout as the W block.
	 */
	public static final byte HoldR202 = 66;
	public static final byte HoldR203 = 67;
	public static final byte HoldR204 = 68;
	public static final byte HoldR205 = 69;
	public static final byte HoldR206 = 70;
	public static final byte HoldR207 = 71;
	public static final byte HoldR208 = 72;
	public static final byte HoldR209 = 73;
	public static final byte HoldR210 = 74;
	public static final byte HoldR211 = 75;
	public static final byte HoldR212 = 76;
	public static final byte HoldR213 = 77;
	public static final byte HoldR214 = 78;
	public static final byte HoldR215 = 79;
	public static final byte HoldR216 = 80;
	public static final byte HoldR217 = 81;
	public static final byte HoldR218 = 82;
	public static final byte HoldR219 = 83;
	public static final byte HoldR220 = 84;
	public static final byte HoldR221 = 85;
	public static final byte HoldR222 = 86;
	public static final byte HoldR223 = 87;
	public static final byte HoldR224 = 88;
	public static final byte HoldR225 = 89;
	
	/**
	 * The two crates close the numbered range. 91 is the highest code getIsValid accepts, because
	 * its upper bound is ReallyBigCrate itself, so a new code placed above 91 would be rejected
	 * until that bound changes. Neither crate can come out of the draw methods, whose blocks stop
	 * at 89.
	 */
	public static final byte BigCrate = 90;
	public static final byte ReallyBigCrate = 91;
	
	/**
	 * The H block is -102..-55 and meets the P block at -54. Like the other plain blocks it holds
	 * 48 codes: H102..H125 at -102..-79 and H202..H225 at -78..-55. getRandomLoot counts up from
	 * -102 for HETEROCLITE.
	 */
	public static final byte HoldH102 = -102;
	public static final byte HoldH103 = -101;
	public static final byte HoldH104 = -100;
	public static final byte HoldH105 = -99;
	public static final byte HoldH106 = -98;
	public static final byte HoldH107 = -97;
	public static final byte HoldH108 = -96;
	public static final byte HoldH109 = -95;
	public static final byte HoldH110 = -94;
	public static final byte HoldH111 = -93;
	public static final byte HoldH112 = -92;
	public static final byte HoldH113 = -91;
	public static final byte HoldH114 = -90;
	public static final byte HoldH115 = -89;
	public static final byte HoldH116 = -88;
	public static final byte HoldH117 = -87;
	public static final byte HoldH118 = -86;
	public static final byte HoldH119 = -85;
	public static final byte HoldH120 = -84;
	public static final byte HoldH121 = -83;
	public static final byte HoldH122 = -82;
	public static final byte HoldH123 = -81;
	public static final byte HoldH124 = -80;
	public static final byte HoldH125 = -79;
	/**
	 * H202 is -78, offset 24 from H102 at -102.
	 */
	public static final byte HoldH202 = -78;
	public static final byte HoldH203 = -77;
	public static final byte HoldH204 = -76;
	public static final byte HoldH205 = -75;
	public static final byte HoldH206 = -74;
	public static final byte HoldH207 = -73;
	public static final byte HoldH208 = -72;
	public static final byte HoldH209 = -71;
	public static final byte HoldH210 = -70;
	public static final byte HoldH211 = -69;
	public static final byte HoldH212 = -68;
	public static final byte HoldH213 = -67;
	public static final byte HoldH214 = -66;
	public static final byte HoldH215 = -65;
	public static final byte HoldH216 = -64;
	public static final byte HoldH217 = -63;
	public static final byte HoldH218 = -62;
	public static final byte HoldH219 = -61;
	public static final byte HoldH220 = -60;
	public static final byte HoldH221 = -59;
	public static final byte HoldH222 = -58;
	public static final byte HoldH223 = -57;
	public static final byte HoldH224 = -56;
	public static final byte HoldH225 = -55;
	
	/**
	 * The P block fills -54..-7, the gap between H225 at -55 and W102 at -6. H, P and W together
	 * therefore form one unbroken run from -102 to 41. P102..P125 are -54..-31 and P202..P225 are
	 * -30..-7.
	 */
	public static final byte HoldP102 = -54;
	public static final byte HoldP103 = -53;
	public static final byte HoldP104 = -52;
	public static final byte HoldP105 = -51;
	public static final byte HoldP106 = -50;
	public static final byte HoldP107 = -49;
	public static final byte HoldP108 = -48;
	public static final byte HoldP109 = -47;
	public static final byte HoldP110 = -46;
	public static final byte HoldP111 = -45;
	public static final byte HoldP112 = -44;
	public static final byte HoldP113 = -43;
	public static final byte HoldP114 = -42;
	public static final byte HoldP115 = -41;
	public static final byte HoldP116 = -40;
	public static final byte HoldP117 = -39;
	public static final byte HoldP118 = -38;
	public static final byte HoldP119 = -37;
	public static final byte HoldP120 = -36;
	public static final byte HoldP121 = -35;
	public static final byte HoldP122 = -34;
	public static final byte HoldP123 = -33;
	public static final byte HoldP124 = -32;
	public static final byte HoldP125 = -31;
	/**
	 * P202 is -30, offset 24 from P102 at -54.
	 */
	public static final byte HoldP202 = -30;
	public static final byte HoldP203 = -29;
	public static final byte HoldP204 = -28;
	public static final byte HoldP205 = -27;
	public static final byte HoldP206 = -26;
	public static final byte HoldP207 = -25;
	public static final byte HoldP208 = -24;
	public static final byte HoldP209 = -23;
	public static final byte HoldP210 = -22;
	public static final byte HoldP211 = -21;
	public static final byte HoldP212 = -20;
	public static final byte HoldP213 = -19;
	public static final byte HoldP214 = -18;
	public static final byte HoldP215 = -17;
	public static final byte HoldP216 = -16;
	public static final byte HoldP217 = -15;
	public static final byte HoldP218 = -14;
	public static final byte HoldP219 = -13;
	public static final byte HoldP220 = -12;
	public static final byte HoldP221 = -11;
	public static final byte HoldP222 = -10;
	public static final byte HoldP223 = -9;
	public static final byte HoldP224 = -8;
	public static final byte HoldP225 = -7;
	
	/**
	 * Strong codes come in blocks of six ordered 1A, 2A, 1B, 2B, 1G, 2G, so offsets 0..5 from the
	 * 1A code walk through them in that order. W strong codes take -114..-109 and R strong codes
	 * -108..-103.
	 */
	public static final byte HoldW1A = -114;
	public static final byte HoldW2A = -113;
	public static final byte HoldW1B = -112;
	public static final byte HoldW2B = -111;
	public static final byte HoldW1G = -110;
	public static final byte HoldW2G = -109;
	/**
	 * R1A at -108 follows W2G at -109 directly, and R2G at -103 sits one below H102 at -102.
	 * getRandomStrongLoot adds 0..5 to this value for RIFT, so all six R strong codes stay
	 * reachable only while they keep this order.
	 */
	public static final byte HoldR1A = -108;
	public static final byte HoldR2A = -107;
	public static final byte HoldR1B = -106;
	public static final byte HoldR2B = -105;
	public static final byte HoldR1G = -104;
	public static final byte HoldR2G = -103;
	
	/**
	 * HoldH1A at -126 is the lowest code in use and the lower bound of getIsValid. The byte values
	 * -128 and -127 have no constant, fail that check, and reach the default branch of each
	 * switch. The H strong block is -126..-121.
	 */
	public static final byte HoldH1A = -126;
	public static final byte HoldH2A = -125;
	public static final byte HoldH1B = -124;
	public static final byte HoldH2B = -123;
	public static final byte HoldH1G = -122;
	public static final byte HoldH2G = -121;
	
	/**
	 * P strong codes are -120..-115, between H2G at -121 and W1A at -114. This puts the strong
	 * blocks in the value order H, P, W, R, the same order as the 48-code blocks.
	 */
	public static final byte HoldP1A = -120;
	public static final byte HoldP2A = -119;
	public static final byte HoldP1B = -118;
	public static final byte HoldP2B = -117;
	public static final byte HoldP1G = -116;
	public static final byte HoldP2G = -115;
	
	/**
	 * Checks only that the code falls in -126..91. Because the constants fill that span without
	 * gaps, a true result means getFaction, getName and getIconTag each have a matching case and
	 * none falls to its default. For example, -126 and 91 give true, while -127 and 92 give false.
	 */
	public static final boolean getIsValid(byte storageClass)
	{
		// Both comparisons widen the byte to a signed int, so a code written as (byte) 200 arrives
		// as -56. It counts as valid and resolves to HoldH224.
		return storageClass >= HoldH1A && storageClass <= StorageClass.ReallyBigCrate;
	}
	
	/**
	 * Resolves a code to its faction through one case per constant rather than by range tests.
	 * Results stay correct if block boundaries move, but each new constant needs its own case here
	 * as well as in getName and getIconTag. The P codes and both crates share PIRATE.
	 */
	public static final byte getFaction(byte storageClass)
	{
		// Java rejects two case labels with equal value, so giving a new constant a value already
		// in use stops this switch from compiling. That catches overlapping numbering before it
		// can cause a wrong lookup.
		switch (storageClass)
		{
		// Codes -6..41, the whole W block, resolve to WYRD, the same faction whose getRandomLoot
		// draw starts at HoldW102.
		case HoldW102: return NpcFaction.WYRD;
		case HoldW103: return NpcFaction.WYRD;
		case HoldW104: return NpcFaction.WYRD;
		case HoldW105: return NpcFaction.WYRD;
		case HoldW106: return NpcFaction.WYRD;
		case HoldW107: return NpcFaction.WYRD;
		case HoldW108: return NpcFaction.WYRD;
		case HoldW109: return NpcFaction.WYRD;
		case HoldW110: return NpcFaction.WYRD;
		case HoldW111: return NpcFaction.WYRD;
		case HoldW112: return NpcFaction.WYRD;
		case HoldW113: return NpcFaction.WYRD;
		case HoldW114: return NpcFaction.WYRD;
		case HoldW115: return NpcFaction.WYRD;
		case HoldW116: return NpcFaction.WYRD;
		case HoldW117: return NpcFaction.WYRD;
		case HoldW118: return NpcFaction.WYRD;
		case HoldW119: return NpcFaction.WYRD;
		case HoldW120: return NpcFaction.WYRD;
		case HoldW121: return NpcFaction.WYRD;
		case HoldW122: return NpcFaction.WYRD;
		case HoldW123: return NpcFaction.WYRD;
		case HoldW124: return NpcFaction.WYRD;
		case HoldW125: return NpcFaction.WYRD;
		case HoldW202: return NpcFaction.WYRD;
		case HoldW203: return NpcFaction.WYRD;
		case HoldW204: return NpcFaction.WYRD;
		case HoldW205: return NpcFaction.WYRD;
		case HoldW206: return NpcFaction.WYRD;
		case HoldW207: return NpcFaction.WYRD;
		case HoldW208: return NpcFaction.WYRD;
		case HoldW209: return NpcFaction.WYRD;
		case HoldW210: return NpcFaction.WYRD;
		case HoldW211: return NpcFaction.WYRD;
		case HoldW212: return NpcFaction.WYRD;
		case HoldW213: return NpcFaction.WYRD;
		case HoldW214: return NpcFaction.WYRD;
		case HoldW215: return NpcFaction.WYRD;
		case HoldW216: return NpcFaction.WYRD;
		case HoldW217: return NpcFaction.WYRD;
		case HoldW218: return NpcFaction.WYRD;
		case HoldW219: return NpcFaction.WYRD;
		case HoldW220: return NpcFaction.WYRD;
		case HoldW221: return NpcFaction.WYRD;
		case HoldW222: return NpcFaction.WYRD;
		case HoldW223: return NpcFaction.WYRD;
		case HoldW224: return NpcFaction.WYRD;
		case HoldW225: return NpcFaction.WYRD;
		
		// Codes 42..89 resolve to RIFT, matching the block that getRandomLoot draws from for RIFT.
		case HoldR102: return NpcFaction.RIFT;
		case HoldR103: return NpcFaction.RIFT;
		case HoldR104: return NpcFaction.RIFT;
		case HoldR105: return NpcFaction.RIFT;
		case HoldR106: return NpcFaction.RIFT;
		case HoldR107: return NpcFaction.RIFT;
		case HoldR108: return NpcFaction.RIFT;
		case HoldR109: return NpcFaction.RIFT;
		case HoldR110: return NpcFaction.RIFT;
		case HoldR111: return NpcFaction.RIFT;
		case HoldR112: return NpcFaction.RIFT;
		case HoldR113: return NpcFaction.RIFT;
		case HoldR114: return NpcFaction.RIFT;
		case HoldR115: return NpcFaction.RIFT;
		case HoldR116: return NpcFaction.RIFT;
		case HoldR117: return NpcFaction.RIFT;
		case HoldR118: return NpcFaction.RIFT;
		case HoldR119: return NpcFaction.RIFT;
		case HoldR120: return NpcFaction.RIFT;
		case HoldR121: return NpcFaction.RIFT;
		case HoldR122: return NpcFaction.RIFT;
		case HoldR123: return NpcFaction.RIFT;
		case HoldR124: return NpcFaction.RIFT;
		case HoldR125: return NpcFaction.RIFT;
		case HoldR202: return NpcFaction.RIFT;
		case HoldR203: return NpcFaction.RIFT;
		case HoldR204: return NpcFaction.RIFT;
		case HoldR205: return NpcFaction.RIFT;
		case HoldR206: return NpcFaction.RIFT;
		case HoldR207: return NpcFaction.RIFT;
		case HoldR208: return NpcFaction.RIFT;
		case HoldR209: return NpcFaction.RIFT;
		case HoldR210: return NpcFaction.RIFT;
		case HoldR211: return NpcFaction.RIFT;
		case HoldR212: return NpcFaction.RIFT;
		case HoldR213: return NpcFaction.RIFT;
		case HoldR214: return NpcFaction.RIFT;
		case HoldR215: return NpcFaction.RIFT;
		case HoldR216: return NpcFaction.RIFT;
		case HoldR217: return NpcFaction.RIFT;
		case HoldR218: return NpcFaction.RIFT;
		case HoldR219: return NpcFaction.RIFT;
		case HoldR220: return NpcFaction.RIFT;
		case HoldR221: return NpcFaction.RIFT;
		case HoldR222: return NpcFaction.RIFT;
		case HoldR223: return NpcFaction.RIFT;
		case HoldR224: return NpcFaction.RIFT;
		case HoldR225: return NpcFaction.RIFT;
		
		// The crates share PIRATE with the P block, even though no draw method ever returns them.
		case BigCrate: return NpcFaction.PIRATE;
		case ReallyBigCrate: return NpcFaction.PIRATE;
		
		// Codes -102..-55 resolve to HETEROCLITE, so a code drawn by getRandomLoot for HETEROCLITE
		// maps back to HETEROCLITE.
		case HoldH102: return NpcFaction.HETEROCLITE;
		case HoldH103: return NpcFaction.HETEROCLITE;
		case HoldH104: return NpcFaction.HETEROCLITE;
		case HoldH105: return NpcFaction.HETEROCLITE;
		case HoldH106: return NpcFaction.HETEROCLITE;
		case HoldH107: return NpcFaction.HETEROCLITE;
		case HoldH108: return NpcFaction.HETEROCLITE;
		case HoldH109: return NpcFaction.HETEROCLITE;
		case HoldH110: return NpcFaction.HETEROCLITE;
		case HoldH111: return NpcFaction.HETEROCLITE;
		case HoldH112: return NpcFaction.HETEROCLITE;
		case HoldH113: return NpcFaction.HETEROCLITE;
		case HoldH114: return NpcFaction.HETEROCLITE;
		case HoldH115: return NpcFaction.HETEROCLITE;
		case HoldH116: return NpcFaction.HETEROCLITE;
		case HoldH117: return NpcFaction.HETEROCLITE;
		case HoldH118: return NpcFaction.HETEROCLITE;
		case HoldH119: return NpcFaction.HETEROCLITE;
		case HoldH120: return NpcFaction.HETEROCLITE;
		case HoldH121: return NpcFaction.HETEROCLITE;
		case HoldH122: return NpcFaction.HETEROCLITE;
		case HoldH123: return NpcFaction.HETEROCLITE;
		case HoldH124: return NpcFaction.HETEROCLITE;
		case HoldH125: return NpcFaction.HETEROCLITE;
		case HoldH202: return NpcFaction.HETEROCLITE;
		case HoldH203: return NpcFaction.HETEROCLITE;
		case HoldH204: return NpcFaction.HETEROCLITE;
		case HoldH205: return NpcFaction.HETEROCLITE;
		case HoldH206: return NpcFaction.HETEROCLITE;
		case HoldH207: return NpcFaction.HETEROCLITE;
		case HoldH208: return NpcFaction.HETEROCLITE;
		case HoldH209: return NpcFaction.HETEROCLITE;
		case HoldH210: return NpcFaction.HETEROCLITE;
		case HoldH211: return NpcFaction.HETEROCLITE;
		case HoldH212: return NpcFaction.HETEROCLITE;
		case HoldH213: return NpcFaction.HETEROCLITE;
		case HoldH214: return NpcFaction.HETEROCLITE;
		case HoldH215: return NpcFaction.HETEROCLITE;
		case HoldH216: return NpcFaction.HETEROCLITE;
		case HoldH217: return NpcFaction.HETEROCLITE;
		case HoldH218: return NpcFaction.HETEROCLITE;
		case HoldH219: return NpcFaction.HETEROCLITE;
		case HoldH220: return NpcFaction.HETEROCLITE;
		case HoldH221: return NpcFaction.HETEROCLITE;
		case HoldH222: return NpcFaction.HETEROCLITE;
		case HoldH223: return NpcFaction.HETEROCLITE;
		case HoldH224: return NpcFaction.HETEROCLITE;
		case HoldH225: return NpcFaction.HETEROCLITE;
		
		// Codes -54..-7 resolve to PIRATE. Any faction value that is not one of the three cases in
		// getRandomLoot gets a P code, so such a code comes back here as PIRATE, not as the value
		// that was passed in.
		case HoldP102: return NpcFaction.PIRATE;
		case HoldP103: return NpcFaction.PIRATE;
		case HoldP104: return NpcFaction.PIRATE;
		case HoldP105: return NpcFaction.PIRATE;
		case HoldP106: return NpcFaction.PIRATE;
		case HoldP107: return NpcFaction.PIRATE;
		case HoldP108: return NpcFaction.PIRATE;
		case HoldP109: return NpcFaction.PIRATE;
		case HoldP110: return NpcFaction.PIRATE;
		case HoldP111: return NpcFaction.PIRATE;
		case HoldP112: return NpcFaction.PIRATE;
		case HoldP113: return NpcFaction.PIRATE;
		case HoldP114: return NpcFaction.PIRATE;
		case HoldP115: return NpcFaction.PIRATE;
		case HoldP116: return NpcFaction.PIRATE;
		case HoldP117: return NpcFaction.PIRATE;
		case HoldP118: return NpcFaction.PIRATE;
		case HoldP119: return NpcFaction.PIRATE;
		case HoldP120: return NpcFaction.PIRATE;
		case HoldP121: return NpcFaction.PIRATE;
		case HoldP122: return NpcFaction.PIRATE;
		case HoldP123: return NpcFaction.PIRATE;
		case HoldP124: return NpcFaction.PIRATE;
		case HoldP125: return NpcFaction.PIRATE;
		case HoldP202: return NpcFaction.PIRATE;
		case HoldP203: return NpcFaction.PIRATE;
		case HoldP204: return NpcFaction.PIRATE;
		case HoldP205: return NpcFaction.PIRATE;
		case HoldP206: return NpcFaction.PIRATE;
		case HoldP207: return NpcFaction.PIRATE;
		case HoldP208: return NpcFaction.PIRATE;
		case HoldP209: return NpcFaction.PIRATE;
		case HoldP210: return NpcFaction.PIRATE;
		case HoldP211: return NpcFaction.PIRATE;
		case HoldP212: return NpcFaction.PIRATE;
		case HoldP213: return NpcFaction.PIRATE;
		case HoldP214: return NpcFaction.PIRATE;
		case HoldP215: return NpcFaction.PIRATE;
		case HoldP216: return NpcFaction.PIRATE;
		case HoldP217: return NpcFaction.PIRATE;
		case HoldP218: return NpcFaction.PIRATE;
		case HoldP219: return NpcFaction.PIRATE;
		case HoldP220: return NpcFaction.PIRATE;
		case HoldP221: return NpcFaction.PIRATE;
		case HoldP222: return NpcFaction.PIRATE;
		case HoldP223: return NpcFaction.PIRATE;
		case HoldP224: return NpcFaction.PIRATE;
		case HoldP225: return NpcFaction.PIRATE;
		
		// Strong codes -114..-109 give WYRD and -108..-103 give RIFT, matching the ranges
		// getRandomStrongLoot produces for those two factions.
		case HoldW1A: return NpcFaction.WYRD;
		case HoldW2A: return NpcFaction.WYRD;
		case HoldW1B: return NpcFaction.WYRD;
		case HoldW2B: return NpcFaction.WYRD;
		case HoldW1G: return NpcFaction.WYRD;
		case HoldW2G: return NpcFaction.WYRD;
		case HoldR1A: return NpcFaction.RIFT;
		case HoldR2A: return NpcFaction.RIFT;
		case HoldR1B: return NpcFaction.RIFT;
		case HoldR2B: return NpcFaction.RIFT;
		case HoldR1G: return NpcFaction.RIFT;
		case HoldR2G: return NpcFaction.RIFT;
		
		// The H strong block -126..-121 resolves to HETEROCLITE and includes the lower bound of
		// getIsValid.
		case HoldH1A: return NpcFaction.HETEROCLITE;
		case HoldH2A: return NpcFaction.HETEROCLITE;
		case HoldH1B: return NpcFaction.HETEROCLITE;
		case HoldH2B: return NpcFaction.HETEROCLITE;
		case HoldH1G: return NpcFaction.HETEROCLITE;
		case HoldH2G: return NpcFaction.HETEROCLITE;
		
		// The P strong block -120..-115 resolves to PIRATE, the same as the fallback branch of
		// getRandomStrongLoot.
		case HoldP1A: return NpcFaction.PIRATE;
		case HoldP2A: return NpcFaction.PIRATE;
		case HoldP1B: return NpcFaction.PIRATE;
		case HoldP2B: return NpcFaction.PIRATE;
		case HoldP1G: return NpcFaction.PIRATE;
		case HoldP2G: return NpcFaction.PIRATE;
		
		// NONE is -128, Byte.MIN_VALUE. It lies outside the faction numbers 0..3, so a caller can
		// tell an unknown code apart from any real faction.
		default: return NpcFaction.NONE;
		}
	}
	
	/**
	 * Picks a plain code for a faction by adding RNG.R.nextInt(48) to the first code of that
	 * faction's block. For a draw k between 0 and 47, k below 24 gives series number 102+k and k
	 * of 24 or more gives 178+k. For example, WYRD with k=30 gives -6+30=24, which is HoldW208.
	 */
	public static final byte getRandomLoot(byte npcFaction)
	{
		// HETEROCLITE, WYRD and RIFT each have a case. Every other faction value, NONE included,
		// falls to the P block, so an unknown faction still yields a code that getIsValid accepts
		// rather than an error.
		switch (npcFaction) {
		// -102 plus 0..47 is -102..-55, HoldH102..HoldH225. The sum is computed as an int and cast
		// back, which loses nothing while it stays in byte range.
		case NpcFaction.HETEROCLITE: return (byte) (HoldH102 + RNG.R.nextInt(48));
		// -6 plus 0..47 spans -6..41. The block crosses zero, with W102..W107 negative and W108
		// onward non-negative, but the addition works the same either way.
		case NpcFaction.WYRD: return (byte) (HoldW102 + RNG.R.nextInt(48));
		// 42 plus at most 47 reaches 89, the highest R code. A bound above 48 would run into
		// BigCrate at 90 and then ReallyBigCrate.
		case NpcFaction.RIFT: return (byte) (HoldR102 + RNG.R.nextInt(48));
		// -54 plus 0..47 gives -54..-7, ending one below HoldW102.
		default: return (byte) (HoldP102 + RNG.R.nextInt(48));
		}
	}
	
	/**
	 * Works like getRandomLoot but over the six-code strong blocks, adding RNG.R.nextInt(6) to the
	 * block's 1A code. Offset k picks codes in the order 1A, 2A, 1B, 2B, 1G, 2G, so k=3 for WYRD
	 * gives -114+3=-111, which is HoldW2B. Every result of a draw in 0..5 lies in -126..-103.
	 */
	public static final byte getRandomStrongLoot(byte npcFaction)
	{
		switch (npcFaction) {
		// -126 plus 0 to 5 gives -126..-121, which is HoldH1A..HoldH2G.
		case NpcFaction.HETEROCLITE: return (byte) (HoldH1A + RNG.R.nextInt(6));
		// -114 plus 0..5 gives -114..-109, HoldW1A..HoldW2G.
		case NpcFaction.WYRD: return (byte) (HoldW1A + RNG.R.nextInt(6));
		// -108 plus 0..5 gives -108..-103. R2G at -103 is the highest strong code, one below
		// HoldH102.
		case NpcFaction.RIFT: return (byte) (HoldR1A + RNG.R.nextInt(6));
		// Every value not matched above lands here. -120 plus 0 to 5 gives -120..-115, which is
		// HoldP1A..HoldP2G.
		default: return (byte) (HoldP1A + RNG.R.nextInt(6));
		}
	}
	
	/**
	 * Returns a display name: "Hold-" followed by the letter and number for holds, or a spaced
	 * phrase for the two crates. Each string is written out per case rather than built from the
	 * constant name, so renaming a constant leaves its text unchanged.
	 */
	public static String getName(byte storageClass)
	{
		switch (storageClass)
		{
		// Plain hold names put the letter before the three-digit number, so code -6 gives
		// "Hold-W102" and code 24 gives "Hold-W208".
		case HoldW102: return "Hold-W102";
		case HoldW103: return "Hold-W103";
		case HoldW104: return "Hold-W104";
		case HoldW105: return "Hold-W105";
		case HoldW106: return "Hold-W106";
		case HoldW107: return "Hold-W107";
		case HoldW108: return "Hold-W108";
		case HoldW109: return "Hold-W109";
		case HoldW110: return "Hold-W110";
		case HoldW111: return "Hold-W111";
		case HoldW112: return "Hold-W112";
		case HoldW113: return "Hold-W113";
		case HoldW114: return "Hold-W114";
		case HoldW115: return "Hold-W115";
		case HoldW116: return "Hold-W116";
		case HoldW117: return "Hold-W117";
		case HoldW118: return "Hold-W118";
		case HoldW119: return "Hold-W119";
		case HoldW120: return "Hold-W120";
		case HoldW121: return "Hold-W121";
		case HoldW122: return "Hold-W122";
		case HoldW123: return "Hold-W123";
		case HoldW124: return "Hold-W124";
		case HoldW125: return "Hold-W125";
		case HoldW202: return "Hold-W202";
		case HoldW203: return "Hold-W203";
		case HoldW204: return "Hold-W204";
		case HoldW205: return "Hold-W205";
		case HoldW206: return "Hold-W206";
		case HoldW207: return "Hold-W207";
		case HoldW208: return "Hold-W208";
		case HoldW209: return "Hold-W209";
		case HoldW210: return "Hold-W210";
		case HoldW211: return "Hold-W211";
		case HoldW212: return "Hold-W212";
		case HoldW213: return "Hold-W213";
		case HoldW214: return "Hold-W214";
		case HoldW215: return "Hold-W215";
		case HoldW216: return "Hold-W216";
		case HoldW217: return "Hold-W217";
		case HoldW218: return "Hold-W218";
		case HoldW219: return "Hold-W219";
		case HoldW220: return "Hold-W220";
		case HoldW221: return "Hold-W221";
		case HoldW222: return "Hold-W222";
		case HoldW223: return "Hold-W223";
		case HoldW224: return "Hold-W224";
		case HoldW225: return "Hold-W225";
		
		// Codes 42..89 give the R names, for example 50 gives "Hold-R110".
		case HoldR102: return "Hold-R102";
		case HoldR103: return "Hold-R103";
		case HoldR104: return "Hold-R104";
		case HoldR105: return "Hold-R105";
		case HoldR106: return "Hold-R106";
		case HoldR107: return "Hold-R107";
		case HoldR108: return "Hold-R108";
		case HoldR109: return "Hold-R109";
		case HoldR110: return "Hold-R110";
		case HoldR111: return "Hold-R111";
		case HoldR112: return "Hold-R112";
		case HoldR113: return "Hold-R113";
		case HoldR114: return "Hold-R114";
		case HoldR115: return "Hold-R115";
		case HoldR116: return "Hold-R116";
		case HoldR117: return "Hold-R117";
		case HoldR118: return "Hold-R118";
		case HoldR119: return "Hold-R119";
		case HoldR120: return "Hold-R120";
		case HoldR121: return "Hold-R121";
		case HoldR122: return "Hold-R122";
		case HoldR123: return "Hold-R123";
		case HoldR124: return "Hold-R124";
		case HoldR125: return "Hold-R125";
		case HoldR202: return "Hold-R202";
		case HoldR203: return "Hold-R203";
		case HoldR204: return "Hold-R204";
		case HoldR205: return "Hold-R205";
		case HoldR206: return "Hold-R206";
		case HoldR207: return "Hold-R207";
		case HoldR208: return "Hold-R208";
		case HoldR209: return "Hold-R209";
		case HoldR210: return "Hold-R210";
		case HoldR211: return "Hold-R211";
		case HoldR212: return "Hold-R212";
		case HoldR213: return "Hold-R213";
		case HoldR214: return "Hold-R214";
		case HoldR215: return "Hold-R215";
		case HoldR216: return "Hold-R216";
		case HoldR217: return "Hold-R217";
		case HoldR218: return "Hold-R218";
		case HoldR219: return "Hold-R219";
		case HoldR220: return "Hold-R220";
		case HoldR221: return "Hold-R221";
		case HoldR222: return "Hold-R222";
		case HoldR223: return "Hold-R223";
		case HoldR224: return "Hold-R224";
		case HoldR225: return "Hold-R225";
		
		// Only the crates break the "Hold-" pattern, and their names contain spaces, so code that
		// parses names by the hyphen would not handle them.
		case BigCrate: return "Big Crate";
		case ReallyBigCrate: return "Really Big Crate";
		
		// Codes -102..-55 give the H names, for example -56 gives "Hold-H224".
		case HoldH102: return "Hold-H102";
		case HoldH103: return "Hold-H103";
		case HoldH104: return "Hold-H104";
		case HoldH105: return "Hold-H105";
		case HoldH106: return "Hold-H106";
		case HoldH107: return "Hold-H107";
		case HoldH108: return "Hold-H108";
		case HoldH109: return "Hold-H109";
		case HoldH110: return "Hold-H110";
		case HoldH111: return "Hold-H111";
		case HoldH112: return "Hold-H112";
		case HoldH113: return "Hold-H113";
		case HoldH114: return "Hold-H114";
		case HoldH115: return "Hold-H115";
		case HoldH116: return "Hold-H116";
		case HoldH117: return "Hold-H117";
		case HoldH118: return "Hold-H118";
		case HoldH119: return "Hold-H119";
		case HoldH120: return "Hold-H120";
		case HoldH121: return "Hold-H121";
		case HoldH122: return "Hold-H122";
		case HoldH123: return "Hold-H123";
		case HoldH124: return "Hold-H124";
		case HoldH125: return "Hold-H125";
		case HoldH202: return "Hold-H202";
		case HoldH203: return "Hold-H203";
		case HoldH204: return "Hold-H204";
		case HoldH205: return "Hold-H205";
		case HoldH206: return "Hold-H206";
		case HoldH207: return "Hold-H207";
		case HoldH208: return "Hold-H208";
		case HoldH209: return "Hold-H209";
		case HoldH210: return "Hold-H210";
		case HoldH211: return "Hold-H211";
		case HoldH212: return "Hold-H212";
		case HoldH213: return "Hold-H213";
		case HoldH214: return "Hold-H214";
		case HoldH215: return "Hold-H215";
		case HoldH216: return "Hold-H216";
		case HoldH217: return "Hold-H217";
		case HoldH218: return "Hold-H218";
		case HoldH219: return "Hold-H219";
		case HoldH220: return "Hold-H220";
		case HoldH221: return "Hold-H221";
		case HoldH222: return "Hold-H222";
		case HoldH223: return "Hold-H223";
		case HoldH224: return "Hold-H224";
		case HoldH225: return "Hold-H225";
		
		// Codes -54..-7 give the P names, for example -30 gives "Hold-P202".
		case HoldP102: return "Hold-P102";
		case HoldP103: return "Hold-P103";
		case HoldP104: return "Hold-P104";
		case HoldP105: return "Hold-P105";
		case HoldP106: return "Hold-P106";
		case HoldP107: return "Hold-P107";
		case HoldP108: return "Hold-P108";
		case HoldP109: return "Hold-P109";
		case HoldP110: return "Hold-P110";
		case HoldP111: return "Hold-P111";
		case HoldP112: return "Hold-P112";
		case HoldP113: return "Hold-P113";
		case HoldP114: return "Hold-P114";
		case HoldP115: return "Hold-P115";
		case HoldP116: return "Hold-P116";
		case HoldP117: return "Hold-P117";
		case HoldP118: return "Hold-P118";
		case HoldP119: return "Hold-P119";
		case HoldP120: return "Hold-P120";
		case HoldP121: return "Hold-P121";
		case HoldP122: return "Hold-P122";
		case HoldP123: return "Hold-P123";
		case HoldP124: return "Hold-P124";
		case HoldP125: return "Hold-P125";
		case HoldP202: return "Hold-P202";
		case HoldP203: return "Hold-P203";
		case HoldP204: return "Hold-P204";
		case HoldP205: return "Hold-P205";
		case HoldP206: return "Hold-P206";
		case HoldP207: return "Hold-P207";
		case HoldP208: return "Hold-P208";
		case HoldP209: return "Hold-P209";
		case HoldP210: return "Hold-P210";
		case HoldP211: return "Hold-P211";
		case HoldP212: return "Hold-P212";
		case HoldP213: return "Hold-P213";
		case HoldP214: return "Hold-P214";
		case HoldP215: return "Hold-P215";
		case HoldP216: return "Hold-P216";
		case HoldP217: return "Hold-P217";
		case HoldP218: return "Hold-P218";
		case HoldP219: return "Hold-P219";
		case HoldP220: return "Hold-P220";
		case HoldP221: return "Hold-P221";
		case HoldP222: return "Hold-P222";
		case HoldP223: return "Hold-P223";
		case HoldP224: return "Hold-P224";
		case HoldP225: return "Hold-P225";

		// Strong names end in a digit and a letter, such as "Hold-W2B" for -111, instead of three
		// digits.
		case HoldW1A: return "Hold-W1A";
		case HoldW2A: return "Hold-W2A";
		case HoldW1B: return "Hold-W1B";
		case HoldW2B: return "Hold-W2B";
		case HoldW1G: return "Hold-W1G";
		case HoldW2G: return "Hold-W2G";
		case HoldR1A: return "Hold-R1A";
		case HoldR2A: return "Hold-R2A";
		case HoldR1B: return "Hold-R1B";
		case HoldR2B: return "Hold-R2B";
		case HoldR1G: return "Hold-R1G";
		case HoldR2G: return "Hold-R2G";
		
		case HoldH1A: return "Hold-H1A";
		case HoldH2A: return "Hold-H2A";
		case HoldH1B: return "Hold-H1B";
		case HoldH2B: return "Hold-H2B";
		case HoldH1G: return "Hold-H1G";
		case HoldH2G: return "Hold-H2G";
		
		case HoldP1A: return "Hold-P1A";
		case HoldP2A: return "Hold-P2A";
		case HoldP1B: return "Hold-P1B";
		case HoldP2B: return "Hold-P2B";
		case HoldP1G: return "Hold-P1G";
		case HoldP2G: return "Hold-P2G";
		
		// Reached by -128, -127 and 92..127, the bytes outside the span getIsValid accepts. The
		// method returns text for every byte and throws for none.
		default: return "Unknown?";
		}
	}
	
	/**
	 * Returns the short tag, which for holds is the display name without the "Hold-" prefix:
	 * HoldR110 at 50 gives "R110". The crates use "BC" and "RBC" instead. The fallback here is
	 * "ERR", not getName's "Unknown?", so the same bad code shows different text in the two
	 * places.
	 */
	public static String getIconTag(byte storageClass)
	{
		switch (storageClass)
		{
		// Tags mirror the getName cases in the same order, so both switches must change together
		// when a code is added.
		case HoldW102: return "W102";
		case HoldW103: return "W103";
		case HoldW104: return "W104";
		case HoldW105: return "W105";
		case HoldW106: return "W106";
		case HoldW107: return "W107";
		case HoldW108: return "W108";
		case HoldW109: return "W109";
		case HoldW110: return "W110";
		case HoldW111: return "W111";
		case HoldW112: return "W112";
		case HoldW113: return "W113";
		case HoldW114: return "W114";
		case HoldW115: return "W115";
		case HoldW116: return "W116";
		case HoldW117: return "W117";
		case HoldW118: return "W118";
		case HoldW119: return "W119";
		case HoldW120: return "W120";
		case HoldW121: return "W121";
		case HoldW122: return "W122";
		case HoldW123: return "W123";
		case HoldW124: return "W124";
		case HoldW125: return "W125";
		case HoldW202: return "W202";
		case HoldW203: return "W203";
		case HoldW204: return "W204";
		case HoldW205: return "W205";
		case HoldW206: return "W206";
		case HoldW207: return "W207";
		case HoldW208: return "W208";
		case HoldW209: return "W209";
		case HoldW210: return "W210";
		case HoldW211: return "W211";
		case HoldW212: return "W212";
		case HoldW213: return "W213";
		case HoldW214: return "W214";
		case HoldW215: return "W215";
		case HoldW216: return "W216";
		case HoldW217: return "W217";
		case HoldW218: return "W218";
		case HoldW219: return "W219";
		case HoldW220: return "W220";
		case HoldW221: return "W221";
		case HoldW222: return "W222";
		case HoldW223: return "W223";
		case HoldW224: return "W224";
		case HoldW225: return "W225";
		
		case HoldR102: return "R102";
		case HoldR103: return "R103";
		case HoldR104: return "R104";
		case HoldR105: return "R105";
		case HoldR106: return "R106";
		case HoldR107: return "R107";
		case HoldR108: return "R108";
		case HoldR109: return "R109";
		case HoldR110: return "R110";
		case HoldR111: return "R111";
		case HoldR112: return "R112";
		case HoldR113: return "R113";
		case HoldR114: return "R114";
		case HoldR115: return "R115";
		case HoldR116: return "R116";
		case HoldR117: return "R117";
		case HoldR118: return "R118";
		case HoldR119: return "R119";
		case HoldR120: return "R120";
		case HoldR121: return "R121";
		case HoldR122: return "R122";
		case HoldR123: return "R123";
		case HoldR124: return "R124";
		case HoldR125: return "R125";
		case HoldR202: return "R202";
		case HoldR203: return "R203";
		case HoldR204: return "R204";
		case HoldR205: return "R205";
		case HoldR206: return "R206";
		case HoldR207: return "R207";
		case HoldR208: return "R208";
		case HoldR209: return "R209";
		case HoldR210: return "R210";
		case HoldR211: return "R211";
		case HoldR212: return "R212";
		case HoldR213: return "R213";
		case HoldR214: return "R214";
		case HoldR215: return "R215";
		case HoldR216: return "R216";
		case HoldR217: return "R217";
		case HoldR218: return "R218";
		case HoldR219: return "R219";
		case HoldR220: return "R220";
		case HoldR221: return "R221";
		case HoldR222: return "R222";
		case HoldR223: return "R223";
		case HoldR224: return "R224";
		case HoldR225: return "R225";
		
		// The crate tags are initials, not the full name with its prefix stripped.
		case BigCrate: return "BC";
		case ReallyBigCrate: return "RBC";
		
		case HoldH102: return "H102";
		case HoldH103: return "H103";
		case HoldH104: return "H104";
		case HoldH105: return "H105";
		case HoldH106: return "H106";
		case HoldH107: return "H107";
		case HoldH108: return "H108";
		case HoldH109: return "H109";
		case HoldH110: return "H110";
		case HoldH111: return "H111";
		case HoldH112: return "H112";
		case HoldH113: return "H113";
		case HoldH114: return "H114";
		case HoldH115: return "H115";
		case HoldH116: return "H116";
		case HoldH117: return "H117";
		case HoldH118: return "H118";
		case HoldH119: return "H119";
		case HoldH120: return "H120";
		case HoldH121: return "H121";
		case HoldH122: return "H122";
		case HoldH123: return "H123";
		case HoldH124: return "H124";
		case HoldH125: return "H125";
		case HoldH202: return "H202";
		case HoldH203: return "H203";
		case HoldH204: return "H204";
		case HoldH205: return "H205";
		case HoldH206: return "H206";
		case HoldH207: return "H207";
		case HoldH208: return "H208";
		case HoldH209: return "H209";
		case HoldH210: return "H210";
		case HoldH211: return "H211";
		case HoldH212: return "H212";
		case HoldH213: return "H213";
		case HoldH214: return "H214";
		case HoldH215: return "H215";
		case HoldH216: return "H216";
		case HoldH217: return "H217";
		case HoldH218: return "H218";
		case HoldH219: return "H219";
		case HoldH220: return "H220";
		case HoldH221: return "H221";
		case HoldH222: return "H222";
		case HoldH223: return "H223";
		case HoldH224: return "H224";
		case HoldH225: return "H225";
		
		case HoldP102: return "P102";
		case HoldP103: return "P103";
		case HoldP104: return "P104";
		case HoldP105: return "P105";
		case HoldP106: return "P106";
		case HoldP107: return "P107";
		case HoldP108: return "P108";
		case HoldP109: return "P109";
		case HoldP110: return "P110";
		case HoldP111: return "P111";
		case HoldP112: return "P112";
		case HoldP113: return "P113";
		case HoldP114: return "P114";
		case HoldP115: return "P115";
		case HoldP116: return "P116";
		case HoldP117: return "P117";
		case HoldP118: return "P118";
		case HoldP119: return "P119";
		case HoldP120: return "P120";
		case HoldP121: return "P121";
		case HoldP122: return "P122";
		case HoldP123: return "P123";
		case HoldP124: return "P124";
		case HoldP125: return "P125";
		case HoldP202: return "P202";
		case HoldP203: return "P203";
		case HoldP204: return "P204";
		case HoldP205: return "P205";
		case HoldP206: return "P206";
		case HoldP207: return "P207";
		case HoldP208: return "P208";
		case HoldP209: return "P209";
		case HoldP210: return "P210";
		case HoldP211: return "P211";
		case HoldP212: return "P212";
		case HoldP213: return "P213";
		case HoldP214: return "P214";
		case HoldP215: return "P215";
		case HoldP216: return "P216";
		case HoldP217: return "P217";
		case HoldP218: return "P218";
		case HoldP219: return "P219";
		case HoldP220: return "P220";
		case HoldP221: return "P221";
		case HoldP222: return "P222";
		case HoldP223: return "P223";
		case HoldP224: return "P224";
		case HoldP225: return "P225";
		
		// Strong tags keep the digit-and-letter suffix, such as "R1G" for -104.
		case HoldW1A: return "W1A";
		case HoldW2A: return "W2A";
		case HoldW1B: return "W1B";
		case HoldW2B: return "W2B";
		case HoldW1G: return "W1G";
		case HoldW2G: return "W2G";
		case HoldR1A: return "R1A";
		case HoldR2A: return "R2A";
		case HoldR1B: return "R1B";
		case HoldR2B: return "R2B";
		case HoldR1G: return "R1G";
		case HoldR2G: return "R2G";
		
		case HoldH1A: return "H1A";
		case HoldH2A: return "H2A";
		case HoldH1B: return "H1B";
		case HoldH2B: return "H2B";
		case HoldH1G: return "H1G";
		case HoldH2G: return "H2G";
		
		case HoldP1A: return "P1A";
		case HoldP2A: return "P2A";
		case HoldP1B: return "P1B";
		case HoldP2B: return "P2B";
		case HoldP1G: return "P1G";
		case HoldP2G: return "P2G";
		
		// Only bytes outside -126..91 reach this branch, because every code in that span has a
		// case above.
		default: return "ERR";
		}
	}
} // end class
