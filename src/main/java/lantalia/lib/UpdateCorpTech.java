package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * The technologies a corporation holds, one flag per TechnologyType.
 */
public class UpdateCorpTech extends Command
{
	public short CorpID;
	/** Always TechnologyType.MAX + 1 long, and a new array on every read. */
	public boolean[] Values;
	
	protected UpdateCorpTech()
	{
		super(UPDATE_CORP_TECH);
	}
	
	/**
	 * CorpID, a count byte, then that many booleans (127 true). Flags past the known types are
	 * read and dropped; missing ones stay false.
	 */
	protected UpdateCorpTech(ByteBuffer input)
	{
		super(UPDATE_CORP_TECH);
		
		CorpID = input.getShort();
		Values = new boolean[TechnologyType.MAX + 1];
		int count = input.get() & 0xFF;
		for (int i = 0; i < count; i++)
		{
			boolean value = input.get() == 127;
			if (i < Values.length)
				Values[i] = value;
		}
	}
	
	@Override
	public final void write(ByteBuffer output)
	{
		output.putShort(CorpID);
		if (Values == null)
		{
			output.put((byte) 0);
			return;
		}
		output.put((byte) Values.length);
		for (boolean value : Values)
			output.put(value ? (byte) 127 : (byte) -128);
	}
	
	private static final UpdateCorpTech _command = new UpdateCorpTech();
	
	/**
	 * values is normally Technology.Values (18 flags); null sends none, which reads as all false.
	 */
	public static final CommandData fill(short corpID, boolean[] values)
	{
		_command.CorpID = corpID;
		_command.Values = values;
		
		return new CommandData(6 + (values == null ? 0 : values.length), _command);
	}
}
