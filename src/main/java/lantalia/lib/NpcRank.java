/*
 * Ordered NPC ranks from 1 to 7. The rank value is also the multiplier in NpcClass.getLevel, so
 * level grows linearly with rank. getName returns "Normal" for NORMAL, even though the NPC name
 * builders leave out the prefix for that rank.
 */
package lantalia.lib;

public final class NpcRank
{
    public static final byte WEAK = 1;
    public static final byte NORMAL = 2; //no prefix
    public static final byte DEADLY = 3;
    public static final byte ELITE = 4;
    public static final byte DREAD = 5;
    public static final byte ULTRA = 6;
    public static final byte ALPHA = 7;
    public static final byte MAX = ALPHA;
    
    public static final String getName(byte rank)
    {
        switch (rank)
        {
            case WEAK: return "Weak";
            case NORMAL: return "Normal";
            case DEADLY: return "Deadly";
            case ELITE: return "Elite";
            case DREAD: return "Dread";
            case ULTRA: return "Ultra";
            case ALPHA: return "Alpha";
            default: return "?";
        }
    }
}
