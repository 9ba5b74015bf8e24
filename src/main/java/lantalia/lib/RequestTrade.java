/*
 * Two-party trade offer in which each side may put up credits and at most one equipment item, plus
 * a Final flag. The buffer constructor reads the fields in exactly the order write emits them.
 * isValid checks each side against its own balance and bank, and equals compares two offers field
 * by field.
 */
package lantalia.lib;

import java.nio.ByteBuffer;
import java.util.Collection;

public class RequestTrade extends Command
{
  public final int PlayerAID;
  public final int PlayerBID;
  public int PlayerA_Credit;
  public EquipmentItem PlayerA_Item;
  public int PlayerB_Credit;
  public EquipmentItem PlayerB_Item;
  public boolean Final;

  public RequestTrade(int playerA, int playerB) { super(REQUEST_TRADE); PlayerAID = playerA; PlayerBID = playerB; }
  public RequestTrade(ByteBuffer buffer)
  {
    super(REQUEST_TRADE); PlayerAID = buffer.getInt(); PlayerBID = buffer.getInt();
    PlayerA_Credit = buffer.getInt(); PlayerA_Item = EquipmentItem.instantiate(buffer);
    PlayerB_Credit = buffer.getInt(); PlayerB_Item = EquipmentItem.instantiate(buffer);
    // Only the byte 127 decodes as true; any other byte, including the -128 that write emits for
    // false, gives false.
    Final = buffer.get() == 127;
  }

  @Override
  public void write(ByteBuffer buffer)
  {
    buffer.putInt(PlayerAID); buffer.putInt(PlayerBID);
    buffer.putInt(PlayerA_Credit);
      // The byte -128 takes the place of an absent item, at the position that
      // EquipmentItem.instantiate reads when decoding.
      if (PlayerA_Item == null) buffer.put((byte)-128);
        else PlayerA_Item.write(buffer);
    buffer.putInt(PlayerB_Credit);
      if (PlayerB_Item == null) buffer.put((byte)-128);
        else PlayerB_Item.write(buffer);
    buffer.put(Final ? (byte)127 : (byte)-128);
  }

  public final boolean isValid(int playerACredits, Collection<EquipmentItem> playerAbank, byte playerABankCap, int playerBCredits, Collection<EquipmentItem> playerBbank, byte playerBBankCap)
  {
    return isPlayerAValid(playerACredits, playerAbank, playerABankCap) &&
           isPlayerBValid(playerBCredits, playerBbank, playerBBankCap);
  }

  /**
   * A side passes when its credit offer lies between 0 and its balance, the item it offers (if
   * any) is in its bank, and its bank has a free slot whenever the other side offers an item; for
   * example, bank size 10 with bankCap 10 fails as soon as PlayerB_Item is set.
   */
  public final boolean isPlayerAValid(int credits, Collection<EquipmentItem> bank, byte bankCap) { return PlayerA_Credit >= 0 && credits >= PlayerA_Credit && (PlayerA_Item == null || bank.contains(PlayerA_Item)) && (PlayerB_Item == null || bank.size() < bankCap); }
  public final boolean isPlayerBValid(int credits, Collection<EquipmentItem> bank, byte bankCap) { return PlayerB_Credit >= 0 && credits >= PlayerB_Credit && (PlayerB_Item == null || bank.contains(PlayerB_Item)) && (PlayerA_Item == null || bank.size() < bankCap); }

  public final boolean isEmpty() { return isPlayerAEmpty() && isPlayerBEmpty(); }
  /**
   * A credit at or below zero with no item counts as empty, so a negative offer is treated the
   * same as no offer.
   */
  public final boolean isPlayerAEmpty() { return PlayerA_Credit <= 0 && PlayerA_Item == null; }
  public final boolean isPlayerBEmpty() { return PlayerB_Credit <= 0 && PlayerB_Item == null; }

  /**
   * For each item, the first clause checks equality when this side's item is set, and the second
   * rejects this side being null while the other's is set. IDs, credits and items are compared,
   * but Final is not.
   */
  public final boolean equals(RequestTrade trade)
  {
    return equalsPlayers(trade) &&
           PlayerA_Credit == trade.PlayerA_Credit &&
           PlayerB_Credit == trade.PlayerB_Credit &&
           (PlayerA_Item == null || PlayerA_Item.equals(trade.PlayerA_Item)) &&
           !(PlayerA_Item == null && trade.PlayerA_Item != null) &&
           (PlayerB_Item == null || PlayerB_Item.equals(trade.PlayerB_Item)) &&
           !(PlayerB_Item == null && trade.PlayerB_Item != null);
  }

  public final boolean equalsPlayers(RequestTrade trade)
  {
    return trade.PlayerAID == PlayerAID &&
           trade.PlayerBID == PlayerBID;
  }

}//RequestTrade
