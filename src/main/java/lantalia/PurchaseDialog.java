/*
 * Shows one shared, scrollable list of purchase, corporation, report, leaderboard or ship-factory
 * rows, chosen by the mode passed to show(). Each mode's rows are built on its first show and
 * kept, and all rows are added to the same _itemLayout. Switching modes only toggles row
 * visibility. update() forwards per-frame state to the rows of the current mode only. The three
 * credit buttons appear only in buyables mode and route through tryBuy, which either starts a
 * BillingHelper request or opens a credits web page.
 */
package lantalia;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import lantalia.free.mmo.R;
import lantalia.lib.BuyableItemType;
import lantalia.lib.CorpActionType;
import lantalia.lib.LeaderboardType;
import lantalia.lib.ReportType;
import lantalia.lib.ShipEntity;

public class PurchaseDialog extends GameDialog 
{
	/**
	 * Mode values passed to show(); _mode starts at Byte.MIN_VALUE, so it matches none of these
	 * until the first show.
	 */
	public static final byte MODE_BUYABLES = 1;	
	public static final byte MODE_CORP = 2;
	public static final byte MODE_REPORTS = 3;
	public static final byte MODE_LEADERBOARD = 4;
	public static final byte MODE_SHIP_FACTORY = 5;
	
	private byte _mode = Byte.MIN_VALUE;
	
	/**
	 * One cached row list per mode, each null until that mode is first shown; their layouts sit
	 * together in _itemLayout and are told apart only by visibility.
	 */
	private ArrayList<GameDialog> _buyables, _reports, _corps, _leaderboards, _ships;
	
	private ViewHolder _button10k, _button100k, _button1000k;
	
	private LinearLayout _itemLayout;
	
	private ScrollView _scroll;
	
	public PurchaseDialog(GameActivity activity)
	{
		super(activity, R.id.purchasedialog );
	}
	
