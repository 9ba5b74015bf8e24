package lantalia.lib;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * The player's whole bank, replacing the old one.
 */
public class UpdatePlayerBank extends Command
{
	/** A new list on every read. */
	public ArrayList<EquipmentItem> Bank;
	
	protected UpdatePlayerBank()
	{
		super(UPDATE_PLAYER_BANK);
	}
	
	/**
	 * An unsigned count byte, then that many item records. A "no item" byte (-128) or an unknown
	 * type reads as null and is skipped.
	 */
	protected UpdatePlayerBank(ByteBuffer input)
	{
		super(UPDATE_PLAYER_BANK);
		
		int count = input.get() & 0xFF;
		Bank = new ArrayList<EquipmentItem>(count);
		for (int i = 0; i < count; i++)
		{
			EquipmentItem item = EquipmentItem.instantiate(input);
			if (item != null)
				Bank.add(item);
		}
	}
	
	@Override
	public final void write(ByteBuffer output)
	{
		if (Bank == null)
		{
			output.put((byte) 0);
			return;
		}
		// The bank cap is at most 120, well inside one unsigned byte.
		output.put((byte) Bank.size());
		for (EquipmentItem item : Bank)
		{
			if (item == null)
				output.put((byte) -128);
			else
				item.write(output);
		}
	}
	
	private static final UpdatePlayerBank _command = new UpdatePlayerBank();
	
	/**
	 * Items are at most 6 bytes each.
	 */
	public static final CommandData fill(ArrayList<EquipmentItem> bank)
	{
		_command.Bank = bank;
		
		return new CommandData(4 + (bank == null ? 0 : bank.size() * 6), _command);
	}
}
