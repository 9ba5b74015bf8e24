/*
 * A roulette-style betting dialog. init ties each bet cell's view to its SpaceBallBet code through
 * the view's tag, and a click on a cell selects or deselects that code in _selectedBet. The
 * fixed-amount buttons and the custom-amount dialog all go through tryBet, which checks the
 * selection, the minimum and the player's credits, then either sends a RequestSpaceBallBet or asks
 * for confirmation. update rebuilds the whole display from shared Game state each time it runs,
 * and it consumes Game.SpaceBall_Refresh to start a three-second highlight of the newest roll.
 */
package lantalia;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.HashMap;
import java.util.Map.Entry;

import lantalia.free.mmo.R;
import lantalia.lib.RequestSpaceBallBet;
import lantalia.lib.RequestSpaceBallClear;
import lantalia.lib.ShipEntity;
import lantalia.lib.SpaceBallBet;
import lantalia.lib.StringUtility;

public class SpaceBallDialog extends GameDialog {
	
    private ViewHolder _bet500, _bet1k, _bet10k, _betOther;
    private ViewHolder _clearAllBets;

	/**
	 * Maps each bet code to its cell; the same keys are stored as view tags so one shared listener
	 * can tell which cell was pressed.
	 */
	private final HashMap<Byte,ViewHolder> _betViews;
	private ViewHolder _nextRoll,_payout,_lastRolls,_lastRoll,_log;
	// -128 means no bet is selected
    private byte _selectedBet;

	/**
	 * Wall-clock millis until which the newest roll is drawn in orange; Long.MIN_VALUE puts every
	 * current time past it, so the text starts white.
	 */
	private long _lastRollFlashTime;

	protected SpaceBallDialog(final GameActivity parent) {
        super(parent, R.id.spaceball_dialog);

		_betViews = new HashMap<Byte,ViewHolder>();
		_selectedBet = -128;
		_lastRollFlashTime = Long.MIN_VALUE;
	}

