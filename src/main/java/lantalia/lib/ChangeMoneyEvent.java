/*
 * A command reporting a credit change for one entity: the entity ID and amount, written as two
 * ints and read back in that order. fill copies the entity's ID into one shared static instance,
 * so each call overwrites the previous call's values.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class ChangeMoneyEvent extends Command
{
	public int EntityID;
	public int Credits;
	
	protected ChangeMoneyEvent(ByteBuffer buffer)
	{
		super(CHANGE_MONEY_EVENT);
		this.EntityID = buffer.getInt();
		this.Credits = buffer.getInt();
	}
	
	protected ChangeMoneyEvent()
	{
		super(CHANGE_MONEY_EVENT);
	}
	
	public void write(ByteBuffer buffer)
	{
		buffer.putInt(this.EntityID);
		buffer.putInt(this.Credits);
	}
	
	private static final ChangeMoneyEvent _command = new ChangeMoneyEvent();
	public static final CommandData fill(Entity entity, int change)
	{
		_command.EntityID = entity.ID;
		_command.Credits = change;
		
		return new CommandData(12, _command);
	}
}
