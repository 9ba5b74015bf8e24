/*
 * Settings panel where each button changes one shared static setting (sound levels, chat channels,
 * filter, log verbosity, background, display flags) and then calls applyChange, which plays a
 * click, flags the settings for saving and asks the parent to force an update. Click handlers
 * never set labels; update rebuilds every button's text from the same static state, so a handler
 * and its label must agree on the value range. init must run before update, because update writes
 * through the ViewHolder fields that init creates. Tapping the panel root closes it, and a few
 * buttons leave for other activities or restart the session.
 */
package lantalia;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import lantalia.free.mmo.R;
import lantalia.lib.ShipEntity;

public class SettingsDialog extends GameDialog
{
	/**
	 * One ViewHolder per button; each stays null until init wraps its view.
	 */
	private ViewHolder _background, _chatFilter, _chatSounds, _combatFlash, _contact;
	private ViewHolder _corpChat, _debugInfo, _exitGame, _exitToLogin, _forums;
	private ViewHolder _generalChat, _logAttacks, _logLoot, _logMoves, _logRepairs;
	private ViewHolder _mapHidesShips, _marketChat, _marketEvents, _music, _oneColumn;
	private ViewHolder _privateChat, _sectorChat, _seeInvites, _seeTrades, _shipSounds;
	private ViewHolder _spaceBall, _starVisuals, _tutorial;
	private ViewHolder _uiSounds, _wiki;
	
	
	public SettingsDialog(final GameActivity parent)
	{
		super(parent, R.id.settingsdialog);
	}
	
