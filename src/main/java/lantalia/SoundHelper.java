/*
 * Picks the sound resource and playback rate for game events such as damage, death, attack,
 * movement, harvesting and repair, and wraps them in a SoundEvent. The public methods switch on
 * Entity.Type, cast to the matching subclass, and pass its class, faction, engine or weapon to
 * private lookup tables. Those tables map a class byte to a resource id or a base rate, and most
 * paths add a random jitter drawn from the shared RNG.R. Nothing is cached and there is no
 * required call order.
 */
package lantalia;

import lantalia.free.mmo.R;
import lantalia.lib.EngineClass;
import lantalia.lib.EngineItem;
import lantalia.lib.Entity;
import lantalia.lib.NpcEntity;
import lantalia.lib.NpcFaction;
import lantalia.lib.RNG;
import lantalia.lib.ShipEntity;
import lantalia.lib.WeaponClass;
import lantalia.lib.WeaponItem;

public final class SoundHelper {

	// DAMAGED
	
	public static final SoundEvent GetDamagedSound(NpcEntity entity) {
		// Damage sound depends only on the NPC's class and faction; entity must be non-null.
		return GetNpcDamagedSound(entity.Class, entity.Faction);
	}

	/**
	 * Each known faction draws one of its own clips with equal odds, pitched by class rate plus
	 * jitter. The jitter a*0.04 - b*-0.04 equals (a+b)*0.04, so it lies in [0, 0.08) and only ever
	 * raises the rate. For example, class 3 gives a rate between 1.1 and 1.18.
	 */
	public static final SoundEvent GetNpcDamagedSound(byte npcClass, byte npcFaction) {
		float rate = 0f;
		switch (npcFaction) {
		case NpcFaction.HETEROCLITE:
			rate = GetNpcSoundRate(npcClass) + (float)(RNG.R.nextDouble() * 0.04 - RNG.R.nextDouble() * -0.04);
			switch (RNG.R.nextInt(2)) {
			case 1:
				return new SoundEvent(R.raw.damaged_heteroclite_2, rate);
			default:
				return new SoundEvent(R.raw.damaged_heteroclite_1, rate);
			}
		case NpcFaction.WYRD:
			rate = GetNpcSoundRate(npcClass) + (float)(RNG.R.nextDouble() * 0.04 - RNG.R.nextDouble() * -0.04);
			switch (RNG.R.nextInt(4)) {
			case 1:
				return new SoundEvent(R.raw.damaged_wyrd_2, rate);
			case 2:
				return new SoundEvent(R.raw.damaged_wyrd_3, rate);
			case 3:
				return new SoundEvent(R.raw.damaged_wyrd_4, rate);
			default:
				return new SoundEvent(R.raw.damaged_wyrd_1, rate);
			}
		
		}
		
		// Any other faction falls back to a generic small explosion, ignoring npcClass.
		return GetSmallBoom();
	}

	/**
	 * Draws one of four small explosion clips at a rate in [1, 1.16), because both random terms
	 * add.
	 */
	public static final SoundEvent GetSmallBoom() {
		float rate = 1f + (float)(RNG.R.nextDouble() * 0.08 - RNG.R.nextDouble() * -0.08);
		switch (RNG.R.nextInt(4)) {
		case 1:
			return new SoundEvent(R.raw.boom_1, rate);
		case 2:
			return new SoundEvent(R.raw.boom_2, rate);
		case 3:
			return new SoundEvent(R.raw.boom_7, rate);
		default:
			return new SoundEvent(R.raw.boom_0, rate);
		}
	}

	/**
	 * Same scheme as GetSmallBoom, but it draws from a different set of four clips.
	 */
	public static final SoundEvent GetBigBoom() {
		float rate = 1f + (float)(RNG.R.nextDouble() * 0.08 - RNG.R.nextDouble() * -0.08);
		switch (RNG.R.nextInt(4)) {
		case 1:
			return new SoundEvent(R.raw.boom_4, rate);
		case 2:
			return new SoundEvent(R.raw.boom_5, rate);
		case 3:
			return new SoundEvent(R.raw.boom_6, rate);
		default:
			return new SoundEvent(R.raw.boom_3, rate);
		}
	}

