/*
 * Hosts the game screen and drives its UI. onCreate inflates the layout and builds the dialog, UI,
 * event-log and entity-list managers. onStart claims mode 1 through Mode with a random
 * per-instance identity, connects the network and starts a Handler loop that runs update every 150
 * ms. Each tick, update refreshes the managers for the current mode and drains the game's command,
 * event, popup and report queues. onStop and onDestroy both call shutdown, which tears down state
 * only if Mode accepts mode 3 for this identity and always unregisters the identity.
 */
package lantalia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

import lantalia.free.mmo.R;
import lantalia.lib.AHItem;
import lantalia.lib.AHItemRemove;
import lantalia.lib.AHManager;
import lantalia.lib.AttackEvent;
import lantalia.lib.Command;
import lantalia.lib.EventCorpInvite;
import lantalia.lib.RNG;
import lantalia.lib.ReportObj;
import lantalia.lib.RequestCancelTrade;
import lantalia.lib.RequestCorpAcceptInvite;
import lantalia.lib.RequestCorpRejectInvite;
import lantalia.lib.RequestTrade;
import lantalia.lib.ShipEntity;

public class GameActivity extends Activity {
	
	public static final String TAG = "RON.GameActivity";
	public static String Version = "?";
	
	/**
	 * A random value that identifies this activity instance to Mode, which uses it to decide
	 * whether this instance may process events and change modes.
	 */
	public final int ActivityIdentity = RNG.R.nextInt();
	
	public View Layout;
	public LayoutInflater Inflater;
	public DialogManager Dialogs;
	public UIManager UI;
	public EventLogManager EventLog;
	public EntityListManager EntityList;
	
	public final AHManager AuctionHouse = new AHManager();
	
