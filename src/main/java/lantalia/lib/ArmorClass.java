/*
 * Defines armor class byte codes in bands of tens (0–2, 10–12, 20–22, 30–33) and static lookups
 * that map a code to validity, display name, short icon tag and owning NPC faction. Each lookup is
 * a switch over the same thirteen codes, and codes outside them fall to a default ("Unknown?",
 * "ERR?", false or NpcFaction.NONE). getRandomLoot builds on getFaction, drawing codes until one
 * belongs to the requested faction, so a new class must be added to every switch and must stay
 * inside the random draw's range.
 */
package lantalia.lib;

public final class ArmorClass
{
    /**
     * Codes in the same tens band share one faction in getFaction; values in the gaps between
     * bands, such as 3 to 9, are not classes.
     */
    public static final byte TITANIUM_HULL = 0;
    public static final byte COMPOSITE_HULL = 1;
    public static final byte CARBIDE_HULL = 2;
    
    public static final byte EXOPRENE_SHIELD = 10;
    public static final byte CYTOPLAST_SHIELD = 11;
    public static final byte HOLOCRINE_SHIELD = 12;
    
    public static final byte DIAMOND_ARMOR = 20;
    public static final byte THORIUM_ARMOR = 21;
    public static final byte OSMIUM_ARMOR = 22;
    
    public static final byte CITADEL_GAMBIT = 30;
    public static final byte AJAX_GAMBIT = 31;
    public static final byte AEGIS_GAMBIT = 32;
    public static final byte KISMET_GAMBIT = 33;
    
    /**
     * True only for the thirteen declared codes; a gap value such as 5 falls to default and
     * returns false.
     */
    public static final boolean getIsValid(byte key)
    {
    	switch (key)
    	{
    		case ArmorClass.TITANIUM_HULL:
    		case ArmorClass.COMPOSITE_HULL:
    		case ArmorClass.CARBIDE_HULL:
    		
    		case ArmorClass.EXOPRENE_SHIELD:
    		case ArmorClass.CYTOPLAST_SHIELD:
    		case ArmorClass.HOLOCRINE_SHIELD:
    		
    		case ArmorClass.DIAMOND_ARMOR:
    		case ArmorClass.THORIUM_ARMOR:
    		case ArmorClass.OSMIUM_ARMOR:
    		
    		case ArmorClass.CITADEL_GAMBIT:
    		case ArmorClass.AJAX_GAMBIT:
    		case ArmorClass.AEGIS_GAMBIT:
    		case ArmorClass.KISMET_GAMBIT:
    			return true;
    		default:
    			return false;
    	}
    }
    
    public static final String getName(byte key)
    {
    	switch (key)
    	{
    		case ArmorClass.TITANIUM_HULL:
    			return "Titanium Hull";
    		case ArmorClass.COMPOSITE_HULL:
    			return "Composite Hull";
    		case ArmorClass.CARBIDE_HULL:
    			return "Carbide Hull";
    		
    		case ArmorClass.EXOPRENE_SHIELD:
    			return "Exoprene Shield";
    		case ArmorClass.CYTOPLAST_SHIELD:
    			return "Cytoplast Shield";
    		case ArmorClass.HOLOCRINE_SHIELD:
    			return "Holocrine Shield";
    		
    		case ArmorClass.DIAMOND_ARMOR:
    			return "Diamond Armor";
    		case ArmorClass.THORIUM_ARMOR:
    			return "Thorium Armor";
    		case ArmorClass.OSMIUM_ARMOR:
    			return "Osmium Armor";
    		
    		case ArmorClass.CITADEL_GAMBIT:
    			return "Citadel Gambit";
    		case ArmorClass.AJAX_GAMBIT:
    			return "Ajax Gambit";
    		case ArmorClass.AEGIS_GAMBIT:
    			return "Aegis Gambit";
    		case ArmorClass.KISMET_GAMBIT:
    			return "Kismet Gambit";
    		
    		default:
    			return "Unknown?";
    	}
    }
    
    /**
     * Tags are at most four characters; ArmorItem.getIconTag places one on the line below the
     * numeral.
     */
    public static final String getIconTag(byte key)
    {
    	switch (key)
    	{
    		case ArmorClass.TITANIUM_HULL:
    			return "TITA";
    		case ArmorClass.COMPOSITE_HULL:
    			return "COMP";
    		case ArmorClass.CARBIDE_HULL:
    			return "CARB";
    		
    		case ArmorClass.EXOPRENE_SHIELD:
    			return "EXO";
    		case ArmorClass.CYTOPLAST_SHIELD:
    			return "CYTO";
    		case ArmorClass.HOLOCRINE_SHIELD:
    			return "HOLO";
    		
    		case ArmorClass.DIAMOND_ARMOR:
    			return "DIAM";
    		case ArmorClass.THORIUM_ARMOR:
    			return "THOR";
    		case ArmorClass.OSMIUM_ARMOR:
    			return "OSMI";
    		
    		case ArmorClass.CITADEL_GAMBIT:
    			return "CITA";
    		case ArmorClass.AJAX_GAMBIT:
    			return "AJAX";
    		case ArmorClass.AEGIS_GAMBIT:
    			return "AEGI";
    		case ArmorClass.KISMET_GAMBIT:
    			return "KISM";
    		
    		default:
    			return "ERR?";
    	}
    }
    
    /**
     * Each band maps to one faction: 0–2 pirate, 10–12 heteroclite, 20–22 wyrd, 30–33 rift.
     */
    public static final byte getFaction(byte key)
    {
    	switch(key)
    	{
    		case ArmorClass.TITANIUM_HULL:
    		case ArmorClass.COMPOSITE_HULL:
    		case ArmorClass.CARBIDE_HULL:
    			return NpcFaction.PIRATE;
    		
    		case ArmorClass.EXOPRENE_SHIELD:
    		case ArmorClass.CYTOPLAST_SHIELD:
    		case ArmorClass.HOLOCRINE_SHIELD:
    			return NpcFaction.HETEROCLITE;
    		
    		case ArmorClass.DIAMOND_ARMOR:
    		case ArmorClass.THORIUM_ARMOR:
    		case ArmorClass.OSMIUM_ARMOR:
    			return NpcFaction.WYRD;
    		
    		case ArmorClass.CITADEL_GAMBIT:
    		case ArmorClass.AJAX_GAMBIT:
    		case ArmorClass.AEGIS_GAMBIT:
    		case ArmorClass.KISMET_GAMBIT:
    			return NpcFaction.RIFT;
    	}
    	
    	// Reached for every code no case matches, including the -128 seed that getRandomLoot
    	// starts from.
    	return NpcFaction.NONE;
    }
    
    /**
     * Rejection sampling: it keeps drawing until the drawn code's faction matches, so npcFaction
     * must be a faction that some code in 0..39 maps to, or the loop never ends. For RIFT only
     * 30–33 are accepted, 4 of 40 values, so about ten draws are expected. If npcFaction equals
     * the faction of -128, the body never runs and -128 is returned.
     */
    public static final byte getRandomLoot(byte npcFaction)
    {
    	// -128 is not a valid class, so its faction (-128) is checked before any draw
    	byte key = -128;
    	
    	while (ArmorClass.getFaction(key) != npcFaction)
    	{
    		// The bound 40 must stay above the highest code, 33, for every class to be drawable.
    		key = (byte)RNG.R.nextInt(40);
    	}
    	
    	return key;
    }
}
