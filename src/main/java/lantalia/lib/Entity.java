/*
 * Base for every object placed in a sector, holding a type code, an ID, a relation byte and the
 * current Sector. It writes the type and then the ID. instantiate reads the type byte and hands
 * the rest of the buffer to the matching subclass constructor, which reads the ID. Removal and
 * refresh broadcast messages to players in the sector, and isFriend decides friendship from type
 * and corporation ID.
 */
package lantalia.lib;

import java.nio.ByteBuffer;
import java.util.Iterator;

public abstract class Entity
{
	public static final byte SHIP			= 1;
	public static final byte NPC			= 2;
	public static final byte GARRISON		= 3;
	public static final byte PLANET			= 4;
	public static final byte STARPORT		= 5;
	public static final byte CARGO_MONEY	= 6;
	public static final byte CARGO_ITEM		= 7;
	public static final byte CARGO_RESOURCE	= 8;
	public static final byte ASTEROID		= 9;
	public static final byte TECH			= 10;

	public final byte Type;
	public final int ID;

	public byte Relation;
	public Sector Loc;

	protected Entity(byte type, int id)
	{
		Type = type;
		ID = id;
	}

	/**
	 * Expects the type byte to be consumed already, as instantiate does, so the buffer starts at
	 * the ID.
	 */
	protected Entity(byte type, ByteBuffer buffer)
	{
		Type = type;
		ID = buffer.getInt();
	}

	public void write(ByteBuffer buffer)
	{
		buffer.put(Type);
		buffer.putInt(ID);
	}

	/**
	 * Hashing uses only the ID.
	 */
	public final int hashCode()
	{
		return ID;
	}

	public abstract String getName();

	public final void removeFromSector(byte destroyType)
	{
		removeFromSector(destroyType, Direction.None);
	}
	public final void removeFromSector(byte destroyType, byte direction)
	{
		if (Loc != null)
		{
			// The sector is held in a local so the removal message goes to the same sector
			// whatever remove does to Loc. The broadcast is skipped when no players are present.
			Sector sector = Loc;
			sector.remove(this);

			if (sector.hasPlayers())
				sector.sendToPlayers(RemoveEntity.fill(ID, destroyType, direction));
		}
	}

	public final void refreshToClients()
	{
		if ((Loc != null) && Loc.hasPlayers())
			Loc.sendToPlayers(UpdateEntity.fill(this));
	}

	public boolean isEarth()
	{
		return (ID == Settings.EarthEntityID);
	}

	public boolean isValidAttackTarget()
	{
		switch (Type)
		{
			case SHIP:
			case NPC:
			case GARRISON:	return true;
			default:		return false;
		}
	}
	public boolean isValidFollowTarget()
	{
		switch (Type)
		{
			case SHIP:
			case NPC:		return true;
			default:		return false;
		}
	}
	public boolean isValidRepairTarget()
	{
		switch (Type)
		{
			case SHIP:
			case GARRISON:	return true;
			default:		return false;
		}
	}

	/**
	 * An entity is its own friend, and NPCs are hostile only to ships. Ships, garrisons and
	 * planets are friends only when both have the same CorpID and it is not Short.MIN_VALUE, so
	 * two ships without a corporation are not friends. Any other pairing is friendly. The casts
	 * rely on ships and garrisons being CombatEntity and planets being PlanetEntity.
	 */
	public final boolean isFriend(Entity entity)
	{
		if (entity == this)
			return true;

		if (entity.Type == NPC)
		{
			if (Type != SHIP)
				return true;
			else
				return false;
		}

		// A CorpID of Short.MIN_VALUE means no corporation
		switch (Type)
		{
			case SHIP:
			case GARRISON:	switch (entity.Type)
							{
								case SHIP:		
								case GARRISON:	CombatEntity combatEntity = (CombatEntity)this;
												CombatEntity testEntity = (CombatEntity)entity;
	
												return (combatEntity.CorpID != Short.MIN_VALUE) && (combatEntity.CorpID == testEntity.CorpID);

								case PLANET:	CombatEntity shipGarrison = (CombatEntity)this;
												PlanetEntity planet = (PlanetEntity)entity;

												return (shipGarrison.CorpID != Short.MIN_VALUE) && (shipGarrison.CorpID == planet.CorpID);

								default:		return true;
							}

			case NPC:		if (entity.Type == SHIP)
								return false;
							else
								return true;

			case PLANET:	switch (entity.Type)
							{
								case SHIP:
								case GARRISON:	PlanetEntity corpPlanet = (PlanetEntity)this;
												CombatEntity shipGarrison = (CombatEntity)entity;

												return (corpPlanet.CorpID != Short.MIN_VALUE) && (corpPlanet.CorpID == shipGarrison.CorpID);

								case PLANET:	PlanetEntity selfPlanet = (PlanetEntity)this;
												PlanetEntity planet = (PlanetEntity)entity;

												return (selfPlanet.CorpID != Short.MIN_VALUE) && (selfPlanet.CorpID == planet.CorpID);

								default:		return true;
							}

			default:		return true;
		}
	}

	public final boolean isHostileEntityNearby()
	{
		if (Loc != null)
		{
			// If the sector's list holds this entity, isFriend counts it as a friend, so only
			// another hostile entity makes the result true.
			Iterator<Entity> locEntityIterator = Loc.getEntities().iterator();
			while (locEntityIterator.hasNext())
				if (!isFriend(locEntityIterator.next()))
					return true;
		}

		return false;
	}

	public static final Entity instantiate(ByteBuffer buffer)
	{
		byte type = buffer.get();
		switch (type)
		{
			case Entity.ASTEROID:		return new AsteroidEntity(buffer);
			case Entity.CARGO_ITEM:		return new CargoItemEntity(buffer);
			case Entity.CARGO_MONEY:	return new CargoMoneyEntity(buffer);
			case Entity.CARGO_RESOURCE:	return new CargoResourceEntity(buffer);
			case Entity.GARRISON:		return new GarrisonEntity(buffer);
			case Entity.NPC:			return new NpcEntity(buffer);
			case Entity.PLANET:			return new PlanetEntity(buffer);
			case Entity.SHIP:			return new ShipEntity(buffer);
			case Entity.STARPORT:		return new StarPortEntity(buffer);
			case Entity.TECH:			return new TechEntity(buffer);
			// An unknown type byte gives null, leaving the buffer positioned just after that byte.
			default:					return null;
		}

	}
}
