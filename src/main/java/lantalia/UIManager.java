/*
 * Builds and refreshes the in-game heads-up display. The constructor binds each ViewHolder to a
 * layout view and wires input: tabs toggle dialogs, zoom buttons set static GameSurfaceView flags,
 * and the jump button toggles Game.State.CourseGo. updateModeGame runs once per game-mode update
 * and calls the private helpers, which read shared game state (Game, Game.State, Parent.Dialogs)
 * and push text, colours and visibility into the views. CombatFlashColor is static state shared
 * with other code: anyone can set it, and the next update paints it once and then clears it.
 */
package lantalia;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import lantalia.free.mmo.R;
import lantalia.lib.ShipEntity;
import lantalia.lib.StringUtility;

/**
 * Only the game mode does work here; updateModeMainMenu is empty, so the main menu leaves these
 * views unchanged.
 */
public class UIManager extends GameManager {
	/**
	 * If non-MIN_VALUE, this color should be briefly flashed on the zoom boxes, event log, and status bar on next update.
	 * In this case, it is set to MIN_VALUE again.
	 */
	public static int CombatFlashColor = Integer.MIN_VALUE;
	
	/**
	 * These initializers read the inherited Parent field. Field initializers run right after
	 * super(parent) returns, so they rely on Parent having been set by then.
	 */
	private final ViewHolder _tabChat = new ViewHolder(Parent.findViewById(R.id.tab_chat));
	private final ViewHolder _tabAuctionHouse = new ViewHolder(Parent.findViewById(R.id.tab_ah));
	private final ViewHolder _tabLeaderboard = new ViewHolder(Parent.findViewById(R.id.tab_leaderboard));
	private final ViewHolder _tabReports = new ViewHolder(Parent.findViewById(R.id.tab_reports));
	private final ViewHolder _tabCorp = new ViewHolder(Parent.findViewById(R.id.tab_corp));
	private final ViewHolder _tabBuyables = new ViewHolder(Parent.findViewById(R.id.tab_buyables));
	private final ViewHolder _location = new ViewHolder(Parent.findViewById(R.id.status_location));
	private final ViewHolder _credits;
	private final ViewHolder _organics;
	private final ViewHolder _gas;
	private final ViewHolder _metals;
	private final ViewHolder _radioactives;
	private final ViewHolder _darkmatter;
	private final ViewHolder _jumpStatus;
	private final ViewHolder _jumpTime;
	private final ViewHolder _status1;
	private final ViewHolder _status2;
	private final ViewHolder _status3;
	private final ViewHolder _memory;
	private final ViewHolder _eventLog;
	private final ViewHolder _statusBar;
	private final ViewHolder _zoomIn;
	private final ViewHolder _zoomOut;
	private final ViewHolder _zoomCenter;
	
