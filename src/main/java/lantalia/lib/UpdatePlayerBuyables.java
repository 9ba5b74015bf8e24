/*
 * Sends the player's bank capacity as one byte, which write and the input constructor move
 * unchanged; fill reuses one static instance for every call.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * The player's bank capacity, raised by the RaiseBankCap buyable.
 */
public class UpdatePlayerBuyables extends Command
{
	public byte BankCap;
	
	protected UpdatePlayerBuyables()
	{
		super(UPDATE_PLAYER_BUYABLES);
	}
	
	protected UpdatePlayerBuyables(ByteBuffer input)
	{
		super(UPDATE_PLAYER_BUYABLES);
		
		BankCap = input.get();
	}
	
	@Override
	public final void write(ByteBuffer output)
	{
		output.put(BankCap);
	}
	
	private static final UpdatePlayerBuyables _command = new UpdatePlayerBuyables();
	
	public static final CommandData fill(byte bankCap)
	{
		_command.BankCap = bankCap;
		
		// 3 is the one-byte payload plus 2, the same margin UpdatePlayerCredits adds to its 4-byte
		// int.
		return new CommandData(3, _command);
	}
}
