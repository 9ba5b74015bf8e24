package lantalia;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import lantalia.lib.EquipmentItem;
import lantalia.lib.ItemRarity;
import lantalia.lib.RelationType;

public final class Utility {
	/** Light Blue */ public static final int LTBLUE = Color.rgb(150,150,255);
	/** Blue */ public static final int BLUE = Color.rgb(0,0,255);
	/** Light Green */ public static final int LTGREEN = Color.rgb(150,255,150);
	/** Green */ public static final int GREEN = Color.rgb(0,255,0);
	/** Light Violet */ public static final int LTVIOLET = Color.rgb(255,171,230);
	/** Light Orange */ public static final int LTORANGE = Color.rgb(255,205,90);
	/** Light Yellow */ public static final int LTYELLOW = Color.rgb(255,255,150);
	/** Yellow */ public static final int YELLOW = Color.rgb(255,255,0);
	/** Light Red */ public static final int LTRED = Color.rgb(255,60,60);
	/** Red */ public static final int RED = Color.rgb(255,0,0);
	/** 47% Alpha Black */ public static final int A_BLACK = Color.argb(120,0,0,0);
	/** 47% Alpha Red */ public static final int A_RED = Color.argb(120,255,0,0);
	/** 47% Alpha Blue */ public static final int A_BLUE = Color.argb(120,0,0,255);
	/** 47% Alpha Yellow */ public static final int A_YELLOW = Color.argb(120,255,255,150);
	/** 47% Alpha White */ public static final int A_WHITE = Color.argb(120,255,255,255);
	/** 47% Alpha Light Green */ public static final int A_LTGREEN = Color.argb(120,150,255,150);
	
	/**
	 * Types 4 and 5 share light red. Any other unlisted type is white.
	 */
	public static final int getRelationColor(byte relationType) {
		switch(relationType) {
			case RelationType.NEUTRAL: return Color.YELLOW;
			case RelationType.SELF: return LTGREEN;
			case RelationType.ALLY: return LTBLUE;
			case RelationType.ENEMY:
			case RelationType.ENEMY_NPC: return LTRED;
			default: return Color.WHITE;
		}
	}
	
	/**
	 * Rarity 7 is white, and anything outside 2 to 7 is gray.
	 */
	public static final int getItemColor(EquipmentItem item) {
		switch(item.Rarity) {
			case ItemRarity.PRECURSOR: return LTRED;
			case ItemRarity.LEGENDARY: return LTORANGE;
			case ItemRarity.ULTRA_RARE: return LTVIOLET;
			case ItemRarity.RARE: return LTBLUE;
			case ItemRarity.UNCOMMON: return LTGREEN;
			case ItemRarity.ULTIMATE: return Color.WHITE;
			default: return Color.GRAY;
		}
	}
	
	/**
	 * Ratings up to 1000 are white, then each 200-point band gets a color. For example, 1001 is
	 * light green, 1450 light yellow and 2800 or more red.
	 */
	public static final int getRatingColor(short rating) {
		if(rating <= 1000) return Color.WHITE;
		return rating < 1200 ? LTGREEN : rating < 1400 ? GREEN : rating < 1600 ? LTYELLOW : rating < 1800 ? YELLOW
				: rating < 2000 ? LTBLUE : rating < 2200 ? BLUE : rating < 2400 ? LTVIOLET : rating < 2600 ? LTORANGE
						: rating < 2800 ? LTRED : RED;
	}
	
	/**
	 * Returns null, never an empty string, when the id is missing, empty or the lookup throws.
	 */
	public static final String getDeviceId(Context context) {
		try { final String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			return id != null && id.length() > 0 ? id : null;
		} catch (Exception e) { e.printStackTrace(); } return null;
	}
	
	public static final String getSerial() {
		try { return Build.SERIAL != null && Build.SERIAL.length() > 0 ? Build.SERIAL : null; }
		catch (Exception e) { e.printStackTrace(); } return null;
	}
	
	/**
	 * Each field has its own try, so one failure drops only that field. Fields are space-joined,
	 * and trim removes the leading space when MANUFACTURER is absent. Returns null if nothing was
	 * found.
	 */
	public static final String getDeviceInfo() {
		final StringBuilder sb = new StringBuilder(500);
		try { if(Build.MANUFACTURER != null && Build.MANUFACTURER.length() > 0) sb.append(Build.MANUFACTURER); }
		catch (Exception e) { e.printStackTrace(); }
		try { if(Build.MODEL != null && Build.MODEL.length() > 0) { sb.append(" "); sb.append(Build.MODEL); } }
		catch (Exception e) { e.printStackTrace(); }
		try { if(Build.DEVICE != null && Build.DEVICE.length() > 0) { sb.append(" "); sb.append(Build.DEVICE); } }
		catch (Exception e) { e.printStackTrace(); }
		try { if(Build.USER != null && Build.USER.length() > 0) { sb.append(" "); sb.append(Build.USER); } }
		catch (Exception e) { e.printStackTrace(); }
		try { if(Build.PRODUCT != null && Build.PRODUCT.length() > 0) { sb.append(" "); sb.append(Build.PRODUCT); } }
		catch (Exception e) { e.printStackTrace(); }
		final String info = sb.toString().trim(); return info.length() > 0 ? info : null;
	}
	
