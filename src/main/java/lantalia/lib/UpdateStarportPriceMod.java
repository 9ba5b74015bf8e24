/*
 * Carries a starport ID and five float price modifiers as a command. The ByteBuffer constructor
 * reads an int, then five floats, in the same order write emits them. fill copies the values from
 * a StarPortEntity into one shared static instance, so each call overwrites the command returned
 * by the previous one.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class UpdateStarportPriceMod extends Command
{
	public int ID;
	public float Or_PriceMod;
	public float Ga_PriceMod;
	public float Me_PriceMod;
	public float Ra_PriceMod;
	public float Dm_PriceMod;
	
	// Constructors
		
	protected UpdateStarportPriceMod()
	{
		super(UPDATE_STARPORT_PRICE_MOD);
	}	
	protected UpdateStarportPriceMod(ByteBuffer input)
	{
		super(UPDATE_STARPORT_PRICE_MOD);
		
		// The order of these reads is the wire format and must match write field for field;
		// swapping two floats on one side only would silently mix up modifiers.
		ID = input.getInt();
		Or_PriceMod = input.getFloat();
		Ga_PriceMod = input.getFloat();
		Me_PriceMod = input.getFloat();
		Ra_PriceMod = input.getFloat();
		Dm_PriceMod = input.getFloat();
	}
	
	
	// Supercall
	
	@Override
	public final void write(ByteBuffer output)
	{
		output.putInt(ID);
		output.putFloat(Or_PriceMod);
		output.putFloat(Ga_PriceMod);
		output.putFloat(Me_PriceMod);
		output.putFloat(Ra_PriceMod);
		output.putFloat(Dm_PriceMod);
	}
	
	// Fetch & Fill

	private static final UpdateStarportPriceMod _command = new UpdateStarportPriceMod();
	
	public static final CommandData fill(StarPortEntity port)
	{
		// Set values

		_command.ID = port.ID;
		
		_command.Or_PriceMod = port._or_PriceMod;
		_command.Ga_PriceMod = port._ga_PriceMod;
		_command.Me_PriceMod = port._me_PriceMod;
		_command.Ra_PriceMod = port._ra_PriceMod;
		_command.Dm_PriceMod = port._dm_PriceMod;
		
		return new CommandData(26, _command);
	}
	
}