	/**
	 * Every button is looked up and wrapped before any listener is attached, because the listeners
	 * below are set through these fields.
	 */
	@Override
	protected final void init()
	{
		_exitToLogin = new ViewHolder(Layout.findViewById(R.id.settings_button_exit_to_login));
		_exitGame = new ViewHolder(Layout.findViewById(R.id.settings_button_exit_game));
		_tutorial = new ViewHolder(Layout.findViewById(R.id.settings_button_tutorial));
		
		_forums = new ViewHolder(Layout.findViewById(R.id.settings_button_forums));
		_wiki = new ViewHolder(Layout.findViewById(R.id.settings_button_wiki));
		_contact = new ViewHolder(Layout.findViewById(R.id.settings_button_contact));
		
		_uiSounds = new ViewHolder(Layout.findViewById(R.id.settings_button_ui_sounds));
		_shipSounds = new ViewHolder(Layout.findViewById(R.id.settings_button_ship_sounds));
		_chatSounds = new ViewHolder(Layout.findViewById(R.id.settings_button_chat_sounds));
		
		_music = new ViewHolder(Layout.findViewById(R.id.settings_button_music));
		_combatFlash = new ViewHolder(Layout.findViewById(R.id.settings_button_combat_flash));
		_starVisuals = new ViewHolder(Layout.findViewById(R.id.settings_button_visuals));
		_background = new ViewHolder(Layout.findViewById(R.id.settings_button_background));
		_debugInfo = new ViewHolder(Layout.findViewById(R.id.settings_button_debug));
		_mapHidesShips = new ViewHolder(Layout.findViewById(R.id.settings_button_map_hides_ships));
		_oneColumn = new ViewHolder(Layout.findViewById(R.id.settings_button_one_column));
		_seeTrades = new ViewHolder(Layout.findViewById(R.id.settings_button_trades));
		_seeInvites = new ViewHolder(Layout.findViewById(R.id.settings_button_invites));
		_chatFilter = new ViewHolder(Layout.findViewById(R.id.settings_button_chat_filter));
		_generalChat = new ViewHolder(Layout.findViewById(R.id.settings_button_chat_general));
		_corpChat = new ViewHolder(Layout.findViewById(R.id.settings_button_chat_corp));
		_sectorChat = new ViewHolder(Layout.findViewById(R.id.settings_button_chat_sector));
		_privateChat = new ViewHolder(Layout.findViewById(R.id.settings_button_chat_private));
		_marketChat = new ViewHolder(Layout.findViewById(R.id.settings_button_chat_market_chat));
		_marketEvents = new ViewHolder(Layout.findViewById(R.id.settings_button_chat_market_event));
		_spaceBall = new ViewHolder(Layout.findViewById(R.id.settings_button_chat_spaceball));
		_logRepairs = new ViewHolder(Layout.findViewById(R.id.settings_button_log_repair));
		_logAttacks = new ViewHolder(Layout.findViewById(R.id.settings_button_log_attack));
		_logMoves = new ViewHolder(Layout.findViewById(R.id.settings_button_log_move));
		_logLoot = new ViewHolder(Layout.findViewById(R.id.settings_button_log_loot));
		
		// A tap on the panel background closes the dialog; the buttons have their own listeners.
		Layout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				hide();
			}
		});
		
		_exitGame.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View arg0)
			{
				// The session is shut down before the activity is finished.
				Parent.shutdown();
				Parent.finish();
			}
		});
		
		_exitToLogin.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				// Dialogs are hidden with hideDialogs(null) before the check, so this step runs
				// even when the click is refused.
				Parent.Dialogs.hideDialogs(null);
				
				// The restart happens only when connected and in mode 2: shutdown and startup run
				// first, then the mode is set to 1 with the last activity ident. Otherwise only
				// the refusal sound plays.
				if (Game.Network.isConnected() && (Mode.getMode() == 2))
				{
					Sound.UI_BUTTON();
					
					Parent.shutdown();
					Parent.startup();
					
					Mode.setMode(1, Mode.getLastActivityIdent());
				}
				else
				{
					Sound.UI_BUTTON_NO();
				}
			}
		});
		
		_tutorial.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				// Visibility is captured before hideDialogs runs, so the branch acts on the state
				// the player tapped from. If the tutorial was visible, this click only closes
				// dialogs, matching the EXIT TUTORIAL label; if it was hidden, the tutorial is
				// opened.
				final boolean visible = Parent.Dialogs.Tutorial.isVisible();
				Parent.Dialogs.hideDialogs(null);
				
				if (visible == false)
				{
					// This is the same restart as exit-to-login, but here it is optional: the
					// tutorial is shown whether or not the restart happens, and no refusal sound
					// plays.
					if (Game.Network.isConnected() && (Mode.getMode() == 2))
					{
						Sound.UI_BUTTON();
						
						Parent.shutdown();
						Parent.startup();
						
						Mode.setMode(1, Mode.getLastActivityIdent());
					}
					
					Parent.Dialogs.Tutorial.show();
				}
			}
		});
		
		_forums.setOnClickListener(new View.OnClickListener()
		{
			public final void onClick(final View arg0)
			{
				try
				{
					// The page opens in an external viewer; startActivity throws when no app can
					// handle the intent, and that is only printed.
					final Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://www.gamestudio.example/ron/forums/"));
					Parent.startActivity(intent);
				}
				catch (final Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
		// Same pattern as the forums button, for a different page.
		_wiki.setOnClickListener(new View.OnClickListener()
		{
			public final void onClick(final View arg0)
			{
				try
				{
					final Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://www.gamestudio.example/ron/wiki/"));
					Parent.startActivity(intent);
				}
				catch (final Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
		_contact.setOnClickListener(new View.OnClickListener()
		{
			public final void onClick(final View arg0)
			{
				ClientPlayer myPlayer = null;
				// The player lookup has its own try, so a failure only leaves myPlayer null; the
				// subject then asks the sender to add a player name instead of the mail being
				// abandoned.
				try
				{
					myPlayer = Game.getMyPlayer();
				}
				catch (final Exception e)
				{
					e.printStackTrace();
				}
				
				try
				{
					final Uri uri = Uri.fromParts("mailto", "contact@gamestudio.example", null);
					final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
					final String subject = "Rings of Night - " + ((myPlayer == null) ? "(Include Player Name)" : myPlayer.Name);
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
					// The chooser lets the user pick a mail app for the mailto SENDTO intent.
					Parent.startActivity(Intent.createChooser(emailIntent, "Send Email..."));
				}
				catch (final Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
		_uiSounds.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				// Levels step down 3→2→1→0, and any value outside 1..3, including 0, becomes 3.
				// Example: 1 becomes 0, sounds are recycled and update labels it OFF; the next tap
				// gives 3, labelled HIGH.
				byte sound = Sound.getUiSound();
				
				if ((sound > 0) && (sound <= 3))
				{
					--sound;
				}
				else
				{
					sound = 3;
				}
				
				Sound.setUiSound(sound);
				
				// Level 0 releases loaded sounds through recycleSounds.
				if (sound <= 0)
				{
					Sound.recycleSounds();
				}
				
				applyChange();
			}
		});
		
		_shipSounds.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				// Same 3→2→1→0→3 cycle as UI sounds, applied to the combat sound level, and it
				// also recycles sounds at 0.
				byte sound = Sound.getCombatSound();
				
				if ((sound > 0) && (sound <= 3))
				{
					--sound;
				}
				else
				{
					sound = 3;
				}
				
				Sound.setCombatSound(sound);
				
				if (sound <= 0)
				{
					Sound.recycleSounds();
				}
				
				applyChange();
			}
		});
		
		_chatSounds.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				// Chat alerts, combat flash, visuals, debug info, columns, trades, invites and the
				// chat channels are plain boolean flips of a GameSettings flag.
				GameSettings.ChatAlertSound = !GameSettings.ChatAlertSound;
				applyChange();
			}
		});
		
		_music.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				// Same down-cycle as the sound levels. Music stops at 0 and is started only when
				// the level wraps to 3; the 3→2 and 2→1 steps only change the stored level.
				byte music = Sound.getMUSIC();
				
				if ((music > 0) && (music <= 3))
				{
					--music;
				}
				else
				{
					music = 3;
				}
				
				Sound.setMUSIC(music);
				
				if (music <= 0)
				{
					Sound.stopMusic();
				}
				else if (music == 3)
				{
					Sound.playMusic(Parent);
				}
				
				applyChange();
			}
		});
		
		_combatFlash.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				GameSettings.CombatFlash = !GameSettings.CombatFlash;
				
				applyChange();
			}
		});
		
		_starVisuals.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				GameSettings.Visuals = !GameSettings.Visuals;
				
				applyChange();
			}
		});
		
		_background.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				// Indexes 0..9 step up by one, and 9 becomes 10, which update labels OFF; 10 or
				// any value outside 0..9 wraps to 0. Example: 9 → 10 shows Background: OFF, and
				// the next tap → 0 shows Background 1.
				if ((GameSurfaceView.BackgroundImg >= 0) && (GameSurfaceView.BackgroundImg <= 9))
				{
					++GameSurfaceView.BackgroundImg;
				}
				else
				{
					GameSurfaceView.BackgroundImg = 0;
				}
				
				applyChange();
			}
		});
		
		_debugInfo.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				GameSettings.DebugInfo = !GameSettings.DebugInfo;
				
				applyChange();
			}
		});
		
		_mapHidesShips.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				// The flag toggled is ShowUIScroll, and update labels it inversely: true reads Map
				// Hide List: OFF.
				GameSettings.ShowUIScroll = !GameSettings.ShowUIScroll;
				
				applyChange();
			}
		});
		
		_oneColumn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				GameSettings.OneColumn = !GameSettings.OneColumn;
				
				applyChange();
			}
		});
		
		_seeInvites.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				GameSettings.Invites = !GameSettings.Invites;
				
				applyChange();
			}
		});
		
		_seeTrades.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				GameSettings.Trades = !GameSettings.Trades;
				
				applyChange();
			}
		});
		
		_chatFilter.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				// The filter level cycles 2→1→0→2, and zero or any negative value wraps to 2.
				// update names 1 LOW, 2 HIGH and every other value OFF.
				if (ProfanityFilter.FilterLevel <= 0)
				{
					ProfanityFilter.FilterLevel = 2;
				}
				else
				{
					--ProfanityFilter.FilterLevel;
				}
				
				applyChange();
			}
		});
		
		_generalChat.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				GameSettings.General = !GameSettings.General;
				
				applyChange();
			}
		});
		
		_corpChat.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				GameSettings.Corp = !GameSettings.Corp;
				
				applyChange();
			}
		});
		
		_sectorChat.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				GameSettings.Sector = !GameSettings.Sector;
				
				applyChange();
			}
		});
		
		_privateChat.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				GameSettings.Private = !GameSettings.Private;
				
				applyChange();
			}
		});
		
		_marketChat.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				GameSettings.Market = !GameSettings.Market;
				
				applyChange();
			}
		});
		
		_marketEvents.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				GameSettings.MarketEvents = !GameSettings.MarketEvents;
				
				applyChange();
			}
		});
		
		_spaceBall.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				GameSettings.SpaceBall = !GameSettings.SpaceBall;
				
				applyChange();
			}
		});
		
		_logRepairs.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				// Values below EventLogBehavior.NONE step up by one, and NONE or above wraps to
				// ALL. The cycle therefore visits every value from ALL up to NONE in order, which
				// relies on ALL being numerically below NONE.
				if (GameSettings.EventLog_Repair >= EventLogBehavior.NONE)
				{
					GameSettings.EventLog_Repair = EventLogBehavior.ALL;
				}
				else
				{
					++GameSettings.EventLog_Repair;
				}
				
				applyChange();
			}
		});
		
		_logAttacks.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				// Same step-up-and-wrap as repairs, for attack logging.
				if (GameSettings.EventLog_Attack >= EventLogBehavior.NONE)
				{
					GameSettings.EventLog_Attack = EventLogBehavior.ALL;
				}
				else
				{
					++GameSettings.EventLog_Attack;
				}
				
				applyChange();
			}
		});
		
		_logMoves.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				// Same step-up-and-wrap, for movement logging.
				if (GameSettings.EventLog_Movement >= EventLogBehavior.NONE)
				{
					GameSettings.EventLog_Movement = EventLogBehavior.ALL;
				}
				else
				{
					++GameSettings.EventLog_Movement;
				}
				
				applyChange();
			}
		});
		
		_logLoot.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				// Same step-up-and-wrap, for loot logging.
				if (GameSettings.EventLog_Loot >= EventLogBehavior.NONE)
				{
					GameSettings.EventLog_Loot = EventLogBehavior.ALL;
				}
				else
				{
					++GameSettings.EventLog_Loot;
				}
				
				applyChange();
			}
		});
	}
	
	/**
	 * Shared tail of every setting handler: click sound, then saving is only flagged through
	 * QueueSave and not performed here, then the parent is asked to force an update.
	 */
	private final void applyChange()
	{
		Sound.UI_BUTTON();
		GameSettings.QueueSave = true;
		Parent.forceUpdate();
	}
	
	/**
	 * Every label is rebuilt from static settings on each call, and the parameters are not read.
	 * The level switches show MID for 2 and for any value other than 0, 1 or 3.
	 */
	@Override
	public final void update(final ClientPlayer myPlayer, final ShipEntity myShip, final ClientSector mySector)
	{
		switch (Sound.getUiSound())
		{
			case 0:  _uiSounds.setText("UI Sounds: OFF");  break;
			case 1:  _uiSounds.setText("UI Sounds: LOW");  break;
			case 3:  _uiSounds.setText("UI Sounds: HIGH"); break;
			default: _uiSounds.setText("UI Sounds: MID");  break;
		}
		
		switch (Sound.getCombatSound())
		{
			case 0:  _shipSounds.setText("Ship Sounds: OFF");  break;
			case 1:  _shipSounds.setText("Ship Sounds: LOW");  break;
			case 3:  _shipSounds.setText("Ship Sounds: HIGH"); break;
			default: _shipSounds.setText("Ship Sounds: MID");  break;
		}
		
		_chatSounds.setText(GameSettings.ChatAlertSound ? "Chat Sounds: ON" : "Chat Sounds: OFF");
		
		switch (Sound.getMUSIC())
		{
			case 0:  _music.setText("Music: OFF");  break;
			case 1:  _music.setText("Music: LOW");  break;
			case 3:  _music.setText("Music: HIGH"); break;
			default: _music.setText("Music: MID");  break;
		}
		
		_combatFlash.setText(GameSettings.CombatFlash ? "Combat Flash: ON" : "Combat Flash: OFF");
		_starVisuals.setText(GameSettings.Visuals ? "Star Visuals: ON" : "Star Visuals: OFF");
		// The index is shown one-based, so index 0 reads Background 1, and 10 or more reads OFF.
		_background.setText((GameSurfaceView.BackgroundImg >= 10) ? "Background: OFF" : "Background " + (GameSurfaceView.BackgroundImg+1));
		_debugInfo.setText(GameSettings.DebugInfo ? "Debug Info: ON" : "Debug Info: OFF");
		_mapHidesShips.setText(GameSettings.ShowUIScroll ? "Map Hide List: OFF" : "Map Hide List: ON");
		_oneColumn.setText(GameSettings.OneColumn ? "One Column: ON" : "One Column: OFF");
		_seeTrades.setText(GameSettings.Trades ? "See Trades: ON" : "See Trades: OFF");
		_seeInvites.setText(GameSettings.Invites ? "See Invites: ON" : "See Invites: OFF");
		
		switch (ProfanityFilter.FilterLevel)
		{
			case 1:  _chatFilter.setText("Chat Filter: LOW"); break;
			case 2:  _chatFilter.setText("Chat Filter: HIGH"); break;
			default: _chatFilter.setText("Chat Filter: OFF"); break;
		}
		
		_generalChat.setText(GameSettings.General ? "General Chat: ON" : "General Chat: OFF");
		_corpChat.setText(GameSettings.Corp ? "Corp Chat: ON" : "Corp Chat: OFF");
		_sectorChat.setText(GameSettings.Sector ? "Sector Chat: ON" : "Sector Chat: OFF");
		_privateChat.setText(GameSettings.Private ? "Private Chat: ON" : "Private Chat: OFF");
		_marketChat.setText(GameSettings.Market ? "Market Chat: ON" : "Market Chat: OFF");
		_marketEvents.setText(GameSettings.MarketEvents ? "Market Events: ON" : "Market Events: OFF");
		_spaceBall.setText(GameSettings.SpaceBall ? "SpaceBall: ON" : "SpaceBall: OFF");
		
		_logRepairs.setText("Log Repairs: " + EventLogBehavior.getName(GameSettings.EventLog_Repair));
		_logAttacks.setText("Log Attacks: " + EventLogBehavior.getName(GameSettings.EventLog_Attack));
		_logMoves.setText("Log Moves: " + EventLogBehavior.getName(GameSettings.EventLog_Movement));
		_logLoot.setText("Log Loot: " + EventLogBehavior.getName(GameSettings.EventLog_Loot));
		
		// While the tutorial is visible, both exit buttons are hidden and the tutorial button
		// becomes its exit.
		if (Parent.Dialogs.Tutorial.isVisible())
		{
			_exitToLogin.hide();
			_exitGame.hide();
			_tutorial.setText("EXIT TUTORIAL");
		}
		else
		{
			_exitToLogin.show();
			_exitGame.show();
			_tutorial.setText("TUTORIAL");
		}
	}
}
