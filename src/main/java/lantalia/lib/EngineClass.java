/*
 * Lists the five engine classes as codes 0 to 4, with MAX set to the last one. Each class gets a
 * display name and a four-letter icon tag; unknown codes yield "Unknown?" or an empty tag.
 */
package lantalia.lib;

public final class EngineClass
{
	public static final byte GRAVITY	= 0;
	public static final byte SKIP		= 1;
	public static final byte STEALTH	= 2;
	public static final byte NEUTRON	= 3;
	public static final byte FUSION		= 4;
	public static final byte MAX		= 4;

	public static final String getName(byte engineClass)
	{
		switch (engineClass)
		{
			case GRAVITY:	return "Gravity Drive";
			case SKIP:		return "Skip Drive";
			case STEALTH:	return "Stealth Drive";
			case NEUTRON:	return "Neutron Drive";
			case FUSION:	return "Fusion Drive";
			default:		return "Unknown?";
		}
	}

	public static final String getIconTag(byte engineClass)
	{
		switch (engineClass)
		{
			case GRAVITY:	return "GRAV";
			case SKIP:		return "SKIP";
			case STEALTH:	return "STLT";
			case NEUTRON:	return "NEUT";
			case FUSION:	return "FUSI";
			default:		return "";
		}
	}
}
