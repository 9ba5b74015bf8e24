/*
 * Round-trips lib command records through their byte form. roundTrip reads the leading length
 * short, rebuilds the command with Command.instantiate, and checks its class and that no byte is
 * left. It then re-encodes the command and compares the bytes. TestSector is a minimal sector that
 * keeps an entity list, so the sector builders have entities to read. fullShip and fullGarrison
 * build records with their slots filled. The tests cover player and corporation commands, a full
 * bank that includes a storage item, and sector commands that carry each kind of entity.
 */
package lantalia.lib;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;

/**
 * Every new command, entity and item record goes CommandData -> bytes -> Command.instantiate and
 * comes back unchanged: the reader consumes exactly the frame, and re-encoding gives the same bytes.
 */
public class LibRecordsTest
{
    /**
     * Returns the decoded command so each test can check its fields. Example: a 10-byte frame
     * starts with the short 8, the size of what follows it.
     */
    private static Command roundTrip(CommandData data, Class<? extends Command> expected)
    {
        // Only the first Length bytes belong to the frame; Data can be longer, which is also why
        // the bytes are compared through copyOf.
        ByteBuffer buf = ByteBuffer.wrap(data.Data, 0, data.Length);
        assertEquals(data.Length - 2, buf.getShort());
        Command cmd = Command.instantiate(buf);
        assertEquals(expected, cmd.getClass());
        // Zero bytes left means the reader used exactly the bytes the writer wrote, no more and no
        // fewer.
        assertEquals("payload fully consumed", 0, buf.remaining());

        // Encoding the decoded command again must give identical bytes, so no field is lost or
        // replaced by a default while decoding.
        CommandData again = new CommandData(data.Length, cmd);
        assertArrayEquals(Arrays.copyOf(data.Data, data.Length), Arrays.copyOf(again.Data, again.Length));
        return cmd;
    }

    /** Just enough of a server sector for the fill(Sector) builders. */
    private static final class TestSector extends Sector
    {
        /**
         * Entities in the order they were added; the index checks on UpdateCurrentSector's list
         * rely on this order.
         */
        final ArrayList<Entity> Entities = new ArrayList<Entity>();
        /**
         * The sector class is fixed at BLACK; the queries below answer from Entities or return
         * empty or zero.
         */
        TestSector(int layer, int x, int y) { super((byte)layer, (byte)x, (byte)y, SectorClass.BLACK); }
        public byte getFaction() { return 1; }
        public void setFaction(byte faction) { }
        public boolean hasPlanet() { return getPlanet() != null; }
        /**
         * A port counts only once one has been added, so HasStarPort in UpdateSector depends on
         * the entities.
         */
        public boolean hasStarPort() { for (Entity e : Entities) if (e instanceof StarPortEntity) return true; return false; }
        public boolean hasGarrison() { return getGarrison() != null; }
        /**
         * NPC, ship, player and combat queries stay empty even after an NpcEntity or a ShipEntity
         * is added, since only Entities holds them.
         */
        public boolean hasNpcs(byte type) { return false; }
        public Collection<NpcEntity> getNpcs() { return new ArrayList<NpcEntity>(); }
        public int getNpcCount() { return 0; }
        public int getNpcCount(byte type) { return 0; }
        public boolean hasPlayers() { return false; }
        public Collection<ShipEntity> getShips() { return new ArrayList<ShipEntity>(); }
        public int getPlayerCount() { return 0; }
        /**
         * Sending is ignored, because the tests read the built CommandData directly.
         */
        public void sendToPlayers(CommandData message) { }
        public void sendToPlayers(byte factionId, String message) { }
        public void add(Entity entity) { Entities.add(entity); }
        public void remove(Entity entity) { Entities.remove(entity); }
        public Collection<Entity> getEntities() { return Entities; }
        public Collection<CombatEntity> getCombatEntities() { return new ArrayList<CombatEntity>(); }
    }

    /**
     * Sets the harvester, engine, computer and special slots and gives the ship XP 53460
     * (LevelXP[10]), so these parts of the ship record are non-empty.
     */
    private static ShipEntity fullShip(int id)
    {
        ShipEntity ship = new ShipEntity(id);
        ship.Harvester = new HarvesterItem((byte)1, (byte)2, 90);
        ship.Engine = new EngineItem(EngineClass.FUSION, (byte)3, 80);
        ship.Computer = new ComputerItem((byte)1, (byte)4, 70);
        ship.Special = new SpecialItem((byte)1, (byte)5, 60);
        ship.Metals = 7;
        ship.XP = 53460;
        return ship;
    }

    /**
     * Six weapons, three armor and three computers, all at rank 7, together with a corporation and
     * a technology. This is the twelve-slot garrison that the sector test calls the largest single
     * record.
     */
    private static GarrisonEntity fullGarrison(int id)
    {
        GarrisonEntity garrison = new GarrisonEntity(id);
        garrison.CorpID = 42;
        garrison.Tech = TechnologyType.SPLASH_RESIST;
        for (int i = 0; i < 6; i++) garrison.Gear.add(new WeaponItem((byte)(20 + i), 127, (byte)7, 100));
        for (int i = 0; i < 3; i++) garrison.Gear.add(new ArmorItem((byte)i, 127, (byte)7, 100));
        for (int i = 0; i < 3; i++) garrison.Gear.add(new ComputerItem((byte)i, (byte)7, 100));
        return garrison;
    }

