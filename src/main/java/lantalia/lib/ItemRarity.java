/*
 * Defines the seven item rarity tiers as byte constants from 1 (COMMON) to 7 (ULTIMATE), and maps
 * a rarity byte to a display name or a bracketed markup tag.
 */
package lantalia.lib;

public final class ItemRarity {
    
    // Constants //
    
    public static final byte COMMON = 1;
    public static final byte UNCOMMON = 2;
    public static final byte RARE = 3;
    public static final byte ULTRA_RARE = 4;
    public static final byte LEGENDARY = 5;
    public static final byte PRECURSOR = 6;
    /**
     * The numbers themselves matter, not just that they differ: HarvesterItem squares Rarity for
     * credit value and multiplies it into its stat bonuses.
     */
    public static final byte ULTIMATE = 7;
    
    // Public Static Methods //
    
    public static final String getName(byte rarity) {
        String result;
        // Any byte outside 1 to 7, including 0, gives "Unknown".
        switch(rarity) {
            default:
                result = "Unknown";
                break;
            case COMMON:
                result = "Common";
                break;
            case UNCOMMON:
                result = "Uncommon";
                break;
            case RARE:
                result = "Rare";
                break;
            case ULTRA_RARE:
                result = "Ultra-Rare";
                break;
            case LEGENDARY:
                result = "Legendary";
                break;
            case PRECURSOR:
                result = "Precursor";
                break;
            case ULTIMATE:
                result = "Ultimate";
                break;
        }
        return result;
    }
    
    public static final String getMarkup(byte rarity) {
        String result;
        // COMMON shares its branch with default, so an unknown rarity gets the same tag as a
        // common item instead of a separate fallback.
        switch(rarity) {
            case COMMON:
            default:
                result = "[gr]";
                break;
            case UNCOMMON:
                result = "[g]";
                break;
            case RARE:
                result = "[b]";
                break;
            case ULTRA_RARE:
                result = "[v]";
                break;
            case LEGENDARY:
                result = "[o]";
                break;
            case PRECURSOR:
                result = "[r]";
                break;
            case ULTIMATE:
                result = "[w]";
                break;
        }
        return result;
    }
}
