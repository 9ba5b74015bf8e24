package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestUnequipGarrison extends RequestItemCommand
{
  public RequestUnequipGarrison(EquipmentItem item) { super((byte)28, item); }
  /**
   * All payload handling comes from RequestItemCommand; this class only supplies its byte.
   */
  protected RequestUnequipGarrison(ByteBuffer buffer) { super((byte)28, buffer); }

}//RequestUnequipGarrison