	@Override
	protected void init()
	{
		_button10k = new ViewHolder(Layout.findViewById(R.id.buy_credits_10k));
		_button100k = new ViewHolder(Layout.findViewById(R.id.buy_credits_100k));
		_button1000k = new ViewHolder(Layout.findViewById(R.id.buy_credits_1000k));
		_scroll = (ScrollView) Layout.findViewById(R.id.purchase_scroll);
		
		_button10k.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tryBuy("ron.android.original.c10000",10000);
			}
		});
		_button100k.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tryBuy("ron.android.original.c100000",100000);
			}
		});
		_button1000k.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tryBuy("ron.android.original.c500000",500000);
			}
		});
		// A tap on the dialog's root layout closes it.
		Layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hide();
			}
		});
		
		_itemLayout = (LinearLayout)Layout.findViewById(R.id.purchaseitemlayout);
	}
	
	/**
	 * True only while the dialog is showing and was last shown in the given mode.
	 */
	public final boolean isVisible(byte mode)
	{
		return (_mode == mode && isVisible());
	}
	
	public final void show(final byte mode)
	{
		super.show();
		
		_mode = mode;
		
		switch(_mode)
		{
		case MODE_BUYABLES: 
			// Each list is built once; showing the same mode again skips creation and only toggles
			// visibility below.
			if (_buyables == null)
			{
				_buyables = new ArrayList<GameDialog>();
				
				// Type ids 0 to 9 are probed, and only ids BuyableItemType accepts become rows, so
				// gaps in the range leave no empty rows.
				for(byte type = 0; type <= 9; ++type)
				{
					if (BuyableItemType.isValidType(type))
					{
						final BuyableItem item = new BuyableItem(Parent, type);
						
						_buyables.add(item);
						
						_itemLayout.addView(item.Layout);
					}
				}
			}
			break;	
		case MODE_CORP:
			if (_corps == null)
			{
				_corps = new ArrayList<GameDialog>();
				
				for(byte type = 0; type <= 13; ++type)
				{
					if (CorpActionType.isValidType(type))
					{
						final CorpActionItem item = new CorpActionItem(Parent, type);
						
						_corps.add(item);
						
						_itemLayout.addView(item.Layout);
					}
				}
			}
			break;
		case MODE_REPORTS:
			if (_reports == null)
			{
				_reports = new ArrayList<GameDialog>();
				
				for(byte type = 0; type <= 14; ++type)
				{
					if (ReportType.isValidType(type))
					{
						final ReportItem item = new ReportItem(Parent, type);
						
						_reports.add(item);
						
						_itemLayout.addView(item.Layout);
					}
				}
			}
			break;
		case MODE_LEADERBOARD:
			if (_leaderboards == null)
			{
				_leaderboards = new ArrayList<GameDialog>();
				
				for(byte type = 0; type <= 44; ++type)
				{
					if (LeaderboardType.isValidType(type))
					{
						final LeaderboardItem item = new LeaderboardItem(Parent, type);
						
						_leaderboards.add(item);
						
						_itemLayout.addView(item.Layout);
					}
				}
			}
			break;
		case MODE_SHIP_FACTORY:
			if (_ships == null)
			{
				_ships = new ArrayList<GameDialog>();
				
				// Unlike the other modes, every ship type from 0 to 9 gets a row with no validity
				// check.
				for(byte type = 0; type <= 9; ++type)
				{
					final ShipFactoryItem item = new ShipFactoryItem(Parent, type);
					
					_ships.add(item);
					
					_itemLayout.addView(item.Layout);
				}
			}
			break;
		}
		
		// This runs after creation, so a freshly built list becomes visible; lists never built are
		// still null and are skipped.
		setVisibility(_buyables, _mode == MODE_BUYABLES ? View.VISIBLE : View.GONE);
		setVisibility(_corps, _mode == MODE_CORP ? View.VISIBLE : View.GONE);
		setVisibility(_leaderboards, _mode == MODE_LEADERBOARD ? View.VISIBLE : View.GONE);
		setVisibility(_reports, _mode == MODE_REPORTS ? View.VISIBLE : View.GONE);	
		setVisibility(_ships, _mode == MODE_SHIP_FACTORY ? View.VISIBLE : View.GONE);	
	
		// The credit purchase buttons show only in buyables mode.
		final boolean hasbuy = _mode == MODE_BUYABLES;
		_button10k.setVisible(hasbuy);
		_button100k.setVisible(hasbuy);
		_button1000k.setVisible(hasbuy);
		
		scrollToTop();
	}
	
	/**
	 * Applies one visibility value to every row in the list; a null list, meaning that mode was
	 * never shown, does nothing.
	 */
	private final void setVisibility(ArrayList<GameDialog> list, final int visibility)
	{
		if (list != null)
			for(GameDialog dlg : list)
			{
				dlg.setVisibility(visibility);
			}
	}
	/**
	 * If Game.Distribution is 1, the purchase goes through BillingHelper using the current
	 * player's name, or the saved last name when no player exists yet. Any other value opens the
	 * credits page in a browser. Any exception on either path ends in the billing error popup.
	 */
	private final void tryBuy(final String sku, final int amt)
	{
		
		try
		{
			if (Game.Distribution == 1)
			{
				if (BillingHelper.isBillingSupported() == false)
					Game.showPopup("Billing Error!\nUpdate Play Store app and restart!");
				else
				{
					String playername;
					
					final ClientPlayer player = Game.getMyPlayer();
					
					if (player == null)
						playername = GameSettings.LastName;
					else
						playername = player .Name;
					
					// With no usable name no request is made, and the popup is the only result.
					if (playername == null || playername.length() == 0)
					{
						Game.showPopup("Billing error! Try restarting the device!");
					}
					else
					{
						BillingHelper.request(Parent, sku, amt, playername);
					}
				}
			}
			else
			{
				String url = "http://www.gamestudio.example/ron/credits/index.php";
			
				final ClientPlayer player = Game.getMyPlayer();
				
				// The name is URL-encoded into the query only when the current player is known;
				// otherwise the page opens with no parameter.
				if (player != null)
					url = url + "?playername=" + Uri.encode(player.Name);
				
				final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				Parent.startActivity(browserIntent);
			}
		}
		catch(Exception e)
		{
			Game.showPopup("Billing Error!\nUpdate Play Store app and restart!");
		}
	}
	
	@Override
	public final void update(final ClientPlayer myplayer, final ShipEntity myship, final ClientSector sector)
	{
		// Only rows of the current mode are updated. Before the first show, _mode matches no case,
		// so nothing runs. Once a mode has been shown, its list is non-null because show builds it
		// first.
		switch(_mode)
		{
		case MODE_BUYABLES: 
			for(GameDialog dlg : _buyables)
			{
				dlg.update(myplayer, myship, sector);
			}
			break;	
		case MODE_CORP:
			for(GameDialog dlg : _corps)
			{
				dlg.update(myplayer, myship, sector);
			}
			break;
		case MODE_REPORTS:
			for(GameDialog dlg : _reports)
			{
				dlg.update(myplayer, myship, sector);
			}
			break;
		case MODE_LEADERBOARD:
			for(GameDialog dlg : _leaderboards)
			{
				dlg.update(myplayer, myship, sector);
			}
			break;		
		case MODE_SHIP_FACTORY:
			for(GameDialog dlg : _ships)
			{
				dlg.update(myplayer, myship, sector);
			}
			break;
		}
		
	}
	
	private final void scrollToTop()
	{
		try
		{
			// post queues the scroll on the view's UI thread, so it runs after show's current
			// work, including the rows just added or toggled.
			_scroll.post(new Runnable() {
				@Override
				public void run() {
					try {
						_scroll.scrollTo(0, 0); // back to the top-left corner
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
