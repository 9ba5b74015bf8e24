/*
 * Edits a two-sided trade offer held in _trade between player A and player B. prompt stores the
 * request and draws it, and each update call checks that both ships still exist and that the local
 * player is one side, then redraws. Only the local player's side gets working credit and item
 * controls, and only while the trade is not final. Accept checks ships and credits, then sends an
 * initial offer or asks to confirm a final one. hide sends RequestCancelTrade whenever _trade is
 * still set, so paths that hand the trade on clear it first.
 */
package lantalia;

import android.view.View;

import lantalia.free.mmo.R;
import lantalia.lib.RequestCancelTrade;
import lantalia.lib.RequestTrade;
import lantalia.lib.ShipEntity;
import lantalia.lib.StringUtility;

public class TradeDialog extends GameDialog
{
	/**
	 * Null when no trade is open, and hide tests it to decide whether to send a cancel.
	 */
	private RequestTrade _trade;
	
	private ViewHolder _playerAText;
	private ViewHolder _playerACredit;
	private ViewHolder _playerAAddItem;
	private ItemView _playerAItem;
	
	private ViewHolder _playerBText;
	private ViewHolder _playerBCredit;
	private ViewHolder _playerBAddItem;
	private ItemView _playerBItem;
	
	public TradeDialog(GameActivity parent)
	{
		super(parent, R.id.tradedialog);
	}
	
