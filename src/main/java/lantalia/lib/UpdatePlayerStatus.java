package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * A player's online flag, corporation and hardcore flag. CorpID Short.MIN_VALUE means no corp.
 */
public class UpdatePlayerStatus extends Command
{
	public int ID;
	public boolean Online;
	public byte CorpRank;
	public short CorpID;
	public boolean Hardcore;
	
	protected UpdatePlayerStatus()
	{
		super(UPDATE_PLAYER_STATUS);
	}
	
	/**
	 * ID, Online, CorpRank, CorpID, Hardcore; booleans are 127 for true, anything else false.
	 */
	protected UpdatePlayerStatus(ByteBuffer input)
	{
		super(UPDATE_PLAYER_STATUS);
		
		ID = input.getInt();
		Online = input.get() == 127;
		CorpRank = input.get();
		CorpID = input.getShort();
		Hardcore = input.get() == 127;
	}
	
	@Override
	public final void write(ByteBuffer output)
	{
		output.putInt(ID);
		output.put(Online ? (byte) 127 : (byte) -128);
		output.put(CorpRank);
		output.putShort(CorpID);
		output.put(Hardcore ? (byte) 127 : (byte) -128);
	}
	
	private static final UpdatePlayerStatus _command = new UpdatePlayerStatus();
	
	public static final CommandData fill(int id, boolean online, byte corpRank, short corpID, boolean hardcore)
	{
		_command.ID = id;
		_command.Online = online;
		_command.CorpRank = corpRank;
		_command.CorpID = corpID;
		_command.Hardcore = hardcore;
		
		return new CommandData(11, _command);
	}
}
