/*
 * Turns numeric game codes into Android drawable resource ids for the UI, through static lookups
 * that keep no state and can be called in any order. Each lookup is a switch on one code.
 * Equipment icons take two steps: getItemIconId(EquipmentItem) reads the item's Type, downcasts,
 * and calls the overload for that subclass. That overload's Class switch then picks an icon
 * family, and an inner Rarity switch picks the variant within it. The item and shop lookups return
 * 0 for codes they do not list, while the corp action, NPC, asteroid and ship profile lookups fall
 * back to a fixed drawable.
 */
package lantalia;

import lantalia.free.mmo.R;
import lantalia.lib.ArmorItem;
import lantalia.lib.AsteroidClass;
import lantalia.lib.BuyableItemType;
import lantalia.lib.ComputerItem;
import lantalia.lib.CorpActionType;
import lantalia.lib.EngineItem;
import lantalia.lib.EquipmentItem;
import lantalia.lib.HarvesterItem;
import lantalia.lib.SpecialItem;
import lantalia.lib.StorageItem;
import lantalia.lib.WeaponItem;

// This class maps game ids to the drawable resources used by the UI
public class Media
	{
	/**
	 * Deploy and recall of the same target share one drawable. Every path assigns a drawable,
	 * because the default branch also assigns, so unlike the item lookups this method never leaves
	 * iconId at its initial 0.
	 */
	public static final int getCorpActionIcon(final byte action)
		{
		int iconId = 0;
		// Because action is a byte, each CorpActionType constant used as a label must be a
		// compile-time constant that fits in -128..127, and no two labels may share a value, or
		// this switch will not compile.
		switch(action)
			{
			case CorpActionType.DeployGarrison:
			case CorpActionType.RecallGarrison:
				iconId = R.drawable.icon_garrison_40x;
				break;
			case CorpActionType.DeployPlanet:
			case CorpActionType.RecallPlanet:
				iconId = R.drawable.icon_planet_40x;
				break;
			// Invite and Kick are stacked onto default, so removing their labels would not change
			// the result; a new action code with no case of its own also gets the alliance icon.
			case CorpActionType.Invite:
			case CorpActionType.Kick:
			default:
				iconId = R.drawable.icon_alliance_40x;
				break;
			}
		return iconId;
		}
	
	/**
	 * Maps a shop item type to an icon. The Random* types reuse drawables that the equipment
	 * overloads below also return. For example, RandomEngine gets item_02_06_1, the same drawable
	 * an EngineItem of Class 0 with Rarity 1 gets, so replacing that file changes both places.
	 */
	public static final int getBuyableItemIcon(final byte type)
		{
		// Stays 0 for any type not listed, since the default branch assigns nothing; on Android 0
		// is never a valid resource id, so callers must treat it as no icon.
		int iconId = 0;
		switch(type)
			{
			case BuyableItemType.RaiseBankCap:
				iconId = R.drawable.icon_storage_40x;
				break;
			case BuyableItemType.RandomWeapon:
				iconId = R.drawable.item_06_13_1;
				break;
			// item_01_08_1 is also what getItemIconId(ArmorItem) returns for Class 2 with Rarity 1
			// or any rarity outside 2..7.
			case BuyableItemType.RandomArmor:
				iconId = R.drawable.item_01_08_1;
				break;
			// item_05_01_1 is also the base-rarity drawable for StorageItem classes -126, -124,
			// -122 and -102 through -79.
			case BuyableItemType.RandomStorage:
				iconId = R.drawable.item_05_01_1;
				break;
			case BuyableItemType.RandomEngine:
				iconId = R.drawable.item_02_06_1;
				break;
			// item_03_05_1 is also the base-rarity drawable for ComputerItem Classes 17 to 20, 33,
			// 40 and 47.
			case BuyableItemType.RandomCPU:
				iconId = R.drawable.item_03_05_1;
				break;
			// item_04_02_1 is also the base-rarity drawable for HarvesterItem Class 0 and Classes
			// 11 to 21.
			case BuyableItemType.RandomHarvester:
				iconId = R.drawable.item_04_02_1;
				break;
			// Unlike the other Random entries, this one uses a rarity-2 variant, item_07_02_2,
			// which getItemIconId(SpecialItem) returns for Classes 2 and 8 at Rarity 2.
			case BuyableItemType.RandomSpecial:
				iconId = R.drawable.item_07_02_2;
				break;
			// Transcendence and SpaceBall use the organics and credits 40x icons rather than any
			// equipment drawable.
			case BuyableItemType.Transcendence:
				iconId = R.drawable.icon_organics_40x;
				break;
			case BuyableItemType.SpaceBall:
				iconId = R.drawable.icon_credits_40x;
				break;
			default:
				break;
			}
		return iconId;
		}
	
	/**
	 * Dispatches on Type to the overload for the subclass. Reading item.Type throws
	 * NullPointerException when item is null. Each cast assumes the runtime class agrees with
	 * Type: an item whose Type is WEAPON but which is not a WeaponItem throws ClassCastException
	 * here. The casts also pick the overload at compile time, so dropping one would resolve the
	 * call back to this method and recurse until the stack overflows.
	 */
	public static final int getItemIconId(final EquipmentItem item)
		{
		int iconId = 0;
		switch(item.Type)
			{
			case EquipmentItem.WEAPON:
				iconId = getItemIconId((WeaponItem)item);
				break;
			case EquipmentItem.ARMOR:
				iconId = getItemIconId((ArmorItem)item);
				break;
			case EquipmentItem.STORAGE:
				iconId = getItemIconId((StorageItem)item);
				break;
			case EquipmentItem.HARVESTER:
				iconId = getItemIconId((HarvesterItem)item);
				break;
			case EquipmentItem.ENGINE:
				iconId = getItemIconId((EngineItem)item);
				break;
			case EquipmentItem.COMPUTER:
				iconId = getItemIconId((ComputerItem)item);
				break;
			case EquipmentItem.SPECIAL:
				iconId = getItemIconId((SpecialItem)item);
				break;
			// Type 0 and any unknown type return 0. Because 0 has its own label, none of the
			// EquipmentItem type constants may equal 0, or the switch will not compile.
			case 0:
			default:
				break;
			}
		return iconId;
		}
	
	/**
	 * Two-level lookup: the Class switch picks one icon family, then the Rarity switch inside
	 * picks the variant. Rarity 2 to 7 select the matching variant; any other rarity, including 0,
	 * 1, negatives or values above 7, gets variant 1. A Class with no label, such as 0, 19, 38,
	 * 39, 58, 59, 78 or higher, or any negative, returns 0. Example: Class 17 with Rarity 5 enters
	 * the 8/10/17 group and returns item_06_01_5.
	 */
	public static final int getItemIconId(final WeaponItem item)
		{
		// Remains 0 only when Class matches no label, because every listed group assigns a
		// drawable through its inner default.
		int iconId = 0;
		switch(item.Class)
			{
			// Class 4 shares this family, so Class 4 with Rarity 3 returns item_06_13_3. The break
			// after the inner block exits the outer switch; without it, control would fall through
			// into the next group and overwrite the result with that group's drawable.
			case 1:
			case 4:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_13_2;
						break;
					case 3:
						iconId = R.drawable.item_06_13_3;
						break;
					case 4:
						iconId = R.drawable.item_06_13_4;
						break;
					case 5:
						iconId = R.drawable.item_06_13_5;
						break;
					case 6:
						iconId = R.drawable.item_06_13_6;
						break;
					case 7:
						iconId = R.drawable.item_06_13_7;
						break;
					// Rarity 1 and every value outside 2..7 arrive here, so an out-of-range rarity
					// still shows this family's base art instead of 0.
					default:
						iconId = R.drawable.item_06_13_1;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 2:
			case 5:
				{
				// This family uses zero-padded suffixes (_02 to _07, with base _01), while others
				// use _2 to _7 and _1. A new entry must copy the exact resource name, since
				// R.drawable fields are generated from file names and a wrong name fails to
				// compile.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_23_02;
						break;
					case 3:
						iconId = R.drawable.item_06_23_03;
						break;
					case 4:
						iconId = R.drawable.item_06_23_04;
						break;
					case 5:
						iconId = R.drawable.item_06_23_05;
						break;
					case 6:
						iconId = R.drawable.item_06_23_06;
						break;
					case 7:
						iconId = R.drawable.item_06_23_07;
						break;
					default:
						iconId = R.drawable.item_06_23_01;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 3:
			case 9:
				{
				// Classes 3 and 9 share item_06_10; for example, Class 9 with Rarity 7 returns
				// item_06_10_7.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_10_2;
						break;
					case 3:
						iconId = R.drawable.item_06_10_3;
						break;
					case 4:
						iconId = R.drawable.item_06_10_4;
						break;
					case 5:
						iconId = R.drawable.item_06_10_5;
						break;
					case 6:
						iconId = R.drawable.item_06_10_6;
						break;
					case 7:
						iconId = R.drawable.item_06_10_7;
						break;
					default:
						iconId = R.drawable.item_06_10_1;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 6:
			case 7:
				{
				// Classes 6 and 7 both map to item_06_15, so Class 7 with Rarity 0 returns
				// item_06_15_1 through the inner default.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_15_2;
						break;
					case 3:
						iconId = R.drawable.item_06_15_3;
						break;
					case 4:
						iconId = R.drawable.item_06_15_4;
						break;
					case 5:
						iconId = R.drawable.item_06_15_5;
						break;
					case 6:
						iconId = R.drawable.item_06_15_6;
						break;
					case 7:
						iconId = R.drawable.item_06_15_7;
						break;
					default:
						iconId = R.drawable.item_06_15_1;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 8:
			case 10:
			case 17:
				{
				// Three classes, 8, 10 and 17, share item_06_01, so the same rarity shows the same
				// art for all three.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_01_2;
						break;
					case 3:
						iconId = R.drawable.item_06_01_3;
						break;
					case 4:
						iconId = R.drawable.item_06_01_4;
						break;
					case 5:
						iconId = R.drawable.item_06_01_5;
						break;
					case 6:
						iconId = R.drawable.item_06_01_6;
						break;
					case 7:
						iconId = R.drawable.item_06_01_7;
						break;
					default:
						iconId = R.drawable.item_06_01_1;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 11:
			case 14:
				{
				// Classes 11 and 14 share item_06_19, with zero-padded suffixes; Class 14 with
				// Rarity 2 returns item_06_19_02.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_19_02;
						break;
					case 3:
						iconId = R.drawable.item_06_19_03;
						break;
					case 4:
						iconId = R.drawable.item_06_19_04;
						break;
					case 5:
						iconId = R.drawable.item_06_19_05;
						break;
					case 6:
						iconId = R.drawable.item_06_19_06;
						break;
					case 7:
						iconId = R.drawable.item_06_19_07;
						break;
					default:
						iconId = R.drawable.item_06_19_01;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 12:
			case 13:
				{
				// Classes 12 and 13 share item_06_07; Class 13 with Rarity 4 returns item_06_07_4.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_07_2;
						break;
					case 3:
						iconId = R.drawable.item_06_07_3;
						break;
					case 4:
						iconId = R.drawable.item_06_07_4;
						break;
					case 5:
						iconId = R.drawable.item_06_07_5;
						break;
					case 6:
						iconId = R.drawable.item_06_07_6;
						break;
					case 7:
						iconId = R.drawable.item_06_07_7;
						break;
					default:
						iconId = R.drawable.item_06_07_1;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 15:
			case 18:
				{
				// Classes 15 and 18 share item_06_12.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_12_2;
						break;
					case 3:
						iconId = R.drawable.item_06_12_3;
						break;
					case 4:
						iconId = R.drawable.item_06_12_4;
						break;
					case 5:
						iconId = R.drawable.item_06_12_5;
						break;
					case 6:
						iconId = R.drawable.item_06_12_6;
						break;
					case 7:
						iconId = R.drawable.item_06_12_7;
						break;
					default:
						iconId = R.drawable.item_06_12_1;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 16:
			// Class 61 is grouped with 16 here, apart from the other classes in the sixties. A
			// class can join any group by adding one label, since labels need not be adjacent or
			// ordered, but each value may appear only once in the whole outer switch.
			case 61:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_06_2;
						break;
					case 3:
						iconId = R.drawable.item_06_06_3;
						break;
					case 4:
						iconId = R.drawable.item_06_06_4;
						break;
					case 5:
						iconId = R.drawable.item_06_06_5;
						break;
					case 6:
						iconId = R.drawable.item_06_06_6;
						break;
					case 7:
						iconId = R.drawable.item_06_06_7;
						break;
					default:
						iconId = R.drawable.item_06_06_1;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 20:
			case 21:
			case 23:
				{
				// Classes 20, 21 and 23 share item_06_28, while 22 goes to the next group; Class
				// 23 with Rarity 6 returns item_06_28_06.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_28_02;
						break;
					case 3:
						iconId = R.drawable.item_06_28_03;
						break;
					case 4:
						iconId = R.drawable.item_06_28_04;
						break;
					case 5:
						iconId = R.drawable.item_06_28_05;
						break;
					case 6:
						iconId = R.drawable.item_06_28_06;
						break;
					case 7:
						iconId = R.drawable.item_06_28_07;
						break;
					default:
						iconId = R.drawable.item_06_28_01;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 22:
			case 27:
			case 35:
				{
				// Classes 22, 27 and 35 share item_06_29.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_29_02;
						break;
					case 3:
						iconId = R.drawable.item_06_29_03;
						break;
					case 4:
						iconId = R.drawable.item_06_29_04;
						break;
					case 5:
						iconId = R.drawable.item_06_29_05;
						break;
					case 6:
						iconId = R.drawable.item_06_29_06;
						break;
					case 7:
						iconId = R.drawable.item_06_29_07;
						break;
					default:
						iconId = R.drawable.item_06_29_01;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 24:
			case 25:
			case 26:
			case 28:
				{
				// Classes 24, 25, 26 and 28 share item_06_25; Class 27 is not here but in the
				// item_06_29 group above.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_25_02;
						break;
					case 3:
						iconId = R.drawable.item_06_25_03;
						break;
					case 4:
						iconId = R.drawable.item_06_25_04;
						break;
					case 5:
						iconId = R.drawable.item_06_25_05;
						break;
					case 6:
						iconId = R.drawable.item_06_25_06;
						break;
					case 7:
						iconId = R.drawable.item_06_25_07;
						break;
					default:
						iconId = R.drawable.item_06_25_01;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 29:
			case 30:
			case 31:
			case 32:
				{
				// Classes 29 to 32 share item_06_27; Class 30 with Rarity 9 returns item_06_27_01
				// through the inner default.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_27_02;
						break;
					case 3:
						iconId = R.drawable.item_06_27_03;
						break;
					case 4:
						iconId = R.drawable.item_06_27_04;
						break;
					case 5:
						iconId = R.drawable.item_06_27_05;
						break;
					case 6:
						iconId = R.drawable.item_06_27_06;
						break;
					case 7:
						iconId = R.drawable.item_06_27_07;
						break;
					default:
						iconId = R.drawable.item_06_27_01;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 33:
			case 34:
			case 36:
			case 37:
				{
				// Classes 33, 34, 36 and 37 share item_06_26; 35 belongs to the item_06_29 group
				// and 38 and 39 have no label at all.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_26_02;
						break;
					case 3:
						iconId = R.drawable.item_06_26_03;
						break;
					case 4:
						iconId = R.drawable.item_06_26_04;
						break;
					case 5:
						iconId = R.drawable.item_06_26_05;
						break;
					case 6:
						iconId = R.drawable.item_06_26_06;
						break;
					case 7:
						iconId = R.drawable.item_06_26_07;
						break;
					default:
						iconId = R.drawable.item_06_26_01;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 40:
			case 42:
			case 43:
				{
				// Classes 40, 42 and 43 share item_06_20.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_20_02;
						break;
					case 3:
						iconId = R.drawable.item_06_20_03;
						break;
					case 4:
						iconId = R.drawable.item_06_20_04;
						break;
					case 5:
						iconId = R.drawable.item_06_20_05;
						break;
					case 6:
						iconId = R.drawable.item_06_20_06;
						break;
					case 7:
						iconId = R.drawable.item_06_20_07;
						break;
					default:
						iconId = R.drawable.item_06_20_01;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 41:
			case 46:
			case 55:
				{
				// Classes 41, 46 and 55 share item_06_17, so these three classes look alike
				// although their neighbours map elsewhere.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_17_02;
						break;
					case 3:
						iconId = R.drawable.item_06_17_03;
						break;
					case 4:
						iconId = R.drawable.item_06_17_04;
						break;
					case 5:
						iconId = R.drawable.item_06_17_05;
						break;
					case 6:
						iconId = R.drawable.item_06_17_06;
						break;
					case 7:
						iconId = R.drawable.item_06_17_07;
						break;
					default:
						iconId = R.drawable.item_06_17_01;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 44:
			case 45:
			case 47:
			case 48:
				{
				// Classes 44, 45, 47 and 48 share item_06_22.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_22_02;
						break;
					case 3:
						iconId = R.drawable.item_06_22_03;
						break;
					case 4:
						iconId = R.drawable.item_06_22_04;
						break;
					case 5:
						iconId = R.drawable.item_06_22_05;
						break;
					case 6:
						iconId = R.drawable.item_06_22_06;
						break;
					case 7:
						iconId = R.drawable.item_06_22_07;
						break;
					default:
						iconId = R.drawable.item_06_22_01;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 49:
			case 50:
			case 51:
			case 52:
				{
				// Classes 49 to 52 share item_06_18.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_18_02;
						break;
					case 3:
						iconId = R.drawable.item_06_18_03;
						break;
					case 4:
						iconId = R.drawable.item_06_18_04;
						break;
					case 5:
						iconId = R.drawable.item_06_18_05;
						break;
					case 6:
						iconId = R.drawable.item_06_18_06;
						break;
					case 7:
						iconId = R.drawable.item_06_18_07;
						break;
					default:
						iconId = R.drawable.item_06_18_01;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 53:
			case 54:
			case 56:
			case 57:
				{
				// Classes 53, 54, 56 and 57 share item_06_21; 55 is in the item_06_17 group and 58
				// and 59 return 0.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_21_02;
						break;
					case 3:
						iconId = R.drawable.item_06_21_03;
						break;
					case 4:
						iconId = R.drawable.item_06_21_04;
						break;
					case 5:
						iconId = R.drawable.item_06_21_05;
						break;
					case 6:
						iconId = R.drawable.item_06_21_06;
						break;
					case 7:
						iconId = R.drawable.item_06_21_07;
						break;
					default:
						iconId = R.drawable.item_06_21_01;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 60:
			case 62:
				{
				// Classes 60 and 62 share item_06_09; from this group on, the suffixes are
				// single-digit again (_2 to _7, base _1).
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_09_2;
						break;
					case 3:
						iconId = R.drawable.item_06_09_3;
						break;
					case 4:
						iconId = R.drawable.item_06_09_4;
						break;
					case 5:
						iconId = R.drawable.item_06_09_5;
						break;
					case 6:
						iconId = R.drawable.item_06_09_6;
						break;
					case 7:
						iconId = R.drawable.item_06_09_7;
						break;
					default:
						iconId = R.drawable.item_06_09_1;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 63:
			case 72:
				{
				// Classes 63 and 72 share item_06_08.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_08_2;
						break;
					case 3:
						iconId = R.drawable.item_06_08_3;
						break;
					case 4:
						iconId = R.drawable.item_06_08_4;
						break;
					case 5:
						iconId = R.drawable.item_06_08_5;
						break;
					case 6:
						iconId = R.drawable.item_06_08_6;
						break;
					case 7:
						iconId = R.drawable.item_06_08_7;
						break;
					default:
						iconId = R.drawable.item_06_08_1;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 64:
			case 67:
				{
				// Classes 64 and 67 share item_06_03; Class 67 with Rarity 5 returns item_06_03_5.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_03_2;
						break;
					case 3:
						iconId = R.drawable.item_06_03_3;
						break;
					case 4:
						iconId = R.drawable.item_06_03_4;
						break;
					case 5:
						iconId = R.drawable.item_06_03_5;
						break;
					case 6:
						iconId = R.drawable.item_06_03_6;
						break;
					case 7:
						iconId = R.drawable.item_06_03_7;
						break;
					default:
						iconId = R.drawable.item_06_03_1;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 65:
			case 71:
				{
				// Classes 65 and 71 share item_06_05.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_05_2;
						break;
					case 3:
						iconId = R.drawable.item_06_05_3;
						break;
					case 4:
						iconId = R.drawable.item_06_05_4;
						break;
					case 5:
						iconId = R.drawable.item_06_05_5;
						break;
					case 6:
						iconId = R.drawable.item_06_05_6;
						break;
					case 7:
						iconId = R.drawable.item_06_05_7;
						break;
					default:
						iconId = R.drawable.item_06_05_1;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 66:
			case 68:
				{
				// Classes 66 and 68 share item_06_04.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_04_2;
						break;
					case 3:
						iconId = R.drawable.item_06_04_3;
						break;
					case 4:
						iconId = R.drawable.item_06_04_4;
						break;
					case 5:
						iconId = R.drawable.item_06_04_5;
						break;
					case 6:
						iconId = R.drawable.item_06_04_6;
						break;
					case 7:
						iconId = R.drawable.item_06_04_7;
						break;
					default:
						iconId = R.drawable.item_06_04_1;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 69:
			case 76:
				{
				// Classes 69 and 76 share item_06_14.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_14_2;
						break;
					case 3:
						iconId = R.drawable.item_06_14_3;
						break;
					case 4:
						iconId = R.drawable.item_06_14_4;
						break;
					case 5:
						iconId = R.drawable.item_06_14_5;
						break;
					case 6:
						iconId = R.drawable.item_06_14_6;
						break;
					case 7:
						iconId = R.drawable.item_06_14_7;
						break;
					default:
						iconId = R.drawable.item_06_14_1;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 70:
			case 75:
				{
				// Classes 70 and 75 share item_06_11.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_11_2;
						break;
					case 3:
						iconId = R.drawable.item_06_11_3;
						break;
					case 4:
						iconId = R.drawable.item_06_11_4;
						break;
					case 5:
						iconId = R.drawable.item_06_11_5;
						break;
					case 6:
						iconId = R.drawable.item_06_11_6;
						break;
					case 7:
						iconId = R.drawable.item_06_11_7;
						break;
					default:
						iconId = R.drawable.item_06_11_1;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 73:
				{
				// Class 73 is the only weapon class with a family to itself, item_06_02.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_02_2;
						break;
					case 3:
						iconId = R.drawable.item_06_02_3;
						break;
					case 4:
						iconId = R.drawable.item_06_02_4;
						break;
					case 5:
						iconId = R.drawable.item_06_02_5;
						break;
					case 6:
						iconId = R.drawable.item_06_02_6;
						break;
					case 7:
						iconId = R.drawable.item_06_02_7;
						break;
					default:
						iconId = R.drawable.item_06_02_1;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			case 74:
			case 77:
				{
				// Classes 74 and 77 share item_06_16; 77 is the highest weapon class with a label.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_06_16_2;
						break;
					case 3:
						iconId = R.drawable.item_06_16_3;
						break;
					case 4:
						iconId = R.drawable.item_06_16_4;
						break;
					case 5:
						iconId = R.drawable.item_06_16_5;
						break;
					case 6:
						iconId = R.drawable.item_06_16_6;
						break;
					case 7:
						iconId = R.drawable.item_06_16_7;
						break;
					default:
						iconId = R.drawable.item_06_16_1;
						break;
					}
				}
				break;
			/////////////////////////////////////////
			default:
				// Unlisted classes come here and keep iconId at 0.
				break;
			}
		return iconId;
		}
	
	/**
	 * Same two-level pattern as the weapon overload. Only Classes 0, 1, 2, 10, 11, 12, 20 to 22
	 * and 30 to 33 are listed, so for example Class 3 or 13 returns 0. Family numbers do not
	 * follow class order: Class 2 maps to item_01_08 while Class 12 maps to item_01_03. Example:
	 * Class 21 with Rarity 4 returns item_01_07_4.
	 */
	public static final int getItemIconId(final ArmorItem item)
		{
		int iconId = 0;
		switch(item.Class)
			{
			case 0:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_01_01_2;
						break;
					case 3:
						iconId = R.drawable.item_01_01_3;
						break;
					case 4:
						iconId = R.drawable.item_01_01_4;
						break;
					case 5:
						iconId = R.drawable.item_01_01_5;
						break;
					case 6:
						iconId = R.drawable.item_01_01_6;
						break;
					case 7:
						iconId = R.drawable.item_01_01_7;
						break;
					default:
						iconId = R.drawable.item_01_01_1;
						break;
					}
				}
				break;
			////////////////////////////////
			case 1:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_01_02_2;
						break;
					case 3:
						iconId = R.drawable.item_01_02_3;
						break;
					case 4:
						iconId = R.drawable.item_01_02_4;
						break;
					case 5:
						iconId = R.drawable.item_01_02_5;
						break;
					case 6:
						iconId = R.drawable.item_01_02_6;
						break;
					case 7:
						iconId = R.drawable.item_01_02_7;
						break;
					default:
						iconId = R.drawable.item_01_02_1;
						break;
					}
				}
				break;
			////////////////////////////////
			case 2:
				{
				// item_01_08_1 here is also the shop icon for RandomArmor in getBuyableItemIcon.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_01_08_2;
						break;
					case 3:
						iconId = R.drawable.item_01_08_3;
						break;
					case 4:
						iconId = R.drawable.item_01_08_4;
						break;
					case 5:
						iconId = R.drawable.item_01_08_5;
						break;
					case 6:
						iconId = R.drawable.item_01_08_6;
						break;
					case 7:
						iconId = R.drawable.item_01_08_7;
						break;
					default:
						iconId = R.drawable.item_01_08_1;
						break;
					}
				}
				break;
			////////////////////////////////
			case 10:
			case 11:
				{
				// Classes 10 and 11 are the only pair sharing an armor family; every other listed
				// armor class has its own.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_01_05_2;
						break;
					case 3:
						iconId = R.drawable.item_01_05_3;
						break;
					case 4:
						iconId = R.drawable.item_01_05_4;
						break;
					case 5:
						iconId = R.drawable.item_01_05_5;
						break;
					case 6:
						iconId = R.drawable.item_01_05_6;
						break;
					case 7:
						iconId = R.drawable.item_01_05_7;
						break;
					default:
						iconId = R.drawable.item_01_05_1;
						break;
					}
				}
				break;
			////////////////////////////////
			case 12:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_01_03_2;
						break;
					case 3:
						iconId = R.drawable.item_01_03_3;
						break;
					case 4:
						iconId = R.drawable.item_01_03_4;
						break;
					case 5:
						iconId = R.drawable.item_01_03_5;
						break;
					case 6:
						iconId = R.drawable.item_01_03_6;
						break;
					case 7:
						iconId = R.drawable.item_01_03_7;
						break;
					default:
						iconId = R.drawable.item_01_03_1;
						break;
					}
				}
				break;
			////////////////////////////////
			case 20:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_01_06_2;
						break;
					case 3:
						iconId = R.drawable.item_01_06_3;
						break;
					case 4:
						iconId = R.drawable.item_01_06_4;
						break;
					case 5:
						iconId = R.drawable.item_01_06_5;
						break;
					case 6:
						iconId = R.drawable.item_01_06_6;
						break;
					case 7:
						iconId = R.drawable.item_01_06_7;
						break;
					default:
						iconId = R.drawable.item_01_06_1;
						break;
					}
				}
				break;
			////////////////////////////////
			case 21:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_01_07_2;
						break;
					case 3:
						iconId = R.drawable.item_01_07_3;
						break;
					case 4:
						iconId = R.drawable.item_01_07_4;
						break;
					case 5:
						iconId = R.drawable.item_01_07_5;
						break;
					case 6:
						iconId = R.drawable.item_01_07_6;
						break;
					case 7:
						iconId = R.drawable.item_01_07_7;
						break;
					default:
						iconId = R.drawable.item_01_07_1;
						break;
					}
				}
				break;
			////////////////////////////////
			case 22:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_01_04_2;
						break;
					case 3:
						iconId = R.drawable.item_01_04_3;
						break;
					case 4:
						iconId = R.drawable.item_01_04_4;
						break;
					case 5:
						iconId = R.drawable.item_01_04_5;
						break;
					case 6:
						iconId = R.drawable.item_01_04_6;
						break;
					case 7:
						iconId = R.drawable.item_01_04_7;
						break;
					default:
						iconId = R.drawable.item_01_04_1;
						break;
					}
				}
				break;
			////////////////////////////////
			case 30:
				{
				// Classes 30 to 33 map to item_01_10, item_01_12, item_01_11 and item_01_09
				// respectively, out of numeric order, so each label must be checked against its
				// drawable rather than inferred.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_01_10_2;
						break;
					case 3:
						iconId = R.drawable.item_01_10_3;
						break;
					case 4:
						iconId = R.drawable.item_01_10_4;
						break;
					case 5:
						iconId = R.drawable.item_01_10_5;
						break;
					case 6:
						iconId = R.drawable.item_01_10_6;
						break;
					case 7:
						iconId = R.drawable.item_01_10_7;
						break;
					default:
						iconId = R.drawable.item_01_10_1;
						break;
					}
				}
				break;
			////////////////////////////////
			case 31:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_01_12_2;
						break;
					case 3:
						iconId = R.drawable.item_01_12_3;
						break;
					case 4:
						iconId = R.drawable.item_01_12_4;
						break;
					case 5:
						iconId = R.drawable.item_01_12_5;
						break;
					case 6:
						iconId = R.drawable.item_01_12_6;
						break;
					case 7:
						iconId = R.drawable.item_01_12_7;
						break;
					default:
						iconId = R.drawable.item_01_12_1;
						break;
					}
				}
				break;
			////////////////////////////////
			case 32:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_01_11_2;
						break;
					case 3:
						iconId = R.drawable.item_01_11_3;
						break;
					case 4:
						iconId = R.drawable.item_01_11_4;
						break;
					case 5:
						iconId = R.drawable.item_01_11_5;
						break;
					case 6:
						iconId = R.drawable.item_01_11_6;
						break;
					case 7:
						iconId = R.drawable.item_01_11_7;
						break;
					default:
						iconId = R.drawable.item_01_11_1;
						break;
					}
				}
				break;
			////////////////////////////////
			case 33:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_01_09_2;
						break;
					case 3:
						iconId = R.drawable.item_01_09_3;
						break;
					case 4:
						iconId = R.drawable.item_01_09_4;
						break;
					case 5:
						iconId = R.drawable.item_01_09_5;
						break;
					case 6:
						iconId = R.drawable.item_01_09_6;
						break;
					case 7:
						iconId = R.drawable.item_01_09_7;
						break;
					default:
						iconId = R.drawable.item_01_09_1;
						break;
					}
				}
				break;
			////////////////////////////////
			default:
				// Unlisted armor classes keep iconId at 0.
				break;
			}
		return iconId;
		}
	
	/**
	 * Groups storage classes into nine icon families; labels span -126 to 91 with no gaps. Classes
	 * 90 and 91 share item_05_00. Each of the other eight families takes three scattered values
	 * between -126 and -103 plus a run of 24 consecutive values, and the runs together cover -102
	 * to 89. Values below -126 or above 91 return 0. Example: Class -3 with Rarity 4 falls in the
	 * -6..17 run and returns item_05_05_4.
	 */
	public static final int getItemIconId(final StorageItem item)
		{
		int iconId = 0;
		switch(item.Class)
			{
			case 90:
			case 91:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_05_00_2;
						break;
					case 3:
						iconId = R.drawable.item_05_00_3;
						break;
					case 4:
						iconId = R.drawable.item_05_00_4;
						break;
					case 5:
						iconId = R.drawable.item_05_00_5;
						break;
					case 6:
						iconId = R.drawable.item_05_00_6;
						break;
					case 7:
						iconId = R.drawable.item_05_00_7;
						break;
					default:
						iconId = R.drawable.item_05_00_1;
						break;
					}
				}
				break;
			///////////////////////////////////////////////////////////
			case -126:
			case -124:
			case -122:
			case -102:
			case -101:
			case -100:
			case -99:
			case -98:
			case -97:
			case -96:
			case -95:
			case -94:
			case -93:
			case -92:
			case -91:
			case -90:
			case -89:
			case -88:
			case -87:
			case -86:
			case -85:
			case -84:
			case -83:
			case -82:
			case -81:
			case -80:
			case -79:
				{
				// Classes -126, -124 and -122 join the -102..-79 run here; item_05_01_1 is also
				// the RandomStorage shop icon.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_05_01_2;
						break;
					case 3:
						iconId = R.drawable.item_05_01_3;
						break;
					case 4:
						iconId = R.drawable.item_05_01_4;
						break;
					case 5:
						iconId = R.drawable.item_05_01_5;
						break;
					case 6:
						iconId = R.drawable.item_05_01_6;
						break;
					case 7:
						iconId = R.drawable.item_05_01_7;
						break;
					default:
						iconId = R.drawable.item_05_01_1;
						break;
					}
				}
				break;
			///////////////////////////////////////////////////////////
			case -125:
			case -123:
			case -121:
			case -78:
			case -77:
			case -76:
			case -75:
			case -74:
			case -73:
			case -72:
			case -71:
			case -70:
			case -69:
			case -68:
			case -67:
			case -66:
			case -65:
			case -64:
			case -63:
			case -62:
			case -61:
			case -60:
			case -59:
			case -58:
			case -57:
			case -56:
			case -55:
				{
				// Classes -125, -123 and -121 join the -78..-55 run; Class -60 with Rarity 2
				// returns item_05_02_2.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_05_02_2;
						break;
					case 3:
						iconId = R.drawable.item_05_02_3;
						break;
					case 4:
						iconId = R.drawable.item_05_02_4;
						break;
					case 5:
						iconId = R.drawable.item_05_02_5;
						break;
					case 6:
						iconId = R.drawable.item_05_02_6;
						break;
					case 7:
						iconId = R.drawable.item_05_02_7;
						break;
					default:
						iconId = R.drawable.item_05_02_1;
						break;
					}
				}
				break;
			///////////////////////////////////////////////////////////
			case -120:
			case -118:
			case -116:
			case -54:
			case -53:
			case -52:
			case -51:
			case -50:
			case -49:
			case -48:
			case -47:
			case -46:
			case -45:
			case -44:
			case -43:
			case -42:
			case -41:
			case -40:
			case -39:
			case -38:
			case -37:
			case -36:
			case -35:
			case -34:
			case -33:
			case -32:
			case -31:
				{
				// Classes -120, -118 and -116 join the -54..-31 run.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_05_03_2;
						break;
					case 3:
						iconId = R.drawable.item_05_03_3;
						break;
					case 4:
						iconId = R.drawable.item_05_03_4;
						break;
					case 5:
						iconId = R.drawable.item_05_03_5;
						break;
					case 6:
						iconId = R.drawable.item_05_03_6;
						break;
					case 7:
						iconId = R.drawable.item_05_03_7;
						break;
					default:
						iconId = R.drawable.item_05_03_1;
						break;
					}
				}
				break;
			///////////////////////////////////////////////////////////
			case -119:
			case -117:
			case -115:
			case -30:
			case -29:
			case -28:
			case -27:
			case -26:
			case -25:
			case -24:
			case -23:
			case -22:
			case -21:
			case -20:
			case -19:
			case -18:
			case -17:
			case -16:
			case -15:
			case -14:
			case -13:
			case -12:
			case -11:
			case -10:
			case -9:
			case -8:
			case -7:
				{
				// Classes -119, -117 and -115 join the -30..-7 run.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_05_04_2;
						break;
					case 3:
						iconId = R.drawable.item_05_04_3;
						break;
					case 4:
						iconId = R.drawable.item_05_04_4;
						break;
					case 5:
						iconId = R.drawable.item_05_04_5;
						break;
					case 6:
						iconId = R.drawable.item_05_04_6;
						break;
					case 7:
						iconId = R.drawable.item_05_04_7;
						break;
					default:
						iconId = R.drawable.item_05_04_1;
						break;
					}
				}
				break;
			///////////////////////////////////////////////////////////
			case -114:
			case -112:
			case -110:
			case -6:
			case -5:
			case -4:
			case -3:
			case -2:
			case -1:
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
				{
				// Classes -114, -112 and -110 join the -6..17 run; Class 0 lies in this run, so a
				// zero class still gets item_05_05 art rather than 0.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_05_05_2;
						break;
					case 3:
						iconId = R.drawable.item_05_05_3;
						break;
					case 4:
						iconId = R.drawable.item_05_05_4;
						break;
					case 5:
						iconId = R.drawable.item_05_05_5;
						break;
					case 6:
						iconId = R.drawable.item_05_05_6;
						break;
					case 7:
						iconId = R.drawable.item_05_05_7;
						break;
					default:
						iconId = R.drawable.item_05_05_1;
						break;
					}
				}
				break;
			///////////////////////////////////////////////////////////
			case -113:
			case -111:
			case -109:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
				{
				// Classes -113, -111 and -109 join the 18..41 run.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_05_06_2;
						break;
					case 3:
						iconId = R.drawable.item_05_06_3;
						break;
					case 4:
						iconId = R.drawable.item_05_06_4;
						break;
					case 5:
						iconId = R.drawable.item_05_06_5;
						break;
					case 6:
						iconId = R.drawable.item_05_06_6;
						break;
					case 7:
						iconId = R.drawable.item_05_06_7;
						break;
					default:
						iconId = R.drawable.item_05_06_1;
						break;
					}
				}
				break;
			///////////////////////////////////////////////////////////
			case -108:
			case -106:
			case -104:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 61:
			case 62:
			case 63:
			case 64:
			case 65:
				{
				// Classes -108, -106 and -104 join the 42..65 run.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_05_07_2;
						break;
					case 3:
						iconId = R.drawable.item_05_07_3;
						break;
					case 4:
						iconId = R.drawable.item_05_07_4;
						break;
					case 5:
						iconId = R.drawable.item_05_07_5;
						break;
					case 6:
						iconId = R.drawable.item_05_07_6;
						break;
					case 7:
						iconId = R.drawable.item_05_07_7;
						break;
					default:
						iconId = R.drawable.item_05_07_1;
						break;
					}
				}
				break;
			///////////////////////////////////////////////////////////
			case -107:
			case -105:
			case -103:
			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 80:
			case 81:
			case 82:
			case 83:
			case 84:
			case 85:
			case 86:
			case 87:
			case 88:
			case 89:
				{
				// Classes -107, -105 and -103 join the 66..89 run; 90 and 91 continue in the
				// item_05_00 group at the top.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_05_08_2;
						break;
					case 3:
						iconId = R.drawable.item_05_08_3;
						break;
					case 4:
						iconId = R.drawable.item_05_08_4;
						break;
					case 5:
						iconId = R.drawable.item_05_08_5;
						break;
					case 6:
						iconId = R.drawable.item_05_08_6;
						break;
					case 7:
						iconId = R.drawable.item_05_08_7;
						break;
					default:
						iconId = R.drawable.item_05_08_1;
						break;
					}
				}
				break;
			///////////////////////////////////////////////////////////
			default:
				// Only values outside -126..91 reach here and return 0.
				break;
			}
		return iconId;
		}
	
	/**
	 * Four families, each made of one class from 0 to 3 plus a run of eleven: {0, 11..21}, {1,
	 * 31..41}, {2, 51..61} and {3, 71..81}. Classes in the gaps, such as 4 to 10, 22 to 30, 42 to
	 * 50, 62 to 70, or 82 and above, return 0. Example: Class 55 with Rarity 7 returns
	 * item_04_06_7.
	 */
	public static final int getItemIconId(final HarvesterItem item)
		{
		int iconId = 0;
		switch(item.Class)
			{
			case 0:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
				{
				// item_04_02_1 in this group is also the RandomHarvester shop icon.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_04_02_2;
						break;
					case 3:
						iconId = R.drawable.item_04_02_3;
						break;
					case 4:
						iconId = R.drawable.item_04_02_4;
						break;
					case 5:
						iconId = R.drawable.item_04_02_5;
						break;
					case 6:
						iconId = R.drawable.item_04_02_6;
						break;
					case 7:
						iconId = R.drawable.item_04_02_7;
						break;
					default:
						iconId = R.drawable.item_04_02_1;
						break;
					}
				}
				break;
			//////////////////////////////////
			case 1:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_04_01_2;
						break;
					case 3:
						iconId = R.drawable.item_04_01_3;
						break;
					case 4:
						iconId = R.drawable.item_04_01_4;
						break;
					case 5:
						iconId = R.drawable.item_04_01_5;
						break;
					case 6:
						iconId = R.drawable.item_04_01_6;
						break;
					case 7:
						iconId = R.drawable.item_04_01_7;
						break;
					default:
						iconId = R.drawable.item_04_01_1;
						break;
					}
				}
				break;
			//////////////////////////////////
			case 2:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 61:
				{
				// Families are not in name order: the third group uses item_04_06 and the fourth
				// uses item_04_08, while item_04_03 and item_04_04 are returned by the SpecialItem
				// overload for Classes 7 and 1.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_04_06_2;
						break;
					case 3:
						iconId = R.drawable.item_04_06_3;
						break;
					case 4:
						iconId = R.drawable.item_04_06_4;
						break;
					case 5:
						iconId = R.drawable.item_04_06_5;
						break;
					case 6:
						iconId = R.drawable.item_04_06_6;
						break;
					case 7:
						iconId = R.drawable.item_04_06_7;
						break;
					default:
						iconId = R.drawable.item_04_06_1;
						break;
					}
				}
				break;
			//////////////////////////////////
			case 3:
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 80:
			case 81:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_04_08_2;
						break;
					case 3:
						iconId = R.drawable.item_04_08_3;
						break;
					case 4:
						iconId = R.drawable.item_04_08_4;
						break;
					case 5:
						iconId = R.drawable.item_04_08_5;
						break;
					case 6:
						iconId = R.drawable.item_04_08_6;
						break;
					case 7:
						iconId = R.drawable.item_04_08_7;
						break;
					default:
						iconId = R.drawable.item_04_08_1;
						break;
					}
				}
				break;
			//////////////////////////////////
			default:
				// Classes outside the four groups keep iconId at 0.
				break;
			}
		return iconId;
		}
	
	/**
	 * Only Classes 0 to 4 are listed, each with its own family, and Class 5 or higher returns 0.
	 * The family order does not follow the class number: 0 maps to item_02_06, 1 to item_02_04, 2
	 * to item_02_05, 3 to item_02_02 and 4 to item_02_03.
	 */
	public static final int getItemIconId(final EngineItem item)
		{
		int iconId = 0;
		switch(item.Class)
			{
			case 0:
				{
				// item_02_06_1 here is also the RandomEngine shop icon.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_02_06_2;
						break;
					case 3:
						iconId = R.drawable.item_02_06_3;
						break;
					case 4:
						iconId = R.drawable.item_02_06_4;
						break;
					case 5:
						iconId = R.drawable.item_02_06_5;
						break;
					case 6:
						iconId = R.drawable.item_02_06_6;
						break;
					case 7:
						iconId = R.drawable.item_02_06_7;
						break;
					default:
						iconId = R.drawable.item_02_06_1;
						break;
					}
				}
				break;
			////////////////////////////////////
			case 1:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_02_04_2;
						break;
					case 3:
						iconId = R.drawable.item_02_04_3;
						break;
					case 4:
						iconId = R.drawable.item_02_04_4;
						break;
					case 5:
						iconId = R.drawable.item_02_04_5;
						break;
					case 6:
						iconId = R.drawable.item_02_04_6;
						break;
					case 7:
						iconId = R.drawable.item_02_04_7;
						break;
					default:
						iconId = R.drawable.item_02_04_1;
						break;
					}
				}
				break;
			////////////////////////////////////
			case 2:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_02_05_2;
						break;
					case 3:
						iconId = R.drawable.item_02_05_3;
						break;
					case 4:
						iconId = R.drawable.item_02_05_4;
						break;
					case 5:
						iconId = R.drawable.item_02_05_5;
						break;
					case 6:
						iconId = R.drawable.item_02_05_6;
						break;
					case 7:
						iconId = R.drawable.item_02_05_7;
						break;
					default:
						iconId = R.drawable.item_02_05_1;
						break;
					}
				}
				break;
			////////////////////////////////////
			case 3:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_02_02_2;
						break;
					case 3:
						iconId = R.drawable.item_02_02_3;
						break;
					case 4:
						iconId = R.drawable.item_02_02_4;
						break;
					case 5:
						iconId = R.drawable.item_02_02_5;
						break;
					case 6:
						iconId = R.drawable.item_02_02_6;
						break;
					case 7:
						iconId = R.drawable.item_02_02_7;
						break;
					default:
						iconId = R.drawable.item_02_02_1;
						break;
					}
				}
				break;
			////////////////////////////////////
			case 4:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_02_03_2;
						break;
					case 3:
						iconId = R.drawable.item_02_03_3;
						break;
					case 4:
						iconId = R.drawable.item_02_03_4;
						break;
					case 5:
						iconId = R.drawable.item_02_03_5;
						break;
					case 6:
						iconId = R.drawable.item_02_03_6;
						break;
					case 7:
						iconId = R.drawable.item_02_03_7;
						break;
					default:
						iconId = R.drawable.item_02_03_1;
						break;
					}
				}
				break;
			////////////////////////////////////
			default:
				break;
			}
		return iconId;
		}
	
	/**
	 * Seven families. Each takes four consecutive classes from 1 to 28 plus three more spaced
	 * seven apart from 29 to 49, so the labels cover 1 to 49 exactly once. Class 0 and 50 upward
	 * return 0. Example: Class 40 belongs with 17 to 20, 33 and 47, and with Rarity 3 returns
	 * item_03_05_3.
	 */
	public static final int getItemIconId(final ComputerItem item)
		{
		int iconId = 0;
		switch(item.Class)
			{
			case 1:
			case 2:
			case 3:
			case 4:
			case 29:
			case 36:
			case 43:
				{
				// Group n holds classes 4n-3 to 4n plus 28+n, 35+n and 42+n; here n is 1, giving 1
				// to 4, 29, 36 and 43, and the same formula with n = 7 gives the last group.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_03_01_2;
						break;
					case 3:
						iconId = R.drawable.item_03_01_3;
						break;
					case 4:
						iconId = R.drawable.item_03_01_4;
						break;
					case 5:
						iconId = R.drawable.item_03_01_5;
						break;
					case 6:
						iconId = R.drawable.item_03_01_6;
						break;
					case 7:
						iconId = R.drawable.item_03_01_7;
						break;
					default:
						iconId = R.drawable.item_03_01_1;
						break;
					}
				}
				break;
			//////////////////////////////////////
			case 5:
			case 6:
			case 7:
			case 8:
			case 30:
			case 37:
			case 44:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_03_02_2;
						break;
					case 3:
						iconId = R.drawable.item_03_02_3;
						break;
					case 4:
						iconId = R.drawable.item_03_02_4;
						break;
					case 5:
						iconId = R.drawable.item_03_02_5;
						break;
					case 6:
						iconId = R.drawable.item_03_02_6;
						break;
					case 7:
						iconId = R.drawable.item_03_02_7;
						break;
					default:
						iconId = R.drawable.item_03_02_1;
						break;
					}
				}
				break;
			//////////////////////////////////////
			case 9:
			case 10:
			case 11:
			case 12:
			case 31:
			case 38:
			case 45:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_03_03_2;
						break;
					case 3:
						iconId = R.drawable.item_03_03_3;
						break;
					case 4:
						iconId = R.drawable.item_03_03_4;
						break;
					case 5:
						iconId = R.drawable.item_03_03_5;
						break;
					case 6:
						iconId = R.drawable.item_03_03_6;
						break;
					case 7:
						iconId = R.drawable.item_03_03_7;
						break;
					default:
						iconId = R.drawable.item_03_03_1;
						break;
					}
				}
				break;
			//////////////////////////////////////
			case 13:
			case 14:
			case 15:
			case 16:
			case 32:
			case 39:
			case 46:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_03_04_2;
						break;
					case 3:
						iconId = R.drawable.item_03_04_3;
						break;
					case 4:
						iconId = R.drawable.item_03_04_4;
						break;
					case 5:
						iconId = R.drawable.item_03_04_5;
						break;
					case 6:
						iconId = R.drawable.item_03_04_6;
						break;
					case 7:
						iconId = R.drawable.item_03_04_7;
						break;
					default:
						iconId = R.drawable.item_03_04_1;
						break;
					}
				}
				break;
			//////////////////////////////////////
			case 17:
			case 18:
			case 19:
			case 20:
			case 33:
			case 40:
			case 47:
				{
				// item_03_05_1 in this group is also the RandomCPU shop icon.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_03_05_2;
						break;
					case 3:
						iconId = R.drawable.item_03_05_3;
						break;
					case 4:
						iconId = R.drawable.item_03_05_4;
						break;
					case 5:
						iconId = R.drawable.item_03_05_5;
						break;
					case 6:
						iconId = R.drawable.item_03_05_6;
						break;
					case 7:
						iconId = R.drawable.item_03_05_7;
						break;
					default:
						iconId = R.drawable.item_03_05_1;
						break;
					}
				}
				break;
			//////////////////////////////////////
			case 21:
			case 22:
			case 23:
			case 24:
			case 34:
			case 41:
			case 48:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_03_06_2;
						break;
					case 3:
						iconId = R.drawable.item_03_06_3;
						break;
					case 4:
						iconId = R.drawable.item_03_06_4;
						break;
					case 5:
						iconId = R.drawable.item_03_06_5;
						break;
					case 6:
						iconId = R.drawable.item_03_06_6;
						break;
					case 7:
						iconId = R.drawable.item_03_06_7;
						break;
					default:
						iconId = R.drawable.item_03_06_1;
						break;
					}
				}
				break;
			//////////////////////////////////////
			case 25:
			case 26:
			case 27:
			case 28:
			case 35:
			case 42:
			case 49:
				{
				// The last computer group uses item_03_08 and skips item_03_07, which
				// getItemIconId(SpecialItem) returns for Classes 0 and 5.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_03_08_2;
						break;
					case 3:
						iconId = R.drawable.item_03_08_3;
						break;
					case 4:
						iconId = R.drawable.item_03_08_4;
						break;
					case 5:
						iconId = R.drawable.item_03_08_5;
						break;
					case 6:
						iconId = R.drawable.item_03_08_6;
						break;
					case 7:
						iconId = R.drawable.item_03_08_7;
						break;
					default:
						iconId = R.drawable.item_03_08_1;
						break;
					}
				}
				break;
			//////////////////////////////////////
			default:
				break;
			}
		return iconId;
		}
	
	/**
	 * Covers Classes 0 to 14 through seven families named with item_03_, item_04_ and item_07_
	 * prefixes; any other class returns 0. Example: Class 9 with Rarity 5 joins Classes 4 and 6
	 * and returns item_07_04_5.
	 */
	public static final int getItemIconId(final SpecialItem item)
		{
		int iconId = 0;
		switch(item.Class)
			{
			case 0:
			case 5:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_03_07_2;
						break;
					case 3:
						iconId = R.drawable.item_03_07_3;
						break;
					case 4:
						iconId = R.drawable.item_03_07_4;
						break;
					case 5:
						iconId = R.drawable.item_03_07_5;
						break;
					case 6:
						iconId = R.drawable.item_03_07_6;
						break;
					case 7:
						iconId = R.drawable.item_03_07_7;
						break;
					default:
						iconId = R.drawable.item_03_07_1;
						break;
					}
				}
				break;
			//////////////////////////////////
			case 1:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_04_04_2;
						break;
					case 3:
						iconId = R.drawable.item_04_04_3;
						break;
					case 4:
						iconId = R.drawable.item_04_04_4;
						break;
					case 5:
						iconId = R.drawable.item_04_04_5;
						break;
					case 6:
						iconId = R.drawable.item_04_04_6;
						break;
					case 7:
						iconId = R.drawable.item_04_04_7;
						break;
					default:
						iconId = R.drawable.item_04_04_1;
						break;
					}
				}
				break;
			//////////////////////////////////
			case 2:
			case 8:
				{
				// item_07_02_2, this family's Rarity 2 variant, is also the RandomSpecial shop
				// icon.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_07_02_2;
						break;
					case 3:
						iconId = R.drawable.item_07_02_3;
						break;
					case 4:
						iconId = R.drawable.item_07_02_4;
						break;
					case 5:
						iconId = R.drawable.item_07_02_5;
						break;
					case 6:
						iconId = R.drawable.item_07_02_6;
						break;
					case 7:
						iconId = R.drawable.item_07_02_7;
						break;
					default:
						iconId = R.drawable.item_07_02_1;
						break;
					}
				}
				break;
			//////////////////////////////////
			case 3:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_07_01_2;
						break;
					case 3:
						iconId = R.drawable.item_07_01_3;
						break;
					case 4:
						iconId = R.drawable.item_07_01_4;
						break;
					case 5:
						iconId = R.drawable.item_07_01_5;
						break;
					case 6:
						iconId = R.drawable.item_07_01_6;
						break;
					case 7:
						iconId = R.drawable.item_07_01_7;
						break;
					default:
						iconId = R.drawable.item_07_01_1;
						break;
					}
				}
				break;
			//////////////////////////////////
			case 4:
			case 6:
			case 9:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_07_04_2;
						break;
					case 3:
						iconId = R.drawable.item_07_04_3;
						break;
					case 4:
						iconId = R.drawable.item_07_04_4;
						break;
					case 5:
						iconId = R.drawable.item_07_04_5;
						break;
					case 6:
						iconId = R.drawable.item_07_04_6;
						break;
					case 7:
						iconId = R.drawable.item_07_04_7;
						break;
					default:
						iconId = R.drawable.item_07_04_1;
						break;
					}
				}
				break;
			//////////////////////////////////
			case 7:
				{
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_04_03_2;
						break;
					case 3:
						iconId = R.drawable.item_04_03_3;
						break;
					case 4:
						iconId = R.drawable.item_04_03_4;
						break;
					case 5:
						iconId = R.drawable.item_04_03_5;
						break;
					case 6:
						iconId = R.drawable.item_04_03_6;
						break;
					case 7:
						iconId = R.drawable.item_04_03_7;
						break;
					default:
						iconId = R.drawable.item_04_03_1;
						break;
					}
				}
				break;
			//////////////////////////////////
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
				{
				// Classes 10 to 14 form the largest special group, all mapping to item_07_03.
				switch(item.Rarity)
					{
					case 2:
						iconId = R.drawable.item_07_03_2;
						break;
					case 3:
						iconId = R.drawable.item_07_03_3;
						break;
					case 4:
						iconId = R.drawable.item_07_03_4;
						break;
					case 5:
						iconId = R.drawable.item_07_03_5;
						break;
					case 6:
						iconId = R.drawable.item_07_03_6;
						break;
					case 7:
						iconId = R.drawable.item_07_03_7;
						break;
					default:
						iconId = R.drawable.item_07_03_1;
						break;
					}
				}
				break;
			//////////////////////////////////
			default:
				break;
			}
		return iconId;
		}
	
	/**
	 * Unlike the item lookups, every code gets a drawable: 11 and any unlisted value, including 0
	 * and negatives, fall to entity_ship_1. Classes 1 to 10 use entity_npc_ art, with 1 and 2
	 * sharing entity_npc_0. Classes 12 to 19 reuse entity_ship_ drawables, and 20 to 30 use
	 * entity_npc_ art in an order unrelated to the class numbers; for example, 21 gives
	 * entity_npc_36.
	 */
	public static final int getNpcIconId(final byte npcClass)
		{
		int iconId = 0;
		switch(npcClass)
			{
			case 1:
			case 2:
				iconId = R.drawable.entity_npc_0;
				break;
			case 3:
				iconId = R.drawable.entity_npc_1;
				break;
			case 4:
				iconId = R.drawable.entity_npc_2;
				break;
			case 5:
				iconId = R.drawable.entity_npc_7;
				break;
			case 6:
				iconId = R.drawable.entity_npc_3;
				break;
			case 7:
				iconId = R.drawable.entity_npc_8;
				break;
			case 8:
				iconId = R.drawable.entity_npc_4;
				break;
			case 9:
				iconId = R.drawable.entity_npc_5;
				break;
			case 10:
				iconId = R.drawable.entity_npc_6;
				break;
			case 12:
				// Several of these ship drawables are also returned by getShipProfileIconId: NPC
				// Class 12 and ship profile Class 1 both give entity_ship_3, and NPC 13, 15 and 17
				// match profiles 2, 4 and 5.
				iconId = R.drawable.entity_ship_2;
				break;
			case 13:
				iconId = R.drawable.entity_ship_3;
				break;
			case 14:
				iconId = R.drawable.entity_ship_4;
				break;
			case 15:
				iconId = R.drawable.entity_ship_6;
				break;
			case 16:
				iconId = R.drawable.entity_ship_7;
				break;
			case 17:
				iconId = R.drawable.entity_ship_8;
				break;
			case 18:
				iconId = R.drawable.entity_ship_12;
				break;
			case 19:
				iconId = R.drawable.entity_ship_14;
				break;
			case 20:
				iconId = R.drawable.entity_npc_19;
				break;
			case 21:
				iconId = R.drawable.entity_npc_36;
				break;
			case 22:
				iconId = R.drawable.entity_npc_30;
				break;
			case 23:
				iconId = R.drawable.entity_npc_33;
				break;
			case 24:
				iconId = R.drawable.entity_npc_32;
				break;
			case 25:
				iconId = R.drawable.entity_npc_39;
				break;
			case 26:
				iconId = R.drawable.entity_npc_37;
				break;
			case 27:
				iconId = R.drawable.entity_npc_31;
				break;
			case 28:
				iconId = R.drawable.entity_npc_34;
				break;
			case 29:
				iconId = R.drawable.entity_npc_38;
				break;
			case 30:
				iconId = R.drawable.entity_npc_35;
				break;
			// Case 11 is stacked onto default, so removing it changes nothing; both give
			// entity_ship_1.
			case 11:
			default:
				iconId = R.drawable.entity_ship_1;
				break;
			}
		return iconId;
		}
	
	/**
	 * Four small asteroid kinds get their own icon; code 0, SMALL_ROCK and any unknown code get
	 * the rock icon, so iconId is always overwritten. Because 0 has its own label, none of the
	 * AsteroidClass constants used here may equal 0, and they must differ from each other, or the
	 * switch will not compile.
	 */
	public static final int getAsteroidIcon(final byte asteroid)
		{
		int iconId = 0;
		switch(asteroid)
			{
			case AsteroidClass.SMALL_METAL:  		iconId = R.drawable.icon_asteroid_metal; 			break;
			case AsteroidClass.SMALL_RADIOACTIVE: 		iconId = R.drawable.icon_asteroid_radioactive; 		break;
			case AsteroidClass.SMALL_ICE: 		iconId = R.drawable.icon_asteroid_ice; 				break;
			case AsteroidClass.SMALL_DARKMATTER: 		iconId = R.drawable.icon_asteroid_darkmatter;		break;
			case 0:
			case AsteroidClass.SMALL_ROCK: 
			default: 		iconId = R.drawable.icon_asteroid_rock; 			break;
			}
		return iconId;
		}
	
	/**
	 * Classes 1 to 9 each map to one ship drawable out of name order, so 9 gives entity_ship_9
	 * while 6 gives entity_ship_10. Code 0 and any other value, including negatives, get
	 * entity_ship_0, so the result is never 0.
	 */
	public static final int getShipProfileIconId(final byte shipClass)
		{
		int iconId = 0;
		switch(shipClass)
			{
			case 1: iconId = R.drawable.entity_ship_3; break;
			case 2: iconId = R.drawable.entity_ship_4; break;
			case 3: iconId = R.drawable.entity_ship_5; break;
			case 4: iconId = R.drawable.entity_ship_6; break;
			case 5: iconId = R.drawable.entity_ship_8; break;
			case 6: iconId = R.drawable.entity_ship_10; break;
			case 7: iconId = R.drawable.entity_ship_11; break;
			case 8: iconId = R.drawable.entity_ship_13; break;
			case 9: iconId = R.drawable.entity_ship_9; break;
			case 0:
			default: iconId = R.drawable.entity_ship_0; break;
			}
		return iconId;
		}
	}
