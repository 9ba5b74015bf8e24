package lantalia.lib;

import java.util.Random;

public final class RNG
{
    /**
     * One shared generator serves every call in the program.
     */
    public static final Random R = new Random();
    
    /**
     * Returns 0 to 7 inclusive, one value for each of eight directions.
     */
    public static final byte RandomDirection() { return (byte)R.nextInt(8); }
    
    ///Returns random float [0 - 100)
    public static final float d100() { return R.nextFloat() * 100.0f; }
    
    ///Returns random float [0 - 100 + bonus)
    public static final float d100(float bonus) { return R.nextFloat() * (100.0f + bonus); }
    
    ///Returns random float [0 - X)
    public static final float dX(float x) { return R.nextFloat() * x; }
}
