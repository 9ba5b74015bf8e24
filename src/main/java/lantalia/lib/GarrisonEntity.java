/*
 * A combat entity whose stats are built almost entirely from its equipped items, so each getter
 * walks Gear and sums one per-item value. Gear, guarded by per-type caps, is changed through
 * tryEquip and tryUnequip, and both re-sort the list after a change. The ByteBuffer constructor
 * and write share one layout: the base fields, the Tech byte, a one-byte gear count, then each
 * item. NextAttackTimesMS holds per-run simulation state that is not serialized and is zeroed by
 * reset.
 */
package lantalia.lib;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class GarrisonEntity extends CombatEntity
{
    /**
     * Set to TechnologyType.NONE by the id constructor, otherwise read as the single byte that
     * follows the base fields.
     */
    public byte Tech;
    /**
     * The list every stat getter sums over; it is written with a one-byte count, so its size is
     * meant to stay small, which the per-type caps below keep at 12 or fewer.
     */
    public final ArrayList<EquipmentItem> Gear;
    
    // Not stored, only used in simulation, handled internally..
    public final long[] NextAttackTimesMS;

    /**
     * Builds an empty garrison with no technology and no gear.
     */
    public GarrisonEntity(int id) {
        super(GARRISON, id);
        Tech = TechnologyType.NONE;
        Gear = new ArrayList<EquipmentItem>();
        // Fixed at 20 slots in both constructors and cleared by reset rather than reallocated.
        NextAttackTimesMS = new long[20];
    }
    /**
     * Reads in exactly the order write puts things: base fields, then Tech, then the count, then
     * the items.
     */
    public GarrisonEntity(ByteBuffer buffer) {
        super(GARRISON, buffer);
        Tech = buffer.get();
        Gear = new ArrayList<EquipmentItem>();
        NextAttackTimesMS = new long[20];
            
        // The count is read as one signed byte, matching the byte cast in write.
        int gearCount = buffer.get();
        for(int i = 0; i < gearCount; i++) {
            EquipmentItem item = EquipmentItem.instantiate(buffer);
            // An item that instantiate returns as null is left out, so Gear can end up shorter
            // than the count read.
            if(item != null)
                Gear.add(item);
        }
    }
    
    // ----------------------------------------------------------------------
    // GENERAL
    // ----------------------------------------------------------------------
    @Override
    public void write(ByteBuffer buffer) {
        // The base class writes first so the constructor can hand the same buffer to super before
        // reading Tech.
        super.write(buffer);
        buffer.put(Tech);
        buffer.put((byte)Gear.size());
        for(EquipmentItem item : Gear)
            item.write(buffer);
    }
    // ----------------------------------------------------------------------
    // SIMULATION
    // ----------------------------------------------------------------------
    @Override
    public void reset() {
        super.reset();
        // Zeroes every attack time so a new simulation run does not inherit timings from the
        // previous one.
        for(int i = 0; i < NextAttackTimesMS.length; i++)
            NextAttackTimesMS[i] = 0L;
    }
    // ----------------------------------------------------------------------
    // NAME
    // ----------------------------------------------------------------------
    @Override
    public String getName() { return "Garrison"; }
    // ----------------------------------------------------------------------
    // STATS
    // ----------------------------------------------------------------------
    @Override
    public int getMaxHull() {
        // Hull bonuses are summed, then scaled by 10 unless the total is 1 or less, which gives 1;
        // for example bonuses 3 and 4 give 70, while a total of exactly 1 stays 1 instead of
        // becoming 10.
        int value = 0;
        for(EquipmentItem item : Gear)
            value += item.getMaxHullBonus();
        return (value > 1) ? value * 10 : 1;
    }
    // ----------------------------------------------------------------------
    @Override
    public float getCriticalChance() {
        // Like the other float getters here, a plain sum with no cap or clamp; items of 0.05 and
        // 0.1 give 0.15, and negative item values lower it.
        float value = 0f;
        for(EquipmentItem item : Gear)
            value += item.getCriticalChance();
        return value;
    }
    // ----------------------------------------------------------------------
    @Override
    public float getEvasionChance() {
        float value = 0f;
        for(EquipmentItem item : Gear)
            value += item.getEvasionChance();
        return value;
    }
    // ----------------------------------------------------------------------
    @Override
    public float getHitChance() {
        float value = 0f;
        for(EquipmentItem item : Gear)
            value += item.getHitChance();
        return value;
    }
    // ----------------------------------------------------------------------
    @Override
    public float getSplashChance() {
        float value = 0f;
        for(EquipmentItem item : Gear)
            value += item.getSplashChance();
        return value;
    }
    // ----------------------------------------------------------------------
    @Override
    public float getStunChance() {
        float value = 0f;
        for(EquipmentItem item : Gear)
            value += item.getStunChance();
        return value;
    }
    // ----------------------------------------------------------------------
    @Override
    public int getStunDurationMSAdjust() {
        // Adjustments add up in milliseconds and may cancel each other out.
        int value = 0;
        for(EquipmentItem item : Gear)
            value += item.getStunDurationMSAdjust();
        return value;
    }
    // ----------------------------------------------------------------------
    @Override
    public int getRepairSpeedMS() {
        // Unlike the other getters this starts from the shared base speed, so with no gear it
        // returns MagicValues.HullRepairSpeedMS unchanged.
        int value = MagicValues.HullRepairSpeedMS;
        for(EquipmentItem item : Gear)
            value += item.getRepairSpeedMSAdjust();
        return value;
    }
    // ----------------------------------------------------------------------
    @Override
    public float getGrappleChance() {
        float value = 0f;
        for(EquipmentItem item : Gear)
            value += item.getGrappleChance();
        return value;
    }
    // ----------------------------------------------------------------------
    // RESISTS / MODS
    // ----------------------------------------------------------------------
    @Override
    public float getCriticalDamageMod() {
        float value = 0f;
        for(EquipmentItem item : Gear)
            value += item.getCriticalDamageMod();
        return value;
    }
    // ----------------------------------------------------------------------
    @Override
    public float getStunResist() {
        float value = 0f;
        for(EquipmentItem item : Gear)
            value += item.getStunResist();
        return value;
    }
    // ----------------------------------------------------------------------
    @Override
    public float getGrappleResist() {
        float value = 0f;
        for(EquipmentItem item : Gear)
            value += item.getGrappleResist();
        return value;
    }
    // ----------------------------------------------------------------------
    @Override
    public float getCriticalResist() {
        float value = 0f;
        for(EquipmentItem item : Gear)
            value += item.getCriticalResist();
        return value;
    }
    // ----------------------------------------------------------------------
    @Override
    public float getSplashResist() {
        float value = 0f;
        for(EquipmentItem item : Gear)
            value += item.getSplashResist();
        return value;
    }
    // ----------------------------------------------------------------------
    @Override
    public boolean canBeStunned() { return false; }
    // ----------------------------------------------------------------------
    @Override
    public boolean canBeGrappled() { return false; }
    // ----------------------------------------------------------------------
    @Override
    public float getLevel() { return 0f; }
    // ----------------------------------------------------------------------
    @Override
    public float getOutgoingRepairMod() {
        // Summed across gear with no base value, so an unequipped garrison returns 0.
        float value = 0f;
        for(EquipmentItem item : Gear)
            value += item.getOutgoingRepairMod();
        return value;
    }
    // ----------------------------------------------------------------------
    @Override
    public float getOutgoingDamageMod() {
        float value = 0f;
        for(EquipmentItem item : Gear)
            value += item.getOutgoingDamageMod();
        return value;
    }
    // ----------------------------------------------------------------------
    @Override
    public float getIncomingDamageMod() {
        float value = 0f;
        for(EquipmentItem item : Gear)
            value += item.getIncomingDamageMod();
        return value;
    }
    // ----------------------------------------------------------------------
    // GETTERS AND SETTERS / HANDLERS
    // ----------------------------------------------------------------------
    @Override
    public byte getSpecialRarity(byte type) { return (byte)0x80; }
    /**
     * Both rarity getters ignore the requested type and return the same constant byte.
     */
    @Override
    public byte getEngineRarity(byte type) { return (byte)0x80; }
    // ----------------------------------------------------------------------
    @Override
    public boolean isHardcore() { return true; }
    // ----------------------------------------------------------------------
    @Override
    public void setHardcore(boolean value) { }
    // ----------------------------------------------------------------------
    public final int getItemCount(byte type) {
        // Counts by the item's Type field, so it tells how many slots of that type are taken.
        int value = 0;
        for(int i = 0; i < Gear.size(); i++)
            if(Gear.get(i).Type == type)
                value++;
        return value;
    }
    // ----------------------------------------------------------------------
    public static final int getMaxItemCount(byte type) {
        // Caps per type: 6 weapons, 3 armor and 3 computers; every other type gets 0, which
        // canEquip treats as not equippable.
        switch(type) {
            case EquipmentItem.WEAPON: return 6;
            case EquipmentItem.ARMOR:
            case EquipmentItem.COMPUTER: return 3;
        }
        
        return 0;
    }
    // ----------------------------------------------------------------------
    public final boolean canEquip(EquipmentItem item) {
        // Null and NoDrop items are refused before any slot check.
        if(item == null || item.NoDrop) return false;
        
        int max = getMaxItemCount(item.Type);
        // With 5 weapons equipped, 5 < 6 allows a sixth; at 6 the check fails; a type with cap 0
        // fails on the first test.
        if(max > 0 && getItemCount(item.Type) < max)
            return true;
        
        return false;
    }
    // ----------------------------------------------------------------------
    public final boolean tryEquip(EquipmentItem item) {
        if(!canEquip(item)) return false;
        
        Gear.add(item);
        // Sorting after each add means Gear's order, and so the order write puts items in, follows
        // the sort rather than the order of equipping.
        ItemUtility.inventoryValueSortItems(Gear);
        
        return true;
    }
    // ----------------------------------------------------------------------
    public final boolean canUnequip(EquipmentItem item) {
        // Membership is tested with the list's equals-based contains.
        if(!Gear.contains(item)) return false;
        
        return true;
    }
    // ----------------------------------------------------------------------
    public final boolean tryUnequip(EquipmentItem item) {
        // remove(Object) takes out only the first matching entry and returns false when none is
        // present, in which case no re-sort is done.
        if(!Gear.remove(item)) return false;
        
        ItemUtility.inventoryValueSortItems(Gear);
        
        return true;
    }
    // ----------------------------------------------------------------------
    public final int getGearScore() {
        // Credit values are summed and then divided by 1000 in integer math, so a total of 2500
        // scores 2 and anything under 1000 scores 0.
        int value = 0;
        for(EquipmentItem item : Gear)
            value += item.getMaxCreditValue();
        return value / 1000;
    }
}
