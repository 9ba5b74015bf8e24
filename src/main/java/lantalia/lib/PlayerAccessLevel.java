/*
 * Player access levels as signed bytes, with BANNED at -1 below NORMAL and the staff roles
 * numbered upward from 1. getName returns "Unknown?" for any other value.
 */
package lantalia.lib;

public final class PlayerAccessLevel
{
    public static final byte BANNED = -1;
    public static final byte NORMAL = 0;
    public static final byte VOLUNTEER = 1;
    public static final byte GAME_MASTER = 2;
    public static final byte DEVELOPER = 3;
    
    public static final String getName(byte value)
    {
        switch (value)
        {
            case BANNED: return "Banned";
            case NORMAL: return "Normal";
            case VOLUNTEER: return "Volunteer";
            case GAME_MASTER: return "Game Master";
            case DEVELOPER: return "Developer";
            default: return "Unknown?";
        }
    }
}
