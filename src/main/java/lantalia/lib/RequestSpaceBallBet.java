/*
 * Bet request holding a one-byte Bet and then a four-byte Credits amount; the buffer constructor
 * reads them back in the same order write puts them.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestSpaceBallBet extends Command
{
  public final byte Bet;
  public final int Credits;

  public RequestSpaceBallBet(byte bet, int credits) { super(REQUEST_SPACEBALL_BET); Bet = bet; Credits = credits; }
  protected RequestSpaceBallBet(ByteBuffer buffer) { super(REQUEST_SPACEBALL_BET); Bet = buffer.get(); Credits = buffer.getInt(); }

  @Override
  public void write(ByteBuffer buffer) { buffer.put(Bet); buffer.putInt(Credits); }

}//RequestSpaceBallBet
