/*
 * Item command for unequipping from a garrison; all serialisation comes from RequestItemCommand,
 * which receives the REQUEST_UNEQUIP_GARRISON code.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestUnequipGarrison extends RequestItemCommand
{
  public RequestUnequipGarrison(EquipmentItem item) { super(REQUEST_UNEQUIP_GARRISON, item); }
  protected RequestUnequipGarrison(ByteBuffer buffer) { super(REQUEST_UNEQUIP_GARRISON, buffer); }

}//RequestUnequipGarrison