    @Test
    public void playerAndCorpCommandsRoundTrip()
    {
        // Each fill argument comes back in its named field, including a negative credit count.
        assertEquals(77, ((UpdatePlayerLoad)roundTrip(UpdatePlayerLoad.fill(77), UpdatePlayerLoad.class)).MyID);
        assertEquals(-5, ((UpdatePlayerCredits)roundTrip(UpdatePlayerCredits.fill(-5), UpdatePlayerCredits.class)).Credits);
        assertEquals(120, ((UpdatePlayerBuyables)roundTrip(UpdatePlayerBuyables.fill((byte)120), UpdatePlayerBuyables.class)).BankCap);

        UpdatePlayerCooldowns cd = (UpdatePlayerCooldowns)roundTrip(UpdatePlayerCooldowns.fill(1, 2, 3), UpdatePlayerCooldowns.class);
        assertArrayEquals(new int[] { 1, 2, 3 }, new int[] { cd.AttackCooldownMS, cd.MoveCooldownMS, cd.RepairCooldownMS });

        // Online true and Hardcore false are told apart, so the two flags can't be swapped.
        // CorpRank 3 and CorpID -2 check a byte and a negative short.
        UpdatePlayerStatus st = (UpdatePlayerStatus)roundTrip(UpdatePlayerStatus.fill(9, true, (byte)3, (short)-2, false), UpdatePlayerStatus.class);
        assertTrue(st.Online);
        assertFalse(st.Hardcore);
        assertEquals(3, st.CorpRank);
        assertEquals(-2, st.CorpID);

        // A null sector is expected to encode as -128 on both axes.
        UpdatePlayerLocation nowhere = (UpdatePlayerLocation)roundTrip(UpdatePlayerLocation.fill(9, null), UpdatePlayerLocation.class);
        assertEquals(-128, nowhere.X);
        assertEquals(-128, nowhere.Y);

        // The 150-character name comes back as 120 characters, and the re-encoded bytes still
        // match the original. So the cut happens when the name is written, not when it is read.
        char[] longName = new char[150];
        Arrays.fill(longName, 'n');
        UpdatePlayer player = (UpdatePlayer)roundTrip(UpdatePlayer.fill(9, new String(longName), (byte)2), UpdatePlayer.class);
        assertEquals(120, player.Name.length());
        assertEquals(2, player.AccessLevel);

        // RequestUpgradeShip is wrapped through the CommandData constructor rather than a fill
        // helper.
        RequestUpgradeShip upgrade = (RequestUpgradeShip)roundTrip(new CommandData(16, new RequestUpgradeShip(ShipClass.Frigate)), RequestUpgradeShip.class);
        assertEquals(ShipClass.Frigate, upgrade.ShipClass);

        UpdateCorporation corp = (UpdateCorporation)roundTrip(UpdateCorporation.fill((short)300, "Void Miners"), UpdateCorporation.class);
        assertEquals("Void Miners", corp.Name);

        // Only the flags at 0 and 17 are set, so the decoded array must reproduce exactly that
        // pattern.
        Technology tech = new Technology();
        tech.Values[0] = tech.Values[17] = true;
        UpdateCorpTech ct = (UpdateCorpTech)roundTrip(UpdateCorpTech.fill((short)300, tech.Values), UpdateCorpTech.class);
        assertArrayEquals(tech.Values, ct.Values);
        // assertNotSame shows that decoding builds its own array instead of keeping the caller's.
        assertNotSame(tech.Values, ct.Values);

        ArrayList<SpaceBallBet> bets = new ArrayList<SpaceBallBet>();
        bets.add(new SpaceBallBet(SpaceBallBet.SINGLE_17, 500));
        bets.add(new SpaceBallBet(SpaceBallBet.RED, 1000000));
        UpdateSpaceBallBets bb = (UpdateSpaceBallBets)roundTrip(UpdateSpaceBallBets.fill(bets), UpdateSpaceBallBets.class);
        // The bets are compared by their toString text. The million-credit amount checks a value
        // far above the other amounts.
        assertEquals(bets.toString(), bb.Bets.toString());

        ShipEntity ship = fullShip(5);
        // 127, the largest byte value, for DarkMatter.
        ship.DarkMatter = 127;
        UpdateShipResources res = (UpdateShipResources)roundTrip(UpdateShipResources.fill(ship), UpdateShipResources.class);
        assertEquals(5, res.ShipID);
        assertEquals(127, res.DarkMatter);
        assertEquals(7, res.Metals);
    }

