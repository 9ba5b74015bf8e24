package lantalia.lib;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * The player's own current space ball bets.
 */
public class UpdateSpaceBallBets extends Command
{
	/** A new list on every read. */
	public ArrayList<SpaceBallBet> Bets;
	
	protected UpdateSpaceBallBets()
	{
		super(UPDATE_SPACEBALL_BETS);
	}
	
	/**
	 * An unsigned count byte, then that many 6-byte bets.
	 */
	protected UpdateSpaceBallBets(ByteBuffer input)
	{
		super(UPDATE_SPACEBALL_BETS);
		
		int count = input.get() & 0xFF;
		Bets = new ArrayList<SpaceBallBet>(count);
		for (int i = 0; i < count; i++)
			Bets.add(new SpaceBallBet(input));
	}
	
	@Override
	public final void write(ByteBuffer output)
	{
		if (Bets == null)
		{
			output.put((byte) 0);
			return;
		}
		// The count is one unsigned byte, so at most 255 bets.
		output.put((byte) Bets.size());
		for (SpaceBallBet bet : Bets)
			bet.write(output);
	}
	
	private static final UpdateSpaceBallBets _command = new UpdateSpaceBallBets();
	
	/**
	 * A null or empty list clears the client's bets.
	 */
	public static final CommandData fill(ArrayList<SpaceBallBet> bets)
	{
		_command.Bets = bets;
		
		return new CommandData(4 + (bets == null ? 0 : bets.size() * 6), _command);
	}
}
