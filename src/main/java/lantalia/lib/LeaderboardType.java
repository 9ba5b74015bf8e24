/*
 * Enumerates leaderboard kinds as byte codes in two bands, player boards at 1 to 14 and Corp
 * boards from 30 to 44, and offers a display name and checks for which band a code belongs to. The
 * name lookup and the band checks each list the constants separately. A new board type must
 * therefore be added to getName and to isPlayerType or isCorpType before it reports a proper name
 * or counts as valid.
 */
package lantalia.lib;

public final class LeaderboardType {
    
    // Constants //
    
    public static final byte LB_P_Level = 1;
    public static final byte LB_P_Credits = 2;
    public static final byte LB_P_CreditsWon = 3;
    public static final byte LB_P_Gear_Score = 4;
    public static final byte LB_P_Kills = 5;
    public static final byte LB_P_Deaths = 6;
    public static final byte LB_P_Garrison_Kills = 7;
    public static final byte LB_P_NPC_Kills = 8;
    public static final byte LB_P_Top_Crit = 9;
    public static final byte LB_P_Top_Repair = 10;
    public static final byte LB_P_Research = 11;
    public static final byte LB_P_Asteroids = 12;
    public static final byte LB_P_Achievements = 13;
    public static final byte LB_P_Captures = 14;
    
    /**
     * Corp codes are not contiguous: 35, 39 and 40 are skipped, so a code inside the 30 to 44
     * range is not valid just by falling in it.
     */
    public static final byte LB_C_Level = 30;
    public static final byte LB_C_Credits = 31;
    public static final byte LB_C_Gear_Score = 32;
    public static final byte LB_C_Kills = 33;
    public static final byte LB_C_Deaths = 34;
    public static final byte LB_C_Garrison_Kills = 36;
    public static final byte LB_C_Garrison_Lost = 37;
    public static final byte LB_C_NPC_Kills = 38;
    public static final byte LB_C_Research = 41;
    public static final byte LB_C_Asteroids = 42;
    public static final byte LB_C_Achievements = 43;
    public static final byte LB_C_Captures = 44;
    
    /**
     * MAX matches LB_C_Captures, the highest code. Codes 15 to 29 and the skipped Corp codes lie
     * below it yet are invalid, so use isValidType rather than a range test.
     */
    public static final byte MAX = 44;
    
    // Public Static Methods //
    
    public static final String getName(byte lbt) {
        String result;
        // Names end in " | Player" or " | Corp" to show the band. Any unlisted code, such as 35 or
        // 0, gives "ERR".
        switch(lbt) {
            case LB_P_Level:
                result = "Level | Player";
                break;
            case LB_P_Credits:
                result = "Total Credits | Player";
                break;
            case LB_P_CreditsWon:
                result = "Credits Won | Player";
                break;
            case LB_P_Gear_Score:
                result = "Gear Score | Player";
                break;
            case LB_P_Kills:
                result = "Player Kills | Player";
                break;
            case LB_P_Deaths:
                result = "Deaths | Player";
                break;
            case LB_P_Garrison_Kills:
                result = "Garrison Kills | Player";
                break;
            case LB_P_NPC_Kills:
                result = "NPC Kills | Player";
                break;
            case LB_P_Top_Crit:
                result = "Top Critical | Player";
                break;
            case LB_P_Top_Repair:
                result = "Top Repair | Player";
                break;
            case LB_P_Research:
                result = "Research | Player";
                break;
            case LB_P_Asteroids:
                result = "Asteroids | Player";
                break;
            case LB_P_Achievements:
                result = "Achievements | Player";
                break;
            case LB_P_Captures:
                result = "Captures | Player";
                break;
                
            // The Corp level, credits and gear score boards are labelled as averages, unlike the
            // player boards of the same kind.
            case LB_C_Level:
                result = "Avg Level | Corp";
                break;
            case LB_C_Credits:
                result = "Avg Credits | Corp";
                break;
            case LB_C_Gear_Score:
                result = "Avg Gear Score | Corp";
                break;
            case LB_C_Kills:
                result = "Player Kills | Corp";
                break;
            case LB_C_Deaths:
                result = "Deaths | Corp";
                break;
            case LB_C_Garrison_Kills:
                result = "Garrison Kills | Corp";
                break;
            case LB_C_Garrison_Lost:
                result = "Garrisons Lost | Corp";
                break;
            case LB_C_NPC_Kills:
                result = "NPC Kills | Corp";
                break;
            case LB_C_Research:
                result = "Research | Corp";
                break;
            case LB_C_Asteroids:
                result = "Asteroids | Corp";
                break;
            case LB_C_Achievements:
                result = "Achievements | Corp";
                break;
            case LB_C_Captures:
                result = "Captures | Corp";
                break;
            default:
                result = "ERR";
                break;
        }
        return result;
    }
    
    public static final boolean isPlayerType(byte lbt) {
        boolean result;
        // True for exactly the fourteen player codes 1 to 14, and false for every other byte.
        switch(lbt) {
            default:
                result = false;
                break;
            case LB_P_Level:
            case LB_P_Credits:
            case LB_P_CreditsWon:
            case LB_P_Gear_Score:
            case LB_P_Kills:
            case LB_P_Deaths:
            case LB_P_Garrison_Kills:
            case LB_P_NPC_Kills:
            case LB_P_Top_Crit:
            case LB_P_Top_Repair:
            case LB_P_Research:
            case LB_P_Asteroids:
            case LB_P_Achievements:
            case LB_P_Captures:
                result = true;
                break;
        }
        return result;
    }
    
    public static final boolean isCorpType(byte lbt) {
        boolean result;
        // True for the twelve Corp constants; the gap codes 35, 39 and 40 return false.
        switch(lbt) {
            default:
                result = false;
                break;
            case LB_C_Level:
            case LB_C_Credits:
            case LB_C_Gear_Score:
            case LB_C_Kills:
            case LB_C_Deaths:
            case LB_C_Garrison_Kills:
            case LB_C_Garrison_Lost:
            case LB_C_NPC_Kills:
            case LB_C_Research:
            case LB_C_Asteroids:
            case LB_C_Achievements:
            case LB_C_Captures:
                result = true;
                break;
        }
        return result;
    }
    
    public static final boolean isValidType(byte lbt) {
        // A code is valid when it falls in either band. The bands do not overlap, so at most one
        // of the two checks can be true for a given code.
        return isPlayerType(lbt) || isCorpType(lbt);
    }
}
