/*
 * Asteroid kind codes 1 to 5 plus NONE (-128), with getName mapping each kind to a display name;
 * NONE and any other value fall past the switch and return "ERR".
 */
package lantalia.lib;

public final class AsteroidClass
{
	public static final byte NONE = -128;
	public static final byte SMALL_ROCK = 1;
	public static final byte SMALL_METAL = 2;
	public static final byte SMALL_RADIOACTIVE = 3;
	public static final byte SMALL_ICE = 4;
	public static final byte SMALL_DARKMATTER = 5;
	
	public static final String getName(byte key)
    {
    	switch (key)
    	{
    		case AsteroidClass.SMALL_ROCK:
    			return "Rock Asteroid";
    		case AsteroidClass.SMALL_METAL:
    			return "Metallic Asteroid";
    		case AsteroidClass.SMALL_RADIOACTIVE:
    			return "Radioactive Asteroid";
    		case AsteroidClass.SMALL_ICE:
    			return "Ice Asteroid";
    		case AsteroidClass.SMALL_DARKMATTER:
    			return "Black Asteroid";
    	}
    	
    	return "ERR";
    }
}
