/*
 * Models an NPC as a combat entity defined entirely by its class and rank bytes. Faction is
 * recomputed from the class with NpcClass.getNpcFaction rather than stored, and every combat stat
 * is worked out from getLevel(), which is NpcClass.getLevel(Class, Rank). Serialization appends
 * the class and rank after the superclass data, so the stream constructor and write must stay in
 * step. The three boss classes get a 5× DPS multiplier, a separate hull formula and immunity to
 * stun and grapple.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class NpcEntity extends CombatEntity
{
    public final byte Class;
    public final byte Rank;
    public final byte Faction;
    
    /**
     * Mutable counter that is not serialized; reset() sets it back to 0.
     */
    public byte StuckCount;
    
    public NpcEntity(int id, byte classid, byte rank)
    {
        super(NPC, id);
        Class = classid;
        Rank = rank;
        // For a class outside 1–30 this gives NpcFaction.NONE, which then matches none of the
        // faction branches in the stat methods below.
        Faction = NpcClass.getNpcFaction(Class);
    }
    
    /**
     * Reads in the same order write emits: first the superclass data, then the class byte, then
     * the rank byte.
     */
    protected NpcEntity(ByteBuffer input)
    {
        super(NPC, input);
        Class = input.get();
        Rank = input.get();
        Faction = NpcClass.getNpcFaction(Class);
    }
    
    @Override
    public void write(ByteBuffer output)
    {
        // The superclass data must come first, because the stream constructor calls super(NPC,
        // input) before reading Class and Rank.
        super.write(output);
        output.put(Class);
        output.put(Rank);
    }
    
    @Override
    public boolean isHardcore() { return true; }
    
    @Override
    public void setHardcore(boolean value) { }
    
    public final boolean isHeteroclite() { return Faction == NpcFaction.HETEROCLITE; }
    
    public final boolean isPirate() { return Faction == NpcFaction.PIRATE; }
    
    public final boolean isWyrd() { return Faction == NpcFaction.WYRD; }
    
    @Override
    public final float getLevel() { return NpcClass.getLevel(Class, Rank); }
    
    /**
     * The level is compressed before the lookup: a Drone at rank NORMAL has level 4, so nlvl = 4 +
     * 4/3.5 ≈ 5.14 is what gets passed to CombatHelper.getDps. Boss classes then have the result
     * multiplied by 5.
     */
    public final float getDPS()
    {
        float nlvl = 4f + (getLevel() / 3.5f);
        float dps = CombatHelper.getDps(nlvl);
        
        switch (Class)
        {
            case NpcClass.Hive:
            case NpcClass.Stronghold:
            case NpcClass.SeedWorld:
                dps *= 5f;
                break;
        }
        return dps;
    }
    
    public final int getSpeedMS() { return NpcClass.getSpeedMS(Class); }
    
    @Override
    public final void reset()
    {
        super.reset();
        StuckCount = 0;
    }
    
    public final String getShortName()
    {
        return NpcClass.getShortName(Class, Rank, Faction);
    }
    
    public final String getLongName()
    {
        return NpcClass.getLongName(Class, Rank, Faction);
    }
    
    @Override
    public final String getName()
    {
        return NpcClass.getLongName(Class, Rank, Faction);
    }
    
    /**
     * The same three classes get the 5× DPS multiplier and the separate hull formula, and this
     * method also makes canBeStunned and canBeGrappled return false.
     */
    public final boolean isBoss()
    {
        switch (Class)
        {
            case NpcClass.Hive:
            case NpcClass.Stronghold:
            case NpcClass.SeedWorld:
                return true;
            default:
                return false;
        }
    }
    
    /**
     * Bosses return early with a hull of NpcHullMod × level × 28, 30 or 32, plus 10000. Other NPCs
     * use NpcHullMod × level × 1.4, 1.5 or 1.6 for Heteroclite, Pirate and Wyrd, plus 100. The
     * result is cast to int, which drops any fraction.
     */
    @Override
    public int getMaxHull()
    {
        // This starting value is what gets returned if the faction matches none of the three
        // cases, for example NONE from an invalid class.
        int hull = Integer.MAX_VALUE;
        float lvl = getLevel();
        
        switch (Class)
        {
            case NpcClass.Hive: hull = (int)((MagicValues.NpcHullMod * lvl * 28f) + 10000); return hull;
            case NpcClass.Stronghold: hull = (int)((MagicValues.NpcHullMod * lvl * 30f) + 10000); return hull;
            case NpcClass.SeedWorld: hull = (int)((MagicValues.NpcHullMod * lvl * 32f) + 10000); return hull;
        }
        
        switch (Faction)
        {
            case NpcFaction.HETEROCLITE: //heteroclite
                hull = (int)((MagicValues.NpcHullMod * lvl * 1.4f) + 100);
            break;
            case NpcFaction.PIRATE: //pirate
                hull = (int)((MagicValues.NpcHullMod * lvl * 1.5f) + 100);
            break;
            case NpcFaction.WYRD: //wyrd
                hull = (int)((MagicValues.NpcHullMod * lvl * 1.6f) + 100);
            break;
        }
        return hull;
    }
    
    /**
     * Critical chance grows linearly with level; for example, level 12 gives 4.0 and level 119
     * gives about 39.7.
     */
    @Override
    public float getCriticalChance() { return getLevel() / 3f; }
    
    @Override
    public float getEvasionChance() { return getLevel() / 4.5f; }
    
    @Override
    public float getHitChance() { return getLevel(); }
    
    @Override
    public float getSplashChance()
    {
        // Heteroclite, and any faction not listed in the switch, keeps 2 + level/2; Pirate and
        // Wyrd replace it. At level 12 this gives 8.0 for Heteroclite, 4.0 for Pirate and 5.5 for
        // Wyrd.
        float chance = 2f + getLevel() / 2f; //base/hetero
        float lvl = getLevel();
        switch (Faction)
        {
            case NpcFaction.PIRATE: chance = 1 + (lvl / 4f); break; //pirate - lower
            case NpcFaction.WYRD: chance = 1.5f + (lvl / 3f); break; //wyrd - medium
        }
        return chance;
    }
    
    @Override
    public float getStunChance()
    {
        // Classes that are not stunners stay at 0. For example, a Mauler (Heteroclite) at rank
        // NORMAL has level 18, so the chance is 0.1 + 18/14 ≈ 1.39; a Pirate or Wyrd stunner gets
        // a higher base and a slightly steeper slope.
        float chance = 0;
        if (NpcClass.getIsStunner(Class))
        {
            float lvl = getLevel();
            chance = 0.1f + (lvl / 14f); //base/hetero
        
            switch (Faction)
            {
                case NpcFaction.PIRATE: chance = 0.2f + (lvl / 13.5f); break; //pirate
                case NpcFaction.WYRD: chance = 0.4f + (lvl / 13f); break; //wyrd
            }
        }
        return chance;
    }
    
    @Override
    public int getStunDurationMSAdjust() { return (int)((getLevel() / 25f) * 500f); }
    
    @Override
    public int getRepairSpeedMS() { return MagicValues.HullRepairSpeedMS / 2; }
    
    @Override
    public float getGrappleChance()
    {
        // Classes that are not grapplers keep a flat 1 rather than 0. For example, a Bandit
        // (Pirate) at rank DEADLY has level 12, so the chance is 4 + 12/5.5 ≈ 6.18.
        float chance = 1;
        if (NpcClass.getIsGrappler(Class))
        {
            float lvl = getLevel();
            chance = 2.5f + (lvl / 6f); //base/hetero
        
            switch (Faction)
            {
                case NpcFaction.PIRATE: chance = 4f + (lvl / 5.5f); break; //pirate
                case NpcFaction.WYRD: chance = 5.5f + (lvl / 5f); break; //wyrd
            }
        }
        return chance;
    }
    
    @Override
    public float getCriticalDamageMod() { return getLevel() / 60f; }
    
    @Override
    public float getStunResist() { return getLevel() * 0.7f;}
    @Override
    public float getGrappleResist() { return getLevel() * 0.7f;}
    @Override
    public float getCriticalResist() { return getLevel() * 0.8f;}
    @Override
    public float getSplashResist() { return getLevel() * 0.7f;}
    
    @Override
    public byte getSpecialRarity(byte specialClass)
    {
        // -128 means the NPC carries no special of this kind. A carrier's rarity is two above its
        // rank, so an ALPHA (7) Mauler gets a battle ram of rarity 9.
        byte rarity = -128; //none
        
        switch (specialClass)
        {
            case SpecialClass.BATTLE_RAM: //battle ram
                if (NpcClass.getHasBattleRam(Class)) { rarity = (byte)(Rank + 2); }
                break;
            case SpecialClass.DEFLECTOR: //deflector
                if (NpcClass.getHasDeflector(Class)) { rarity = (byte)(Rank + 2); }
                break;
        }
        
        return rarity;
    }
    
    @Override
    public byte getEngineRarity(byte engineClass)
    {
        // Unlike specials, the stealth engine's rarity equals the rank with no offset, and only
        // Assassin qualifies; every other class or engine kind gets -128.
        byte rarity = -128; //none
        
        switch (engineClass)
        {
            case EngineClass.STEALTH: //stealth engine
                if (NpcClass.getIsStealth(Class)) { rarity = Rank; }
                break;
        }
        
        return rarity;
    }
    
    @Override
    public float getOutgoingDamageMod() { return 0f; }
    
    @Override
    public float getOutgoingRepairMod() { return 0f; }
    
    @Override
    public float getIncomingDamageMod() { return 0f; }
    
    @Override
    public boolean canBeStunned() { return !isBoss(); }
    
    @Override
    public boolean canBeGrappled() { return !isBoss(); }
}
