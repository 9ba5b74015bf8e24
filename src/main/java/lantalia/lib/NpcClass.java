/*
 * Translates NPC class id bytes into everything else the game derives from a class: display names,
 * faction, combat traits (grappling, stunning, stealth, battle ram, deflector), a base level
 * scaled by rank, and a per-class speed value in milliseconds. Each lookup is a static switch over
 * the id byte, and ids outside 1 to 30 fall to a default ("?", false, NpcFaction.NONE, 999 or 1).
 * The ids come in blocks of ten per faction: 1–10 Heteroclite, 11–20 Pirate and 21–30 Wyrd, and
 * the last id of each block (Hive, Stronghold, SeedWorld) is tagged as a boss. NpcEntity calls
 * these lookups with its stored Class and Rank to work out its faction, level, names and special
 * equipment.
 */
package lantalia.lib;

public final class NpcClass
{
    /**
     * Ids run from 1 to 30 with no gaps, grouped by faction in blocks of ten; getNpcFaction and
     * isValid both depend on this exact set of values.
     */
    public static final byte Drone = 1;
    public static final byte Scout = 2;
    public static final byte Warrior = 3;
    public static final byte Defender = 4;
    public static final byte Predator = 5;
    public static final byte Mauler = 6;
    public static final byte Prince = 7;
    public static final byte Queen = 8;
    public static final byte King = 9;
    public static final byte Hive = 10;
    public static final byte Raider = 11;
    public static final byte Bandit = 12;
    public static final byte Outlaw = 13;
    public static final byte Hijacker = 14;
    public static final byte Brigand = 15;
    public static final byte Prowler = 16;
    public static final byte Marauder = 17;
    public static final byte Corsair = 18;
    public static final byte Enforcer = 19;
    public static final byte Stronghold = 20;
    public static final byte Colonizer = 21;
    public static final byte Wayfarer = 22;
    public static final byte Phantom = 23;
    public static final byte Invader = 24;
    public static final byte Ghost = 25;
    public static final byte Assassin = 26;
    public static final byte Zealot = 27;
    public static final byte Reaper = 28;
    public static final byte Fiend = 29;
    public static final byte SeedWorld = 30;
    /**
     * Equals SeedWorld, the highest id, so every valid class id lies in the range 1..MAX and
     * isValid accepts exactly that range.
     */
    public static final byte MAX = 30;
    
    /**
     * Plain class name with no rank or faction; SeedWorld is the only one written with a space,
     * and any id outside 1–30 yields "?".
     */
    public static final String getName(byte id)
    {
        switch (id)
        {
            case Drone: return "Drone";
            case Scout: return "Scout";
            case Warrior: return "Warrior";
            case Defender: return "Defender";
            case Predator: return "Predator";
            case Mauler: return "Mauler";
            case Prince: return "Prince";
            case Queen: return "Queen";
            case King: return "King";
            // The bosses in this table are Hive, Stronghold and Seed World, one per faction block;
            // NpcEntity.isBoss checks the same three ids.
            case Hive: return "Hive";//boss
            case Raider: return "Raider";
            case Bandit: return "Bandit";
            case Outlaw: return "Outlaw";
            case Hijacker: return "Hijacker";
            case Brigand: return "Brigand";
            case Prowler: return "Prowler";
            case Marauder: return "Marauder";
            case Corsair: return "Corsair";
            case Enforcer: return "Enforcer";
            case Stronghold: return "Stronghold";//boss
            case Colonizer: return "Colonizer";
            case Wayfarer: return "Wayfarer";
            case Phantom: return "Phantom";
            case Invader: return "Invader";
            case Ghost: return "Ghost";
            case Assassin: return "Assassin";
            case Zealot: return "Zealot";
            case Reaper: return "Reaper";
            case Fiend: return "Fiend";
            case SeedWorld: return "Seed World";//boss
            default: return "?";
        }
    }
    
