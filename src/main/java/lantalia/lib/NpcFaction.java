/*
 * Byte ids for NPC factions, with display names. NONE (Byte.MIN_VALUE) is what
 * NpcClass.getNpcFaction returns for an unknown class, and RIFT has a name here even though no NPC
 * class maps to it.
 */
package lantalia.lib;

public final class NpcFaction
{
    public static final byte HETEROCLITE = 0;
    public static final byte PIRATE = 1;
    public static final byte WYRD = 2;
    public static final byte RIFT = 3;
    public static final byte NONE = Byte.MIN_VALUE;
    
    public static final String getName(byte id)
    {
        switch (id)
        {
            case HETEROCLITE: return "Heteroclite";
            case PIRATE: return "Pirate";
            case WYRD: return "Wyrd Empire";
            case RIFT: return "Rift";
            default: return "Unknown";
        }
    }
}