	private final Handler _handler = new Handler();
	/**
	 * The single runnable for the update loop, so removeCallbacks can cancel any pending tick.
	 */
	private final Runnable _updateRunnable = new Runnable() {
		@Override
		public void run() { update(); }
	};
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.game);
		Log.i(TAG, "onCreate");
        refreshVersion();
        
		Layout = this.findViewById(R.id.gamelayout);
		Inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		try {
			// On SDK levels above 9, a permit-all thread policy lifts StrictMode's checks on the
			// main thread.
			if (Build.VERSION.SDK_INT > 9) {
			   final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			   StrictMode.setThreadPolicy(policy);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
        
        // Settings load before the managers are built, and EventLog is built after Dialogs and UI.
        GameSettings.load(this);
        Dialogs = new DialogManager(this);
        UI = new UIManager(this);
        EventLog = new EventLogManager(this);
        EntityList = new EntityListManager(this);
	}
	
	/**
	 * Appends a distribution suffix to the package version. An unlisted distribution keeps the
	 * bare version name, and any failure leaves "VERSION ERROR".
	 */
	private final void refreshVersion() {
        try {
        	final PackageInfo pi = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        	Version = pi.versionName;
    		switch(Game.Distribution) {
    		case Game.DIST_GP:
    			Version += "-GP";
    			break;
    		case Game.DIST_OPEN:
    			Version += "-K";
    			break;
    		case Game.DIST_AMAZON:
    			Version += "-A";
    			break;
    		}
        } catch(Exception ex) {
        	ex.printStackTrace();
        	Version = "VERSION ERROR";
        }
	}
	
	@Override
	public void onConfigurationChanged(final Configuration config) {
		try {
			super.onConfigurationChanged(config);
			Log.i(TAG, "** onConfigurationChanged -- Hardware Keyboard Change?");
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Log.i(TAG, "onStart");
        refreshVersion();
        startup();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Log.i(TAG, "onStop");
		shutdown();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "onDestroy");
		shutdown();
		BillingHelper.dispose();
	}
	
	/**
	 * Back closes one layer per press in order: popup, settings, tutorial, then other dialogs.
	 * Settings opens only when hideDialogs(null) returns false.
	 */
	@Override
	public final void onBackPressed() {
		if(Dialogs != null) {
			if(Dialogs.Popup.isVisible()) Dialogs.Popup.hide();
			else if(Dialogs.Settings.isVisible()) Dialogs.Settings.hide();
			else if(Dialogs.Tutorial.isVisible()) Dialogs.Tutorial.hide();
			else if(!Dialogs.hideDialogs(null)) Dialogs.Settings.show();
		}
	}
	
	/**
	 * Returning false keeps the system options menu from showing; the menu key toggles the in-game
	 * settings instead.
	 */
	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		if(Dialogs != null) Dialogs.toggleSettings();
		return false;
	}
	
	public final void addEvent(final String span, final byte type) {
		addEvent(new LogEvent(span, type));
	}
	
	/**
	 * Runs only if Mode lets this instance process events. Type 0 events go only to the log; any
	 * other type also goes to chat.
	 */
	public final void addEvent(final LogEvent evt) {
		try {
			if(Mode.canProcessEvents(ActivityIdentity)) {
				if(evt.Type != 0) Dialogs.Chat.append(evt);
				EventLog.append(evt);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Gated on Mode.setMode(3, ...) returning true. The finally block unregisters this identity
	 * even if that call or the teardown throws.
	 */
	public final void shutdown() {
		try {
			if(Mode.setMode(3, ActivityIdentity)) {
				Sound.stopMusic();
				Sound.PAUSE = true;
				Game.clear();
				AuctionHouse.clear();
				GameSettings.save(this);
				Game.Network.shutdown();
				Dialogs.hideDialogs(null);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {
			Mode.unregisterActivity(ActivityIdentity);
		}
	}
	
	/**
	 * Runs the startup steps and begins the 150 ms update loop only when Mode.setMode(1, ...)
	 * returns true for this instance.
	 */
	public final void startup() {
		try {
			if(Mode.setMode(1, ActivityIdentity)) {
				Sound.PAUSE = false;
				
				WebFiles.populate();
				
				// Billing starts only when Distribution equals 1.
				if(Game.Distribution == 1)
					BillingHelper.start(this);
	
				Sound.playMusic(this);
				
				GameSurfaceView.DoJump = true;
				GameSurfaceView.Center = true;
				Game.Network.connect();
				setNextUpdate();
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private final void cancelUpdate() {
		_handler.removeCallbacks(_updateRunnable);
	}
	
	/**
	 * Cancels any pending tick and runs update on the next Handler pass, keeping a single pending
	 * tick.
	 */
	public final void forceUpdate() {
		cancelUpdate();
		_handler.post(_updateRunnable);
	}
	
	private final void setNextUpdate() {
		cancelUpdate();
		_handler.postDelayed(_updateRunnable, 150);
	}
	
	/**
	 * Runs one tick and reschedules itself, even after an exception.
	 */
	private final void update() {
		try {
			// Another activity owns the mode: stop the update loop
			if(!Mode.canProcessEvents(ActivityIdentity)) return;
				
			switch(Mode.getMode()) {
			case 1:
				Dialogs.updateModeMainMenu();
				UI.updateModeMainMenu();
				EntityList.updateModeMainMenu();
				AuctionHouse.clear();
				consumeEvents();
				break;
			// Managers update only when sector, ship and player are all non-null. Queues still
			// drain either way.
			case 2:
				final ClientSector sector = Game.MySector;
				final ShipEntity ship = Game.getMyShip();
				final ClientPlayer player = Game.getMyPlayer();
				if(sector != null && ship != null && player != null) {
					Dialogs.updateModeGame(player, ship, sector);
					UI.updateModeGame(player, ship, sector);
					EntityList.updateModeGame(player, ship, sector);
				}
				consumeEvents();
				break;
			} 
			
			Sound.playSounds(this);
			
			// The first tutorial opens once, the first time a tick reaches this check with that
			// flag unset.
			if(!Tutorials.Finished[0]) {
				Tutorials.Finished[0] = true;
				Dialogs.Tutorial.show();
			}
				
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		setNextUpdate();
	}
	
	/**
	 * Bounds the work per tick with one counter shared by both loops. Up to 51 commands run,
	 * because the check allows count 0 through 50. Log events then run only while count is at most
	 * 15. For example, 10 commands leave room for 6 events (count 10 to 15), and 16 or more
	 * commands leave none that tick.
	 */
	private final void consumeEvents() {
		int count = 0;
		while(count <= 50 && !Game.UICommands.isEmpty()) {
			 count++;
			 final Command cmd = Game.UICommands.remove(0);
			 switch(cmd.Type) {
			 case Command.ATTACK_EVENT:
				 AttackEvent attack = (AttackEvent)cmd;
				 EntityList.show(attack);
				 // The flash colour is set only if the player enabled CombatFlash and is the
				 // defender. Event types not listed here leave the colour unchanged.
				 if(GameSettings.CombatFlash && attack.DefenderID == Game.MyID) {
					 switch(attack.EventType) {
					 case AttackEvent.GRAZE:
					 case AttackEvent.HIT:
					 case AttackEvent.CRITICAL:
					 case AttackEvent.COLLIDE:
						 UIManager.CombatFlashColor = Utility.A_RED; break;
					 case AttackEvent.GRAPPLE:
						 UIManager.CombatFlashColor = Utility.A_YELLOW; break;
					 case AttackEvent.STUN:
						 UIManager.CombatFlashColor = Utility.A_WHITE; break;
					 }
				 }
				 break;
			 case Command.AH_ITEM:
				 final AHItem item = (AHItem)cmd;
				 // Adds the item if it is new, otherwise merges it into the existing entry.
				 final AHItem current = AuctionHouse.getItem(item.ID);
				 if(current == null) {
					 AuctionHouse.addItem(item);
				 } else {
					 current.update(item);
				 }
				 // Integer.MIN_VALUE marks an unknown player ID, so no watch-list entry is added
				 // until the ID is known.
				 if(Game.MyID != Integer.MIN_VALUE && item.LastBidderID == Game.MyID)
				 	 GameSettings.addWatchListItem(item.ID);
				 break;
			 case Command.AH_ITEM_REMOVE:
				 final AHItemRemove aremove = (AHItemRemove)cmd;
				 AuctionHouse.removeItem(aremove.ID);
				 GameSettings.removeWatchListItem(aremove.ID);
				 break;
			 case Command.EVENT_CORP_INVITE:
				 // With invites disabled, a reject is sent at once and the command ends here.
				 if(!GameSettings.Invites) {
					 addEvent("[y]Corporation Invite Auto-Rejected", (byte) 10);
					 Game.Network.send(new RequestCorpRejectInvite());
					 break;
				 }
				 final EventCorpInvite invite = (EventCorpInvite)cmd;
				 final ClientCorp corp = Game.State.getCorp(invite.CorpID);
				 new AcceptDeclineCommandDialog(this, corp.Name + " invited you to join!", new RequestCorpAcceptInvite(), new RequestCorpRejectInvite());
				 break;
			 case Command.REQUEST_TRADE:
				 // With trades disabled, the trade is cancelled; otherwise other dialogs close
				 // before the trade prompt opens.
				 if(!GameSettings.Trades) {
					 addEvent("[y]Trade Offer Auto-Rejected", (byte) 10);
					 Game.Network.send(new RequestCancelTrade());
					 break;
				 }
				 Dialogs.hideDialogs(null);
				 Dialogs.Trade.prompt((RequestTrade)cmd);
				 break; 
			 }
		}
		while(count <= 15 && !Game.Events.isEmpty()) {
			 count++;
			 addEvent(Game.Events.remove(0));
		}
		
		// When the timer reaches zero it is reset to 60000 and the auction-house minute update and
		// order posting run.
		if(Game.MinuteTimerMS <= 0) {
			Game.MinuteTimerMS = 60000;
			AuctionHouse.updateOneMinute(false);
			GameSettings.tryPostingOrders();
		}
		
		// Shows at most one popup per tick and only while none is visible. Queued plain messages
		// go before reports.
		if(!Dialogs.Popup.isVisible()) {
			if(!Game.Popups.isEmpty()) {
				final String message = Game.Popups.remove(0);
				Dialogs.Popup.show(message);
			} else if(!Game.Reports.isEmpty()) {
				final ReportObj message = Game.Reports.remove(0);
				Dialogs.Popup.show(message);
			}
		}
		
		// The save flag is cleared before saving, so one request causes one save.
		if(GameSettings.QueueSave) {
			GameSettings.QueueSave = false;
			GameSettings.save(this);
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Results that BillingHelper does not handle are passed to the default handling.
			if (!BillingHelper.handle(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
    }
	
}
