package lantalia.lib;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The sector the player is now in, with every entity in it (including the player's own ship).
 */
public class UpdateCurrentSector extends Command
{
	public byte Layer;
	public byte X;
	public byte Y;
	/** A new list on every read; the client keeps it by reference. */
	public ArrayList<Entity> Entities;
	
	protected UpdateCurrentSector()
	{
		super(UPDATE_CURRENT_SECTOR);
	}
	
	/**
	 * Reads in write's order: Layer, X, Y, a short count, then that many entity records. Records of
	 * an unknown type come back null and are skipped.
	 */
	protected UpdateCurrentSector(ByteBuffer input)
	{
		super(UPDATE_CURRENT_SECTOR);
		
		Layer = input.get();
		X = input.get();
		Y = input.get();
		
		int count = input.getShort() & 0xFFFF;
		Entities = new ArrayList<Entity>(count);
		for (int i = 0; i < count; i++)
		{
			Entity entity = Entity.instantiate(input);
			if (entity != null)
				Entities.add(entity);
		}
	}
	
	@Override
	public final void write(ByteBuffer output)
	{
		output.put(Layer);
		output.put(X);
		output.put(Y);
		if (Entities == null)
		{
			output.putShort((short) 0);
			return;
		}
		output.putShort((short) Entities.size());
		for (Entity entity : Entities)
			entity.write(output);
	}
	
	private static final UpdateCurrentSector _command = new UpdateCurrentSector();
	
	public static final CommandData fill(Sector sector)
	{
		return fill(sector.Layer, sector.X, sector.Y, sector.getEntities());
	}
	
	/**
	 * Entities must hold no nulls. Each record is at most about 82 bytes, so 96 per entity is
	 * allowed; the frame stays under the 32767 limit up to about 390 entities.
	 */
	public static final CommandData fill(byte layer, byte x, byte y, Collection<Entity> entities)
	{
		_command.Layer = layer;
		_command.X = x;
		_command.Y = y;
		// A copy, so the shared instance never holds the sector's live collection.
		_command.Entities = (entities == null) ? null : new ArrayList<Entity>(entities);
		
		return new CommandData(8 + (entities == null ? 0 : entities.size() * 96), _command);
	}
}