    /**
     * Builds "[Rank adjective] Faction Class", where NORMAL gets no adjective, e.g. class Scout
     * (2), rank DEADLY (3), faction HETEROCLITE gives "Deadly Heteroclite Scout". The faction is
     * taken from the caller and not derived from the class, so a Raider passed with HETEROCLITE
     * still reads "Heteroclite Raider". A rank outside 1–7 or any faction other than the three
     * listed (RIFT, NONE) returns "?".
     */
    public static final String getShortName(byte npcClass, byte rank, byte faction)
    {
        // getName already maps an unknown class to "?", so an invalid class with a valid rank and
        // faction still gives a prefixed string such as "Weak Pirate ?" instead of a bare "?".
        String npc = getName(npcClass);
        
        switch (faction)
        {
            case NpcFaction.HETEROCLITE:
                switch (rank)
                {
                    case NpcRank.WEAK: return "Weak Heteroclite " + npc;
                    case NpcRank.NORMAL: return "Heteroclite " + npc;
                    case NpcRank.DEADLY: return "Deadly Heteroclite " + npc;
                    case NpcRank.ELITE: return "Elite Heteroclite " + npc;
                    case NpcRank.DREAD: return "Dread Heteroclite " + npc;
                    case NpcRank.ULTRA: return "Ultra Heteroclite " + npc;
                    case NpcRank.ALPHA: return "Alpha Heteroclite " + npc;
                }
                break;
            case NpcFaction.PIRATE:
                switch (rank)
                {
                    case NpcRank.WEAK: return "Weak Pirate " + npc;
                    case NpcRank.NORMAL: return "Pirate " + npc;
                    case NpcRank.DEADLY: return "Deadly Pirate " + npc;
                    case NpcRank.ELITE: return "Elite Pirate " + npc;
                    case NpcRank.DREAD: return "Dread Pirate " + npc;
                    case NpcRank.ULTRA: return "Ultra Pirate " + npc;
                    case NpcRank.ALPHA: return "Alpha Pirate " + npc;
                }
            case NpcFaction.WYRD:
                switch (rank)
                {
                    case NpcRank.WEAK: return "Weak Wyrd " + npc;
                    case NpcRank.NORMAL: return "Wyrd " + npc;
                    case NpcRank.DEADLY: return "Deadly Wyrd " + npc;
                    case NpcRank.ELITE: return "Elite Wyrd " + npc;
                    case NpcRank.DREAD: return "Dread Wyrd " + npc;
                    case NpcRank.ULTRA: return "Ultra Wyrd " + npc;
                    case NpcRank.ALPHA: return "Alpha Wyrd " + npc;
                }
                break;
        }
        return "?";
    }
    
    /**
     * Same lookup as getShortName, but the result is phrased as a lowercase noun phrase with an
     * indefinite article for use inside sentences, and "an" is used before elite, ultra and alpha.
     * For example, Corsair (18), rank ELITE (4) and faction PIRATE give "an elite Pirate Corsair",
     * while NORMAL gives just "a Pirate Corsair".
     */
    public static final String getLongName(byte npcClass, byte rank, byte faction)
    {
        String npc = getName(npcClass);
        
        switch (faction)
        {
            case NpcFaction.HETEROCLITE:
                switch (rank)
                {
                    case NpcRank.WEAK: return "a weak Heteroclite " + npc;
                    case NpcRank.NORMAL: return "a Heteroclite " + npc;
                    case NpcRank.DEADLY: return "a deadly Heteroclite " + npc;
                    case NpcRank.ELITE: return "an elite Heteroclite " + npc;
                    case NpcRank.DREAD: return "a dread Heteroclite " + npc;
                    case NpcRank.ULTRA: return "an ultra Heteroclite " + npc;
                    case NpcRank.ALPHA: return "an alpha Heteroclite " + npc;
                }
                break;
            case NpcFaction.PIRATE:
                switch (rank)
                {
                    case NpcRank.WEAK: return "a weak Pirate " + npc;
                    case NpcRank.NORMAL: return "a Pirate " + npc;
                    case NpcRank.DEADLY: return "a deadly Pirate " + npc;
                    case NpcRank.ELITE: return "an elite Pirate " + npc;
                    case NpcRank.DREAD: return "a dread Pirate " + npc;
                    case NpcRank.ULTRA: return "an ultra Pirate " + npc;
                    case NpcRank.ALPHA: return "an alpha Pirate " + npc;
                }
            case NpcFaction.WYRD:
                switch (rank)
                {
                    case NpcRank.WEAK: return "a weak Wyrd " + npc;
                    case NpcRank.NORMAL: return "a Wyrd " + npc;
                    case NpcRank.DEADLY: return "a deadly Wyrd " + npc;
                    case NpcRank.ELITE: return "an elite Wyrd " + npc;
                    case NpcRank.DREAD: return "a dread Wyrd " + npc;
                    case NpcRank.ULTRA: return "an ultra Wyrd " + npc;
                    case NpcRank.ALPHA: return "an alpha Wyrd " + npc;
                }
                break;
        }
        return "?";
    }
    