	/**
	 * Each handler below reads static or Parent state when it fires rather than capturing values,
	 * so it always acts on the current dialogs and course.
	 */
	public UIManager(GameActivity parent) {
		super(parent);
		
		this._credits = new ViewHolder(parent.findViewById(R.id.status_credits));
		this._organics = new ViewHolder(parent.findViewById(R.id.status_or));
		this._gas = new ViewHolder(parent.findViewById(R.id.status_ga));
		this._metals = new ViewHolder(parent.findViewById(R.id.status_me));
		this._radioactives = new ViewHolder(parent.findViewById(R.id.status_ra));
		this._darkmatter = new ViewHolder(parent.findViewById(R.id.status_dm));
		this._jumpStatus = new ViewHolder(parent.findViewById(R.id.jump_status));
		this._jumpTime = new ViewHolder(parent.findViewById(R.id.jump_time));
		this._status1 = new ViewHolder(parent.findViewById(R.id.status_1));
		this._status2 = new ViewHolder(parent.findViewById(R.id.status_2));
		this._status3 = new ViewHolder(parent.findViewById(R.id.status_3));
		this._memory = new ViewHolder(parent.findViewById(R.id.memorystatus));
		this._eventLog = new ViewHolder(parent.findViewById(R.id.eventlogscroll));
		this._statusBar = new ViewHolder(parent.findViewById(R.id.status_bar));
		this._zoomIn = new ViewHolder(parent.findViewById(R.id.zoomin));
		this._zoomOut = new ViewHolder(parent.findViewById(R.id.zoomout));
		this._zoomCenter = new ViewHolder(parent.findViewById(R.id.center));
		
		// Tab Events
		_tabChat.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { Parent.Dialogs.toggleChat(); } });
		_tabAuctionHouse.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { Parent.Dialogs.toggleAuctionHouse(); } });
		// The byte passed to togglePurchaseDialog selects the dialog page: 4 leaderboard, 3
		// reports, 2 corporation, 1 buyables. updateTabs queries Purchase.isVisible with the same
		// numbers, so the two lists must change together.
		_tabLeaderboard.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { Parent.Dialogs.togglePurchaseDialog((byte)4); } });
		_tabReports.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { Parent.Dialogs.togglePurchaseDialog((byte)3); } });
		_tabCorp.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { Parent.Dialogs.togglePurchaseDialog((byte)2); } });
		_tabBuyables.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { Parent.Dialogs.togglePurchaseDialog((byte)1); } });
		
		// Button Events
		_zoomCenter.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { Sound.UI_BUTTON(); GameSurfaceView.Center=true; } });
		// Zoom is hold-to-repeat: ACTION_DOWN sets ZoomIn and clears ZoomOut so only one direction
		// is active, and ACTION_UP clears both. Returning true consumes the down event, which
		// Android requires before it delivers the matching up event to this listener.
		_zoomIn.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						GameSurfaceView.ZoomIn = true;
						GameSurfaceView.ZoomOut = false;
						Sound.UI_BUTTON();
						break;
					case MotionEvent.ACTION_UP: GameSurfaceView.ZoomIn = false; GameSurfaceView.ZoomOut = false; break;
				}
				return true;
			}
		});
		_zoomOut.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						GameSurfaceView.ZoomOut = true;
						GameSurfaceView.ZoomIn = false;
						Sound.UI_BUTTON();
						break;
					case MotionEvent.ACTION_UP: GameSurfaceView.ZoomOut = false; GameSurfaceView.ZoomIn = false; break;
				}
				return true;
			}
		});
		// With no plotted course, the tap only logs a hint and plays the refusal sound. Otherwise
		// each tap flips CourseGo, so a second tap pauses travel along the course.
		_jumpTime.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				ArrayList<ClientSector> course = Game.State.getCourse();
				if(course == null || course.isEmpty()) {
					Parent.addEvent("[y]Select a sector to plot your course, then press GO!", (byte)1);
					Sound.UI_BUTTON_NO();
				} else {
					Sound.COURSE();
					Game.State.CourseGo = !Game.State.CourseGo;
				}
			}
		});
	}
	
	@Override public void updateModeMainMenu() { }
	
	/**
	 * Shows a debug overlay when GameSettings.DebugInfo is on: FPS, ping in ms ("?" while Ping is
	 * negative) and the wall-clock time from Utility.now(). It is rebuilt on every update, and the
	 * view is hidden when the setting is off.
	 */
	private final void updateMemoryStatus() {
		if(GameSettings.DebugInfo) {
			final StringBuilder debug = new StringBuilder(200);
			debug.append("FPS: "); debug.append(BasicGameThread.FPS);
			debug.append("\nPing: ");
			debug.append(Game.Network.Ping < 0 ? "?" : Game.Network.Ping);
			debug.append(" ms\n");
			debug.append(Utility.now()); 
			_memory.show();
			_memory.setText(debug.toString());
		} else {
			_memory.hide();
		}
	}
	
	private final void updateTabs() {
		// Each tab is drawn blue while its dialog is visible and black otherwise. The buyables
		// line gives the same result with the condition written the other way round.
		_tabChat.setBackgroundImage(!Parent.Dialogs.Chat.isVisible() ? R.drawable.frame_box_trans_black : R.drawable.frame_box_trans_blue);
		_tabAuctionHouse.setBackgroundImage(!Parent.Dialogs.AuctionHouse.isVisible() ? R.drawable.frame_box_trans_black : R.drawable.frame_box_trans_blue);
		_tabLeaderboard.setBackgroundImage(!Parent.Dialogs.Purchase.isVisible((byte)4) ? R.drawable.frame_box_trans_black : R.drawable.frame_box_trans_blue);
		_tabReports.setBackgroundImage(!Parent.Dialogs.Purchase.isVisible((byte)3) ? R.drawable.frame_box_trans_black : R.drawable.frame_box_trans_blue);
		_tabCorp.setBackgroundImage(!Parent.Dialogs.Purchase.isVisible((byte)2) ? R.drawable.frame_box_trans_black : R.drawable.frame_box_trans_blue);
		_tabBuyables.setBackgroundImage(Parent.Dialogs.Purchase.isVisible((byte)1) ? R.drawable.frame_box_trans_blue : R.drawable.frame_box_trans_black);
	}
	
	/**
	 * Produces a one-update flash. If CombatFlashColor is red, this update paints the zoom boxes,
	 * status bar and collapsed event log red and resets the colour to MIN_VALUE. The next update
	 * then restores translucent black. An expanded event log keeps its opaque black during the
	 * flash.
	 */
	private final void updateCombatFlash() {
		if(CombatFlashColor != Integer.MIN_VALUE) {
			_zoomIn.setBackgroundColor(CombatFlashColor);
			_zoomOut.setBackgroundColor(CombatFlashColor);
			_zoomCenter.setBackgroundColor(CombatFlashColor);
			if(!Parent.EventLog.isExpanded()) _eventLog.setBackgroundColor(CombatFlashColor);
			_statusBar.setBackgroundColor(CombatFlashColor);
			CombatFlashColor = Integer.MIN_VALUE;
		} else {
			_zoomIn.setBackgroundColor(Utility.A_BLACK);
			_zoomOut.setBackgroundColor(Utility.A_BLACK);
			_zoomCenter.setBackgroundColor(Utility.A_BLACK);
			if(Parent.EventLog.isExpanded()) _eventLog.setBackgroundColor(Color.BLACK);
			else _eventLog.setBackgroundColor(Utility.A_BLACK);
			_statusBar.setBackgroundColor(Utility.A_BLACK);
		}
	}
	
	/**
	 * Location reads "[ " plus the sector's own text plus " ]". Credits get thousands separators.
	 * Each cargo count is a byte and is left blank when zero or negative, so empty holds show
	 * nothing.
	 */
	private final void updateStatusBar(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector) {
		final StringBuilder sectorName = new StringBuilder("[ "); mySector.toString(sectorName);
		sectorName.append(" ]");
		_location.setText(sectorName.toString());
		_credits.setText("$" + StringUtility.getCommas(Game.Credits));
		_organics.setText(myShip.Organics <= 0 ? "" : Byte.toString(myShip.Organics));
		_gas.setText(myShip.Gas <= 0 ? "" : Byte.toString(myShip.Gas));
		_metals.setText(myShip.Metals <= 0 ? "" : Byte.toString(myShip.Metals));
		_radioactives.setText(myShip.Radioactives <= 0 ? "" : Byte.toString(myShip.Radioactives));
		_darkmatter.setText(myShip.DarkMatter <= 0 ? "" : Byte.toString(myShip.DarkMatter));
	}
	
	/**
	 * The three status lines are independent and can all show at once. Integer.MIN_VALUE is the
	 * "none" sentinel for both GrapplerID and the follow id.
	 */
	private final void updateActionStatus(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector) {
		if(myShip.GrapplerID != Integer.MIN_VALUE) {
			_status3.show();
			_status3.setText("!! GRAPPLE !!", Color.YELLOW);
		} else _status3.hide();
		if(myShip.isStunned()) {
			_status2.show();
			_status2.setText("!! STUNNED !!", Color.WHITE);
		} else _status2.hide();
		if(Game.getFollowId() != Integer.MIN_VALUE) {
			_status1.show();
			_status1.setText("FOLLOW MODE", Utility.LTVIOLET);
		} else _status1.hide();
	}
	
	/**
	 * Without a course, the jump button appears only during a move cooldown. With a course, the
	 * button shows the cooldown text or "GO", and its icon reflects CourseGo.
	 */
	private final void updateJumpStatus() {
		final ArrayList<ClientSector> course = Game.State.getCourse();
		if(course == null || course.isEmpty()) {
			// No course plotted: only show the remaining move cooldown.
			if(Game.MoveCooldownMS > 0) {
				_jumpTime.show();
				_jumpTime.setBackgroundImage(R.drawable.icon_jump_off);
				_jumpTime.setText(Game.getMoveCooldownText());
			} else _jumpTime.hide();
			_jumpStatus.hide();
		} else {
			_jumpTime.show();
			_jumpStatus.show();
			_jumpTime.setBackgroundImage(Game.State.CourseGo ? R.drawable.icon_jump_on : R.drawable.icon_jump_off);
			_jumpTime.setText(Game.MoveCooldownMS > 0 ? Game.getMoveCooldownText() : "GO");
			// The last course entry is the destination, and its coordinates are shown 1-based.
			// Course entries X=4, Y=9 display as "[5 / 10]". The number of entries is the jump
			// count, so a three-sector course reads "3 JUMPS TO [5 / 10]", with singular wording
			// only for 1.
			final ClientSector target = course.get(course.size() - 1);
			final String targetName = "[" + (target.X + 1) + " / " + (target.Y + 1) + "]";
			final int jumps = course.size();
			if(jumps == 1) _jumpStatus.setText("1 JUMP TO " + targetName, Color.WHITE);
			else _jumpStatus.setText(jumps + " JUMPS TO " + targetName, Color.WHITE);
		}
	}
	
	/**
	 * The helpers write to separate views. Only updateCombatFlash changes shared state, by
	 * consuming CombatFlashColor.
	 */
	@Override
	public void updateModeGame(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector) {
		updateTabs();
		updateCombatFlash();
		updateMemoryStatus();
		updateJumpStatus();
		updateStatusBar(myPlayer, myShip, mySector);
		updateActionStatus(myPlayer, myShip, mySector);
	}
	
	/**
	 * Returns the Java heap in use as total minus free runtime memory. For example, 64 MB total
	 * with 20 MB free gives 44 MB. It falls back to -1 if the Runtime query throws.
	 */
	public static long getUsedMemorySize() {
		long usedSize = -1L;
		try {
			final Runtime info = Runtime.getRuntime();
			final long freeSize = info.freeMemory();
			final long totalSize = info.totalMemory();
			usedSize = totalSize - freeSize;
		} catch (Exception e) { e.printStackTrace(); }
		return usedSize;
	}
}
