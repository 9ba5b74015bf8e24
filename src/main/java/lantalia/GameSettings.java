/*
 * Saves and restores the client's preferences, chat and event-log filters, pending purchase
 * orders, ignore and friend lists and auction watch list, each in its own private file. load and
 * save handle every file as a ByteBuffer through Utility.read and Utility.write, and each file
 * sits in its own try block, so one bad file does not stop the others. Purchase orders are posted
 * to a remote endpoint. An order that fails to post is kept in _orders, written out by save and
 * retried by tryPostingOrders. Payloads already accepted are remembered for the life of the
 * process so they are not sent twice.
 */
package lantalia;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Vector;

import lantalia.lib.Command;

public final class GameSettings {

	public final static String OptionsFile = "options9";
	public final static String OrderFile = "order5";
	public final static String IgnoreFile = "ignore4";
	public final static String FriendFile = "friends4";
	public final static String AHWatchListFile = "ahwatch4";

	public static boolean BillingStarted = false;
	public static boolean QueueSave = false;

	public static boolean General = true;
	public static boolean Corp    = true;
	public static boolean Sector  = true;
	public static boolean Private = true;
	public static boolean Market = true;
	public static boolean MarketEvents = true;
	public static boolean SpaceBall = false;

	public static boolean ChatAlertSound = true;
	public static boolean CombatFlash = true;
    public static boolean DebugInfo = true;
    public static boolean ShowUIScroll = true;
	public static boolean OneColumn = false;

	public static byte EventLog_Movement = 0;
	public static byte EventLog_Attack = 0;
	public static byte EventLog_Repair = 0;
	public static byte EventLog_Loot = 0;

	public static volatile boolean Visuals = true;

	public static boolean Trades = true;
	public static boolean Invites = true;

	public static String LastName = "";

	/**
	 * Exact request bodies the server has accepted; post treats a repeat of one of them as already
	 * done.
	 */
	private static final Vector<String> _sentOrderData = new Vector<String>();

	private static final Vector<Order2> _orders = new Vector<Order2>();
	public static final Vector<String> Ignore = new Vector<String>();
	public static final Vector<String> Friend = new Vector<String>();
	private static final Vector<Integer> _ahWatchList = new Vector<Integer>();