	@Override
	protected final void init()
	{
		_playerAText = new ViewHolder(Layout.findViewById(R.id.playeratext));
		_playerACredit = new ViewHolder(Layout.findViewById(R.id.credit_playera));
		_playerAAddItem = new ViewHolder(Layout.findViewById(R.id.additem_playera));
		_playerAItem = new ItemView(Parent, Layout.findViewById(R.id.item_playera));
		
		_playerBText = new ViewHolder(Layout.findViewById(R.id.playerbtext));
		_playerBCredit = new ViewHolder(Layout.findViewById(R.id.credit_playerb));
		_playerBAddItem = new ViewHolder(Layout.findViewById(R.id.additem_playerb));
		_playerBItem = new ItemView(Parent, Layout.findViewById(R.id.item_playerb));
		
		_playerACredit.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					// onSubmit only applies the amount when this player is the local player. Any
					// exception closes the whole dialog, which also cancels the trade.
					new AddCredits(Parent, Game.State.getPlayer(_trade.PlayerAID));
				}
				catch (Exception e)
				{
					e.printStackTrace();
					hide();
				}
			}
		});
		
		_playerBCredit.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					new AddCredits(Parent, Game.State.getPlayer(_trade.PlayerBID));
				}
				catch (Exception e)
				{
					e.printStackTrace();
					hide();
				}
			}
		});
		
		_playerAAddItem.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					Sound.UI_BUTTON();
					
					// Only the local player may change their own item, and a tap on the other side
					// closes the dialog. The button toggles: with no item it opens the picker over
					// Game.Bank, and with an item it removes it.
					if (_trade.PlayerAID == Game.MyID)
					{
						if (_trade.PlayerA_Item == null)
						{
							ClientPlayer player = Game.State.getPlayer(_trade.PlayerAID);
							new SelectItemTradeCommand(Parent, player.Name + " Gives Item", "Select", Game.Bank, _trade);
						}
						else
							_trade.PlayerA_Item = null;
					}
					else
						hide();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					hide();
				}
			}
		});
		
		_playerBAddItem.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					Sound.UI_BUTTON();
					
					if (_trade.PlayerBID == Game.MyID)
					{
						if (_trade.PlayerB_Item == null)
						{
							ClientPlayer player = Game.State.getPlayer(_trade.PlayerBID);
							new SelectItemTradeCommand(Parent, player.Name + " Gives Item", "Select", Game.Bank, _trade);
						}
						else
							_trade.PlayerB_Item = null;
					}
					else
						hide();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					hide();
				}
			}
		});
		
		Layout.findViewById(R.id.button_accept).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					// An absent or empty trade, or a missing ship, falls through to the error
					// sound below.
					if (_trade != null && !_trade.isEmpty())
					{
						ClientPlayer playerA = Game.State.getPlayer(_trade.PlayerAID);
						ClientPlayer playerB = Game.State.getPlayer(_trade.PlayerBID);
						ShipEntity shipA = (ShipEntity)Game.State.getEntity(playerA.ID);
						ShipEntity shipB = (ShipEntity)Game.State.getEntity(playerB.ID);
						
						if (shipA != null && shipB != null)
						{
							// Each credit check only applies when that side is the local player.
							// For example, if A is local with 500 credits and offers 800, the
							// popup shows.
							if (_trade.PlayerAID != Game.MyID || Game.Credits >= _trade.PlayerA_Credit)
							{
								if (_trade.PlayerBID != Game.MyID || Game.Credits >= _trade.PlayerB_Credit)
								{
									// A final trade needs confirming, with the trade as the accept
									// command and RequestCancelTrade as the decline. The wording
									// changes when either side offers nothing.
									if (_trade.Final)
									{
										if (_trade.isPlayerAEmpty() == false && _trade.isPlayerBEmpty() == false)
											new AcceptDeclineCommandDialog(Parent, "Really complete this trade?", _trade, new RequestCancelTrade());
										else
											new AcceptDeclineCommandDialog(Parent, "Really complete this ONE-SIDED trade?!", _trade, new RequestCancelTrade());
									}
									else
									{
										Game.Network.send(_trade);
										Parent.addEvent("[g]Sending initial trade offer...", (byte)10);
									}
									
									// Cleared before hide so hide does not cancel a trade that was
									// just sent or handed to the confirm dialog.
									_trade = null;
									hide();
									
									return;
								}
								
								// Reached when A's check passes but B's fails. The error sound
								// still plays afterwards.
								Game.showPopup("Not enough Credits!"); 
							}
							else
								Game.showPopup("Not enough Credits!");
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					hide();
				}
				
				// Plays on every path except the successful return above, including after the
				// popups and after exceptions.
				Sound.UI_BUTTON_NO();
			}
		});
		
		Layout.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{					
				hide();
			}
		});
	}
	
	public final void prompt(RequestTrade trade)
	{
    	super.show();
    	
    	// Clears both item views, then closes any number entry or item picker left open from
    	// earlier.
    	_playerAItem.set(null, null);
    	_playerBItem.set(null, null);
    	
		Parent.Dialogs.BlankNumberEntry.hide();
		Parent.Dialogs.BlankSelectItem.hide();
    	
		_trade = trade;
    	// prompt needs a non-null trade whose two player IDs are both found in Game.State.
    	ClientPlayer playerA = Game.State.getPlayer(_trade.PlayerAID);
    	ClientPlayer playerB = Game.State.getPlayer(_trade.PlayerBID);
    	refresh(playerA, playerB);
    	
    	Parent.addEvent("Modify the trade deal between " + playerA.Name + " and " + playerB.Name + ".", (byte)1);
    }
	
	@Override
	public final void hide()
	{
		super.hide();
		
		if (_trade != null)
		{
			Game.Network.send(new RequestCancelTrade());
			_trade = null;
			
			Parent.Dialogs.BlankNumberEntry.hide();
			Parent.Dialogs.BlankSelectItem.hide();
		}
	}
	
    @Override
    public void update(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector)
    {
    	if (_trade != null)
    	{
			ClientPlayer playerA = Game.State.getPlayer(_trade.PlayerAID);
			ClientPlayer playerB = Game.State.getPlayer(_trade.PlayerBID);
			ShipEntity shipA = (ShipEntity)Game.State.getEntity(playerA.ID);
			ShipEntity shipB = (ShipEntity)Game.State.getEntity(playerB.ID);
    		
    		// Either missing ship, or a trade the local player is not part of, closes the dialog
    		// and so sends a cancel.
    		if (shipA == null || shipB == null || (playerA.ID != Game.MyID && playerB.ID != Game.MyID))
    			hide();
    		else
    			refresh(playerA, playerB);
    	}
    	else
    		hide();
    }
    
    private final void refresh(ClientPlayer playerA, ClientPlayer playerB)
    {
		_playerAText.setText(playerA.Name + " Gives");
		_playerBText.setText(playerB.Name + " Gives");
		
		_playerAItem.set(_trade.PlayerA_Item, null);
		_playerBItem.set(_trade.PlayerB_Item, null);
		
		// Credits of zero or less show as blank, and a positive amount shows "$" followed by
		// StringUtility.getCommas of the value.
		_playerACredit.setText((_trade.PlayerA_Credit <= 0) ? "" : ("$" + StringUtility.getCommas(_trade.PlayerA_Credit)));
		_playerBCredit.setText((_trade.PlayerB_Credit <= 0) ? "" : ("$" + StringUtility.getCommas(_trade.PlayerB_Credit)));
		
		// Once Final is set, both sides become read-only, even for the local player.
		boolean isA = (!_trade.Final && playerA.ID == Game.MyID);
		boolean isB = (!_trade.Final && playerB.ID == Game.MyID);
		
		_playerACredit.setEnabled(isA);
		_playerAAddItem.setEnabled(isA);
		
		_playerBCredit.setEnabled(isB);
		_playerBAddItem.setEnabled(isB);
		
		_playerAAddItem.setText(isA ? ((_trade.PlayerA_Item == null) ? "Add Item" : "Remove Item") : "");
		_playerBAddItem.setText(isB ? ((_trade.PlayerB_Item == null) ? "Add Item" : "Remove Item") : "");
    }
    
    /**
     * Number entry whose result is written straight into the enclosing dialog's _trade.
     */
    class AddCredits extends NumberEntryDialog
    {
    	final private int _playerId;
    	
		public AddCredits(GameActivity parent, ClientPlayer player)
		{
			super(parent, player.Name + " Gives Credits", Game.Credits);
			
			_playerId = player.ID;
		}

		@Override
		public void onSubmit(int number)
		{
			// Amounts for other players are ignored, and the amount goes to whichever side of the
			// trade this player is.
			if (_playerId == Game.MyID)
			{
				if (_trade != null)
				{
					if (_playerId == _trade.PlayerAID)
						_trade.PlayerA_Credit = number;
					else if (_playerId == _trade.PlayerBID)
						_trade.PlayerB_Credit = number;
				}
			}
			
			// Inside this inner class hide resolves to the inherited NumberEntryDialog method, so
			// only the entry closes and the trade stays open.
			hide();
		}

		@Override
		protected void init()
		{
		}
    }

}
