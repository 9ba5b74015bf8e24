package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestSpaceBallBet extends Command
{
  public final byte Bet;
  public final int Credits;

  public RequestSpaceBallBet(byte bet, int credits) { super((byte)62); Bet = bet; Credits = credits; }
  /**
   * Reads the bet byte, then a four-byte credit count, the order write() emits: five bytes in all.
   */
  protected RequestSpaceBallBet(ByteBuffer buffer) { super((byte)62); Bet = buffer.get(); Credits = buffer.getInt(); }

  @Override
  public void write(ByteBuffer buffer) { buffer.put(Bet); buffer.putInt(Credits); }

}//RequestSpaceBallBet
