/*
 * Byte codes for report kinds, each with a display name and, for some, an input hint. Codes run 0
 * to 10 and 12 to 14; 11 is not assigned, so getName returns "ERR" and isValidType returns false
 * for it, as for any value outside the listed cases. MAX equals the highest code, 14, not the
 * number of types.
 */
package lantalia.lib;

public final class ReportType {
    public static final byte MyCredits = 0;
    public static final byte MyItems = 1;
    public static final byte MyKills = 2;
    public static final byte Last_DPS = 3;
    public static final byte MyItemUpgrades = 4;
    public static final byte MyResearch = 5;
    public static final byte MyMembership = 6;
    public static final byte CorpItems = 7;
    public static final byte CorpResearch = 8;
    public static final byte CorpMembership = 9;
    public static final byte CorpMemberReport = 10;
    public static final byte Details_Player = 12;
    public static final byte Details_Corp = 13;
    public static final byte CorpKills = 14;

    public static final byte MAX = 14;

    /**
     * Maps a code to its display label; unlisted codes, including 11 and any negative byte, fall
     * through to "ERR".
     */
    public static final String getName(byte typ) {
        switch (typ) {
            case MyCredits: return "My Credits";
            case MyItems: return "My Items";
            case MyKills: return "My Kills and Deaths";
            case Last_DPS: return "Damage-Per-Second";
            case MyItemUpgrades: return "My Item Upgrades";
            case MyResearch: return "My Research";
            case MyMembership: return "My Corp Membership";
            case CorpItems: return "Corp Item History";
            case CorpResearch: return "Corp Research History";
            case CorpMembership: return "Corp Membership History";
            case CorpMemberReport: return "Member Report";
            case CorpKills: return "Corp Kills History";
            case Details_Player: return "Player Detail Report";
            case Details_Corp: return "Corp Detail Report";
            default: return "ERR";
        }
    }

    /**Returns null if the type has no hint*/
    public static final String getHintText(byte typ) {
        // The four types listed here ask the user for a name; any other code returns null.
        switch (typ) {
            case CorpMemberReport: return "Enter Corp Name";
            case Details_Corp: return "Enter Corp Name";
            case CorpKills: return "Enter Corp Name";
            case Details_Player: return "Enter Player Name";
            default: return null;
        }
    }

    /**
     * Returns true for exactly the fourteen listed codes, so a received byte can be rejected
     * before use; a range check against MAX alone would also accept 11.
     */
    public static final boolean isValidType(byte typ) {
        switch (typ) {
            case MyCredits: return true;
            case MyItems: return true;
            case MyKills: return true;
            case Last_DPS: return true;
            case MyItemUpgrades: return true;
            case MyResearch: return true;
            case MyMembership: return true;
            case CorpItems: return true;
            case CorpResearch: return true;
            case CorpMembership: return true;
            case CorpMemberReport: return true;
            case CorpKills: return true;
            case Details_Player: return true;
            case Details_Corp: return true;
            default: return false;
        }
    }
}