	/**
	 * Ships and NPCs share one clip, pitched by their class table. Other entity types get null, so
	 * callers must check for it.
	 */
	public static final SoundEvent GetHarvestSound(Entity entity) {
		switch (entity.Type) {
			case Entity.SHIP:
				ShipEntity shipEntity = (ShipEntity)entity;
				return new SoundEvent(R.raw.harvest, GetShipSoundRate(shipEntity.Class));
			case Entity.NPC:
				NpcEntity npcEntity = (NpcEntity)entity;
				return new SoundEvent(R.raw.harvest, GetNpcSoundRate(npcEntity.Class));
			default:
				return null;
		}
	}
		
	/**
	 * Garrisons have no class table here, so they use a fixed low rate of 0.6. Any type not listed
	 * returns null.
	 */
	public static final SoundEvent GetRepairSound(Entity entity) {
		switch (entity.Type) {
			case Entity.SHIP:
				ShipEntity shipEntity = (ShipEntity)entity;
				return new SoundEvent(R.raw.repair, GetShipSoundRate(shipEntity.Class));
			case Entity.NPC:
				NpcEntity npcEntity = (NpcEntity)entity;
				return new SoundEvent(R.raw.repair, GetNpcSoundRate(npcEntity.Class));
			case Entity.GARRISON:
				return new SoundEvent(R.raw.repair, 0.6f);
			default:
				return null;
		}
	}
	
	
	/**
	 * Ships sound like their fitted weapon, NPCs like their class, and garrisons use one fixed
	 * clip. Other types return null.
	 */
	public static final SoundEvent GetAttackSound(Entity entity) {
		switch (entity.Type) {
			case Entity.SHIP:
				ShipEntity shipEntity = (ShipEntity)entity;
				return GetWeaponAttack(shipEntity.Weapon);
			case Entity.NPC:
				NpcEntity npcEntity = (NpcEntity)entity;
				return GetNpcAttack(npcEntity.Class);
			case Entity.GARRISON:
				return new SoundEvent(R.raw.attack_garrison);
			default:
				return null;
		}
	}
		
	/**
	 * Ships and garrisons share the big explosion. Planets replay a big-boom clip at half rate,
	 * which lowers its pitch. Types not listed return null.
	 */
	public static final SoundEvent GetDeathSound(Entity entity) {
		switch (entity.Type) {
			case Entity.SHIP:
			case Entity.GARRISON:
				return GetBigBoom();
			case Entity.NPC:
				NpcEntity npcEntity = (NpcEntity)entity;
				return GetNpcDeath(npcEntity.Class, npcEntity.Faction);
			case Entity.PLANET:
				return new SoundEvent(R.raw.boom_5, 0.5f);
			default:
				return null;
		}
	}
	
	
	public static final SoundEvent GetMoveSound(Entity entity) {
		switch (entity.Type) {
			case Entity.SHIP:
				ShipEntity shipEntity = (ShipEntity)entity;
				return GetShipMove(shipEntity);
			case Entity.NPC:
				NpcEntity npcEntity = (NpcEntity)entity;
				return GetNpcMove(npcEntity);
			default:
				return null;
		}
	}
	