    /**
     * Fifteen classes can grapple, spread over all three factions, and no boss is among them.
     * NpcEntity.getGrappleChance uses this test to choose the level-scaled formula; every other
     * class keeps a flat chance of 1.
     */
    public static final boolean getIsGrappler(byte npcClass)
    {
        switch (npcClass)
        {
            case Drone:
            case Warrior:
            case Defender:
            case Mauler:
            case King:
            case Bandit:
            case Hijacker:
            case Prowler:
            case Corsair:
            case Enforcer:
            case Wayfarer:
            case Invader:
            case Ghost:
            case Assassin:
            case Fiend: return true;
            default: return false;
        }
    }
    
    /**
     * Fourteen classes can stun, including all three bosses. NpcEntity.getStunChance returns 0 for
     * any class that fails this test, so the class decides whether the NPC can stun at all and the
     * level and faction decide how often.
     */
    public static final boolean getIsStunner(byte npcClass)
    {
        switch (npcClass)
        {
            case Mauler:
            case Prince:
            case King:
            case Hive:
            case Outlaw:
            case Brigand:
            case Marauder:
            case Enforcer:
            case Stronghold:
            case Invader:
            case Ghost:
            case Zealot:
            case Fiend:
            case SeedWorld: return true;
            default: return false;
        }
    }
    
    /**
     * Only Assassin counts as stealth; NpcEntity.getEngineRarity gives a stealth engine only to
     * classes passing this test.
     */
    public static final boolean getIsStealth(byte npcClass)
    {
        switch (npcClass)
        {
            case Assassin: return true;
            default: return false;
        }
    }
    
    /**
     * Ten classes carry a battle ram, all three bosses among them. NpcEntity.getSpecialRarity
     * turns a true result into a rarity of Rank + 2.
     */
    public static final boolean getHasBattleRam(byte npcClass)
    {
        switch (npcClass)
        {
            case Mauler:
            case King:
            case Hive:
            case Hijacker:
            case Marauder:
            case Enforcer:
            case Stronghold:
            case Zealot:
            case Fiend:
            case SeedWorld: return true; 
            default: return false;
        }
    }
    
    /**
     * Exactly one class per faction carries a deflector: Queen (Heteroclite), Corsair (Pirate) and
     * Zealot (Wyrd).
     */
    public static final boolean getHasDeflector(byte npcClass)
    {
        switch (npcClass)
        {
            case Queen:
            case Corsair:
            case Zealot: return true; 
            default: return false;
        }
    }
    
    /**
     * Faction follows the id blocks: 1–10 map to HETEROCLITE, 11–20 to PIRATE and 21–30 to WYRD,
     * and anything else maps to NONE. RIFT is never returned here. NpcEntity stores this result at
     * construction, and its hull, splash, stun and grapple formulas all branch on it.
     */
    public static final byte getNpcFaction(byte npcClass)
    {
        switch (npcClass)
        {
            case Drone:
            case Scout:
            case Warrior:
            case Defender:
            case Predator:
            case Mauler:
            case Prince:
            case Queen:
            case King:
            case Hive: return NpcFaction.HETEROCLITE;
            case Raider:
            case Bandit:
            case Outlaw:
            case Hijacker:
            case Brigand:
            case Prowler:
            case Marauder:
            case Corsair:
            case Enforcer:
            case Stronghold: return NpcFaction.PIRATE;
            case Colonizer:
            case Wayfarer:
            case Phantom:
            case Invader:
            case Ghost:
            case Assassin:
            case Zealot:
            case Reaper:
            case Fiend:
            case SeedWorld: return NpcFaction.WYRD;
            default: return NpcFaction.NONE;
        }
    }
    
