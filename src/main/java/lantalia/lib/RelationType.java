/*
 * Byte constants that classify how one entity relates to another; the class holds no behaviour.
 */
package lantalia.lib;

public final class RelationType
{
    public static final byte NONE = 0;
    public static final byte NEUTRAL = 1;
    public static final byte SELF = 2;
    public static final byte ALLY = 3;
    public static final byte ENEMY = 4;
    public static final byte ENEMY_NPC = 5;
}
