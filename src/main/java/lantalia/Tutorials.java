package lantalia;

import java.nio.ByteBuffer;

/**
 * Tracks which tutorials are finished. The constants below index Finished, so they must stay
 * contiguous from 0 to MAX.
 */
public final class Tutorials {
	public static final byte HowToPlay = 0;
	public static final byte MyShipActions = 1;
	public static final byte TargetShipActions = 2;
	public static final byte MyBank = 3;
	public static final byte ShipGear = 4;
	public static final byte MenuChat = 5;
	public static final byte MenuAuctionHouse = 6;
	public static final byte MenuLeaderboards = 7;
	public static final byte MenuReports = 8;
	public static final byte MenuCorporation = 9;
	public static final byte MenuCoin = 10;
	public static final byte Garrison = 11;
	public static final byte GarrisonTech = 12;
	public static final byte GarrisonGear = 13;
	public static final byte Planet = 14;
	public static final byte StarPort = 15;
	
	// ADD NEW TUTORIALS ABOVE THIS CONSTANT!
	// **** MODIFY THE LENGTH BELOW WHEN ADDING NEW ONES! ****
	public static final byte MAX = StarPort;
	
	/**
	 * 127 -> Finished. -128 -> Unfinished.
	 */
	public static final boolean[] Finished = new boolean[MAX + 1];
	
	/**
	 * Load tutorials from the buffer.
	 * @param input Buffer holding Tutorial state data.
	 */
	public static final synchronized void load(ByteBuffer input) {
		// Reads exactly MAX + 1 bytes, in constant order. Any byte other than 127 loads as
		// unfinished, and a shorter buffer throws BufferUnderflowException.
		for(int i = 0; i < Finished.length; i++) Finished[i] = input.get() == 127;
	}
	
	/**
	 * Write tutorial data to the buffer.
	 * @param output Buffer to serialize tutorial data into.
	 */
	public static final synchronized void save(ByteBuffer output) {
		// Writes MAX + 1 bytes, so adding a tutorial changes the saved length that load expects.
		for(int i = 0; i < Finished.length; i++) output.put(Finished[i] ? (byte)127 : (byte) - 128);
	}
}
