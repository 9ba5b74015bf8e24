package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * What the map shows for one sector: class, faction, asteroid, port, planet, garrison corp and
 * the links to its eight neighbours.
 */
public class UpdateSector extends Command
{
	public byte Layer;
	public byte X;
	public byte Y;
	/** SectorClass code. */
	public byte Class;
	/** NpcFaction code, or -128 for none. */
	public byte Faction;
	/** AsteroidClass code, or -128 for none. */
	public byte Asteroid;
	public boolean HasStarPort;
	public boolean HasPlanet;
	/** The garrison's corp, or Short.MIN_VALUE for none. */
	public short CorpID;
	/** Sector.getLinkConfig: one bit per direction, unpacked with Command.convertToBits. */
	public byte LinkConfig;
	
	protected UpdateSector()
	{
		super(UPDATE_SECTOR);
	}
	
	/**
	 * Layer, X, Y, Class, Faction, Asteroid, HasStarPort, HasPlanet, CorpID, LinkConfig.
	 */
	protected UpdateSector(ByteBuffer input)
	{
		super(UPDATE_SECTOR);
		
		Layer = input.get();
		X = input.get();
		Y = input.get();
		Class = input.get();
		Faction = input.get();
		Asteroid = input.get();
		HasStarPort = input.get() == 127;
		HasPlanet = input.get() == 127;
		CorpID = input.getShort();
		LinkConfig = input.get();
	}
	
	@Override
	public final void write(ByteBuffer output)
	{
		output.put(Layer);
		output.put(X);
		output.put(Y);
		output.put(Class);
		output.put(Faction);
		output.put(Asteroid);
		output.put(HasStarPort ? (byte) 127 : (byte) -128);
		output.put(HasPlanet ? (byte) 127 : (byte) -128);
		output.putShort(CorpID);
		output.put(LinkConfig);
	}
	
	private static final UpdateSector _command = new UpdateSector();
	
	/**
	 * Asteroid is the class of the first AsteroidEntity in the sector.
	 */
	public static final CommandData fill(Sector sector)
	{
		_command.Layer = sector.Layer;
		_command.X = sector.X;
		_command.Y = sector.Y;
		_command.Class = sector.Class;
		_command.Faction = sector.getFaction();
		_command.HasStarPort = sector.hasStarPort();
		_command.HasPlanet = sector.hasPlanet();
		
		GarrisonEntity garrison = sector.getGarrison();
		_command.CorpID = (garrison == null) ? Short.MIN_VALUE : garrison.CorpID;
		
		_command.Asteroid = AsteroidClass.NONE;
		for (Entity entity : sector.getEntities())
		{
			if (entity instanceof AsteroidEntity)
			{
				_command.Asteroid = ((AsteroidEntity) entity).Class;
				break;
			}
		}
		
		_command.LinkConfig = Sector.getLinkConfig(sector);
		
		return new CommandData(13, _command);
	}
}
