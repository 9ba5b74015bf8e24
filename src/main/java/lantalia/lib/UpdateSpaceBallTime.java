/*
 * Carries a one-byte seconds value and eleven bytes of past rolls as a command. The ByteBuffer
 * constructor reads them in the same order write puts them. fill reuses one static instance, so
 * each call overwrites the command returned by the previous call.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class UpdateSpaceBallTime extends Command {

	
	public byte NextRollSeconds;
	public byte[] LastRolls = new byte[11];
	
	// Constructors
		
	protected UpdateSpaceBallTime() {
		super(UPDATE_SPACEBALL_TIME);
	}
	protected UpdateSpaceBallTime(ByteBuffer input) {
		super(UPDATE_SPACEBALL_TIME);
		
		NextRollSeconds = input.get();
		for(int i = 0; i < 11; i++) {
			LastRolls[i] = input.get();
		}
	}
	
	
	// Supercall
	
	@Override
	public final void write(ByteBuffer output) {
		output.put(NextRollSeconds);
		for(int i = 0; i < 11; i++) {
			output.put(LastRolls[i]);
		}	
	}
	
	// Fetch & Fill

	private static final UpdateSpaceBallTime _command = new UpdateSpaceBallTime();
	
	public static final CommandData fill(byte nextRollSeconds, byte[] lastRolls) {
		// Set values

		_command.NextRollSeconds = nextRollSeconds;
		// The caller's array is stored by reference, and write reads exactly eleven entries, so a
		// shorter array throws.
		_command.LastRolls = lastRolls;
		
		return new CommandData(14, _command);
	}
	
}
