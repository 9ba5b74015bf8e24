/*
 * Client-side record of one player, filled in piecewise by three update commands. They carry
 * identity (name, access level), status (online, corp and rank, hardcore) and location. The
 * location update also keeps the sectors' player sets in step.
 */
package lantalia;

import lantalia.lib.UpdatePlayer;
import lantalia.lib.UpdatePlayerLocation;
import lantalia.lib.UpdatePlayerStatus;

public class ClientPlayer implements Comparable<ClientPlayer>
{
  public final int ID;
  
  public ClientPlayer( int id ) {
    ID = id;
  }

  public String       Name = "Unknown?";

  /** The sector the player is in */
  public ClientSector   Location;
  
  public boolean      Online;
  
  public ClientCorp   Corp;
  
  public byte         CorpRank;
  
  public byte         AccessLevel;
  
  public boolean      Hardcore;
  
  public final void set( UpdatePlayer command ) {
    Name = command.Name;
    AccessLevel = command.AccessLevel;
  }
  
  public final void set( UpdatePlayerStatus command ) {
    Online = command.Online;
    CorpRank = command.CorpRank;
    Corp = Game.State.getCorp( command.CorpID );
    Hardcore = command.Hardcore;
  }

  /**
   * Acts only when the looked-up sector differs. It removes the player from the old sector before
   * adding it to the new one, and a null sector leaves it in none.
   */
  public final void set( UpdatePlayerLocation command ) {
    ClientSector loc = Game.getSector( command.X, command.Y );
    if( Location != loc ) {
      if( Location != null ) {
        Location.remove( this );
      }
      Location = loc;
      if( Location != null ) {
        Location.add( this );
      }
    }
  }

  /**
   * Orders players by name ignoring case; hashCode uses the ID, so it stays fixed when the name
   * changes.
   */
  @Override
  public int compareTo( ClientPlayer another ) {
    return this.Name.compareToIgnoreCase( another.Name );
  }
  
  @Override
  public final int hashCode() {
    return ID;
  }
}
