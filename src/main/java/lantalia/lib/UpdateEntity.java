package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * One entity record, added or replaced by ID on the client.
 */
public class UpdateEntity extends Command
{
	/** Null only when the record had an unknown type. */
	public Entity Target;
	
	protected UpdateEntity()
	{
		super(UPDATE_ENTITY);
	}
	
	/**
	 * The record carries its own type byte, so Entity.instantiate picks the subclass.
	 */
	protected UpdateEntity(ByteBuffer input)
	{
		super(UPDATE_ENTITY);
		
		Target = Entity.instantiate(input);
	}
	
	@Override
	public final void write(ByteBuffer output)
	{
		Target.write(output);
	}
	
	private static final UpdateEntity _command = new UpdateEntity();
	
	/**
	 * The largest record is a fully geared garrison at about 82 bytes, so 128 leaves room.
	 */
	public static final CommandData fill(Entity entity)
	{
		_command.Target = entity;
		
		return new CommandData(128, _command);
	}
}