	/**
	 * Gets the contents of a text file on the web as an array list, one line from the file per index.
	 * @param url URL of file to read.
	 * @return Lines in file. NULL on error.
	 */
	public static final ArrayList<String> readWebFileLines(String url) {
		BufferedReader reader = null;
		InputStream is = null;
		try {
			final URL file = new URL(url);
			final URLConnection conn = file.openConnection();
			// Connecting and each read wait at most 5 seconds apiece.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			is = conn.getInputStream();
			reader = new BufferedReader(new InputStreamReader(is), 50000);
			final ArrayList<String> list = new ArrayList<String>();
			String line = reader.readLine();
			// readLine strips line terminators, so each entry holds only the text of one line.
			while(line != null) { list.add(line); line = reader.readLine(); }
			// The finally block closes both streams before this return. Any error returns null and
			// discards lines already read.
			return list;
		} catch(Exception e) { e.printStackTrace(); }
		finally
		{
			try {
				if(reader != null) reader.close();
				if(is != null) is.close();
			} catch (Exception e) { e.printStackTrace(); }
		} return null;
	}
	
	/**
	 * Gets the contents of a text file on the web, line by line as a single string.
	 * @param url URL of file to read.
	 * @return Lines in file. NULL on error.
	 */
	public static final String readWebFile(String url) {
		final ArrayList<String> lines = Utility.readWebFileLines(url);
		if(lines != null)
		{
			final StringBuilder sb = new StringBuilder();
			// Every line, including the last, ends with CRLF: "a", "b" gives "a\r\nb\r\n". An
			// empty file gives "".
			for(final String s : lines) sb.append(s).append("\r\n");
			return sb.toString();
		} else return null;
	}
	
	/**
	 * Read serialized data
	 */
	public static final ByteBuffer read(Context context, String filename) throws IOException {
		// Returns null when the file does not exist or reading fails. Read errors are logged, and
		// only close can throw IOException.
		ByteBuffer buffer = null; FileInputStream is = null;
		try {
			final File file = context.getFileStreamPath(filename);
			if(file.exists()) {
				byte[] bytes = new byte[(int)file.length()];
				is = context.openFileInput(filename);
				is.read(bytes);
				buffer = ByteBuffer.wrap(bytes);
			}
		} catch(Exception e) { Log.e("FileUtility.read", e.getMessage(), e); }
		finally { if(is != null) is.close(); }
		return buffer;
	}
	
	/**
	 * Write serialized data. A failure is logged and thrown to the caller.
	 */
	public static final void write(Context context, ByteBuffer buffer, String filename) throws IOException {
		FileOutputStream os = null; 
		try {
			os = context.openFileOutput(filename, Context.MODE_PRIVATE);
			// Writes the whole backing array from 0 to capacity, ignoring position and limit, so
			// the buffer must be sized to exactly the data.
			os.write(buffer.array());
		} catch(Exception e) { Log.e("FileUtility.write", e.getMessage(), e); throw e; }
		finally { if(os != null) os.close(); }
	}
	
	/**
	 * 12-hour time without a leading zero, e.g. "3:07 PM". now() reuses this formatter and one
	 * shared Date.
	 */
	private static final DateFormat formatter = new SimpleDateFormat("h:mm a");
	private static final Date _date = new Date();
	
	public static String now() { _date.setTime(System.currentTimeMillis()); return formatter.format(_date); }
	
	/**
	 * Check if a bitmap of given size fits in memory.
	 * @param bmpwidth Width.
	 * @param bmpheight Height.
	 * @param bmpdensity For finding total bitmap bytes.
	 * @return True if it can be loaded into memory, false otherwise.
	 */
	public static boolean checkBitmapFitsInMemory(long bmpwidth, long bmpheight, int bmpdensity) {
		// Required bytes are width times height times bytes per pixel, e.g. 1024 x 1024 x 4 = 4
		// MB.
		long reqsize = bmpwidth * bmpheight * bmpdensity;
		long allocNativeHeap = Debug.getNativeHeapAllocatedSize();
		
		// check if bitmap size exceeds max vm budget
		// Pad with 10% or 4MB.
		long heapPad = (long) Math.max(4*1048576,Runtime.getRuntime().maxMemory()*0.1);    
		if(reqsize + allocNativeHeap + heapPad >= Runtime.getRuntime().maxMemory()) return false;
		return true;
	}
}
