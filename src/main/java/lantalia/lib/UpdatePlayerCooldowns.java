package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * Time left before the player's ship may attack, move and repair again.
 */
public class UpdatePlayerCooldowns extends Command
{
	public int AttackCooldownMS;
	public int MoveCooldownMS;
	public int RepairCooldownMS;
	
	protected UpdatePlayerCooldowns()
	{
		super(UPDATE_PLAYER_COOLDOWNS);
	}
	
	/**
	 * Three ints: attack, move, repair.
	 */
	protected UpdatePlayerCooldowns(ByteBuffer input)
	{
		super(UPDATE_PLAYER_COOLDOWNS);
		
		AttackCooldownMS = input.getInt();
		MoveCooldownMS = input.getInt();
		RepairCooldownMS = input.getInt();
	}
	
	@Override
	public final void write(ByteBuffer output)
	{
		output.putInt(AttackCooldownMS);
		output.putInt(MoveCooldownMS);
		output.putInt(RepairCooldownMS);
	}
	
	private static final UpdatePlayerCooldowns _command = new UpdatePlayerCooldowns();
	
	/**
	 * Takes the ship's remaining cooldowns at call time.
	 */
	public static final CommandData fill(CombatEntity ship)
	{
		return fill(ship.getAttackCooldownMS(), ship.getMoveCooldownMS(), ship.getRepairCooldownMS());
	}
	
	public static final CommandData fill(int attackMS, int moveMS, int repairMS)
	{
		_command.AttackCooldownMS = attackMS;
		_command.MoveCooldownMS = moveMS;
		_command.RepairCooldownMS = repairMS;
		
		return new CommandData(14, _command);
	}
}
