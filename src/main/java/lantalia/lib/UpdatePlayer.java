package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * A player's name and access level; the answer to RequestPlayer.
 */
public class UpdatePlayer extends Command
{
	public int ID;
	public String Name;
	/** PlayerAccessLevel code. */
	public byte AccessLevel;
	
	protected UpdatePlayer()
	{
		super(UPDATE_PLAYER);
	}
	
	/**
	 * ID, Name (one length byte and ASCII), AccessLevel.
	 */
	protected UpdatePlayer(ByteBuffer input)
	{
		super(UPDATE_PLAYER);
		
		ID = input.getInt();
		Name = Command.readString(input);
		AccessLevel = input.get();
	}
	
	@Override
	public final void write(ByteBuffer output)
	{
		output.putInt(ID);
		Command.writeString(output, Name);
		output.put(AccessLevel);
	}
	
	private static final UpdatePlayer _command = new UpdatePlayer();
	
	/**
	 * The name must not be null; writeString cuts it to 120 characters.
	 */
	public static final CommandData fill(int id, String name, byte accessLevel)
	{
		_command.ID = id;
		_command.Name = name;
		_command.AccessLevel = accessLevel;
		
		return new CommandData(8 + Math.min(name.length(), 120), _command);
	}
}