	@Override
	protected void init() {
		// Clearing drops any entries left from an earlier init before the cells are looked up
		// again.
		_betViews.clear();
		// -1 is double zero, 0..36 the numbers, 100 and up the outside bets
		_betViews.put(SpaceBallBet.SINGLE_00, new ViewHolder(Layout.findViewById(R.id.sb_o_00)));
		_betViews.put(SpaceBallBet.SINGLE_0, new ViewHolder(Layout.findViewById(R.id.sb_o_0)));
		_betViews.put(SpaceBallBet.SINGLE_1, new ViewHolder(Layout.findViewById(R.id.sb_o_1)));
		_betViews.put(SpaceBallBet.SINGLE_2, new ViewHolder(Layout.findViewById(R.id.sb_o_2)));
		_betViews.put(SpaceBallBet.SINGLE_3, new ViewHolder(Layout.findViewById(R.id.sb_o_3)));
		_betViews.put(SpaceBallBet.SINGLE_4, new ViewHolder(Layout.findViewById(R.id.sb_o_4)));
		_betViews.put(SpaceBallBet.SINGLE_5, new ViewHolder(Layout.findViewById(R.id.sb_o_5)));
		_betViews.put(SpaceBallBet.SINGLE_6, new ViewHolder(Layout.findViewById(R.id.sb_o_6)));
		_betViews.put(SpaceBallBet.SINGLE_7, new ViewHolder(Layout.findViewById(R.id.sb_o_7)));
		_betViews.put(SpaceBallBet.SINGLE_8, new ViewHolder(Layout.findViewById(R.id.sb_o_8)));
		_betViews.put(SpaceBallBet.SINGLE_9, new ViewHolder(Layout.findViewById(R.id.sb_o_9)));
		_betViews.put(SpaceBallBet.SINGLE_10, new ViewHolder(Layout.findViewById(R.id.sb_o_10)));
		_betViews.put(SpaceBallBet.SINGLE_11, new ViewHolder(Layout.findViewById(R.id.sb_o_11)));
		_betViews.put(SpaceBallBet.SINGLE_12, new ViewHolder(Layout.findViewById(R.id.sb_o_12)));
		_betViews.put(SpaceBallBet.SINGLE_13, new ViewHolder(Layout.findViewById(R.id.sb_o_13)));
		_betViews.put(SpaceBallBet.SINGLE_14, new ViewHolder(Layout.findViewById(R.id.sb_o_14)));
		_betViews.put(SpaceBallBet.SINGLE_15, new ViewHolder(Layout.findViewById(R.id.sb_o_15)));
		_betViews.put(SpaceBallBet.SINGLE_16, new ViewHolder(Layout.findViewById(R.id.sb_o_16)));
		_betViews.put(SpaceBallBet.SINGLE_17, new ViewHolder(Layout.findViewById(R.id.sb_o_17)));
		_betViews.put(SpaceBallBet.SINGLE_18, new ViewHolder(Layout.findViewById(R.id.sb_o_18)));
		_betViews.put(SpaceBallBet.SINGLE_19, new ViewHolder(Layout.findViewById(R.id.sb_o_19)));
		_betViews.put(SpaceBallBet.SINGLE_20, new ViewHolder(Layout.findViewById(R.id.sb_o_20)));
		_betViews.put(SpaceBallBet.SINGLE_21, new ViewHolder(Layout.findViewById(R.id.sb_o_21)));
		_betViews.put(SpaceBallBet.SINGLE_22, new ViewHolder(Layout.findViewById(R.id.sb_o_22)));
		_betViews.put(SpaceBallBet.SINGLE_23, new ViewHolder(Layout.findViewById(R.id.sb_o_23)));
		_betViews.put(SpaceBallBet.SINGLE_24, new ViewHolder(Layout.findViewById(R.id.sb_o_24)));
		_betViews.put(SpaceBallBet.SINGLE_25, new ViewHolder(Layout.findViewById(R.id.sb_o_25)));
		_betViews.put(SpaceBallBet.SINGLE_26, new ViewHolder(Layout.findViewById(R.id.sb_o_26)));
		_betViews.put(SpaceBallBet.SINGLE_27, new ViewHolder(Layout.findViewById(R.id.sb_o_27)));
		_betViews.put(SpaceBallBet.SINGLE_28, new ViewHolder(Layout.findViewById(R.id.sb_o_28)));
		_betViews.put(SpaceBallBet.SINGLE_29, new ViewHolder(Layout.findViewById(R.id.sb_o_29)));
		_betViews.put(SpaceBallBet.SINGLE_30, new ViewHolder(Layout.findViewById(R.id.sb_o_30)));
		_betViews.put(SpaceBallBet.SINGLE_31, new ViewHolder(Layout.findViewById(R.id.sb_o_31)));
		_betViews.put(SpaceBallBet.SINGLE_32, new ViewHolder(Layout.findViewById(R.id.sb_o_32)));
		_betViews.put(SpaceBallBet.SINGLE_33, new ViewHolder(Layout.findViewById(R.id.sb_o_33)));
		_betViews.put(SpaceBallBet.SINGLE_34, new ViewHolder(Layout.findViewById(R.id.sb_o_34)));
		_betViews.put(SpaceBallBet.SINGLE_35, new ViewHolder(Layout.findViewById(R.id.sb_o_35)));
		_betViews.put(SpaceBallBet.SINGLE_36, new ViewHolder(Layout.findViewById(R.id.sb_o_36)));
		_betViews.put(SpaceBallBet.RED, new ViewHolder(Layout.findViewById(R.id.sb_o_red)));
		_betViews.put(SpaceBallBet.BLACK, new ViewHolder(Layout.findViewById(R.id.sb_o_black)));
		_betViews.put(SpaceBallBet.ODD, new ViewHolder(Layout.findViewById(R.id.sb_o_odd)));
		_betViews.put(SpaceBallBet.EVEN, new ViewHolder(Layout.findViewById(R.id.sb_o_even)));
		_betViews.put(SpaceBallBet.LOW, new ViewHolder(Layout.findViewById(R.id.sb_o_lo)));
		_betViews.put(SpaceBallBet.HIGH, new ViewHolder(Layout.findViewById(R.id.sb_o_hi)));
		_betViews.put(SpaceBallBet.ONEDOZEN, new ViewHolder(Layout.findViewById(R.id.sb_o_dozen1)));
		_betViews.put(SpaceBallBet.TWODOZEN, new ViewHolder(Layout.findViewById(R.id.sb_o_dozen2)));
		_betViews.put(SpaceBallBet.THREEDOZEN, new ViewHolder(Layout.findViewById(R.id.sb_o_dozen3)));
		
		final OnClickListener betClick = new OnClickListener() {
			public void onClick(final View v) {
				try {
					// The tag is the Byte key set in the loop below; a missing or non-Byte tag
					// throws here and falls to the catch, which plays the refusal sound.
					byte bet = (Byte)v.getTag();
					// Toggle: with 7 selected, tapping 7 again gives -128 (nothing selected),
					// while tapping 12 selects 12.
					_selectedBet = (_selectedBet == bet ? -128 : bet);
					Parent.forceUpdate();
					Sound.UI_BUTTON();
				}
				catch (final Exception e) {
					e.printStackTrace();
					Sound.UI_BUTTON_NO();
				}
			}
        };
		
        // Tags and the shared listener are attached only after every cell is in the map, so each
        // cell carries its own key.
        for (final Entry<Byte,ViewHolder> entry : _betViews.entrySet()) {
        	final ViewHolder view = entry.getValue();
        	view.setTag(entry.getKey());
        	view.setOnClickListener(betClick);
        }

		_nextRoll = new ViewHolder(Layout.findViewById(R.id.sb_next_roll));
		_payout = new ViewHolder(Layout.findViewById(R.id.sb_payout));
		_lastRolls = new ViewHolder(Layout.findViewById(R.id.sb_last_rolls));
		_lastRoll = new ViewHolder(Layout.findViewById(R.id.sb_last_roll));
		_log = new ViewHolder(Layout.findViewById(R.id.sb_log));
    	
		_bet500 = new ViewHolder(Layout.findViewById(R.id.sb_button_500));
    	_bet1k = new ViewHolder(Layout.findViewById(R.id.sb_button_1k));
    	_bet10k = new ViewHolder(Layout.findViewById(R.id.sb_button_10k));
		_betOther = new ViewHolder(Layout.findViewById(R.id.sb_button_other));

		_clearAllBets = new ViewHolder(Layout.findViewById(R.id.sb_clear_all_bets));
    	_clearAllBets.setOnClickListener(new OnClickListener() {
    		public void onClick(final View v) {
    			try {
    				boolean success = false;
    				// A clear request goes out only when the client holds bets; with an empty list
    				// nothing is sent and the refusal sound plays.
    				if(!Game.SpaceBall_Bets.isEmpty()) {
    					Game.Network.send(new RequestSpaceBallClear());
    					success = true;
    				}

    				if(success) Sound.UI_BUTTON();
    				else Sound.UI_BUTTON_NO();
            	}
            	catch (final Exception e) {
					e.printStackTrace();
					Sound.UI_BUTTON_NO();
            	}
    		}
    	});

		_bet500.setOnClickListener(new OnClickListener() {
    		public void onClick(final View v) {
    			tryBet(500);
    		}
    	});

		_bet1k.setOnClickListener(new OnClickListener() {
    		public void onClick(final View v) {
    			tryBet(1000);
    		}
    	});

		_bet10k.setOnClickListener(new OnClickListener() {
    		public void onClick(final View v) {
    			tryBet(10000);
    		}
    	});
		
    	_betOther.setOnClickListener(new OnClickListener() {
    		public void onClick(final View v) {
    			// CustomBetDialog builds its title from _selectedBet in its constructor, so a
    			// selection is required before it opens.
    			if (_selectedBet != -128) {
    	    		new CustomBetDialog(Parent);
        		} else {
        			Game.showPopup("SpaceBall Bet Failed\n\nPick the roll you want to bet on first!");
        		}
    		}
    	});

		// A tap on the root layout itself hides the dialog.
		Layout.setOnClickListener(new OnClickListener() { 
        	public void onClick(final View v) {
        		hide();
        	}
        } );
	}
	
