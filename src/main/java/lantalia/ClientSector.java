/*
 * Holds the client-side state of one map cell. This covers its fixed grid position, the layer and
 * sector data copied from server updates, the players present, up to eight neighbour links and
 * scratch values for pathfinding. update copies the data fields and rebuilds the links from a
 * bitmask, asking Game for the neighbouring cell in each linked direction; isConnected then checks
 * adjacency and that the matching link holds the target. A Layer of Byte.MIN_VALUE marks a sector
 * with no data yet, and clear returns the sector to that state. The player set is replaced rather
 * than changed in place, so a collection already returned by getPlayers keeps its contents.
 */
package lantalia;

import java.util.Collection;
import java.util.HashSet;

import lantalia.lib.Command;
import lantalia.lib.Direction;
import lantalia.lib.SectorClass;
import lantalia.lib.Settings;
import lantalia.lib.UpdateSector;

public class ClientSector {
	
	public final byte X;
	public final byte Y;
	
	public ClientSector NW;
	public ClientSector N;
	public ClientSector NE;
	public ClientSector E;
	public ClientSector SE;
	public ClientSector S;
	public ClientSector SW;
	public ClientSector W;
	
	public ClientSector Parent;
	/**
	 * Byte.MIN_VALUE means no update has been applied; isConnected returns false for any such
	 * sector.
	 */
	public byte Layer = Byte.MIN_VALUE;
	public byte Class;
	public byte Visibility;
	public boolean HasStarPort;
	public boolean HasPlanet;
	public byte Faction = Byte.MIN_VALUE;
	public byte Asteroid = Byte.MIN_VALUE;
	public short CorpID = Short.MIN_VALUE;
	public int CourseJump = Integer.MIN_VALUE;
	/**
	 * F, G, H and Parent are per-search scratch values that no method here computes;
	 * resetPathfinding zeroes them so values from an earlier search do not carry over.
	 */
	public int F;
	public int G;
	public int H;
	
	private HashSet<ClientPlayer> _players = new HashSet<ClientPlayer>();
	public final Collection<ClientPlayer> getPlayers() { return _players; }
	public final boolean hasPlayers() { return !_players.isEmpty(); }
	
	public final void add(final ClientPlayer p)
	{
		// The set is copied, changed and swapped in, so a collection a caller got from getPlayers
		// is never altered under it; adding a player already present changes nothing.
		if (!_players.contains(p)) {
			HashSet<ClientPlayer> temp = new HashSet<ClientPlayer>(_players);
			temp.add(p);
			_players = temp;
		}	
	}
	public final void remove(final ClientPlayer p)
	{
		if (_players.contains(p))
		{
			HashSet<ClientPlayer> temp = new HashSet<ClientPlayer>(_players);
			temp.remove(p);
			_players = temp;
		}
	}
	
	public final void resetPathfinding()
	{
		H = 0;
		G = 0;
		F = 0;
		Parent = null;
	}
	
	public final void clear()
	{
		NW = null;
		N = null;
		NE = null;
		E = null;
		SE = null;
		S = null;
		SW = null;
		W = null;
		
		Layer = Byte.MIN_VALUE;
		Class = SectorClass.BLACK;
		Faction = Byte.MIN_VALUE;
		CourseJump = -1;
		
		// A new set is made only when the old one has players, so an empty sector allocates
		// nothing; callers holding the old set keep seeing its players.
		if (!_players.isEmpty())
			_players = new HashSet<ClientPlayer>();
		
		CorpID = Short.MIN_VALUE;
		Asteroid = Byte.MIN_VALUE;
		HasStarPort = false;
		HasPlanet = false;
	}
	
	public final void update(final UpdateSector update)
	{
		Layer =         update.Layer;
		Class =         update.Class;
		Faction =       update.Faction;
		Asteroid =      update.Asteroid;
		HasStarPort =   update.HasStarPort;
		HasPlanet =     update.HasPlanet;
		CorpID =        update.CorpID;
		
		// Each of the eight flags from LinkConfig decides one direction, 0 to 7: a set flag links
		// to whatever Game returns for that direction, a clear flag removes the link. For example,
		// with only flag 1 set, N gets the sector above and the other seven become null.
		final boolean[] links = Command.convertToBits(update.LinkConfig);
		for (byte dir = 0; dir < 8; dir++) {
			if (links[dir]) {
				ClientSector target = Game.getSectorInDirection(this, dir);
				setSector(dir, target);
			}
			else {
				setSector(dir, null);
			}
		}
	}
	
