/*
 * Byte ids for four harvester families, each with versions V1 to V12, plus lookups from an id to
 * its display name, its two-line icon text and its NPC faction. The V1 ids sit together at 0 to 3,
 * while V2 to V12 of each family take their own block of eleven consecutive ids. getRandomLoot
 * draws ids at random until getFaction maps one to the requested faction. An id outside every
 * block gets the fallback of each lookup.
 */
package lantalia.lib;

public final class HarvesterClass
{
    /**
     * The four V1 ids are packed together here, apart from the blocks their later versions use.
     */
    public static final byte LCD_V1 = 0;
    public static final byte HX_V1 = 1;
    public static final byte WP_V1 = 2;
    public static final byte DCD_V1 = 3;
    
    /**
     * LCD V2 to V12 run from 11 to 21; ids 4 to 10 belong to no family.
     */
    public static final byte LCD_V2 = 11;
    public static final byte LCD_V3 = 12;
    public static final byte LCD_V4 = 13;
    public static final byte LCD_V5 = 14;
    public static final byte LCD_V6 = 15;
    public static final byte LCD_V7 = 16;
    public static final byte LCD_V8 = 17;
    public static final byte LCD_V9 = 18;
    public static final byte LCD_V10 = 19;
    public static final byte LCD_V11 = 20;
    public static final byte LCD_V12 = 21;
    
    /**
     * HX V2 to V12 run from 31 to 41, leaving 22 to 30 unused.
     */
    public static final byte HX_V2 = 31;
    public static final byte HX_V3 = 32;
    public static final byte HX_V4 = 33;
    public static final byte HX_V5 = 34;
    public static final byte HX_V6 = 35;
    public static final byte HX_V7 = 36;
    public static final byte HX_V8 = 37;
    public static final byte HX_V9 = 38;
    public static final byte HX_V10 = 39;
    public static final byte HX_V11 = 40;
    public static final byte HX_V12 = 41;
    
    /**
     * WP V2 to V12 run from 51 to 61, leaving 42 to 50 unused.
     */
    public static final byte WP_V2 = 51;
    public static final byte WP_V3 = 52;
    public static final byte WP_V4 = 53;
    public static final byte WP_V5 = 54;
    public static final byte WP_V6 = 55;
    public static final byte WP_V7 = 56;
    public static final byte WP_V8 = 57;
    public static final byte WP_V9 = 58;
    public static final byte WP_V10 = 59;
    public static final byte WP_V11 = 60;
    public static final byte WP_V12 = 61;
    
    /**
     * DCD V2 to V12 run from 71 to 81, the highest id defined here.
     */
    public static final byte DCD_V2 = 71;
    public static final byte DCD_V3 = 72;
    public static final byte DCD_V4 = 73;
    public static final byte DCD_V5 = 74;
    public static final byte DCD_V6 = 75;
    public static final byte DCD_V7 = 76;
    public static final byte DCD_V8 = 77;
    public static final byte DCD_V9 = 78;
    public static final byte DCD_V10 = 79;
    public static final byte DCD_V11 = 80;
    public static final byte DCD_V12 = 81;
    