    /**
     * Level is a fixed per-class multiplier times the rank, with no check on the rank. For
     * example, Drone at rank ALPHA (7) is 2 × 7 = 14.0 and Fiend at ALPHA is 17 × 7 = 119.0; a
     * rank of 0 gives 0. An unknown class returns 999 whatever the rank. Within each faction the
     * multipliers mostly rise with the id, but each boss sits one step below the class just before
     * it (Hive 13 versus King 14).
     */
    public static final float getLevel(byte npcClass, byte rank)
    {
        switch (npcClass)
        {
            case Drone: return 2.0f * rank;
            case Scout: return 3.0f * rank;
            case Warrior: return 5.0f * rank;
            case Defender: return 6.0f * rank;
            case Predator: return 8.0f * rank;
            case Mauler: return 9.0f * rank;
            // Queen and Prince are listed in the reverse order of their ids; a switch does not
            // depend on case order, so Prince still maps to 11 and Queen to 12.
            case Queen: return 12.0f * rank;
            case Prince: return 11.0f * rank;
            case King: return 14.0f * rank;
            case Hive: return 13.0f * rank;
            case Raider: return 3.0f * rank;
            case Bandit: return 4.0f * rank;
            case Outlaw: return 6.0f * rank;
            case Hijacker: return 7.0f * rank;
            case Brigand: return 9.0f * rank;
            case Prowler: return 10.0f * rank;
            case Marauder: return 12.0f * rank;
            case Corsair: return 13.0f * rank;
            case Enforcer: return 15.0f * rank;
            case Stronghold: return 14.0f * rank;
            case Colonizer: return 5.0f * rank;
            case Wayfarer: return 6.0f * rank;
            case Phantom: return 8.0f * rank;
            case Invader: return 9.0f * rank;
            case Ghost: return 11.0f * rank;
            case Assassin: return 12.0f * rank;
            case Zealot: return 14.0f * rank;
            case Reaper: return 15.0f * rank;
            case Fiend: return 17.0f * rank;
            case SeedWorld: return 16.0f * rank;
            default: return 999; 
        }
    }
    
    /**
     * Speed depends only on the class, not the rank. The inline comments call the lower values
     * fast and the higher values slow, and each boss has one of the lowest values in its faction
     * (Hive 4000, Stronghold 4500, SeedWorld 5000). An unknown class returns 1.
     */
    public static final int getSpeedMS(byte npcClass)
    {
        switch (npcClass)
        {
            case Drone: return 4200; //fast
            case Scout: return 5700; //moderate
            case Warrior: return 6200; //slowish
            case Defender: return 6700; //slowish
            case Predator: return 7200; //slow
            case Mauler: return 7700; // stunner
            case Queen: return 8700; // slow
            case Prince: return 8200; //slow
            case King: return 9200;
            case Hive: return 4000; //fast npc
            case Raider: return 4400; //fast npc
            case Bandit: return 5000; //normal
            case Outlaw: return 5600; //normal
            case Hijacker: return 6200; //slowish
            case Brigand: return 6800; //slowish
            case Prowler: return 7400; //slow
            case Marauder: return 8000; // stunner
            case Corsair: return 8600; // slow
            case Enforcer: return 9200; //slow
            case Stronghold: return 4500; // fast npc
            case Colonizer: return 5200; //moderate
            case Wayfarer: return 5700; //moderate
            case Phantom: return 6200; //slowish
            case Invader: return 6700; //slowish
            case Ghost: return 7200; // stunner
            case Assassin: return 7700;  //slow
            case Zealot: return 8200;  //slower
            case Reaper: return 9700;
            case Fiend: return 10200;  //slow
            case SeedWorld: return 5000; // normal
            default: return 1; 
        }
    }
    
    /**
     * Returns true exactly for ids 1 through 30, the same set that getName, getNpcFaction and
     * getLevel map to non-default results.
     */
    public static final boolean isValid(byte id)
    {
        switch (id)
        {
            case Drone:
            case Scout:
            case Warrior:
            case Defender:
            case Predator:
            case Mauler:
            case Prince:
            case Queen:
            case King:
            case Hive:
            case Raider:
            case Bandit:
            case Outlaw:
            case Hijacker:
            case Brigand:
            case Prowler:
            case Marauder:
            case Corsair:
            case Enforcer:
            case Stronghold:
            case Colonizer:
            case Wayfarer:
            case Phantom:
            case Invader:
            case Ghost:
            case Assassin:
            case Zealot:
            case Reaper:
            case Fiend:
            case SeedWorld: return true; 
            default: return false;
        }
    }
}
