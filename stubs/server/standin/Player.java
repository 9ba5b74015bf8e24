/*
 * Stand-in game server (not the real one): one account of the stand-in world, kept in memory for
 * as long as the server runs.
 */
package standin;

import java.util.ArrayList;

import lantalia.lib.ComputerClass;
import lantalia.lib.ComputerItem;
import lantalia.lib.CorpRankType;
import lantalia.lib.EquipmentItem;
import lantalia.lib.ItemRarity;
import lantalia.lib.PlayerAccessLevel;
import lantalia.lib.ShipEntity;
import lantalia.lib.SpecialClass;
import lantalia.lib.SpecialItem;
import lantalia.lib.WeaponItem;

public class Player {
	public final int ID;
	public final String Name;
	public byte AccessLevel = PlayerAccessLevel.NORMAL;
	public final ShipEntity Ship;
	public int Credits = 1000;
	public byte BankCap = 10;
	public final ArrayList<EquipmentItem> Bank = new ArrayList<EquipmentItem>();
	public short CorpID = Short.MIN_VALUE;
	public byte CorpRank = CorpRankType.NONE;
	/** The connection this player is logged in on, or null while offline. */
	public Client Connection;

	public Player(int id, String name) {
		ID = id;
		Name = name;
		Ship = new ShipEntity(id);
		Ship.Hull = Ship.getMaxHull();
		// A new account starts with a small bank: an item for an empty gear slot, one to engineer
		// and one worth scrapping for credits.
		Bank.add(new ComputerItem(ComputerClass.TOIL_MK_1, ItemRarity.UNCOMMON, 100));
		Bank.add(new WeaponItem((byte)4, 3, ItemRarity.UNCOMMON, 50));
		Bank.add(new SpecialItem(SpecialClass.PROSPECTOR, ItemRarity.LEGENDARY, 100));
	}

	public boolean isOnline() { return Connection != null; }
}