    /**
     * Returns the family and version joined by a hyphen, such as 12 giving "LCD-V3"; any id
     * outside the defined ones gives "Unknown?".
     */
    static public final String getName(byte type) {
        switch(type) {
            case LCD_V1: return "LCD-V1";
            case HX_V1: return "HX-V1";
            case WP_V1: return "WP-V1";
            case DCD_V1: return "DCD-V1";
            
            case LCD_V2: return "LCD-V2";
            case LCD_V3: return "LCD-V3";
            case LCD_V4: return "LCD-V4";
            case LCD_V5: return "LCD-V5";
            case LCD_V6: return "LCD-V6";
            case LCD_V7: return "LCD-V7";
            case LCD_V8: return "LCD-V8";
            case LCD_V9: return "LCD-V9";
            case LCD_V10: return "LCD-V10";
            case LCD_V11: return "LCD-V11";
            case LCD_V12: return "LCD-V12";
            
            case HX_V2: return "HX-V2";
            case HX_V3: return "HX-V3";
            case HX_V4: return "HX-V4";
            case HX_V5: return "HX-V5";
            case HX_V6: return "HX-V6";
            case HX_V7: return "HX-V7";
            case HX_V8: return "HX-V8";
            case HX_V9: return "HX-V9";
            case HX_V10: return "HX-V10";
            case HX_V11: return "HX-V11";
            case HX_V12: return "HX-V12";
            
            case WP_V2: return "WP-V2";
            case WP_V3: return "WP-V3";
            case WP_V4: return "WP-V4";
            case WP_V5: return "WP-V5";
            case WP_V6: return "WP-V6";
            case WP_V7: return "WP-V7";
            case WP_V8: return "WP-V8";
            case WP_V9: return "WP-V9";
            case WP_V10: return "WP-V10";
            case WP_V11: return "WP-V11";
            case WP_V12: return "WP-V12";
            
            case DCD_V2: return "DCD-V2";
            case DCD_V3: return "DCD-V3";
            case DCD_V4: return "DCD-V4";
            case DCD_V5: return "DCD-V5";
            case DCD_V6: return "DCD-V6";
            case DCD_V7: return "DCD-V7";
            case DCD_V8: return "DCD-V8";
            case DCD_V9: return "DCD-V9";
            case DCD_V10: return "DCD-V10";
            case DCD_V11: return "DCD-V11";
            case DCD_V12: return "DCD-V12";
            
            default: return "Unknown?";
        }
    }
    // ----------------------------------------------------------------------
    static public final String getIconTag(byte type) {
        // Same mapping as getName but with a newline in place of the hyphen, so the family and
        // version show on two lines; unknown ids give a placeholder in the same two-line shape.
        switch(type) {
            case LCD_V1: return "LCD\nV1";
            case HX_V1: return "HX\nV1";
            case WP_V1: return "WP\nV1";
            case DCD_V1: return "DCD\nV1";
            
            case LCD_V2: return "LCD\nV2";
            case LCD_V3: return "LCD\nV3";
            case LCD_V4: return "LCD\nV4";
            case LCD_V5: return "LCD\nV5";
            case LCD_V6: return "LCD\nV6";
            case LCD_V7: return "LCD\nV7";
            case LCD_V8: return "LCD\nV8";
            case LCD_V9: return "LCD\nV9";
            case LCD_V10: return "LCD\nV10";
            case LCD_V11: return "LCD\nV11";
            case LCD_V12: return "LCD\nV12";
            
            case HX_V2: return "HX\nV2";
            case HX_V3: return "HX\nV3";
            case HX_V4: return "HX\nV4";
            case HX_V5: return "HX\nV5";
            case HX_V6: return "HX\nV6";
            case HX_V7: return "HX\nV7";
            case HX_V8: return "HX\nV8";
            case HX_V9: return "HX\nV9";
            case HX_V10: return "HX\nV10";
            case HX_V11: return "HX\nV11";
            case HX_V12: return "HX\nV12";
            
            case WP_V2: return "WP\nV2";
            case WP_V3: return "WP\nV3";
            case WP_V4: return "WP\nV4";
            case WP_V5: return "WP\nV5";
            case WP_V6: return "WP\nV6";
            case WP_V7: return "WP\nV7";
            case WP_V8: return "WP\nV8";
            case WP_V9: return "WP\nV9";
            case WP_V10: return "WP\nV10";
            case WP_V11: return "WP\nV11";
            case WP_V12: return "WP\nV12";
            
            case DCD_V2: return "DCD\nV2";
            case DCD_V3: return "DCD\nV3";
            case DCD_V4: return "DCD\nV4";
            case DCD_V5: return "DCD\nV5";
            case DCD_V6: return "DCD\nV6";
            case DCD_V7: return "DCD\nV7";
            case DCD_V8: return "DCD\nV8";
            case DCD_V9: return "DCD\nV9";
            case DCD_V10: return "DCD\nV10";
            case DCD_V11: return "DCD\nV11";
            case DCD_V12: return "DCD\nV12";
            
            default: return "?\nV?";
        }
    }
    // ----------------------------------------------------------------------
    static public final byte getFaction(byte type) {
        // Each family maps to one faction: HX ids to HETEROCLITE, LCD to PIRATE, WP to WYRD and
        // DCD to RIFT, with V1 grouped alongside its family's later versions.
        switch(type) {
            case HX_V1:
            case HX_V2: case HX_V3: case HX_V4: case HX_V5: case HX_V6:
            case HX_V7: case HX_V8: case HX_V9: case HX_V10:
            case HX_V11: case HX_V12: return NpcFaction.HETEROCLITE;
            
            case LCD_V1:
            case LCD_V2: case LCD_V3: case LCD_V4: case LCD_V5: case LCD_V6:
            case LCD_V7: case LCD_V8: case LCD_V9: case LCD_V10:
            case LCD_V11: case LCD_V12: return NpcFaction.PIRATE;
            
            case WP_V1:
            case WP_V2: case WP_V3: case WP_V4: case WP_V5: case WP_V6:
            case WP_V7: case WP_V8: case WP_V9: case WP_V10:
            case WP_V11: case WP_V12: return NpcFaction.WYRD;
            
            case DCD_V1:
            case DCD_V2: case DCD_V3: case DCD_V4: case DCD_V5: case DCD_V6:
            case DCD_V7: case DCD_V8: case DCD_V9: case DCD_V10:
            case DCD_V11: case DCD_V12: return NpcFaction.RIFT;
        }
        
        // Reached for every id in the gaps between blocks and for negative ids.
        return NpcFaction.NONE;
    }
    // ----------------------------------------------------------------------
    static public final byte getRandomLoot(byte faction) {
        // rolls random class ids until one belongs to the given faction
        byte value = -128;
        // The start value -128 is not a class id and maps to NpcFaction.NONE, so asking for NONE
        // returns -128 without drawing, while any of the four families forces at least one draw.
        while(getFaction(value) != faction)
            value = (byte)RNG.R.nextInt(90);
        return value;
    }
}
