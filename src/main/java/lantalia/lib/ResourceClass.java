/*
 * Byte codes for five resource kinds, together with a display name for each and a value computed
 * as a per-unit base scaled by a price modifier and a count.
 */
package lantalia.lib;

public final class ResourceClass
{
  public static final byte GAS = 1;
  public static final byte METAL = 2;
  public static final byte RADIOACTIVE = 3;
  public static final byte DARKMATTER = 4;
  public static final byte ORGANIC = 0;

  /**
   * Any code outside 1 to 4, including ORGANIC's 0, reaches the default and gives "Organics".
   */
  public static final String getName(byte resourceClass)
  {
    switch (resourceClass)
    {
      case GAS: return "Gas";
      case METAL: return "Metal";
      case RADIOACTIVE: return "Radioactive";
      case DARKMATTER: return "DarkMatter";
      default: return "Organics";
    }
  }

  /**
   * The per-unit base is 15, 30, 45, 60 or 75. For example, METAL with count 10 and priceMod 1.2
   * gives 45 × 1.2 × 10 = 540. Unknown codes give 0.
   */
  public static final float getValue(byte resourceClass, float count, float priceMod)
  {
    switch (resourceClass)
    {
      case GAS: { return 30f * priceMod * count; }
      case METAL: { return 45f * priceMod * count; }
      case RADIOACTIVE: { return 60f * priceMod * count; }
      case DARKMATTER: { return 75f * priceMod * count; }
      case ORGANIC: { return 15f * priceMod * count; }
      default: return 0;
    }
  }

}//ResourceClass