	/**
	 * Checks run in order: a bet is selected, credits is at least 500, credits is at most
	 * Game.Credits, then the amount decides the path. For example 400 only plays the refusal
	 * sound, 500 and 10000 send at once, and 10001 opens a confirmation holding the already-built
	 * request. Amounts typed into CustomBetDialog take the same path.
	 */
	private final void tryBet(final int credits) {
		try {
			if (_selectedBet != -128) {
				// The text and payout are computed before the checks but are used only in the
				// confirmation and failure messages.
				final String creditsStr = StringUtility.getCommas(credits);
				final String betStr = SpaceBallBet.getName(_selectedBet);
				final int payout = SpaceBallBet.getPayout(_selectedBet);
				if (credits >= 500) {
					if (credits <= Game.Credits) {
						final RequestSpaceBallBet request = new RequestSpaceBallBet(_selectedBet, credits);
						if (credits <= 10000) {
							Game.Network.send(request);
							Sound.UI_BUTTON();
						}
						else
							// large bets need confirmation first
							new AcceptDeclineCommandDialog(
									Parent,
									"Bet $"+creditsStr+" Credits\nOn "+betStr+" ("+payout+":1 Payout)",
									request, null);
					}
					else Game.showPopup("SpaceBall Bet Failed\n\nYou don't have $"+creditsStr+" Credits!");
				}
				else Sound.UI_BUTTON_NO();
			}
			else Game.showPopup("SpaceBall Bet Failed\n\nPick the roll you want to bet on first!");
    	}
    	catch (final Exception e) {
			e.printStackTrace();
			Sound.UI_BUTTON_NO();
    	}
	}
	