	/**
	 * Fields are read in exactly the order save writes them, so any new option must be added at
	 * the same position in both methods. Booleans are stored as 127 for true and -128 for false,
	 * and only an exact 127 reads back as true.
	 */
	public static final synchronized void load(Context context) {
		if (context != null) {
			try {
				// OPTIONS FILE
				ByteBuffer buffer = Utility.read(context, OptionsFile);
				if (buffer != null) {
					Sound.setMUSIC(buffer.get());
					Sound.setUiSound(buffer.get());
					Sound.setCombatSound(buffer.get());
					Visuals = (buffer.get() == 127);
					General = (buffer.get() == 127);
					Corp = (buffer.get() == 127);
					Sector = (buffer.get() == 127);
					Private = (buffer.get() == 127);
					Market = (buffer.get() == 127);
					MarketEvents = (buffer.get() == 127);
					SpaceBall = (buffer.get() == 127);
					EventLog_Movement = buffer.get();
					EventLog_Attack = buffer.get();
					EventLog_Repair = buffer.get();
					EventLog_Loot = buffer.get();
					GameSurfaceView.BackgroundImg = buffer.getInt();
					Trades = (buffer.get() == 127);
					Invites = (buffer.get() == 127);
					ProfanityFilter.FilterLevel = buffer.get();
					ChatAlertSound = (buffer.get() == 127);
					CombatFlash = (buffer.get() == 127);
                    ShowUIScroll = (buffer.get() == 127);
					OneColumn = (buffer.get() == 127);
					DebugInfo = (buffer.get() == 127);

					// Tutorials reads its own bytes here, so LastName follows wherever that
					// section ends.
					Tutorials.load(buffer);

					final String name = Command.readString(buffer);
					// An empty stored name leaves the current LastName in place.
					if (name != null && name.length() > 0) {
						LastName = name;
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			try {
				// tradeorders
				ByteBuffer buffer = Utility.read(context, OrderFile);
				if (buffer != null) {
					int totalOrders = 0;
					// The old orders are dropped only when the file could be read; if it cannot,
					// the in-memory orders stay. An exception part way through keeps the orders
					// read so far.
					_orders.clear();
					totalOrders = buffer.getInt();
					for (int i = 0; i < totalOrders; i++) {
						_orders.add(new Order2(buffer));
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			try {
				// ignored
				ByteBuffer buffer = Utility.read(context, IgnoreFile);
				if (buffer != null) {
					Ignore.clear();
					final int totalIgnored = buffer.getInt();
					for (int i = 0; i < totalIgnored; i++) {
						Ignore.add(Command.readString(buffer));
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			try {
				// friends
				ByteBuffer buffer = Utility.read(context, FriendFile);
				if (buffer != null) {
					Friend.clear();
					final int totalFriends = buffer.getInt();
					for (int i = 0; i < totalFriends; i++) {
						Friend.add(Command.readString(buffer));
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			try {
				// Unlike the other lists, the watch list is emptied before the read, so a missing
				// file leaves it empty.
				_ahWatchList.clear();
				ByteBuffer buffer = Utility.read(context, AHWatchListFile);
				if (buffer != null) {
					final int total = buffer.getInt();
					for (int i = 0; i < total; i++) {
						_ahWatchList.add(buffer.getInt());
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public static final synchronized void save(Context context) {
		if (context != null) {
			try {
				// Each buffer has a fixed size. If the data outgrows it, put throws
				// BufferOverflowException, the catch logs it, and that file is not written.
				ByteBuffer buffer = ByteBuffer.allocate(2048);
				buffer.put(Sound.getMUSIC());
				buffer.put(Sound.getUiSound());
				buffer.put(Sound.getCombatSound());
				buffer.put((Visuals ? (byte) 127 : (byte) -128));
				buffer.put((General ? (byte) 127 : (byte) -128));
				buffer.put((Corp    ? (byte) 127 : (byte) -128));
				buffer.put((Sector  ? (byte) 127 : (byte) -128));
				buffer.put((Private ? (byte) 127 : (byte) -128));
				buffer.put((Market  ? (byte) 127 : (byte) -128));
				buffer.put((MarketEvents ? (byte) 127 : (byte) -128));
				buffer.put((SpaceBall ? (byte) 127 : (byte) -128));
				buffer.put(EventLog_Movement);
				buffer.put(EventLog_Attack);
				buffer.put(EventLog_Repair);
				buffer.put(EventLog_Loot);
				buffer.putInt(GameSurfaceView.BackgroundImg);
				buffer.put((Trades ? (byte) 127 : (byte) -128));
				buffer.put((Invites ? (byte) 127 : (byte) -128));
				buffer.put(ProfanityFilter.FilterLevel);
				buffer.put((ChatAlertSound ? (byte) 127 : (byte) -128));
				buffer.put((CombatFlash ? (byte) 127 : (byte) -128));
				buffer.put((ShowUIScroll ? (byte) 127 : (byte) -128));
				buffer.put((OneColumn ? (byte) 127 : (byte) -128));
				buffer.put((DebugInfo ? (byte) 127 : (byte) -128));

				Tutorials.save(buffer);

				Command.writeString(buffer, LastName);
				Utility.write(context, buffer, OptionsFile);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			try {
				// trade orders
				ByteBuffer buffer = ByteBuffer.allocate(10000);
				buffer.putInt(_orders.size());
				for (int i = 0; i < _orders.size(); i++) {
					Order2 order = _orders.get(i);
					order.write(buffer);
				}
				Utility.write(context, buffer, OrderFile);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			try {
				// ignored
				ByteBuffer buffer = ByteBuffer.allocate(10000);
				buffer.putInt(Ignore.size());
				for (String ignore : Ignore) {
					Command.writeString(buffer, ignore);
				}
				Utility.write(context, buffer, IgnoreFile);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			try {
				// friends
				ByteBuffer buffer = ByteBuffer.allocate(10000);
				buffer.putInt(Friend.size());
				for (String friend : Friend) {
					Command.writeString(buffer, friend);
				}
				Utility.write(context, buffer, FriendFile);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			try {
				ByteBuffer buffer = ByteBuffer.allocate(10000);
				buffer.putInt(_ahWatchList.size());
				for (int i = 0; i < _ahWatchList.size(); i++) {
					buffer.putInt(_ahWatchList.get(i));
				}
				Utility.write(context, buffer, AHWatchListFile);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Uses a linear scan; the Integer is unboxed, so values are compared numerically, not by
	 * reference.
	 */
	public static final boolean hasWatchListItem(int itemID) {
		for (Integer item : _ahWatchList) {
			if (item == itemID) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes only the first matching entry and reports whether one was found.
	 */
	public static final boolean removeWatchListItem(int itemID) {
		Iterator<Integer> i = _ahWatchList.iterator();
		while (i.hasNext()) {
			if (i.next() == itemID) {
				i.remove();
				return true;
			}
		}
		return false;
	}

	/**
	 * Skips duplicates, so items added here appear once each.
	 */
	public static final void addWatchListItem(int itemID) {
		if (!hasWatchListItem(itemID)) {
			_ahWatchList.add(itemID);
		}
	}

	/**
	 * Returns the live list, not a copy; changes made by callers are what save writes.
	 */
	public static final Vector<Integer> getAhWatchList() {
		return _ahWatchList;
	}

	/**
	 * Posts at once on the calling thread, which blocks on network I/O. The order is queued for a
	 * later tryPostingOrders only when that post fails.
	 */
	public static final void addOrder(Order2 order) {
		if (post(order) == false) {
			_orders.add(order);
		}
	}

	public static final void tryPostingOrders() {
		try {
			if (_orders.isEmpty() == false) {
				for (int i = 0; i < _orders.size(); i++) {
					Order2 order = _orders.get(i);
					if (post(order)) {
						_orders.remove(order);
						// the next order has moved into this slot
						i--;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns false for a null order or any exception, including connect, write and read failures.
	 */
	private static final boolean post(Order2 order) {
		boolean success = false;
		if (order != null) {
			OutputStreamWriter wr = null;
			BufferedReader rd = null;
			try {
				URL url = new URL("http://payments.example:9001/googleinapp/order");
				// Construct data
				String data = "<PendingOrderDetail><json>" + order.JSon + "</json><signature>" + order.Signature + "</signature></PendingOrderDetail>";
				// A payload accepted earlier in this process counts as a success without another
				// request.
				if (_sentOrderData.contains(data)) {
					success = true;
				} else {
					// Send the request
					URLConnection conn = url.openConnection();
					// Enabling output makes the HTTP connection send the payload as a POST body.
					conn.setDoOutput(true);
					wr = new OutputStreamWriter(conn.getOutputStream());
					wr.write(data);
					wr.flush();
					// Get the response
					rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
					String line;
					while ((line = rd.readLine()) != null) {
						String lower = line.toLowerCase();
						// Any response line containing "ok" in any letter case counts as
						// acceptance; a reply without such a line leaves the order pending.
						if (lower.contains("ok")) {
							_sentOrderData.add(data);
							success = true;
							break;
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				// Both streams are closed even after a failure, and errors from closing are
				// ignored so they do not replace the result.
				if (wr != null) {
					try {
						wr.close();
					} catch (Exception ex) {}
				}
				if (rd != null) {
					try {
						rd.close();
					} catch (Exception ex) {}
				}
			}
		}
		return success;
	}
}