	/**
	 * Unlike the damaged sound, the jittered rate is computed before the faction switch. It is
	 * unused when the faction is unknown and the method falls through to the big boom.
	 */
	private final static SoundEvent GetNpcDeath(byte npcClass, byte npcFaction) {
		float rate = GetNpcSoundRate(npcClass) + (float)(RNG.R.nextDouble() * 0.04 - RNG.R.nextDouble() * -0.04);
		switch (npcFaction) {
		case NpcFaction.HETEROCLITE:
			return new SoundEvent(R.raw.death_heteroclite_1, rate);
		case NpcFaction.WYRD:
			switch (RNG.R.nextInt(2)) {
			case 1:
				return new SoundEvent(R.raw.death_wyrd_2, rate);
			default:
				return new SoundEvent(R.raw.death_wyrd_1, rate);
			}
		}
		
		return GetBigBoom();
	}
		
	
	
	
	
	
	/**
	 * The variance is drawn once, so every branch below gets the same offset, in [0, 0.08).
	 */
	private final static SoundEvent GetNpcAttack(byte npcClass) {
		float variance = (float)(RNG.R.nextDouble() * 0.04 - RNG.R.nextDouble() * -0.04);
		switch (npcClass) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			// Classes 1 to 9 pick one of three clips with equal odds.
			switch (RNG.R.nextInt(3)) {
			case 1:
				return new SoundEvent(R.raw.attack_heteroclite_2, GetNpcSoundRate(npcClass) + variance);
			case 2:
				return new SoundEvent(R.raw.attack_heteroclite_3, GetNpcSoundRate(npcClass) + variance);
			default:
				return new SoundEvent(R.raw.attack_heteroclite_1, GetNpcSoundRate(npcClass) + variance);
			}
		case 10:
			// Classes 10, 20 and 30 use the single-argument SoundEvent constructor, so they get
			// neither a class rate nor jitter.
			return new SoundEvent(R.raw.attack_hive);
		case 11:
			return new SoundEvent(R.raw.weapon_machine_1, GetNpcSoundRate(npcClass) + variance);
		case 12:
			return new SoundEvent(R.raw.weapon_laser_4, GetNpcSoundRate(npcClass) + variance);
		case 13:
			return new SoundEvent(R.raw.weapon_machine_2, GetNpcSoundRate(npcClass) + variance);
		case 14:
			return new SoundEvent(R.raw.weapon_laser_2, GetNpcSoundRate(npcClass) + variance);
		case 15:
			return new SoundEvent(R.raw.weapon_machine_3, GetNpcSoundRate(npcClass) + variance);
		case 16:
			return new SoundEvent(R.raw.weapon_laser_3, GetNpcSoundRate(npcClass) + variance);
		case 17:
			return new SoundEvent(R.raw.weapon_machine_4, GetNpcSoundRate(npcClass) + variance);
		case 18:
			return new SoundEvent(R.raw.weapon_laser_7, GetNpcSoundRate(npcClass) + variance);
		case 19:
			return new SoundEvent(R.raw.weapon_machine_5, GetNpcSoundRate(npcClass) + variance);
		case 20:
			return new SoundEvent(R.raw.attack_stronghold);
		case 21:
			return new SoundEvent(R.raw.attack_wyrd_2, GetNpcSoundRate(npcClass) + variance);
		case 22:
			return new SoundEvent(R.raw.attack_wyrd_3, GetNpcSoundRate(npcClass) + variance);
		case 23:
			return new SoundEvent(R.raw.attack_wyrd_1, GetNpcSoundRate(npcClass) + variance);
		case 24:
			return new SoundEvent(R.raw.attack_wyrd_2, GetNpcSoundRate(npcClass) + variance);
		case 25:
			return new SoundEvent(R.raw.attack_wyrd_3, GetNpcSoundRate(npcClass) + variance);
		case 26:
			return new SoundEvent(R.raw.attack_wyrd_1, GetNpcSoundRate(npcClass) + variance);
		case 27:
			return new SoundEvent(R.raw.attack_wyrd_2, GetNpcSoundRate(npcClass) + variance);
		case 28:
			return new SoundEvent(R.raw.attack_wyrd_3, GetNpcSoundRate(npcClass) + variance);
		case 29:
			return new SoundEvent(R.raw.attack_wyrd_1, GetNpcSoundRate(npcClass) + variance);
		case 30:
			return new SoundEvent(R.raw.attack_seed_world);
		}
		// Class 0, negative classes and classes above 30 have no attack sound and return null.
		return null;
	}
	
	private final static SoundEvent GetNpcMove(NpcEntity npcEntity) {
		// No jitter is added here: the rate is exactly the class table value.
		return new SoundEvent(GetNpcMove(npcEntity.Class), GetNpcSoundRate(npcEntity.Class));
	}

	private final static SoundEvent GetShipMove(ShipEntity shipEntity) {
		int sound = GetEngineMove(shipEntity.Engine);
		// GetEngineMove returns 0 when no engine is fitted, so the ship's class decides the clip.
		// The rate always comes from the ship class.
		if (sound == 0) { sound = GetShipMoveSound(shipEntity.Class); }
		return new SoundEvent(sound, GetShipSoundRate(shipEntity.Class));
	}

	// Returns 0 when no engine is fitted
	private final static int GetEngineMove(EngineItem engine) {
		if (engine != null) {
			switch (engine.Class) {
			case EngineClass.STEALTH:
				return R.raw.engine_stealth;
			default:
				return R.raw.engine_skip;
			}
		}
		return 0;
	}

	/**
	 * Class 20 has no case and, like 0 or anything above 30, falls through to the default pirate
	 * engine clip.
	 */
	private final static int GetNpcMove(byte npcClass) {
		switch(npcClass) {
		case 1:
			return R.raw.engine_heteroclite_1;
		case 2:
			return R.raw.engine_heteroclite_2;
		case 3:
			return R.raw.engine_heteroclite_1;
		case 4:
			return R.raw.engine_heteroclite_2;
		case 5:
			return R.raw.engine_heteroclite_1;
		case 6:
			return R.raw.engine_heteroclite_2;
		case 7:
			return R.raw.engine_heteroclite_1;
		case 8:
			return R.raw.engine_heteroclite_2;
		case 9:
			return R.raw.engine_heteroclite_1;
		case 10:
			return R.raw.engine_heteroclite_2;
		case 11:
			return R.raw.engine_pirate_1;
		case 12:
			return R.raw.engine_pirate_2;
		case 13:
			return R.raw.engine_pirate_3;
		case 14:
			return R.raw.engine_skip;
		case 15:
			return R.raw.engine_pirate_1;
		case 16:
			return R.raw.engine_stealth;
		case 17:
			return R.raw.engine_pirate_2;
		case 18:
			return R.raw.engine_pirate_3;
		case 19:
			return R.raw.engine_skip;
		case 21:
			return R.raw.engine_wyrd_1;
		case 22:
			return R.raw.engine_wyrd_2;
		case 23:
			return R.raw.engine_wyrd_1;
		case 24:
			return R.raw.engine_wyrd_2;
		case 25:
			return R.raw.engine_wyrd_1;
		case 26:
			return R.raw.engine_stealth;
		case 27:
			return R.raw.engine_wyrd_1;
		case 28:
			return R.raw.engine_wyrd_2;
		case 29:
			return R.raw.engine_wyrd_2;
		case 30:
			return R.raw.engine_wyrd_1;
		}
		return R.raw.engine_pirate_1;
	}
	
	
	
	
	/**
	 * Rate falls by 0.04 per class from 1.13 at class 0 to 0.85 at class 7, then by 0.08 to 0.69
	 * at class 9. Any other class plays at 1.0.
	 */
	private final static float GetShipSoundRate(byte shipClass) {
		switch (shipClass) {
		case 0:
			return 1.13f;
		case 1:
			return 1.09f;
		case 2:
			return 1.05f;
		case 3:
			return 1.01f;
		case 4:
			return 0.97f;
		case 5:
			return 0.93f;
		case 6:
			return 0.89f;
		case 7:
			return 0.85f;
		case 8:
			return 0.77f;
		case 9:
			return 0.69f;
		}
		
		return 1.0f;
	}
	
	/**
	 * Odd classes 1 to 9 use one clip. Every other value, including 0, even classes and
	 * out-of-range classes, uses the other.
	 */
	private final static int GetShipMoveSound(byte shipClass) {
		switch (shipClass) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 9:
			return R.raw.engine_pirate_1;
		default:
			return R.raw.engine_pirate_2;
		}
	}
	
	
	
	/**
	 * Only the last digit of the class matters. For example, classes 3, 13 and 23 all give 1.1.
	 * Digits 1 to 4 step down from 1.2 by 0.05, and digits 6 to 0 continue from 0.95 down to 0.75.
	 * Digit 5 and any class not listed give 1.
	 */
	private final static float GetNpcSoundRate(byte npcClass) {
		switch(npcClass) {
		case 1:
		case 11:
		case 21:
			return 1.2f;
		case 2:
		case 12:
		case 22:
			return 1.15f;
		case 3:
		case 13:
		case 23:
			return 1.1f;
		case 4:
		case 14:
		case 24:
			return 1.05f;
		case 6:
		case 16:
		case 26:
			return 0.95f; 
		case 7:
		case 17:
		case 27:
			return 0.9f; 
		case 8:
		case 18:
		case 28:
			return 0.85f; 
		case 9:
		case 19:
		case 29:
			return 0.8f; 
		case 10:
		case 20:
		case 30:
			return 0.75f;
		}
		
		return 1f;
	}

	
	
	private final static SoundEvent GetWeaponAttack(WeaponItem weapon) {
		// A missing weapon is encoded as -128 so the byte overload can treat it separately.
		return GetWeaponAttack((weapon == null) ? (byte) -128 : weapon.Class);
	}
	
	// Slower weapons play at a lower rate; -128 stands for no weapon
	private final static SoundEvent GetWeaponAttack(byte weaponClass) {
		// The weapon's firing interval is converted from milliseconds to seconds. With no weapon,
		// a 5 second interval is assumed.
		float interval = ((weaponClass == -128) ? 5f : (float)WeaponClass.getSpeedMS(weaponClass) / 1000f);
		// A 3 second interval gives a base of 1.25, and each extra second lowers it by 0.03. For
		// the no-weapon case this gives 1.25 - 2*0.03 = 1.19, before jitter in [0, 0.08) is added.
		float sRate = 1.25f - (interval - 3f) * 0.03f;
		sRate += (float)(RNG.R.nextDouble() * 0.04 - RNG.R.nextDouble() * -0.04);
		return new SoundEvent(GetWeaponSoundType(weaponClass), sRate);
	}

	/**
	 * Groups weapon classes into shared clips. Any class not listed, including the -128 no-weapon
	 * marker, uses the default machine clip.
	 */
	private final static int GetWeaponSoundType(byte weaponClass) {
		switch (weaponClass) {
		case 1:
		case 43:
		case 62:
			return R.raw.weapon_machine_2;

		case 2:
		case 5:
		case 48:
		case 51:
		case 52:
		case 54:
		case 55:
		case 68:
		case 72:
			return R.raw.weapon_laser_5;

		case 4:
		case 25:
		case 46:
			return R.raw.weapon_machine_3;

		case 6:
		case 21:
		case 22:
		case 24:
		case 27:
		case 33:
		case 36:
			return R.raw.weapon_machine_5;

		case 7:
		case 8:
		case 12:
		case 32:
		case 35:
		case 71:
			return R.raw.weapon_laser_3;

		case 9:
		case 14:
		case 56:
		case 70:
		case 76:
			return R.raw.weapon_laser_2;

		case 10:
		case 13:
		case 15:
		case 28:
		case 31:
		case 34:
		case 37:
		case 61:
		case 69:
		case 74:
			return R.raw.weapon_laser_6;

		case 11:
		case 17:
		case 23:
		case 42:
		case 45:
		case 57:
			return R.raw.weapon_laser_1;

		case 16:
		case 20:
		case 26:
		case 29:
		case 66:
			return R.raw.weapon_machine_4;

		case 18:
		case 41:
		case 44:
		case 47:
		case 50:
		case 65:
		case 73:
		case 75:
			return R.raw.weapon_laser_7;

		case 30:
		case 53:
		case 63:
		case 64:
		case 67:
			return R.raw.weapon_laser_4;

		default:
			return R.raw.weapon_machine_1;
		}
	}
	
}
