/*
 * Classifies a map cell as BLUE or BLACK from its coordinates alone. The four edge midpoints, the
 * 3×3 block around the center and the four corners are BLUE, and every other cell is BLACK.
 */
package lantalia.lib;

public abstract class SectorClass
{
  public static final byte BLUE = 1;
  public static final byte BLACK = 3;

  /**
   * With MapCenter 19 and MapSize 40, the BLUE cells are (19,0), (19,39), (0,19), (39,19), every
   * cell with both x and y in 18..20, and corners such as (0,0) or (39,39).
   */
  public static final byte getClass(byte x, byte y)
  {
    // midpoints of the map edges
    if ((y == 0 && x == Settings.MapCenter) ||
        (y == Settings.MapSize - 1 && x == Settings.MapCenter) ||
        (x == 0 && y == Settings.MapCenter) ||
        (x == Settings.MapSize - 1 && y == Settings.MapCenter))
      return BLUE;

    // the 3x3 block around the center and the map corners
    switch (x)
    {
      case Settings.MapCenter - 1:
      case Settings.MapCenter:
      case Settings.MapCenter + 1:

        switch (y)
        {
          case Settings.MapCenter - 1:
          case Settings.MapCenter:
          case Settings.MapCenter + 1: return BLUE;
        }
        // An x near the center with y outside 18..20, such as (19,5), is BLACK.
        return BLACK;

      case 0:
      case Settings.MapSize - 1:

        switch (y)
        {
          case 0:
          case Settings.MapSize - 1: return BLUE;
        }
        return BLACK;
    }

    return BLACK;
  }

}// SectorClass