	@Override
	public final void show() {
		super.show();
		GameSettings.SpaceBall = true;
		// Each opening starts with no selected bet and resets the flash deadline, so the last roll
		// shows white until a refresh is seen.
		_selectedBet = -128;
		_lastRollFlashTime = Long.MIN_VALUE;
	}
		
	@Override
	public void update(final ClientPlayer p,final ShipEntity e, final ClientSector s) {
		for (final Entry<Byte,ViewHolder> entry : _betViews.entrySet()) {
        	final ViewHolder view = entry.getValue();
			final byte bet = entry.getKey();
			// Selection wins over colour: the selected cell is blue, otherwise black, then red,
			// and any code neither black nor red is green.
			if (bet == _selectedBet)
				view.setBackgroundImage(R.drawable.frame_blue);
			else if (SpaceBallBet.isBlack(bet))
				view.setBackgroundImage(R.drawable.frame_black);
			else if (SpaceBallBet.isRed(bet))
				view.setBackgroundImage(R.drawable.frame_red);
			else
				view.setBackgroundImage(R.drawable.frame_green);
		}

		if (_selectedBet != -128) {
			final int payout = SpaceBallBet.getPayout(_selectedBet);
			_payout.setText(payout+":1 Payout",Utility.LTGREEN);
		}
		else _payout.setText("");

		// Every roll's name is appended with a b or r marker, then the text is trimmed and each
		// '#' becomes ' - ' before display.
		final StringBuilder lastRollsSB = new StringBuilder(1000);
		lastRollsSB.append("Last Rolls");
		String rollName;
		byte roll;
		boolean black, red;
		final long time = System.currentTimeMillis();
		for(int i=0; i<Game.SpaceBall_LastRolls.length; i++) {
			roll = Game.SpaceBall_LastRolls[i];
			rollName = SpaceBallBet.getName(roll);
			lastRollsSB.append(rollName);
			black = SpaceBallBet.isBlack(roll);
			// Red is tested only when the roll is not black, so a roll both helpers accept counts
			// as black.
			red = !black && SpaceBallBet.isRed(roll);
			if(black) lastRollsSB.append("b");
			else if(red) lastRollsSB.append("r");
			// Index 0 is shown as the latest roll; it is orange while the current time is before
			// _lastRollFlashTime and white afterwards.
			if(i == 0)
				_lastRoll.setText("Last: "+rollName+(black ? " Black" : red ? " Red" : ""),
						(time >= _lastRollFlashTime ? Color.WHITE : Utility.LTORANGE));
		}
		// The refresh flag is consumed here: cleared, the deadline set 3000 ms ahead, and the info
		// sound played. The colour above was already picked with the old deadline, so the orange
		// first appears on the following update.
		if(Game.SpaceBall_Refresh) {
			Game.SpaceBall_Refresh = false;
			_lastRollFlashTime = time + 3000;
			Sound.UI_INFO();
		}
		_lastRolls.setText(lastRollsSB.toString().trim().replace("#", " - "));

		// The capacity allows about 100 characters per message; the builder grows if more is
		// needed.
		final StringBuilder msgsSB = new StringBuilder(Game.SpaceBall_Msg.size() * 100);
		// The clear-all button is visible only while bets exist, matching the check in its click
		// handler.
		if(!Game.SpaceBall_Bets.isEmpty()) {
			_clearAllBets.show();
			msgsSB.append("- Current Bets -\n");
			for(final SpaceBallBet bet : Game.SpaceBall_Bets) {
				msgsSB.append(bet.toString());
				msgsSB.append("\n");
			}
		}
		else _clearAllBets.hide();

		msgsSB.append("\n- SpaceBall History Log -\n");

		for(final String str : Game.SpaceBall_Msg ) {
			msgsSB.append(str);
			msgsSB.append("\n");
		}
		_log.setText(msgsSB.toString().trim());
		
		// The countdown turns red once fewer than 5000 ms remain.
		_nextRoll.setText("Next Roll: "+Game.getSpaceBallNextRollText()+"s",
				(Game.SpaceBall_NextRollMS < 5000 ? Utility.LTRED : Color.WHITE) );
	}

    /**
     * Inner class, so it reads the outer _selectedBet for its title and calls the outer tryBet;
     * Integer.MAX_VALUE is passed as the entry limit, and submitting hides it before the bet is
     * attempted.
     */
    class CustomBetDialog extends NumberEntryDialog {
	
		public CustomBetDialog(final GameActivity parent) {
			super(parent, "Bet on " + SpaceBallBet.getName(_selectedBet) + 
					" ("+SpaceBallBet.getPayout(_selectedBet)+":1 Payout)", Integer.MAX_VALUE);
		}
		
		@Override
		protected void init() {
		}
		
		@Override
		public void onSubmit(final int number) {
			hide();
			tryBet(number);
    	}
	}
}
