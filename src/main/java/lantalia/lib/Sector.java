/*
 * A map cell on one layer at (X, Y) with a fixed class, linked to up to eight neighbours through
 * direction fields. Subclasses supply faction, contents, players and messaging. This class adds
 * neighbour lookup, planet and garrison search, entry rules for NPCs and bosses, and grid
 * arithmetic on a Sector[][] layer indexed [x][y]. Y grows southward, so north means a smaller Y.
 */
package lantalia.lib;

import java.util.Collection;

// Direction codes: 0 NW, 1 N, 2 NE, 3 E, 4 SE, 5 S, 6 SW, 7 W; -128 means the same sector.
public abstract class Sector
{
  /**
   * Inclusive bounds of the square around the center on layer 0 in which canBossEnter refuses
   * entry.
   */
  private static final int _bossBoundsLo = 14;
  private static final int _bossBoundsHi = 24;

  public final byte Layer;
  public final byte X;
  public final byte Y;
  public final byte Class;
  public Sector N;
  public Sector W;
  public Sector S;
  public Sector E;
  public Sector NW;
  public Sector SW;
  public Sector NE;
  public Sector SE;

  protected Sector(byte layer, byte x, byte y, byte sectorClass) { Class = sectorClass; Y = y; X = x; Layer = layer; }

  public abstract byte getFaction();
  public abstract void setFaction(byte faction);

  public abstract boolean hasPlanet();
  public abstract boolean hasStarPort();
  public abstract boolean hasGarrison();

  public abstract boolean hasNpcs(byte type);
  public abstract Collection<NpcEntity> getNpcs();
  public abstract int getNpcCount();
  public abstract int getNpcCount(byte type);

  public abstract boolean hasPlayers();
  public abstract Collection<ShipEntity> getShips();
  public abstract int getPlayerCount();

  public abstract void sendToPlayers(CommandData message);
  public abstract void sendToPlayers(byte factionId, String message);

  public abstract void add(Entity entity);
  public abstract void remove(Entity entity);
  public abstract Collection<Entity> getEntities();
  public abstract Collection<CombatEntity> getCombatEntities();

  public final boolean hasSector(byte direction) { return getSector(direction) != null; }
  /**
   * Maps a direction code to its neighbour field; None and any unknown code give null, and
   * hasSector relies on this.
   */
  public final Sector getSector(byte direction)
  {
    Sector result;
    switch (direction)
    {
      case Direction.N: result = N; break;
      case Direction.S: result = S; break;
      case Direction.W: result = W; break;
      case Direction.E: result = E; break;
      case Direction.NE: result = NE; break;
      case Direction.NW: result = NW; break;
      case Direction.SE: result = SE; break;
      case Direction.SW: result = SW; break;
      default: result = null; break;
    }
    return result;
  }
  /**
   * An unknown code matches no case and leaves every link unchanged.
   */
  public final void setSector(byte direction, Sector sector)
  {
    switch (direction)
    {
      case Direction.N: N = sector; break;
      case Direction.S: S = sector; break;
      case Direction.W: W = sector; break;
      case Direction.E: E = sector; break;
      case Direction.NE: NE = sector; break;
      case Direction.NW: NW = sector; break;
      case Direction.SE: SE = sector; break;
      case Direction.SW: SW = sector; break;
    }
  }

  /**
   * Returns the first entity of type PLANET in getEntities order, or null if there is none.
   */
  public final PlanetEntity getPlanet()
  {
    for (Entity ent : getEntities())
      if (ent.Type == Entity.PLANET) // planet
        return (PlanetEntity)ent;

    return null;
  }

  public final GarrisonEntity getGarrison()
  {
    for (Entity ent : getEntities())
      if (ent.Type == Entity.GARRISON) // garrison
        return (GarrisonEntity)ent;

    return null;
  }

  public final boolean isSol() { return Layer == 0 && X == Settings.MapCenter && Y == Settings.MapCenter; }
  public final boolean canNpcEnter() { return Class == SectorClass.BLACK && !hasGarrison(); }
  /**
   * Requires a BLACK sector with no garrison and, on layer 0 only, a cell outside the 14..24
   * square. For example, layer 0 at (20,10) passes because Y is outside the square, while (20,20)
   * fails.
   */
  public final boolean canBossEnter() { return Class == SectorClass.BLACK && !hasGarrison() && (Layer > 0 || !(X >= _bossBoundsLo && X <= _bossBoundsHi && Y >= _bossBoundsLo && Y<= _bossBoundsHi)); }

  @Override
  public String toString() { StringBuilder sb = new StringBuilder(100); toString(sb); return sb.toString(); }
  /**
   * Prints one-based values, so layer 0 at (19,19) appears as "Sector 1 / 20 / 20".
   */
  public void toString(StringBuilder sb) { sb.append("Sector "); sb.append(Layer + 1); sb.append(" / "); sb.append(Integer.toString(X + 1)); sb.append(" / "); sb.append(Integer.toString(Y + 1)); }

  /**
   * Compares coordinates only, not layers. For example, loc (5,5) to destination (7,3) has a
   * larger X and a smaller Y, which gives NE.
   */
  public static final byte getDirection(Sector loc, Sector destination)
  {
    if (loc.X == destination.X)
    {
      if (loc.Y == destination.Y) { return Direction.None; }
      if (loc.Y > destination.Y) { return Direction.N; }
      return Direction.S;
    }

    if (loc.X < destination.X)
    {
      if (loc.Y == destination.Y) { return Direction.E; }
      if (loc.Y > destination.Y) { return Direction.NE; }
      return Direction.SE;
    }

    if (loc.Y == destination.Y) { return Direction.W; }
    if (loc.Y > destination.Y) { return Direction.NW; }
    return Direction.SW;
  }

  /**
   * Steps one cell from base and returns null for a null base, an unknown direction or a step off
   * the grid, such as W from X 0. Both axes are bounded by sectors.length, so the layer is treated
   * as square.
   */
  public static final Sector getSectorInDirection(Sector[][] sectors, Sector base, byte direction)
  {
    if (base == null) { return null; }

    int x = base.X;
    int y = base.Y;

    switch (direction)
    {
      case Direction.N: { y--; break; }
      case Direction.S: { y++; break; }
      case Direction.W: { x--; break; }
      case Direction.E: { x++; break; }
      case Direction.NE: { x++; y--; break; }
      case Direction.NW: { x--; y--; break; }
      case Direction.SE: { x++; y++; break; }
      case Direction.SW: { x--; y++; break; }
      default: return null;
    }

    return x < 0 || y < 0 || x >= sectors.length || y >= sectors.length ? null : sectors[x][y];
  }

  /**
   * Both indices are drawn with the same bound, mapLayer.length.
   */
  public static final Sector getRandomSector(Sector[][] mapLayer) { return mapLayer[RNG.R.nextInt(mapLayer.length)][RNG.R.nextInt(mapLayer.length)]; }

  /**
   * Records hasSector for codes 0 to 7 in an eight-flag array indexed by direction code, then
   * packs it with Command.convertToByte.
   */
  public static final byte getLinkConfig(Sector sector)
  {
    boolean[] links = new boolean[8];

    for (byte dir = 0; dir < 8; dir++) { links[dir] = sector.hasSector(dir); }
    return Command.convertToByte(links);
  }

}//Sector
