/*
 * Models a ship as a combat entity with seven equipment slots, five resource stocks, experience, a
 * reborn count and a hardcore flag, and turns that state into gameplay numbers. Most stat getters
 * follow one pattern: start from a base, add the contribution of each occupied slot, then add a
 * flat bonus when the optional Tech object has the matching flag set. The level derived from XP
 * feeds the hull and the base of the hit, critical and evasion chances. The stream constructor
 * must read fields in exactly the order write emits them, so the two have to change together.
 */
package lantalia.lib;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class ShipEntity extends CombatEntity
{
	/**
	 * Not set by either constructor and not part of the byte stream, so every Tech bonus check
	 * tests it for null first.
	 */
	public Technology Tech;

	/**
	 * Ship class code, passed to ShipClass for the name and the base EP.
	 */
	public byte Class;
	public WeaponItem Weapon;
	public ArmorItem Armor;
	public StorageItem Storage;

	/**
	 * Resource stocks are single bytes, which is why getResourceCapacity never returns more than
	 * 127.
	 */
	public byte DarkMatter;
	public byte Radioactives;
	public byte Metals;
	public byte Gas;
	public byte Organics;

	/**
	 * Reborn count; zero or negative means none, both for the name suffix and for isNewbie.
	 */
	public byte Reborn;
	public int XP;

	/**
	 * Private so that changes go through setHardcore, which tells nearby players.
	 */
	private boolean _hardcore;

	public HarvesterItem Harvester;
	public EngineItem Engine;
	public ComputerItem Computer;
	public SpecialItem Special;

	/**
	 * Builds a new ship with a starter loadout: weapon, armor and storage are filled and marked
	 * NoDrop, while the harvester, engine, computer and special slots stay null.
	 */
	public ShipEntity(int id)
	{
		super(SHIP, id);

		Class = ShipClass.Shuttle;
		Weapon = new WeaponItem((byte)62, 3, ItemRarity.COMMON, 56);
		Weapon.NoDrop = true;
		Armor = new ArmorItem(ArmorClass.CYTOPLAST_SHIELD, 1, ItemRarity.COMMON, 56);
		Armor.NoDrop = true;
		Storage = new StorageItem(StorageClass.HoldR104, 1, ItemRarity.COMMON, 56);
		Storage.NoDrop = true;
	}

	/**
	 * Reads fields in the same order write puts them after the base entity data; reordering either
	 * side shifts every later field.
	 */
	public ShipEntity(ByteBuffer input)
	{
		super(SHIP, input);

		Class = input.get();
		DarkMatter = input.get();
		Radioactives = input.get();
		Metals = input.get();
		Gas = input.get();
		Organics = input.get();
		Reborn = input.get();
		XP = input.getInt();
		// Only the exact byte 127 means hardcore; any other byte, including the 0x80 that write
		// emits for false, reads as false.
		_hardcore = input.get() == 127;

		// Slots are read in a fixed order, weapon to special, and each result is cast to its slot
		// type.
		Weapon = (WeaponItem)EquipmentItem.instantiate(input);
		Armor = (ArmorItem)EquipmentItem.instantiate(input);
		Storage = (StorageItem)EquipmentItem.instantiate(input);
		Harvester = (HarvesterItem)EquipmentItem.instantiate(input);
		Engine = (EngineItem)EquipmentItem.instantiate(input);
		Computer = (ComputerItem)EquipmentItem.instantiate(input);
		Special = (SpecialItem)EquipmentItem.instantiate(input);
	}

	@Override
	public void write(ByteBuffer output)
	{
		// Base entity fields come first, then ship scalars, then the seven slots in the order the
		// stream constructor reads them.
		super.write(output);
		output.put(Class);
		output.put(DarkMatter);
		output.put(Radioactives);
		output.put(Metals);
		output.put(Gas);
		output.put(Organics);
		output.put(Reborn);
		output.putInt(XP);
		output.put((byte)(_hardcore ? 0x7F : 0x80));
		// An empty slot is written as the single byte 0x80 in place of an item record, so each
		// slot always takes up at least one byte.
		if (Weapon == null)
			output.put((byte)0x80);
		else
			Weapon.write(output);
		if (Armor == null)
			output.put((byte)0x80);
		else
			Armor.write(output);
		if (Storage == null)
			output.put((byte)0x80);
		else
			Storage.write(output);
		if (Harvester == null)
			output.put((byte)0x80);
		else
			Harvester.write(output);
		if (Engine == null)
			output.put((byte)0x80);
		else
			Engine.write(output);
		if (Computer == null)
			output.put((byte)0x80);
		else
			Computer.write(output);
		if (Special == null)
			output.put((byte)0x80);
		else
			Special.write(output);
	}

	/**
	 * Maps an EquipmentItem type code to its slot; returns null both for an unknown code and for
	 * an empty slot.
	 */
	public final EquipmentItem getEquipment(byte itemType)
	{
		EquipmentItem item;
		switch (itemType)
		{
			case EquipmentItem.WEAPON: item = Weapon; break;
			case EquipmentItem.ARMOR: item = Armor; break;
			case EquipmentItem.STORAGE: item = Storage; break;
			case EquipmentItem.HARVESTER: item = Harvester; break;
			case EquipmentItem.ENGINE: item = Engine; break;
			case EquipmentItem.COMPUTER: item = Computer; break;
			case EquipmentItem.SPECIAL: item = Special; break;
			default: item = null; break;
		}
		return item;
	}

	@Override
	public final float getLevel()
	{
		// Simplifies to (sqrt(20.25 + XP/5) - 3.5) / 10, with XP divided as a float, so level
		// grows with the square root of XP. Examples: XP 0 gives (4.5 - 3.5) / 10 = 0.1, and XP
		// 810 gives (13.5 - 3.5) / 10 = 1.0.
		return (-3.5f + (float)Math.sqrt(12.25f - 2 * (-4 - (float)XP / 10))) / 10;
	}
	@Override
	public String getName()
	{
		// With Reborn 1 the suffix comes from NUMERALS[2], since the index is Reborn + 1.
		return Reborn <= 0 ? ShipClass.getName(Class) : ShipClass.getName(Class) + " " + StringUtility.NUMERALS[Reborn + 1];
	}

	public final int getAvailableEP()
	{
		// Not clamped, so it turns negative when equipped items cost more EP than the ship
		// provides.
		return getMaxEP() - getUsedEP();
	}
	public final int getUsedEP()
	{
		int value = 0;
		if (Weapon != null) value += Weapon.getEPCost();
		if (Armor != null) value += Armor.getEPCost();
		if (Storage != null) value += Storage.getEPCost();
		if (Harvester != null) value += Harvester.getEPCost();
		if (Engine != null) value += Engine.getEPCost();
		if (Computer != null) value += Computer.getEPCost();
		if (Special != null) value += Special.getEPCost();
		return value;
	}
	public final int getMaxEP()
	{
		// Each reborn adds one EP to the class base before item bonuses are added.
		int value = ShipClass.getBaseEP(Class) + Reborn;
		if (Weapon != null) value += Weapon.getEPBonus();
		if (Armor != null) value += Armor.getEPBonus();
		if (Storage != null) value += Storage.getEPBonus();
		if (Harvester != null) value += Harvester.getEPBonus();
		if (Engine != null) value += Engine.getEPBonus();
		if (Computer != null) value += Computer.getEPBonus();
		if (Special != null) value += Special.getEPBonus();
		return value;
	}

	public final int getHarvestCapacity()
	{
		// With no harvester the capacity is 1, not 0.
		return Harvester == null ? 1 : Harvester.getHarvestCapacity();
	}

	public final int getResourceCapacity()
	{
		// Base capacity of 10 before item and tech additions.
		int value = 10;
		if (Weapon != null) value += Weapon.getResourceCapacity();
		if (Armor != null) value += Armor.getResourceCapacity();
		if (Storage != null) value += Storage.getResourceCapacity();
		if (Harvester != null) value += Harvester.getResourceCapacity();
		if (Engine != null) value += Engine.getResourceCapacity();
		if (Computer != null) value += Computer.getResourceCapacity();
		if (Special != null) value += Special.getResourceCapacity();
		if (Tech != null && Tech.Values[TechnologyType.RESOURCE_CAPACITY]) value += 10;
		// Clamped to 0..127 so the result fits the byte resource fields. Example: 10 base + 40
		// from storage + 10 from Tech gives 60, while a total of 150 is cut to 127.
		if (value <= 0)
			value = 0;
		else if (value > 127)
			value = 127;
		return value;
	}
	public final int getResourceCount(byte resourceClass)
	{
		byte b;
		switch (resourceClass)
		{
			case ResourceClass.ORGANIC: b = Organics; break;
			case ResourceClass.GAS: b = Gas; break;
			case ResourceClass.METAL: b = Metals; break;
			case ResourceClass.RADIOACTIVE: b = Radioactives; break;
			case ResourceClass.DARKMATTER: b = DarkMatter; break;
			default: b = 0; break;
		}
		// The byte value is widened to int, and an unknown resource class counts as 0.
		return b;
	}

	@Override
	public final float getSplashChance()
	{
		float value = 0;
		if (Weapon != null) value += Weapon.getSplashChance();
		if (Armor != null) value += Armor.getSplashChance();
		if (Storage != null) value += Storage.getSplashChance();
		if (Harvester != null) value += Harvester.getSplashChance();
		if (Engine != null) value += Engine.getSplashChance();
		if (Computer != null) value += Computer.getSplashChance();
		if (Special != null) value += Special.getSplashChance();
		// Tech adds a flat 8 on the same scale as the item values.
		if (Tech != null && Tech.Values[TechnologyType.SPLASH_CHANCE]) value += 8;
		return value;
	}
	@Override
	public int getMaxHull()
	{
		// The level adds three hull points per level, rounded, so level 1.0 adds 3 and level 0.1
		// adds 0.
		int value = MagicValues.HullBase + Math.round(getLevel() * 3);
		if (Weapon != null) value += Weapon.getMaxHullBonus();
		if (Armor != null) value += Armor.getMaxHullBonus();
		if (Storage != null) value += Storage.getMaxHullBonus();
		if (Harvester != null) value += Harvester.getMaxHullBonus();
		if (Engine != null) value += Engine.getMaxHullBonus();
		if (Computer != null) value += Computer.getMaxHullBonus();
		if (Special != null) value += Special.getMaxHullBonus();
		if (Tech != null && Tech.Values[TechnologyType.MAX_ARMOR]) value += 300;
		// A total of zero or less becomes 1, so max hull is always at least 1.
		if (value <= 0)
			value = 1;
		return value;
	}
	@Override
	public final float getOutgoingDamageMod()
	{
		float value = 0;
		if (Weapon != null) value += Weapon.getOutgoingDamageMod();
		if (Armor != null) value += Armor.getOutgoingDamageMod();
		if (Storage != null) value += Storage.getOutgoingDamageMod();
		if (Harvester != null) value += Harvester.getOutgoingDamageMod();
		if (Engine != null) value += Engine.getOutgoingDamageMod();
		if (Computer != null) value += Computer.getOutgoingDamageMod();
		if (Special != null) value += Special.getOutgoingDamageMod();
		return value;
	}
	@Override
	public final float getIncomingDamageMod()
	{
		float value = 0;
		if (Weapon != null) value += Weapon.getIncomingDamageMod();
		if (Armor != null) value += Armor.getIncomingDamageMod();
		if (Storage != null) value += Storage.getIncomingDamageMod();
		if (Harvester != null) value += Harvester.getIncomingDamageMod();
		if (Engine != null) value += Engine.getIncomingDamageMod();
		if (Computer != null) value += Computer.getIncomingDamageMod();
		if (Special != null) value += Special.getIncomingDamageMod();
		return value;
	}
	@Override
	public final float getOutgoingRepairMod()
	{
		float value = 0;
		if (Weapon != null) value += Weapon.getOutgoingRepairMod();
		if (Armor != null) value += Armor.getOutgoingRepairMod();
		if (Storage != null) value += Storage.getOutgoingRepairMod();
		if (Harvester != null) value += Harvester.getOutgoingRepairMod();
		if (Engine != null) value += Engine.getOutgoingRepairMod();
		if (Computer != null) value += Computer.getOutgoingRepairMod();
		if (Special != null) value += Special.getOutgoingRepairMod();
		// Tech adds 0.05 here, a far smaller step than the flat 8 given to the chance stats.
		if (Tech != null && Tech.Values[TechnologyType.HULL_REPAIR]) value += 0.05;
		return value;
	}

	public final float getXpMod()
	{
		float value = 0;
		if (Weapon != null) value += Weapon.getXpMod();
		if (Armor != null) value += Armor.getXpMod();
		if (Storage != null) value += Storage.getXpMod();
		if (Harvester != null) value += Harvester.getXpMod();
		if (Engine != null) value += Engine.getXpMod();
		if (Computer != null) value += Computer.getXpMod();
		if (Special != null) value += Special.getXpMod();
		// Tech adds 0.1 on top of the summed item XP modifiers.
		if (Tech != null && Tech.Values[TechnologyType.XP_GAIN]) value += 0.1f;
		return value;
	}
	public final float getDPS()
	{
		// With no weapon, DPS comes from CombatHelper.getDps with a fixed 2.0 argument.
		return Weapon == null ? CombatHelper.getDps(2.0f) : Weapon.getDPS();
	}
	public final int getWeaponSpeedMS()
	{
		// With no weapon, the speed is that of weapon class 62, the same class the id constructor
		// gives as a starter weapon.
		return Weapon == null ? WeaponClass.getSpeedMS((byte)62) : Weapon.getSpeedMS();
	}
	public final int getMoveSpeedMS()
	{
		int value = MagicValues.MoveSpeedBase;
		if (Weapon != null) value += Weapon.getMoveSpeedMSAdjust();
		if (Armor != null) value += Armor.getMoveSpeedMSAdjust();
		if (Storage != null) value += Storage.getMoveSpeedMSAdjust();
		if (Harvester != null) value += Harvester.getMoveSpeedMSAdjust();
		if (Engine != null) value += Engine.getMoveSpeedMSAdjust();
		if (Computer != null) value += Computer.getMoveSpeedMSAdjust();
		if (Special != null) value += Special.getMoveSpeedMSAdjust();
		// The 1000 ms reduction is applied once even when a newbie also has the Tech flag.
		if (isNewbie() || (Tech != null && Tech.Values[TechnologyType.MOVE_SPEED])) value -= 1000;
		// Move speed is never below 2500 ms, whatever items and bonuses are stacked.
		if (value <= 2500) value = 2500;
		return value;
	}
	@Override
	public float getCriticalChance()
	{
		// The base grows with level, for example 0.05 at level 1.0, before item values and the
		// Tech +8 are added; hit and evasion chance use the same base.
		float value = 0.05f * getLevel();
		if (Weapon != null) value += Weapon.getCriticalChance();
		if (Armor != null) value += Armor.getCriticalChance();
		if (Storage != null) value += Storage.getCriticalChance();
		if (Harvester != null) value += Harvester.getCriticalChance();
		if (Engine != null) value += Engine.getCriticalChance();
		if (Computer != null) value += Computer.getCriticalChance();
		if (Special != null) value += Special.getCriticalChance();
		if (Tech != null && Tech.Values[TechnologyType.CRITICAL_CHANCE]) value += 8;
		return value;
	}
	@Override
	public float getEvasionChance()
	{
		float value = 0.05f * getLevel();
		if (Weapon != null) value += Weapon.getEvasionChance();
		if (Armor != null) value += Armor.getEvasionChance();
		if (Storage != null) value += Storage.getEvasionChance();
		if (Harvester != null) value += Harvester.getEvasionChance();
		if (Engine != null) value += Engine.getEvasionChance();
		if (Computer != null) value += Computer.getEvasionChance();
		if (Special != null) value += Special.getEvasionChance();
		if (Tech != null && Tech.Values[TechnologyType.EVASION]) value += 8;
		return value;
	}
	@Override
	public float getHitChance()
	{
		float value = 0.05f * getLevel();
		if (Weapon != null) value += Weapon.getHitChance();
		if (Armor != null) value += Armor.getHitChance();
		if (Storage != null) value += Storage.getHitChance();
		if (Harvester != null) value += Harvester.getHitChance();
		if (Engine != null) value += Engine.getHitChance();
		if (Computer != null) value += Computer.getHitChance();
		if (Special != null) value += Special.getHitChance();
		if (Tech != null && Tech.Values[TechnologyType.HIT_CHANCE]) value += 8;
		return value;
	}
	@Override
	public int getStunDurationMSAdjust()
	{
		int value = 0;
		if (Weapon != null) value += Weapon.getStunDurationMSAdjust();
		if (Armor != null) value += Armor.getStunDurationMSAdjust();
		if (Storage != null) value += Storage.getStunDurationMSAdjust();
		if (Harvester != null) value += Harvester.getStunDurationMSAdjust();
		if (Engine != null) value += Engine.getStunDurationMSAdjust();
		if (Computer != null) value += Computer.getStunDurationMSAdjust();
		if (Special != null) value += Special.getStunDurationMSAdjust();
		// Tech adds 1000 ms to the summed stun duration adjustment.
		if (Tech != null && Tech.Values[TechnologyType.STUN_DURATION]) value += 1000;
		return value;
	}
	@Override
	public int getRepairSpeedMS()
	{
		int value = MagicValues.HullRepairSpeedMS;
		if (Weapon != null) value += Weapon.getRepairSpeedMSAdjust();
		if (Armor != null) value += Armor.getRepairSpeedMSAdjust();
		if (Storage != null) value += Storage.getRepairSpeedMSAdjust();
		if (Harvester != null) value += Harvester.getRepairSpeedMSAdjust();
		if (Engine != null) value += Engine.getRepairSpeedMSAdjust();
		if (Computer != null) value += Computer.getRepairSpeedMSAdjust();
		if (Special != null) value += Special.getRepairSpeedMSAdjust();
		// Unlike getMoveSpeedMS, no lower bound is applied after the Tech 1000 ms reduction.
		if (Tech != null && Tech.Values[TechnologyType.REPAIR_SPEED]) value -= 1000;
		return value;
	}

	@Override
	public float getCriticalDamageMod()
	{
		float value = 0;
		if (Weapon != null) value += Weapon.getCriticalDamageMod();
		if (Armor != null) value += Armor.getCriticalDamageMod();
		if (Storage != null) value += Storage.getCriticalDamageMod();
		if (Harvester != null) value += Harvester.getCriticalDamageMod();
		if (Engine != null) value += Engine.getCriticalDamageMod();
		if (Computer != null) value += Computer.getCriticalDamageMod();
		if (Special != null) value += Special.getCriticalDamageMod();
		if (Tech != null && Tech.Values[TechnologyType.CRITICAL_DAMAGE]) value += 0.05f;
		return value;
	}
	@Override
	public float getStunChance()
	{
		float value = 0;
		if (Weapon != null) value += Weapon.getStunChance();
		if (Armor != null) value += Armor.getStunChance();
		if (Storage != null) value += Storage.getStunChance();
		if (Harvester != null) value += Harvester.getStunChance();
		if (Engine != null) value += Engine.getStunChance();
		if (Computer != null) value += Computer.getStunChance();
		if (Special != null) value += Special.getStunChance();
		if (Tech != null && Tech.Values[TechnologyType.STUN_CHANCE]) value += 8;
		return value;
	}
	@Override
	public float getGrappleChance()
	{
		float value = 0;
		if (Weapon != null) value += Weapon.getGrappleChance();
		if (Armor != null) value += Armor.getGrappleChance();
		if (Storage != null) value += Storage.getGrappleChance();
		if (Harvester != null) value += Harvester.getGrappleChance();
		if (Engine != null) value += Engine.getGrappleChance();
		if (Computer != null) value += Computer.getGrappleChance();
		if (Special != null) value += Special.getGrappleChance();
		if (Tech != null && Tech.Values[TechnologyType.GRAPPLE_CHANCE]) value += 8;
		return value;
	}

	@Override
	public float getStunResist()
	{
		float value = 0;
		if (Weapon != null) value += Weapon.getStunResist();
		if (Armor != null) value += Armor.getStunResist();
		if (Storage != null) value += Storage.getStunResist();
		if (Harvester != null) value += Harvester.getStunResist();
		if (Engine != null) value += Engine.getStunResist();
		if (Computer != null) value += Computer.getStunResist();
		if (Special != null) value += Special.getStunResist();
		// Tech adds 10 to each resist stat, compared with 8 for the chance stats.
		if (Tech != null && Tech.Values[TechnologyType.STUN_RESIST]) value += 10;
		return value;
	}
	@Override
	public float getGrappleResist()
	{
		float value = 0;
		if (Weapon != null) value += Weapon.getGrappleResist();
		if (Armor != null) value += Armor.getGrappleResist();
		if (Storage != null) value += Storage.getGrappleResist();
		if (Harvester != null) value += Harvester.getGrappleResist();
		if (Engine != null) value += Engine.getGrappleResist();
		if (Computer != null) value += Computer.getGrappleResist();
		if (Special != null) value += Special.getGrappleResist();
		if (Tech != null && Tech.Values[TechnologyType.GRAPPLE_RESIST]) value += 10;
		return value;
	}
	@Override
	public float getCriticalResist()
	{
		float value = 0;
		if (Weapon != null) value += Weapon.getCriticalResist();
		if (Armor != null) value += Armor.getCriticalResist();
		if (Storage != null) value += Storage.getCriticalResist();
		if (Harvester != null) value += Harvester.getCriticalResist();
		if (Engine != null) value += Engine.getCriticalResist();
		if (Computer != null) value += Computer.getCriticalResist();
		if (Special != null) value += Special.getCriticalResist();
		if (Tech != null && Tech.Values[TechnologyType.CRITICAL_RESIST]) value += 10;
		return value;
	}
	@Override
	public float getSplashResist()
	{
		float value = 0;
		if (Weapon != null) value += Weapon.getSplashResist();
		if (Armor != null) value += Armor.getSplashResist();
		if (Storage != null) value += Storage.getSplashResist();
		if (Harvester != null) value += Harvester.getSplashResist();
		if (Engine != null) value += Engine.getSplashResist();
		if (Computer != null) value += Computer.getSplashResist();
		if (Special != null) value += Special.getSplashResist();
		if (Tech != null && Tech.Values[TechnologyType.SPLASH_RESIST]) value += 10;
		return value;
	}

	/**
	 * Any rarity not listed, or any special that is not of the scout class, falls through to 0.
	 */
	public float getScoutRadius()
	{
		// Only special class 3 gives a scout radius, scaled by its rarity
		if (Special != null && Special.Class == SpecialClass.SCOUT) switch (Special.Rarity)
		{
			case ItemRarity.COMMON:
				return 2.5f;
			case ItemRarity.UNCOMMON:
				return 3;
			case ItemRarity.RARE:
				return 3.5f;
			case ItemRarity.ULTRA_RARE:
				return 4;
			case ItemRarity.LEGENDARY:
				return 4.5f;
			case ItemRarity.PRECURSOR:
				return 5;
			case ItemRarity.ULTIMATE:
				return 6;
		}
		return 0;
	}

	/**
	 * Each of weapon, armor, storage, harvester and computer adds its rarity minus 2, or subtracts
	 * 1 when the slot is empty; engine and special add their rarity minus 1 and add nothing when
	 * empty. Example: weapon rarity 3 gives +1 and an empty harvester gives -1, so the total can
	 * be negative.
	 */
	public int getKillValue()
	{
		int value = 0;
		if (Weapon != null)
			value += Weapon.Rarity - 2;
		else
			value--;
		if (Armor != null)
			value += Armor.Rarity - 2;
		else
			value--;
		if (Storage != null)
			value += Storage.Rarity - 2;
		else
			value--;
		if (Engine != null)
			value += Engine.Rarity - 1;
		if (Harvester != null)
			value += Harvester.Rarity - 2;
		else
			value--;
		if (Computer != null)
			value += Computer.Rarity - 2;
		else
			value--;
		if (Special != null)
			value += Special.Rarity - 1;
		return value;
	}
	public int getGearScore()
	{
		int value = 0;
		if (Weapon != null) value += Weapon.getMaxCreditValue();
		if (Armor != null) value += Armor.getMaxCreditValue();
		if (Storage != null) value += Storage.getMaxCreditValue();
		if (Harvester != null) value += Harvester.getMaxCreditValue();
		if (Engine != null) value += Engine.getMaxCreditValue();
		if (Computer != null) value += Computer.getMaxCreditValue();
		if (Special != null) value += Special.getMaxCreditValue();
		// Integer division, so a total of 2999 credits scores 2 and anything under 1000 scores 0.
		return value / 1000;
	}

	@Override
	public byte getSpecialRarity(byte specialClass)
	{
		// Returns -128 when the slot is empty or holds a different class, so callers can test for
		// that value to mean the special is absent.
		return Special != null && Special.Class == specialClass ? Special.Rarity : (byte)-128;
	}
	@Override
	public byte getEngineRarity(byte engineClass)
	{
		// Same -128 result as getSpecialRarity when the engine is missing or of another class.
		return Engine != null && Engine.Class == engineClass ? Engine.Rarity : (byte)-128;
	}

	@Override
	public boolean canBeStunned()
	{
		return true;
	}
	@Override
	public boolean canBeGrappled()
	{
		return true;
	}

	@Override
	public boolean isHardcore()
	{
		return _hardcore;
	}
	@Override
	public void setHardcore(boolean value)
	{
		// Nothing is sent when the value does not change.
		if (_hardcore != value)
		{
			_hardcore = value;
			// Loc may be null; the update goes only to players at the ship's location, tagged with
			// this entity's ID.
			if (Loc != null && Loc.hasPlayers())
			Loc.sendToPlayers(SetHardcoreMode.fill(ID, _hardcore));
		}
	}
	public final boolean isNewbie()
	{
		// Both conditions must hold. Through getLevel, XP 53460 gives exactly level 10.0, so a
		// ship stays a newbie up to level 10 unless it has been reborn.
		return XP < 53461 && Reborn <= 0;
	}

	public final ArrayList<EquipmentItem> getItems()
	{
		// Returns a new list of the occupied slots in slot order, so adding to or removing from
		// the list does not change the ship's slots, though the items in it are the ship's own
		// objects.
		ArrayList<EquipmentItem> items = new ArrayList<EquipmentItem>(7);
		if (Weapon != null) items.add(Weapon);
		if (Armor != null) items.add(Armor);
		if (Storage != null) items.add(Storage);
		if (Harvester != null) items.add(Harvester);
		if (Engine != null) items.add(Engine);
		if (Computer != null) items.add(Computer);
		if (Special != null) items.add(Special);
		return items;
	}
}
