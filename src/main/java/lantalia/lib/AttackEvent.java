/*
 * Carries one combat outcome as a command: attacker and defender IDs, a damage amount and an event
 * type from the constants below. write puts three ints and a byte, and the buffer constructor
 * reads them in that order. fill sets the fields of one shared static instance and wraps it in a
 * new CommandData.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class AttackEvent extends Command
{
	public static final byte COLLIDE = 9;
	public static final byte CRITICAL = 3;
	public static final byte DEFLECT = 10;
	public static final byte DEGRAPPLE = 13;
	public static final byte GRAPPLE = 12;
	public static final byte GRAZE = 1;
	public static final byte HIT = 2;
	public static final byte MISS = 0;
	public static final byte RAM = 11;
	public static final byte REPAIR_CRITICAL = 6;
	public static final byte REPAIR_NORMAL = 5;
	public static final byte REPAIR_SPLASH = 7;
	public static final byte SPLASH = 4;
	public static final byte STUN = 8;
	
	public int AttackerID;
	public int DefenderID;
	public int Damage;
	public byte EventType;
	
	protected AttackEvent(ByteBuffer buffer)
	{
		super(ATTACK_EVENT);
		this.AttackerID = buffer.getInt();
		this.DefenderID = buffer.getInt();
		this.Damage = buffer.getInt();
		this.EventType = buffer.get();
	}
	
	protected AttackEvent()
	{
		super(ATTACK_EVENT);
	}
	
	public void write(ByteBuffer buffer)
	{
		buffer.putInt(this.AttackerID);
		buffer.putInt(this.DefenderID);
		buffer.putInt(this.Damage);
		buffer.put(this.EventType);
	}
	
	/**
	 * Every fill call mutates this one object rather than allocating a new event, so each call
	 * replaces the values set by the previous one.
	 */
	private static final AttackEvent _command = new AttackEvent();
	public static final CommandData fill(int attackerID, int defenderID, int damage, byte eventType)
	{
		_command.AttackerID = attackerID;
		_command.DefenderID = defenderID;
		_command.Damage = damage;
		_command.EventType = eventType;

		return new CommandData(16, _command);
	}
}
