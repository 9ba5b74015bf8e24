package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * A corporation's name.
 */
public class UpdateCorporation extends Command
{
	public short ID;
	public String Name;
	
	protected UpdateCorporation()
	{
		super(UPDATE_CORPORATION);
	}
	
	/**
	 * ID, then Name (one length byte and ASCII).
	 */
	protected UpdateCorporation(ByteBuffer input)
	{
		super(UPDATE_CORPORATION);
		
		ID = input.getShort();
		Name = Command.readString(input);
	}
	
	@Override
	public final void write(ByteBuffer output)
	{
		output.putShort(ID);
		Command.writeString(output, Name);
	}
	
	private static final UpdateCorporation _command = new UpdateCorporation();
	
	/**
	 * The name must not be null; writeString cuts it to 120 characters.
	 */
	public static final CommandData fill(short id, String name)
	{
		_command.ID = id;
		_command.Name = name;
		
		return new CommandData(5 + Math.min(name.length(), 120), _command);
	}
}
