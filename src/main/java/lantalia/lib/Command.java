/*
 * Defines the one-byte type codes of the wire protocol and the base class that commands extend.
 * Each command carries its Type and serializes its fields with write. instantiate reads a type
 * byte, then hands the rest of the buffer to the matching subclass constructor, which reads that
 * command's fields. The static string helpers fix the shared string format: ASCII bytes after an
 * unsigned one-byte or two-byte length. convertToBits and convertToByte map between a byte and
 * eight flags, most significant bit first.
 */
package lantalia.lib;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public abstract class Command {
	/**
	 * Codes above 0x7F need the byte cast and are negative as Java bytes; for example, 0x82 is
	 * -126. Every constant is a case label in instantiate, so a new code must differ from all
	 * others or the switch will not compile. None equals 127, the marker CommandData writes for
	 * raw values.
	 */
	public final static byte HANDSHAKE = (byte)0x82;
	public final static byte ALIVE = (byte)0x83;
	public final static byte UPDATE_ENTITY = (byte)0xAB;
	public final static byte REMOVE_ENTITY = (byte)0xAA;
	public final static byte UPDATE_CURRENT_SECTOR = (byte)0x8F;
	public final static byte UPDATE_SPACEBALL_TIME = (byte)0x93;
	public final static byte UPDATE_SPACEBALL_BETS = (byte)0x92;
	public final static byte UPDATE_PLAYER_LOAD = (byte)0x94;
	public final static byte UPDATE_PLAYER_COOLDOWNS = (byte)0x95;
	public final static byte UPDATE_PLAYER_BUYABLES = (byte)0x96;
	public final static byte UPDATE_PLAYER_CREDITS = (byte)0x97;
	public final static byte UPDATE_PLAYER_LOCATION = (byte)0x98;
	public final static byte UPDATE_PLAYER_STATUS = (byte)0x99;
	public final static byte UPDATE_PLAYER_BANK = (byte)0x9A;
	public final static byte UPDATE_SHIP_RESOURCES = (byte)0x9B;
	public final static byte UPDATE_STARPORT_PRICE_MOD = (byte)0x9D;
	public final static byte UPDATE_SECTOR = (byte)0x9E;
	public final static byte UPDATE_PLAYER = (byte)0x8A;
	public final static byte UPDATE_CORPORATION = (byte)0x8B;
	public final static byte UPDATE_CORP_TECH = (byte)0xA0;
	public final static byte GAIN_XP_EVENT = (byte)0xB2;
	public final static byte HARVEST_EVENT = (byte)0xAC;
	public final static byte ATTACK_EVENT = (byte)0xAD;
	public final static byte EVENT_CORP_INVITE = (byte)0xA8;
	public final static byte CHAT_MESSAGE = (byte)0xB8;
	public final static byte SET_ATTACK = (byte)0xBC;
	public final static byte SET_FOLLOW = (byte)0xBD;
	public final static byte SET_REPAIR = (byte)0xBE;
	public final static byte SET_HARDCORE = (byte)0xBF;
	public final static byte SET_MAGIC_VALUES = (byte)0x81;
	public final static byte SHOW_POPUP = (byte)0x85;
	public final static byte SHOW_REPORT = (byte)0x86;
	public final static byte CHANGE_MONEY_EVENT = (byte)0xB3;
	public final static byte GAIN_ITEM_EVENT = (byte)0xB5;
	public final static byte REQUEST_CORP_ACTION = (byte)0xD1;
	public final static byte REQUEST_CORP_ROSTER = (byte)0xBA;
	public final static byte REQUEST_CORP_ACCEPT_INVITE = (byte)0xDA;
	public final static byte REQUEST_CORP_REJECT_INVITE = (byte)0xDB;
	public final static byte REQUEST_PLAYER = (byte)0xB9;
	public final static byte REQUEST_TRADE = (byte)0xCC;
	public final static byte REQUEST_CANCEL_TRADE = (byte)0xCD;
	public final static byte REQUEST_ITEM_REPORT = (byte)0xD4;
	public final static byte REQUEST_SPACEBALL_CLEAR = (byte)0x3F;
	public final static byte REQUEST_SPACEBALL_BET = (byte)0x3E;
	public final static byte REQUEST_SET_TECHNOLOGY = (byte)0xDE;
	public final static byte REQUEST_UPGRADE_SHIP = (byte)0xCA;
	public final static byte REQUEST_CAPTURE = (byte)0xC9;
	public final static byte REQUEST_LOOT = (byte)0xC8;
	public final static byte REQUEST_HARVEST = (byte)0xC7;
	public final static byte REQUEST_BUYABLE_ITEM = (byte)0xD0;
	public final static byte REQUEST_RESOURCES_RESEARCH = (byte)0x03;
	public final static byte REQUEST_HARDCORE = (byte)0xC4;
	public final static byte REQUEST_EQUIP_GARRISON = (byte)0x1B;
	public final static byte REQUEST_NEW_ACCOUNT = (byte)0xB6;
	public final static byte REQUEST_JUMP = (byte)0xC5;
	public final static byte REQUEST_MOVE = (byte)0xC6;
	public final static byte REQUEST_UNEQUIP_GARRISON = (byte)0x1C;
	public final static byte REQUEST_ITEM_ENGINEER = (byte)0x1F;
	public final static byte REQUEST_ITEM_SCRAP = (byte)0x1E;
	public final static byte REQUEST_ITEM_UNEQUIP = (byte)0x18;
	public final static byte REQUEST_ITEM_EQUIP = (byte)0x17;
	public final static byte REQUEST_ITEM_JETTISON = (byte)0x16;
	public final static byte REQUEST_LOGIN = (byte)0xB7;
	public final static byte REQUEST_REPORT = (byte)0xD3;
	public final static byte REQUEST_LEADERBOARD = (byte)0xD2;
	public final static byte REQUEST_VERIFY = (byte)0x78;
	public final static byte REQUEST_EXISTS = (byte)0x79;
	
	public final static byte REQUEST_RESOURCE_TRANSFER = 0x10;
	public final static byte REQUEST_RESOURCE_SELL = 0x0E;
	public final static byte REQUEST_RESOURCE_JETTISON = 0x0C;

	public final static byte AH_ITEM = 0x2A;
	public final static byte AH_ITEM_REMOVE = 0x2B;
	public final static byte AH_ITEM_REQUEST_BUYOUT = 0x2D;
	public final static byte AH_ITEM_REQUEST_BID = 0x2E;
	public final static byte AH_ITEM_REQUEST_SELL = 0x2F;
	public final static byte AH_ITEM_REQUEST_PAGE = 0x2C;
	public final static byte AH_ITEM_REQUEST_REMOVE = 0x30;
	public final static byte AH_ITEM_REQUEST_ITEM = 0x31;

	//==== Members ====

	public final byte Type;

	//==== Constructors ====

	protected Command(byte commandIdent) {
		// Type is the byte CommandData writes just before the payload, so each subclass passes its
		// own code here.
		this.Type = commandIdent;
	}

	//==== Abstract methods ====

	public abstract void write(ByteBuffer output);

	//==== Util ====

	public final static void writeString(ByteBuffer output, String str) {
		try {
			// Strings over 120 characters are cut, so a 150-character message is sent as its first
			// 120. This keeps the length small enough for the single prefix byte.
			if(str.length() > 120)
				str = str.substring(0, 120);

			// Characters outside ASCII are replaced by '?' rather than failing.
			byte[] bytes = str.getBytes("ASCII");

			output.put((byte)bytes.length);
			// The caller's buffer must have room for the prefix plus the bytes, or put throws
			// BufferOverflowException.
			output.put(bytes);
		} catch(UnsupportedEncodingException ex) {
		}
	}
	
	public final static void writeLongString(ByteBuffer output, String str) {
		try {
			byte[] bytes = str.getBytes("ASCII");

			// There is no truncation here. The short cast turns lengths over 32767 into negative
			// values, and readLongString undoes this with its 0xFFFF mask, so lengths up to 65535
			// read back correctly.
			output.putShort((short)bytes.length);
			output.put(bytes);
		} catch(UnsupportedEncodingException ex) {
		}
	}

	public final static String readString(ByteBuffer input) {
		try {
			// The mask reads the prefix as 0 to 255, so 0xC8 means 200 rather than -56. A prefix
			// longer than the remaining bytes throws BufferUnderflowException before any array is
			// allocated, and an empty buffer throws from the get itself.
			final int length = input.get() & 0xFF;
			if(length > input.remaining())
				throw new BufferUnderflowException();

			byte[] bytes = new byte[length];

			input.get(bytes);
			return new String(bytes, "ASCII");
		} catch(UnsupportedEncodingException ex) {
		}

		return "ERR";
	}
	
	public final static String readLongString(ByteBuffer input) {
		try {
			// Uses the same scheme with a two-byte prefix, read as 0 to 65535.
			final int length = input.getShort() & 0xFFFF;
			if(length > input.remaining())
				throw new BufferUnderflowException();

			byte[] bytes = new byte[length];

			input.get(bytes);
			return new String(bytes, "ASCII");
		} catch(UnsupportedEncodingException ex) {
		}

		return "ERR";
	}

	public final static Command instantiate(ByteBuffer input) {
		// The type byte is consumed here, so each constructor below starts at the first payload
		// byte. An unknown code returns null with that byte already consumed and the rest of the
		// payload still unread.
		byte _type = input.get();

		switch(_type) {
		case HANDSHAKE:
			return new Handshake(input);
		case SET_MAGIC_VALUES:
			return new SetMagicValues(input);
		case ALIVE:
			return new Alive(input);
		case UPDATE_ENTITY:
			return new UpdateEntity(input);
		case REMOVE_ENTITY:
			return new RemoveEntity(input);
		case UPDATE_CURRENT_SECTOR:
			return new UpdateCurrentSector(input);
		case UPDATE_SPACEBALL_TIME:
			return new UpdateSpaceBallTime(input);
		case UPDATE_SPACEBALL_BETS:
			return new UpdateSpaceBallBets(input);
		case UPDATE_PLAYER_LOAD:
			return new UpdatePlayerLoad(input);
		case UPDATE_PLAYER_COOLDOWNS:
			return new UpdatePlayerCooldowns(input);
		case UPDATE_PLAYER_BUYABLES:
			return new UpdatePlayerBuyables(input);
		case UPDATE_PLAYER_CREDITS:
			return new UpdatePlayerCredits(input);
		case UPDATE_PLAYER_LOCATION:
			return new UpdatePlayerLocation(input);
		case UPDATE_PLAYER_STATUS:
			return new UpdatePlayerStatus(input);
		case UPDATE_PLAYER_BANK:
			return new UpdatePlayerBank(input);
		case UPDATE_SHIP_RESOURCES:
			return new UpdateShipResources(input);
		case UPDATE_STARPORT_PRICE_MOD:
			return new UpdateStarportPriceMod(input);
		case UPDATE_SECTOR:
			return new UpdateSector(input);
		case UPDATE_PLAYER:
			return new UpdatePlayer(input);
		case UPDATE_CORPORATION:
			return new UpdateCorporation(input);
		case UPDATE_CORP_TECH:
			return new UpdateCorpTech(input);
		case GAIN_XP_EVENT:
			return new GainXPEvent(input);
		case HARVEST_EVENT:
			return new HarvestEvent(input);
		case ATTACK_EVENT:
			return new AttackEvent(input);
		case EVENT_CORP_INVITE:
			return new EventCorpInvite(input);
		case CHAT_MESSAGE:
			return new ChatMessage(input);
		case SET_ATTACK:
			return new SetAttack(input);
		case SET_FOLLOW:
			return new SetFollow(input);
		case SET_REPAIR:
			return new SetRepair(input);
		case SET_HARDCORE:
			return new SetHardcoreMode(input);
		case SHOW_POPUP:
			return new ShowPopupCommand(input);
		case SHOW_REPORT:
			return new ShowReportCommand(input);
		case CHANGE_MONEY_EVENT:
			return new ChangeMoneyEvent(input);
		case GAIN_ITEM_EVENT:
			return new GainItemEvent(input);
		case REQUEST_TRADE:
			return new RequestTrade(input);
		case REQUEST_CANCEL_TRADE:
			return new RequestCancelTrade(input);
		case REQUEST_BUYABLE_ITEM:
			return new RequestBuyableItem(input);
		case REQUEST_CORP_ACTION:
			return new RequestCorpAction(input);
		case REQUEST_CORP_ROSTER:
			return new RequestCorpRoster(input);
		case REQUEST_NEW_ACCOUNT:
			return new RequestNewAccount(input);
		case REQUEST_PLAYER:
			return new RequestPlayer(input);
		case REQUEST_LOGIN:
			return new RequestLogin(input);
		case REQUEST_ITEM_REPORT:
			return new RequestItemReport(input);
		case REQUEST_RESOURCES_RESEARCH:
			return new RequestResourcesResearch(input);
		case REQUEST_SPACEBALL_CLEAR:
			return new RequestSpaceBallClear(input);
		case REQUEST_SPACEBALL_BET:
			return new RequestSpaceBallBet(input);
		case REQUEST_REPORT:
			return new RequestReport(input);
		case REQUEST_SET_TECHNOLOGY:
			return new RequestSetTechnology(input);
		case REQUEST_UPGRADE_SHIP:
			return new RequestUpgradeShip(input);
		case REQUEST_CAPTURE:
			return new RequestCapture(input);
		case REQUEST_LOOT:
			return new RequestLoot(input);
		case REQUEST_ITEM_JETTISON:
			return new RequestItemJettison(input);
		case REQUEST_ITEM_EQUIP:
			return new RequestItemEquip(input);
		case REQUEST_LEADERBOARD:
			return new RequestLeaderboard(input);
		case REQUEST_ITEM_UNEQUIP:
			return new RequestItemUnequip(input);
		case REQUEST_ITEM_SCRAP:
			return new RequestItemScrap(input);
		case REQUEST_ITEM_ENGINEER:
			return new RequestItemEngineer(input);
		case REQUEST_HARVEST:
			return new RequestHarvest(input);
		case REQUEST_MOVE:
			return new RequestMove(input);
		case REQUEST_JUMP:
			return new RequestJump(input);
		case REQUEST_HARDCORE:
			return new RequestHardcore(input);
		case REQUEST_UNEQUIP_GARRISON:
			return new RequestUnequipGarrison(input);
		case REQUEST_EQUIP_GARRISON:
			return new RequestEquipGarrison(input);
		case REQUEST_EXISTS:
			return new RequestExists(input);
		case REQUEST_VERIFY:
			return new RequestVerify(input);
			
		case REQUEST_RESOURCE_SELL:
			return new RequestResourcesSell(input);
			
		case REQUEST_RESOURCE_TRANSFER:
			return new RequestResourcesTransfer(input);
			
		case REQUEST_RESOURCE_JETTISON:
			return new RequestResourcesJettison(input);
			
		case REQUEST_CORP_ACCEPT_INVITE:
			return new RequestCorpAcceptInvite(input);
		case REQUEST_CORP_REJECT_INVITE:
			return new RequestCorpRejectInvite(input);

		case AH_ITEM:
			return new AHItem(input);
		case AH_ITEM_REMOVE:
			return new AHItemRemove(input);
		case AH_ITEM_REQUEST_BUYOUT:
			return new AHItemRequestBuyout(input);
		case AH_ITEM_REQUEST_BID:
			return new AHItemRequestBid(input);
		case AH_ITEM_REQUEST_SELL:
			return new AHItemRequestSell(input);
		case AH_ITEM_REQUEST_PAGE:
			return new AHItemRequestPage(input);
		case AH_ITEM_REQUEST_REMOVE:
			return new AHItemRequestRemove(input);
		case AH_ITEM_REQUEST_ITEM:
			return new AHItemRequestItem(input);
		}

		return null;
	}

	/**
	 * The result lists the bits from most significant to least: 0x05 gives false five times, then
	 * true, false, true.
	 */
	public static boolean[] convertToBits(byte b) {
		final int size = 8;
		boolean[] ar = new boolean[8]; 

		for(int a = 0; a < size; a++){

			ar[(size - 1) - a] = ((b & (1 << a)) != 0);
		}

		return ar;
	}

	public static byte convertToByte(boolean[] ar) {
		// Each flag is shifted in from the right, so the first element ends up most significant
		// and the method inverts convertToBits. [true, false, true] gives 5. With more than eight
		// flags, only the last eight survive the byte cast; an empty array gives 0.
		long val = 0;
		for (boolean b : ar) {
			val = (val << 1);
			if(b) {
				val += 1;
			}
		}
		return (byte) val;
	}
}
