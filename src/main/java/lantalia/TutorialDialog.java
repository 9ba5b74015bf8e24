/*
 * Runs a scripted tutorial in three stages built from fixed layouts and fixed numbers, not from
 * live player or sector data. Showing the dialog installs the first stage, hiding it disposes the
 * current one, and the host's update calls are forwarded to whichever stage is active. Each stage
 * inflates its own layout into the dialog's Layout when constructed and removes it on dispose. The
 * first stage advances only on taps. The later stages also keep an integer script position that
 * update moves forward one step at a time once a wall-clock deadline passes, while click listeners
 * jump that position past steps that wait for the player.
 */
package lantalia;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import lantalia.free.mmo.R;
import lantalia.lib.ShipEntity;

public class TutorialDialog extends GameDialog  {
		
	/**
	 * The active stage, or null before show and after hide; setStage disposes any previous stage,
	 * so at most one stage stays attached once a switch completes.
	 */
	private TutorialStage _lastStage;
	
	public TutorialDialog(GameActivity parent) {
		super(parent, R.id.tutorialdialog);
	}

	/**
	 * Nothing to prepare here, because each stage resolves its own views when it is constructed.
	 */
	@Override
	protected void init() 
	{
	}
	
	@Override
	public final void show() {
		super.show();
		// A new Stage0 on every show, so the tutorial restarts from the beginning; its constructor
		// already inflates the layout and raises the opening popups.
		setStage(new Stage0());
	}

	@Override
	public final void hide()  {
		super.hide();
		// Disposing after the base hide detaches the stage layout and nulls the reference, so
		// later update calls do nothing.
		cleanup();
	}
	
	@Override
	public void update(ClientPlayer myPlayer, ShipEntity myShip,
			ClientSector mySector) {

		// Needed because update can arrive while no stage is set, before show or after hide.
		if(_lastStage != null)
			_lastStage.update();
	}
	
	private final void scrollToBottom(final ScrollView scroll) {
		// Posting defers the scroll until after the pending layout pass, so fullScroll measures
		// the text just set and reaches its real end instead of the old height.
		scroll.post(new Runnable() {
		    public void run() {
		        scroll.fullScroll(View.FOCUS_DOWN);              
		    }
		});		
	}
	
	private final void cleanup() {
		if(_lastStage != null)
			_lastStage.dispose();
		
		_lastStage = null;
	}
	
	private final void setStage(TutorialStage stage) {
		// The new stage has already been constructed as the argument and added its layout, so for
		// a moment both layouts are attached; cleanup then removes the old one.
		cleanup();
		_lastStage = stage;
	}
	
	/**
	 * Base for one tutorial page. Because a superclass constructor runs before subclass field
	 * initializers, StageLayout is inflated and attached before the subclasses' findViewById
	 * fields are evaluated.
	 */
	abstract class TutorialStage {
		private final ViewGroup _parent;
		
		public final View StageLayout;
		public int Step;

		protected TutorialStage(final int layoutID) {
			_parent = (ViewGroup)Layout;
			// Inflating with attachToRoot false and then calling addView attaches exactly one
			// view, which dispose can remove by reference.
			StageLayout = Parent.Inflater.inflate(layoutID, _parent, false);
				
			_parent.addView(StageLayout);
		}
		
		public final void dispose() {
			_parent.removeView(StageLayout);
		}
		
		public abstract void update();
	}
	
	class Stage0 extends TutorialStage {

		/**
		 * Shown after the log text but never stored in _txt, so each new entry drops the previous
		 * tap hint.
		 */
		private final String _tapShipMsg = "\n\n(Tap ship to continue)";
		
		/**
		 * Accumulated log, each entry prefixed by two newlines; for entries "A" then "B" it holds
		 * "\n\nA\n\nB".
		 */
		private String _txt = "";
		
		private final ViewHolder _log = new ViewHolder(StageLayout.findViewById(R.id.t_0_log));
		private final ViewHolder _ship = new ViewHolder(StageLayout.findViewById(R.id.t_0_ship));
		private final ScrollView _logScroll = (ScrollView) StageLayout.findViewById(R.id.t_0_logscroll);
		
