/*
 * Copies one ship's ID and its five cargo counts from a ShipEntity into a single shared static
 * instance, then writes and reads them in the same order: the int ID, then one byte per resource.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * The cargo counts of one ship, in ShipEntity field order.
 */
public class UpdateShipResources extends Command
{
	public int ShipID;
	/**
	 * Each count is carried as the same byte ShipEntity holds, with no conversion.
	 */
	public byte DarkMatter;
	public byte Radioactives;
	public byte Metals;
	public byte Gas;
	public byte Organics;
	
	protected UpdateShipResources()
	{
		super(UPDATE_SHIP_RESOURCES);
	}
	
	/**
	 * ShipID, then DarkMatter, Radioactives, Metals, Gas, Organics.
	 */
	protected UpdateShipResources(ByteBuffer input)
	{
		super(UPDATE_SHIP_RESOURCES);
		
		ShipID = input.getInt();
		DarkMatter = input.get();
		Radioactives = input.get();
		Metals = input.get();
		Gas = input.get();
		Organics = input.get();
	}
	
	@Override
	public final void write(ByteBuffer output)
	{
		output.putInt(ShipID);
		output.put(DarkMatter);
		output.put(Radioactives);
		output.put(Metals);
		output.put(Gas);
		output.put(Organics);
	}
	
	private static final UpdateShipResources _command = new UpdateShipResources();
	
	public static final CommandData fill(ShipEntity ship)
	{
		_command.ShipID = ship.ID;
		_command.DarkMatter = ship.DarkMatter;
		_command.Radioactives = ship.Radioactives;
		_command.Metals = ship.Metals;
		_command.Gas = ship.Gas;
		_command.Organics = ship.Organics;
		
		// 11 is the 4-byte ID and the five count bytes, plus 2.
		return new CommandData(11, _command);
	}
}
