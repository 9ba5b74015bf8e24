/*
 * Holds a corporation's numeric ID, display name and Technology object; the name starts as
 * "Unknown?".
 */
package lantalia;

import lantalia.lib.Technology;

public class ClientCorp
{
  public String                        Name                  = "Unknown?";
  
  public final Technology             Tech                    = new Technology();
  
  public final short ID;
  
  public ClientCorp( short id ) {
    ID = id;
    
  }
}