		/**
		 * The four step views are revealed one per ship tap, and their hidden state is the only
		 * progress record Stage0 keeps.
		 */
		private final ViewHolder _step0 = new ViewHolder(StageLayout.findViewById(R.id.t_0_0));
		private final ViewHolder _step1 = new ViewHolder(StageLayout.findViewById(R.id.t_0_1));
		private final ViewHolder _step2 = new ViewHolder(StageLayout.findViewById(R.id.t_0_2));
		private final ViewHolder _step3 = new ViewHolder(StageLayout.findViewById(R.id.t_0_3));
		
		protected Stage0() {
			super(R.layout.tutorial_stage_0);
			
			// Runs after this class's field initializers, so the view holders used by begin are
			// already resolved.
			begin();
		}

		private final void popup(final String txt) {
			popup(txt, "");
		}
		
		private final void popup(final String txt, final String tapMsg) {
			// The popup shows the hint, while log keeps only txt in _txt and appends the hint just
			// for display.
			Game.showPopup(txt + tapMsg);
			
			log(txt, tapMsg);
		}
		
		private final void log(final String txt, final String tapMsg) {
			_txt = _txt + "\n\n" + txt;
			_log.setText(_txt + tapMsg);
			
			scrollToBottom(_logScroll);
		}
		
		private final void begin() {
			Game.showPopup("Welcome to Rings of Night, Captain!\n\nThis is a very short tutorial!\n(Press 'Settings' and 'Exit Tutorial' to stop)");
			
			popup("- TUTORIAL 1: YOUR SHIP -\n\nYou are the captain of a powerful starship!\nYour mission is to defend Earth from alien invaders!\nYou can't do that if you're dead, though...\nSo pay attention!");			
			popup("Your ship is always displayed in the top right.", _tapShipMsg);
			
			_ship.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {				
					// Each tap reveals only the first still-hidden step. The fifth tap, with all
					// four shown, moves on to Stage1.
					if(_step0.isHidden()) {
						popup("-CAPTAIN NAME-\nEvery new captain gets to pick a name.\nYou'll choose yours in just a moment!", _tapShipMsg);
						_step0.show();	
					}
					else if(_step1.isHidden()) {
						popup("-SHIP HULL-\nThe hull number represents your health.\nYou will die if it reaches zero!", _tapShipMsg);
						_step1.show();		
					}
					else if(_step2.isHidden()) {
						popup("-SHIP CLASS-\nNew captains begin with a Shuttle-Class Ship.\nYou can upgrade to a better ship later at Earth!", _tapShipMsg);
						_step2.show();
					}
					else if(_step3.isHidden()) {
						popup("-CAPTAIN LEVEL-\nYou earn Experience (XP) with every alien killed.\nOnce you've earned enough XP, you'll level up!\nNew levels increase hull, attack strength, and earn credits!", _tapShipMsg);
						_step3.show();
					}
					else {
						setStage(new Stage1());
					}
				}
			});	
		}
		
		@Override
		public void update() {
			
		}
	}
	
	class Stage1 extends TutorialStage {

		private String _txt = "";
		/**
		 * The clock starts when this field initializer runs, so the first enemy appears about one
		 * second after the stage is created.
		 */
		private long _nextEvent = System.currentTimeMillis()+1000;
		/**
		 * Script position starting at 0. Positions 3 and 21 have no case, so update idles there
		 * until a listener sets 4 or 22; these are the two points that wait for player input.
		 */
		private int _stage;
		
		private final ViewHolder _log = new ViewHolder(StageLayout.findViewById(R.id.t_1_log));
		private final ScrollView _logScroll = (ScrollView) StageLayout.findViewById(R.id.t_1_logscroll);
		private final ViewHolder _ship = new ViewHolder(StageLayout.findViewById(R.id.t_1_ship));
		private final ViewHolder _shipHull = new ViewHolder(StageLayout.findViewById(R.id.t_1_ship_hull));
		private final ViewHolder _shipFlash = new ViewHolder(StageLayout.findViewById(R.id.t_1_ship_combat_flash));
		private final ViewHolder _shipRepair = new ViewHolder(StageLayout.findViewById(R.id.t_1_ship_attack));
		
		private final ViewHolder _enemy1 = new ViewHolder(StageLayout.findViewById(R.id.t_1_e1));
		private final ViewHolder _enemy1Hull = new ViewHolder(StageLayout.findViewById(R.id.t_1_e1_hull));
		private final ViewHolder _enemy1Attack = new ViewHolder(StageLayout.findViewById(R.id.t_1_e1_attack));
		private final ViewHolder _enemy1Flash = new ViewHolder(StageLayout.findViewById(R.id.t_1_e1_combat_flash));
		private final ViewHolder _enemy2 = new ViewHolder(StageLayout.findViewById(R.id.t_1_e2));
		private final ViewHolder _enemy2Flash = new ViewHolder(StageLayout.findViewById(R.id.t_1_e2_combat_flash));
				
		public Stage1() {
			super(R.layout.tutorial_stage_1);
			
			_enemy1Attack.setBackgroundImage(R.drawable.icon_attack_40x);
			_shipRepair.setBackgroundImage(R.drawable.icon_repair_60x);
			
			_enemy1Flash.setImage(R.drawable.combat_flash_red);
			_enemy2Flash.setImage(R.drawable.combat_flash_red);
			_shipFlash.setImage(R.drawable.combat_flash_red);
			
			// Both enemies start hidden and are shown by the first two timed steps.
			_enemy1.hide();
			_enemy2.hide();
		}

		private final void popup(final String txt) {
			log(txt);
			Game.showPopup(txt);
		}
		
		private final void log(final String txt) {
						
			String s = HtmlBuilder.process(txt);
			
			// Every newline in the whole accumulated text becomes <br/>. Newlines converted on
			// earlier calls are already gone, so only the new ones change, and Html.fromHtml then
			// re-renders the full history each call.
			_txt = _txt + "\n" + s;
			_txt = _txt.replace("\n","<br/>");
		
			Spanned span = Html.fromHtml(_txt);
			
			_log.setText(span);
			scrollToBottom(_logScroll);
		}
		
		@Override
		public void update() {
			
			long time = System.currentTimeMillis();
			
			// At most one script step runs per update, so a late update never skips a step; it
			// only shifts later deadlines.
			if(time < _nextEvent) return;

			
			switch(_stage) {
			case 0:
				_stage++;
				Sound.play(R.raw.engine_wyrd_1, 1f);
				_nextEvent = time + 5000;
				_enemy1.show();
				log("A [r]Wyrd Invader[-] arrives!");
				break;				
			case 1: 
				_stage++;
				Sound.play(R.raw.engine_wyrd_2, 1f);
				_nextEvent = time + 5000;
				_enemy2.show();
				log("A [r]Wyrd Assassin[-] arrives!");
				break;				
			case 2: 
				// Moves to 3, which has no case; _nextEvent stays in the past, so update keeps
				// passing the time check but does nothing until the invader is tapped.
				_stage++;	
				// The extra newlines put a blank line between the two popup texts in the log.
				_txt += "\n";
				popup("- TUTORIAL 2: COMBAT -\n\nThe Wyrd Empire is our most deadly opponent!\nWyrd technology is more advanced, and they are ruthless!\nThese appear to just be scouts... Let's take them out!");				
				_txt += "\n";		
				popup("Tap the Wyrd Invader to attack it!\nAttacking is automatic once turned on...\n\n(Tap the Wyrd Invader to continue)");
				_enemy1.setOnClickListener(new View.OnClickListener() {
				
					@Override
					public void onClick(View v) {
						
						// Jumps from the idle position 3 to the attack countdown and rearms the
						// timer one second ahead. The listener is cleared so a second tap cannot
						// restart the countdown.
						_stage = 4;
						Sound.UI_TOGGLE_ON();
						_enemy1Attack.show();
						_enemy1Attack.setText("4");
						_nextEvent = System.currentTimeMillis() + 1000;
						_enemy1.setOnClickListener(null);
					}
				});
				break;
				
			// Countdown: the tap shows "4", then 3, 2, 1 at one-second steps, and position 7 fires
			// the shot.
			case 4: _stage++; _nextEvent = time + 1000;  _enemy1Attack.setText("3"); break;
			case 5: _stage++; _nextEvent = time + 1000;  _enemy1Attack.setText("2"); break;
			case 6: _stage++; _nextEvent = time + 1000;  _enemy1Attack.setText("1"); break;
			case 7: _stage++; 
				Sound.play(R.raw.weapon_laser_3, 1f);
				_shipFlash.show();
				_nextEvent = time + 500;  
				_enemy1Attack.setText(""); 
				break;
				
			case 8: _stage++; 
				Sound.play(R.raw.damaged_wyrd_1, 1f);				
				_shipFlash.hide();							
				_enemy1Flash.show();
				_nextEvent = time + 300;
				// Scripted result of the first hit, shown as 85 Hull left.
				_enemy1Hull.setText("85 Hull", Utility.LTYELLOW);
				log("\nYou attack a [r]Wyrd Invader[-] for [r]100 damage[-]!");
				break;	
			
			// A second volley repeats the 4-to-1 countdown before the killing shot at position 13.
			case 9: _stage++; _enemy1Flash.hide(); _enemy1Attack.setText("4"); _nextEvent = time + 1000; break; 
			case 10: _stage++; _enemy1Attack.setText("3"); _nextEvent = time + 1000; break; 
			case 11: _stage++; _enemy1Attack.setText("2"); _nextEvent = time + 1000; break; 
			case 12: _stage++; _enemy1Attack.setText("1"); _nextEvent = time + 1000; break; 
				
			case 13: _stage++; 
				Sound.play(R.raw.weapon_laser_3, 0.97f);
				_shipFlash.show();
				_nextEvent = time + 500;
				_enemy1Attack.hide();
				break;
				
			case 14: _stage++; 
				Sound.play(R.raw.death_wyrd_2, 1f);				
				_shipFlash.hide();							
				_enemy1Flash.show();
				_nextEvent = time + 500;
				_enemy1Hull.setText("0 Hull", Utility.LTRED);
				log("You attack a [r]Wyrd Invader[-] for [r]85 damage[-]!");
				break;	
				
			case 15: _stage++; 
				_enemy1.hide();
				// A four-second pause before the assassin's attack at 16.
				_nextEvent = time + 4000; 
				log("A [r]Wyrd Invader[-] was destroyed!");
				log("You earned +360 XP!");
				break;
				
			case 16: _stage++;
				_nextEvent = time + 500;
				Sound.play(R.raw.attack_wyrd_2, 0.97f);
				_enemy2Flash.show();
				break;
				
			case 17: _stage++;
				Sound.play(R.raw.boom_3, 1f);
				_enemy2Flash.hide();
				_nextEvent = time + 500;
				// Scripted hull after the 650 damage, later raised by the two repairs to 1,180 and
				// 1,500.
				_shipHull.setText("850 Hull", Utility.LTRED);
				_shipFlash.show();
				log("\nA [r]Wyrd Assassin[-] attacks you for [r]650 damage[-]!");
				break;
				
			case 18: _stage++;
				_shipFlash.hide();
				_nextEvent = time + 5000;
				break;
				
			case 19: 
				_stage++;
				_enemy2.hide();
				_nextEvent = time + 5000;
				Sound.play(R.raw.engine_wyrd_2, 1f);
				log("A [r]Wyrd Assassin[-] escapes into the void!");
				break;
				
			case 20: 
				// Moves to 21, which has no case, so the script waits for the long press.
				_stage++;
				_txt += "\n";
				// The ship flash is switched to green so that the repair steps reuse it as a heal
				// effect.
				_shipFlash.setImage(R.drawable.combat_flash_green);				
				popup("You destroyed one, but the Wyrd Assassin escaped!\nYou also took some damage during the battle...\n\nTo repair hull damage, long-press your ship!\n\n(Tap and hold your ship for 1 second)");
				_ship.setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
				
							// Jumps past the idle position to the repair countdown, five seconds
							// later.
							_stage = 22; 
							popup("Hull Repair Initiated!\nYour ship will now automatically repair itself!");
							_nextEvent = System.currentTimeMillis() + 5000;
							_ship.setOnLongClickListener(null);
							_ship.setOnClickListener(null);
							// Returning false leaves the long click unconsumed; the short-press
							// listener was just cleared, so no hint popup follows the release.
							return false;
					}
				});				
				_ship.setOnClickListener(new View.OnClickListener() {				
					@Override
					public void onClick(View v) {						
						// A short tap only repeats the instruction and never changes _stage.
						_txt += "\n";		
						popup("To repair hull damage, long-press your ship!\n\n(Tap and hold your ship for 1 second)");
					}
				});
				break;
				
			// Repair cycle: "4" down to "1" at one-second steps, heal at 26, then a second 4-to-1
			// cycle ending at 30.
			case 22: _stage++; _nextEvent = time + 1000; Sound.UI_TOGGLE_ON(); _shipRepair.show(); _shipRepair.setText("4"); break;	
			case 23: _stage++; _nextEvent = time + 1000; _shipRepair.setText("3"); break;
			case 24: _stage++; _nextEvent = time + 1000; _shipRepair.setText("2"); break;
			case 25: _stage++; _nextEvent = time + 1000; _shipRepair.setText("1"); break;
				
			case 26: _stage++; 
				_nextEvent = time + 1000;
				Sound.play(R.raw.repair, 1f);
				_shipRepair.setText("4");		
				_shipFlash.show();
				log("\nYou [g]repair[-] your Shuttle for [g]330 Hull[-]!"); 
				_shipHull.setText("1,180 Hull", Utility.LTYELLOW);
				break;
				
			case 27: _stage++; _shipFlash.hide(); _nextEvent = time + 1000; _shipRepair.setText("3"); break;
			case 28: _stage++; _nextEvent = time + 1000; _shipRepair.setText("2"); break;
			case 29: _stage++; _nextEvent = time + 1000; _shipRepair.setText("1"); break;
				
			case 30: _stage++; 
				_nextEvent = time + 1000;
				Sound.play(R.raw.repair, 1f);
				_shipRepair.setText("");
				_shipFlash.show();
				log("You [g]repair[-] your Shuttle for [g]320 Hull[-]!"); 
				_shipHull.setText("1,500 Hull", Color.WHITE);
				break;
				
			// A four-second pause before the closing prompt at 32.
			case 31: _stage++; _nextEvent = time + 4000; _shipFlash.hide(); break;
				
			case 32: 
				// Moves to 33, which has no case, so the stage ends here unless the ship is
				// tapped.
				_stage++;
				_txt += "\n";	
				popup("Great job! You're almost ready to begin!\nNext we'll learn how to move around the Universe...\n\n(Tap your ship to continue)");				
				_ship.setOnClickListener(new View.OnClickListener() {
				
					@Override
					public void onClick(View v) {
						// Stage1 is disposed by setStage, and its timed script stops because
						// update only reaches the active stage.
						setStage(new Stage2());
					}
				});	
				break;
			}
		}
	}
	
	class Stage2 extends TutorialStage {

		private int _stage;
		/**
		 * Both fields start at 0 and there is no case 0, so update does nothing until the GO tap
		 * sets position 1.
		 */
		private long _nextEvent;
		
		private String _txt = "";
		
		private final ViewHolder _log = new ViewHolder(StageLayout.findViewById(R.id.t_2_log));
		private final ScrollView _logScroll = (ScrollView) StageLayout.findViewById(R.id.t_2_logscroll);
		
		private final ViewHolder _map0 = new ViewHolder(StageLayout.findViewById(R.id.t_2_map_0));
		private final ViewHolder _map1 = new ViewHolder(StageLayout.findViewById(R.id.t_2_map_1));
		private final ViewHolder _map2 = new ViewHolder(StageLayout.findViewById(R.id.t_2_map_2));
		private final ViewHolder _map3 = new ViewHolder(StageLayout.findViewById(R.id.t_2_map_3));
		private final ViewHolder _map4 = new ViewHolder(StageLayout.findViewById(R.id.t_2_map_4));
		private final ViewHolder _jump = new ViewHolder(StageLayout.findViewById(R.id.t_2_jump_time));
		
		public Stage2() {
			super(R.layout.tutorial_stage_2);
	

			begin();
		}
		
		private final void begin() {
			
			_map0.show();
			_map1.hide();		
			_map2.hide();
			_map3.hide();		
			_map4.hide();
			_jump.hide();			
			
			popup("- TUTORIAL 3: THE STARMAP -\n\nThe Universe is made up of many connected Sectors.\nSectors are represented by Black and Blue octagons.");	
			_txt += "\n";		
			popup("Each Sector is like a small battlefield to explore.\nYou'll discover aliens, asteroids, planets, and more.");
			_txt += "\n";		
			popup("Find the Black Sector with an Asteroid in it...\nTap it to plot your course!");	
			
			// Only this one map cell gets a listener; taps on other cells do nothing.
			final ViewHolder jumpTarget = new ViewHolder(StageLayout.findViewById(R.id.t_2_m0_i_5));
			
			jumpTarget.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					
					// Cleared first so repeated taps cannot stack GO listeners.
					jumpTarget.setOnClickListener(null);
					
					_map0.hide();
					_map1.show();
					_jump.show();

					_jump.setText("GO");
					
					_jump.setOnClickListener(new View.OnClickListener() {						
						@Override
						public void onClick(View v) {
							
							// Clearing the log so it shows only the jump messages from here on.
							_txt = "";
							log("Jump Initiated!");
							_jump.setOnClickListener(null);
							Sound.UI_TOGGLE_ON();
							_jump.setBackgroundImage(R.drawable.icon_jump_on);
							_nextEvent = System.currentTimeMillis() + 1000;
							_jump.setText("5");
							_stage = 1;
						}
					});
					
					// Drops the starmap introduction from the log before the course message.
					_txt = "";
					popup("Course Plotted!\n\nTap the 'GO' button when ready to move!");
				}
			});			
		}
		
		private final void popup(final String txt) {
			log(txt);
			Game.showPopup(txt);
		}
		
		private final void log(final String txt) {
						
			String s = HtmlBuilder.process(txt);
			
			_txt = _txt + "\n" + s;
			_txt = _txt.replace("\n","<br/>");
		
			Spanned span = Html.fromHtml(_txt);
			
			_log.setText(span);
			scrollToBottom(_logScroll);
		}
		
		@Override
		public void update() {

			long time = System.currentTimeMillis();
			
			if(time < _nextEvent) return;
			
			switch(_stage) {
				// The GO tap shows "5" at position 1, these steps count 4 to 1, and position 5
				// performs the first hop; 6 to 11 and 12 to 17 repeat a 5-to-1 countdown for two
				// more hops.
				case 1: _stage++; _nextEvent = time + 1000; _jump.setText("4"); break;
				case 2: _stage++; _nextEvent = time + 1000; _jump.setText("3"); break;
				case 3: _stage++; _nextEvent = time + 1000; _jump.setText("2"); break;
				case 4: _stage++; _nextEvent = time + 1000; _jump.setText("1"); break;
				case 5: _stage++; _nextEvent = time + 1000; 
					Sound.play(R.raw.engine_pirate_1, 1f);
					log("You jump to Sector [5 / 5]!");
					
					_jump.setText("");
					_map1.hide();
					_map2.show();
					break;
					
				case 6: _stage++; _nextEvent = time + 1000; _jump.setText("5"); break;
				case 7: _stage++; _nextEvent = time + 1000; _jump.setText("4"); break;
				case 8: _stage++; _nextEvent = time + 1000; _jump.setText("3"); break;
				case 9: _stage++; _nextEvent = time + 1000; _jump.setText("2"); break;
				case 10: _stage++; _nextEvent = time + 1000; _jump.setText("1"); break;
				case 11: _stage++; _nextEvent = time + 1000; 
					Sound.play(R.raw.engine_pirate_1, 1f);
					log("You jump to Sector [4 / 5]!");
					
					_jump.setText("");
					_map2.hide();
					_map3.show();
					break;
					
				case 12: _stage++; _nextEvent = time + 1000; _jump.setText("5"); break;
				case 13: _stage++; _nextEvent = time + 1000; _jump.setText("4"); break;
				case 14: _stage++; _nextEvent = time + 1000; _jump.setText("3"); break;
				case 15: _stage++; _nextEvent = time + 1000; _jump.setText("2"); break;
				case 16: _stage++; _nextEvent = time + 1000; _jump.setText("1"); break;
				// The longer three-second wait gives the final map time to show before the arrival
				// messages.
				case 17: _stage++; _nextEvent = time + 3000; 
					Sound.play(R.raw.engine_pirate_1, 1f);
					log("You jump to Sector [4 / 4]!");
					
					_jump.setText("");
					_map3.hide();
					_map4.show();
					break;		
					
				// Moves to 19, which has no case, so the timed script ends and only the DONE tap
				// continues.
				case 18: _stage++; _txt = "";
					popup("You have arrived at your destination!");
					_txt += "\n";
					popup("- BLUE SECTORS -\n\nBlue Sectors are always safe.\nYou can rest and log off in Blue without risk.");
					_txt += "\n";
					popup("- BLACK SECTORS -\n\nBlack Sectors are not safe!\nAlways be on your guard!");
					_txt += "\n";
					popup("Press the 'DONE' button to continue!");
					_jump.setText("DONE"); 
					// Replaces the GO handler that was cleared when the jump started, so the same
					// button now finishes the tutorial.
					_jump.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Game.showPopup("You've finished this quick tutorial!\n\nThere is a lot more to learn, but it's time to play!");
							Game.showPopup("Select 'NEW PLAYER' and enter your name!");
							// Hiding through the dialog runs its hide override, which disposes
							// this stage and clears the active stage.
							Parent.Dialogs.Tutorial.hide();							
						}
					});
					break;
			}
			
		}
	}
}