	public final boolean isConnected(ClientSector target) { return isConnected(this, target); }
	public final byte getDirection(ClientSector target) { return getDirection(this, target); }
	
	/**
	 * Sol is the cell at MapCenter on both axes, and only in layer 0.
	 */
	public final boolean isSol() { return Layer == 0 && X == Settings.MapCenter && Y == Settings.MapCenter; }
	
	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder(100);
		toString(sb);
		return sb.toString();
	}
	
	/**
	 * Layer, X and Y are printed 1-based; Layer 0, X 4, Y 9 gives "Sector 1 / 5 / 10".
	 */
	public void toString(final StringBuilder sb)
	{
		sb.append("Sector ");
		sb.append(Layer + 1);
		sb.append(" / ");
		sb.append(Integer.toString(X + 1));
		sb.append(" / ");
		sb.append(Integer.toString(Y + 1));
	}
	
	/**
	 * Any value that matches none of the direction constants falls to the default and reads as
	 * null, so hasSector is false for it.
	 */
	public final boolean hasSector(final byte dir) { return getSector(dir) != null; }
	
	// Directions run clockwise from 0 = NW to 7 = W
	public final ClientSector getSector(final byte dir) {
		switch (dir) {
		default: return null;
		case Direction.NW: return NW;
		case Direction.N: return N;
		case Direction.NE: return NE;
		case Direction.E: return E;
		case Direction.SE: return SE;
		case Direction.S: return S;
		case Direction.SW: return SW;
		case Direction.W: return W;
		}
	}
	
	/**
	 * A value matching no direction constant is ignored, leaving all links unchanged.
	 */
	public final void setSector(final byte dir, ClientSector sector) {
		switch (dir) {
		case Direction.NW: NW = sector; break;
		case Direction.N: N = sector; break;
		case Direction.NE: NE = sector; break;
		case Direction.E: E = sector; break;
		case Direction.SE: SE = sector; break;
		case Direction.S: S = sector; break;
		case Direction.SW: SW = sector; break;
		case Direction.W: W = sector; break;
		}
	}
	
	public ClientSector(final byte x, final byte y)
	{
		X = x;
		Y = y;
	}
	
	/**
	 * Only the source's link is tested, so a link that exists in one direction only counts as
	 * connected from that side alone. For example, source (3,3) and target (4,2) are adjacent,
	 * which gives NE, so the result is true only if source.NE is that exact object.
	 */
	public static final boolean isConnected(final ClientSector source, final ClientSector target)
	{
		// Compare Layer and X/Y first, then XY directions
		if (source.Layer == Byte.MIN_VALUE || target.Layer == Byte.MIN_VALUE)
			return false; // Sector must be initialized to have links
		else if (source.Layer != target.Layer)
			return false; // sectors not in the same layer are not connected
		else if (source.X == target.X && source.Y == target.Y)
			return false;
		else if (Math.abs(source.X - target.X) > 1 || Math.abs(source.Y - target.Y) > 1)
			return false;
		else
		{
			final byte dir = getDirection(source, target);
			return source.getSector(dir) == target;
		}
	}
	
	/**
	 * X grows east and Y grows south, so a smaller target Y means north. For example, source (5,5)
	 * and target (4,6) give SW. The same cell gives Direction.None, and distance is not checked,
	 * so any other offset maps to one of the eight directions.
	 */
	public static final byte getDirection(final ClientSector source, final ClientSector target)
	{
		return source.X == target.X ? (source.Y == target.Y ? Direction.None : (source.Y > target.Y ? Direction.N : Direction.S)) :
				(source.X < target.X ? (source.Y == target.Y ? Direction.E : (source.Y > target.Y ? Direction.NE : Direction.SE)) :
					(source.Y == target.Y ? Direction.W : (source.Y > target.Y ? Direction.NW : Direction.SW)));
	}
}
