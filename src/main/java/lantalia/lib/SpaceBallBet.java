/*
 * Defines roulette-style bet codes and the rules for settling them: a single number's code is the
 * number itself, double zero is -1, and outside bets use 100 to 108. Static predicates classify a
 * rolled number. isWinner sends an outside bet to its predicate and otherwise compares the bet
 * code with the roll. getPayout gives the multiplier per credit, and an instance holds one bet's
 * type, stake and remaining rolls, serialized as byte, int, byte.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class SpaceBallBet {
	
	/**
	 * A single's code equals its number, so a roll and the single bet on it share one byte value;
	 * isWinner's final equality test depends on this.
	 */
	public static final byte SINGLE_0 = 0;
	public static final byte SINGLE_1 = 1;
	public static final byte SINGLE_2 = 2;
	public static final byte SINGLE_3 = 3;
	public static final byte SINGLE_4 = 4;
	public static final byte SINGLE_5 = 5;
	public static final byte SINGLE_6 = 6;
	public static final byte SINGLE_7 = 7;
	public static final byte SINGLE_8 = 8;
	public static final byte SINGLE_9 = 9;
	
	public static final byte SINGLE_10 = 10;
	public static final byte SINGLE_11 = 11;
	public static final byte SINGLE_12 = 12;
	public static final byte SINGLE_13 = 13;
	public static final byte SINGLE_14 = 14;
	public static final byte SINGLE_15 = 15;
	public static final byte SINGLE_16 = 16;
	public static final byte SINGLE_17 = 17;
	public static final byte SINGLE_18 = 18;
	public static final byte SINGLE_19 = 19;
	
	public static final byte SINGLE_20 = 20;
	public static final byte SINGLE_21 = 21;
	public static final byte SINGLE_22 = 22;
	public static final byte SINGLE_23 = 23;
	public static final byte SINGLE_24 = 24;
	public static final byte SINGLE_25 = 25;
	public static final byte SINGLE_26 = 26;
	public static final byte SINGLE_27 = 27;
	public static final byte SINGLE_28 = 28;
	public static final byte SINGLE_29 = 29;
	
	public static final byte SINGLE_30 = 30;
	public static final byte SINGLE_31 = 31;
	public static final byte SINGLE_32 = 32;
	public static final byte SINGLE_33 = 33;
	public static final byte SINGLE_34 = 34;
	public static final byte SINGLE_35 = 35;
	public static final byte SINGLE_36 = 36;
	
	/**
	 * Double zero cannot use 0, which is the single zero, so it is -1. That puts it outside every
	 * 1..36 range check, so it wins only a direct bet on itself.
	 */
	public static final byte SINGLE_00 = -1;
	
	/**
	 * Outside bets start at 100, above any number that can be rolled, so isWinner's equality
	 * fallback never matches them.
	 */
	public static final byte RED 		= 100;
	public static final byte BLACK 		= 101;
	public static final byte ODD 		= 102;
	public static final byte EVEN 		= 103;
	public static final byte LOW 		= 104;
	public static final byte HIGH 		= 105;
	
	public static final byte ONEDOZEN   = 106;
	public static final byte TWODOZEN   = 107;
	public static final byte THREEDOZEN = 108;
	
	/**
	 * Takes a rolled number, not a bet code; 0, -1 and any number not in this list return false.
	 * For example, 19 is red and 20 is not.
	 */
	public static final boolean isRed(byte type) {
		switch (type) {
			case SpaceBallBet.SINGLE_1:
			case SpaceBallBet.SINGLE_3:
			case SpaceBallBet.SINGLE_5:
			case SpaceBallBet.SINGLE_7:
			case SpaceBallBet.SINGLE_9:
			case SpaceBallBet.SINGLE_12:
			case SpaceBallBet.SINGLE_14:
			case SpaceBallBet.SINGLE_16:
			case SpaceBallBet.SINGLE_18:
			case SpaceBallBet.SINGLE_19:
			case SpaceBallBet.SINGLE_21:
			case SpaceBallBet.SINGLE_23:
			case SpaceBallBet.SINGLE_25:
			case SpaceBallBet.SINGLE_27:
			case SpaceBallBet.SINGLE_30:
			case SpaceBallBet.SINGLE_32:
			case SpaceBallBet.SINGLE_34:
			case SpaceBallBet.SINGLE_36: return true;
		}
		return false;
	}
	
	/**
	 * Black covers the other 18 numbers of 1..36, so 0 and double zero (-1) make both colour bets
	 * lose.
	 */
	public static final boolean isBlack(byte type) {
		switch (type) {
			case SpaceBallBet.SINGLE_2:
			case SpaceBallBet.SINGLE_4:
			case SpaceBallBet.SINGLE_6:
			case SpaceBallBet.SINGLE_8:
			case SpaceBallBet.SINGLE_10:
			case SpaceBallBet.SINGLE_11:
			case SpaceBallBet.SINGLE_13:
			case SpaceBallBet.SINGLE_15:
			case SpaceBallBet.SINGLE_17:
			case SpaceBallBet.SINGLE_20:
			case SpaceBallBet.SINGLE_22:
			case SpaceBallBet.SINGLE_24:
			case SpaceBallBet.SINGLE_26:
			case SpaceBallBet.SINGLE_28:
			case SpaceBallBet.SINGLE_29:
			case SpaceBallBet.SINGLE_31:
			case SpaceBallBet.SINGLE_33:
			case SpaceBallBet.SINGLE_35: return true;
		}
		return false;
	}

	/**
	 * The range guard keeps 0 from counting as even: 0 % 2 is 0, but the type >= 1 test fails.
	 */
	public static final boolean isEven(byte type) {
		return type >= 1 && type <= 36 && (type % 2) == 0;
	}
	
	/**
	 * Java's % gives -1 for negative odd values, but the range guard already rejects them, so
	 * comparing with 1 is enough.
	 */
	public static final boolean isOdd(byte type) {
		return type >= 1 && type <= 36 && (type % 2) == 1;
	}
	
	/**
	 * Low and high split 1..36 at 18/19, and neither includes 0 or -1.
	 */
	public static final boolean isLow(byte type) {
		return type >= 1 && type <= 18;
	}
	
	public static final boolean isHigh(byte type) {
		return type >= 19 && type <= 36;
	}
	
	/**
	 * The dozens are 1..12, 13..24 and 25..36, so a roll of 12 wins only the first.
	 */
	public static final boolean isDozen1(byte type) {
		return type >= 1 && type <= 12;
	}
	
	public static final boolean isDozen2(byte type) {
		return type >= 13 && type <= 24;
	}
	
	public static final boolean isDozen3(byte type) {
		return type >= 25 && type <= 36;
	}
	
	/**
	 * Gives a display label for a bet code: singles become "#n", outside bets become words or
	 * ranges, and any other value becomes "ERROR".
	 */
	public static final String getName(byte type) {
		
		switch (type) {
			case SpaceBallBet.SINGLE_00: return "#00";
			case SpaceBallBet.SINGLE_0: 	return "#0";
			case SpaceBallBet.SINGLE_1: 	return "#1";
			case SpaceBallBet.SINGLE_2: 	return "#2";
			case SpaceBallBet.SINGLE_3: 	return "#3";
			case SpaceBallBet.SINGLE_4: 	return "#4";
			case SpaceBallBet.SINGLE_5: 	return "#5";
			case SpaceBallBet.SINGLE_6: 	return "#6";
			case SpaceBallBet.SINGLE_7: 	return "#7";
			case SpaceBallBet.SINGLE_8: 	return "#8";
			case SpaceBallBet.SINGLE_9: 	return "#9";
			case SpaceBallBet.SINGLE_10: 	return "#10";
			case SpaceBallBet.SINGLE_11: 	return "#11";
			case SpaceBallBet.SINGLE_12: 	return "#12";
			case SpaceBallBet.SINGLE_13: 	return "#13";
			case SpaceBallBet.SINGLE_14: 	return "#14";
			case SpaceBallBet.SINGLE_15: 	return "#15";
			case SpaceBallBet.SINGLE_16: 	return "#16";
			case SpaceBallBet.SINGLE_17: 	return "#17";
			case SpaceBallBet.SINGLE_18: 	return "#18";
			case SpaceBallBet.SINGLE_19: 	return "#19";
			case SpaceBallBet.SINGLE_20: 	return "#20";
			case SpaceBallBet.SINGLE_21: 	return "#21";
			case SpaceBallBet.SINGLE_22: 	return "#22";
			case SpaceBallBet.SINGLE_23: 	return "#23";
			case SpaceBallBet.SINGLE_24: 	return "#24";
			case SpaceBallBet.SINGLE_25: 	return "#25";
			case SpaceBallBet.SINGLE_26: 	return "#26";
			case SpaceBallBet.SINGLE_27: 	return "#27";
			case SpaceBallBet.SINGLE_28: 	return "#28";
			case SpaceBallBet.SINGLE_29: 	return "#29";
			case SpaceBallBet.SINGLE_30: 	return "#30";
			case SpaceBallBet.SINGLE_31: 	return "#31";
			case SpaceBallBet.SINGLE_32: 	return "#32";
			case SpaceBallBet.SINGLE_33: 	return "#33";
			case SpaceBallBet.SINGLE_34: 	return "#34";
			case SpaceBallBet.SINGLE_35: 	return "#35";
			case SpaceBallBet.SINGLE_36: 	return "#36";
			case SpaceBallBet.BLACK: 	return "Black";
			case SpaceBallBet.EVEN: 	return "Even";
			case SpaceBallBet.HIGH: 	return "19 to 36";
			case SpaceBallBet.LOW: 		return "1 to 18";
			case SpaceBallBet.ODD: 		return "Odd";
			case SpaceBallBet.ONEDOZEN: 	return "1 to 12";
			case SpaceBallBet.TWODOZEN: 	return "13 to 24";
			case SpaceBallBet.THREEDOZEN: return "25 to 36";
			case SpaceBallBet.RED: 		return "Red";
		}
		
		return "ERROR";
	}
	
	/**
	 * Gives the multiplier per credit staked: 1 for the six even-money bets, 2 for dozens and 35
	 * for any single, including 0 and double zero. Codes not listed give Integer.MIN_VALUE.
	 */
	public static final int getPayout(byte type) {
		switch (type) {
			case SpaceBallBet.BLACK: 
			case SpaceBallBet.EVEN: 
			case SpaceBallBet.HIGH: 
			case SpaceBallBet.LOW: 
			case SpaceBallBet.ODD: 
			case SpaceBallBet.RED: return 1;
			
			case SpaceBallBet.TWODOZEN:
			case SpaceBallBet.THREEDOZEN:
			case SpaceBallBet.ONEDOZEN: return 2;
			
			case SpaceBallBet.SINGLE_0:
			case SpaceBallBet.SINGLE_1:
			case SpaceBallBet.SINGLE_2:
			case SpaceBallBet.SINGLE_3:
			case SpaceBallBet.SINGLE_4:
			case SpaceBallBet.SINGLE_5:
			case SpaceBallBet.SINGLE_6:
			case SpaceBallBet.SINGLE_7:
			case SpaceBallBet.SINGLE_8:
			case SpaceBallBet.SINGLE_9:
			case SpaceBallBet.SINGLE_10:
			case SpaceBallBet.SINGLE_11:
			case SpaceBallBet.SINGLE_12:
			case SpaceBallBet.SINGLE_13:
			case SpaceBallBet.SINGLE_14:
			case SpaceBallBet.SINGLE_15:
			case SpaceBallBet.SINGLE_16:
			case SpaceBallBet.SINGLE_17:
			case SpaceBallBet.SINGLE_18:
			case SpaceBallBet.SINGLE_19:
			case SpaceBallBet.SINGLE_20:
			case SpaceBallBet.SINGLE_21:
			case SpaceBallBet.SINGLE_22:
			case SpaceBallBet.SINGLE_23:
			case SpaceBallBet.SINGLE_24:
			case SpaceBallBet.SINGLE_25:
			case SpaceBallBet.SINGLE_26:
			case SpaceBallBet.SINGLE_27:
			case SpaceBallBet.SINGLE_28:
			case SpaceBallBet.SINGLE_29:
			case SpaceBallBet.SINGLE_30:
			case SpaceBallBet.SINGLE_31:
			case SpaceBallBet.SINGLE_32:
			case SpaceBallBet.SINGLE_33:
			case SpaceBallBet.SINGLE_34:
			case SpaceBallBet.SINGLE_35:
			case SpaceBallBet.SINGLE_36:
			case SpaceBallBet.SINGLE_00: return 35;
		}
		return Integer.MIN_VALUE;
	}

	/**
	 * Type is one of the bet codes above and Credits is the stake. The (type, credits) constructor
	 * leaves Rolls unset, so it starts at 0 until a caller assigns it.
	 */
	public final byte Type;
	public final int Credits;
	public byte Rolls;
	
	public SpaceBallBet(byte type, int credits) {
		Type = type;
		Credits = credits;
	}
	
	/**
	 * Reads the fields in the order write emits them: a one-byte type, a four-byte credits int and
	 * a one-byte rolls count, six bytes in all. The buffer's byte order decides how the int is
	 * read.
	 */
	public SpaceBallBet(ByteBuffer input) {
		Type = input.get();
		Credits = input.getInt();
		Rolls = input.get();
	}
	
	public void write(ByteBuffer output) {
		output.put(Type);
		output.putInt(Credits);
		output.put(Rolls);
	}
	
	/**
	 * Multiplier times stake, with the stake itself not included: 100 credits on RED gives 100,
	 * and on SINGLE_7 gives 3500.
	 */
	public final int getPayout() {
		return getPayout(Type) * Credits;
	}
	
	public final boolean isWinner(byte roll) {
		return isWinner(Type, roll);
	}
	
	
		
	/**
	 * An outside bet is settled by the matching predicate on the roll. Any other type, including 0
	 * and -1, wins only when the roll equals its code. For example, RED with roll 7 wins through
	 * isRed, and type 7 with roll 7 wins through equality.
	 */
	public static final boolean isWinner(byte type, byte roll) {
		switch (type) {
			
			case SpaceBallBet.RED: 			return isRed(roll);
			case SpaceBallBet.BLACK: 		return isBlack(roll);
			case SpaceBallBet.ODD: 			return isOdd(roll);
			case SpaceBallBet.EVEN: 		return isEven(roll);
			case SpaceBallBet.LOW: 			return isLow(roll);
			case SpaceBallBet.HIGH: 		return isHigh(roll);
			case SpaceBallBet.ONEDOZEN: 	return isDozen1(roll); 
			case SpaceBallBet.TWODOZEN: 	return isDozen2(roll); 
			case SpaceBallBet.THREEDOZEN: 	return isDozen3(roll);
		}
		
		return type == roll;
	}
	
	/**
	 * Formats the bet as "$", then the stake as StringUtility.getCommas renders it, then " on Red
	 * (1:1 Payout)" for a red bet, for example.
	 */
	@Override
	public final String toString() {
		
		StringBuilder sb = new StringBuilder(250);
		sb.append("$");
		sb.append(StringUtility.getCommas(Credits));
		sb.append(" on ");
		sb.append(getName(Type));
		sb.append(" (");
		sb.append(getPayout(Type));
		sb.append(":1 Payout)");
		// The roll suffix appears only for more than one roll, so a bet whose Rolls is 0 or 1
		// prints no count.
		if (Rolls > 1) {
			sb.append(" - Next ");
			sb.append(Rolls);
			sb.append(" Rolls");
		}
		
		return sb.toString();
	}

}
