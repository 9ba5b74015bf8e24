/*
 * Ship class codes 0 to 9 in ascending tier, with a name, a credit price and a base EP for each;
 * MAX equals the highest code, Terminus.
 */
package lantalia.lib;

public final class ShipClass
{
  public static final byte Shuttle = 0;
  public static final byte Frigate = 1;
  public static final byte Destroyer = 2;
  public static final byte Battleship = 3;
  public static final byte Titan = 4;
  public static final byte Flagship = 5;
  public static final byte Executioner = 6;
  public static final byte Despoiler = 7;
  public static final byte Annihilator = 8;
  public static final byte Terminus = 9;
  public static final byte MAX = 9;

  /**
   * Codes outside 1..9, including Shuttle's 0, reach the default and give "Shuttle".
   */
  public static final String getName(byte shipClass)
  {
    String className;
    switch (shipClass)
    {
      case Frigate: { className = "Frigate"; break;}
      case Destroyer: { className = "Destroyer"; break; }
      case Battleship: { className = "Battleship"; break; }
      case Titan: { className = "Titan"; break; }
      case Flagship: { className = "Flagship"; break; }
      case Executioner: { className = "Executioner"; break; }
      case Despoiler: { className = "Despoiler"; break; }
      case Annihilator: { className = "Annihilator"; break; }
      case Terminus: { className = "Terminus"; break; }
      default: { className = "Shuttle"; break; }
    }
    return className;
  }

  /**
   * Prices rise steeply, from 2400 for Frigate to 9800000 for Terminus, and all fit in an int. An
   * unknown code returns Integer.MAX_VALUE, so a check such as credits >= cost passes only when
   * the balance equals that value.
   */
  public static final int getCreditCost(byte shipClass)
  {
    switch (shipClass)
    {
      case Shuttle: { return 0; }
      case Frigate: { return 2400; }
      case Destroyer: { return 6000; }
      case Battleship: { return 25000; }
      case Titan: { return 60000; }
      case Flagship: { return 150000; }
      case Executioner: { return 380000; }
      case Despoiler: { return 920000; }
      case Annihilator: { return 2600000; }
      case Terminus: { return 9800000; }
      default: { return Integer.MAX_VALUE; }
    }
  }

  /**
   * Shuttle and any unknown code get the default 5. The other classes run from 7 to 18, rising by
   * two up to Battleship, then by one, then by two again at Terminus.
   */
  public static final int getBaseEP(byte shipClass)
  {
    switch (shipClass)
    {
      case Frigate: { return 7; }
      case Destroyer: { return 9; }
      case Battleship: { return 11; }
      case Titan: { return 12; }
      case Flagship: { return 13; }
      case Executioner: { return 14; }
      case Despoiler: { return 15; }
      case Annihilator: { return 16; }
      case Terminus: { return 18; }
      default: { return 5; }
    }
  }

}//ShipClass