    @Test
    public void bankItemsIncludingStorageRoundTrip()
    {
        // A NoDrop storage item, a weapon and an engine, then armor fills the list up to 120
        // entries.
        ArrayList<EquipmentItem> bank = new ArrayList<EquipmentItem>();
        StorageItem storage = new StorageItem(StorageClass.HoldH1A, 9, (byte)3, 75);
        storage.NoDrop = true;
        bank.add(storage);
        bank.add(new WeaponItem((byte)62, 3, (byte)1, 56));
        bank.add(new EngineItem(EngineClass.SKIP, (byte)2, 100));
        for (int i = bank.size(); i < 120; i++)
            bank.add(new ArmorItem((byte)12, 127, (byte)7, 100));

        UpdatePlayerBank cmd = (UpdatePlayerBank)roundTrip(UpdatePlayerBank.fill(bank), UpdatePlayerBank.class);
        // The list comparison rests on EquipmentItem equality. The cast then confirms that the
        // storage subclass, its Class and its BaseEP survive.
        assertEquals(bank, cmd.Bank);
        StorageItem back = (StorageItem)cmd.Bank.get(0);
        assertEquals(StorageClass.HoldH1A, back.Class);
        assertEquals(9, back.BaseEP);
    }

    @Test
    public void sectorCommandsCarryEveryEntityRecord()
    {
        // Layer 2 at x 19 and y 39, with north and east neighbours that feed the
        // Sector.getLinkConfig value compared below.
        TestSector sector = new TestSector(2, 19, 39);
        sector.N = new TestSector(2, 19, 38);
        sector.E = new TestSector(2, 20, 39);

        StarPortEntity port = new StarPortEntity(11);
        // A metal price modifier of 1.5; the decoded port is expected to give a sell value of 675
        // for the amount 10.
        port.setPriceMod(ResourceClass.METAL, 1.5f);
        TechEntity point = new TechEntity(12, TechnologyType.XP_GAIN);
        point.CorpID = 42;
        point.Minutes = 59;
        PlanetEntity planet = new PlanetEntity(0);
        planet.Item = new StorageItem(StorageClass.ReallyBigCrate, 4, (byte)6, 100);
        // 2^40 does not fit in an int, so Research must travel as a long.
        planet.Research = 1L << 40;

        // The order of adding fixes the indices read back: the port at 2, the tech point at 3, the
        // planet at 4.
        sector.add(fullShip(5));
        sector.add(fullGarrison(10));
        sector.add(port);
        sector.add(point);
        sector.add(planet);
        sector.add(new AsteroidEntity(13, (byte)4));
        sector.add(new CargoItemEntity(14, new StorageItem((byte)44, 1, (byte)1, 56)));
        sector.add(new NpcEntity(15, (byte)1, (byte)1));

        UpdateSector us = (UpdateSector)roundTrip(UpdateSector.fill(sector), UpdateSector.class);
        assertEquals(2, us.Layer);
        assertEquals(39, us.Y);
        // 4 matches the byte given to the AsteroidEntity.
        assertEquals(4, us.Asteroid);
        // Both the garrison and the tech point carry corporation 42.
        assertEquals(42, us.CorpID);
        assertTrue(us.HasStarPort && us.HasPlanet);
        assertEquals(Sector.getLinkConfig(sector), us.LinkConfig);

        UpdateCurrentSector cs = (UpdateCurrentSector)roundTrip(UpdateCurrentSector.fill(sector), UpdateCurrentSector.class);
        assertEquals(sector.Entities.size(), cs.Entities.size());
        // The same count and the same class at each index mean the list keeps its order and each
        // record decodes to its own type.
        for (int i = 0; i < cs.Entities.size(); i++)
            assertEquals(sector.Entities.get(i).getClass(), cs.Entities.get(i).getClass());

        StarPortEntity portBack = (StarPortEntity)cs.Entities.get(2);
        assertEquals(port.getSellValue(ResourceClass.METAL, 10f), portBack.getSellValue(ResourceClass.METAL, 10f), 0f);
        // Fixing 675 as well means that both sides agreeing on a wrong value would still fail.
        assertEquals(675f, portBack.getSellValue(ResourceClass.METAL, 10f), 0f);
        TechEntity pointBack = (TechEntity)cs.Entities.get(3);
        assertEquals(TechnologyType.XP_GAIN, pointBack.Tech);
        assertEquals(42, pointBack.CorpID);
        assertEquals(59, pointBack.Minutes);
        assertEquals(planet.Item, ((PlanetEntity)cs.Entities.get(4)).Item);

        // Given a sector, the location is that sector's x and y, 19 and 39.
        UpdatePlayerLocation loc = (UpdatePlayerLocation)roundTrip(UpdatePlayerLocation.fill(5, sector), UpdatePlayerLocation.class);
        assertEquals(19, loc.X);
        assertEquals(39, loc.Y);

        // The largest single record: a garrison with all twelve slots at top rank.
        GarrisonEntity garrison = (GarrisonEntity)((UpdateEntity)roundTrip(UpdateEntity.fill(fullGarrison(10)), UpdateEntity.class)).Target;
        assertEquals(fullGarrison(10).Gear, garrison.Gear);
        // Storage is never set by fullShip, so the decoded ship must match a fresh ship's Storage.
        ShipEntity ship = (ShipEntity)((UpdateEntity)roundTrip(UpdateEntity.fill(fullShip(5)), UpdateEntity.class)).Target;
        assertEquals(fullShip(5).Storage, ship.Storage);
    }
}
