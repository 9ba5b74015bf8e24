/*
 * Auction-house listing screen. Each update rebuilds the entries from the client's auction-house
 * data according to Mode: own auctions, own bids, the watch list, or the search dialog's type and
 * rarity filters. It then sorts them and passes them to an ItemSelector. The selector's selected
 * index is looked up in _lastItems, so that list must keep the same order the selector was given.
 * The selected auction drives the info text and the state of the bid, buyout and watch-list
 * buttons. Bids and buyouts go through an AcceptDeclineCommandDialog that sends the request only
 * on accept. Removal is sent at once, and watch-list toggles are stored in GameSettings.
 */
package lantalia;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import lantalia.free.mmo.R;
import lantalia.lib.AHItem;
import lantalia.lib.AHItemRequestBid;
import lantalia.lib.AHItemRequestBuyout;
import lantalia.lib.AHItemRequestRemove;
import lantalia.lib.ArmorItem;
import lantalia.lib.ComputerItem;
import lantalia.lib.EngineItem;
import lantalia.lib.EquipmentItem;
import lantalia.lib.HarvesterItem;
import lantalia.lib.ShipEntity;
import lantalia.lib.SpecialItem;
import lantalia.lib.StorageItem;
import lantalia.lib.StringUtility;
import lantalia.lib.WeaponItem;

//=====================================================================================================
//-----------------------------------------------------------------------------------------------------
public class AuctionHouseListDialog extends GameDialog
{
	/**
	 * Values for Mode; update treats any value outside these four as MY_ITEMS.
	 */
	public static final byte MY_ITEMS = 0;
	public static final byte MY_BIDS = 1;
	public static final byte WATCHLIST = 2;
	public static final byte SEARCH = 3;
	
	public byte Mode = MY_ITEMS;
	
	private ViewHolder _searchButton;
	private ViewHolder _sellButton;
	private ViewHolder _bidButton;
	private ViewHolder _buyoutButton;
	private ViewHolder _watchList;
	
	private LinearLayout _itemList;
	private ItemView _itemView;
	private ItemSelector _selector;
	
	/**
	 * Holds the current auctions in the same order as the selector's rows, so a selected index
	 * maps straight to an AHItem.
	 */
	private final ArrayList<AHItem> _lastItems = new ArrayList<AHItem>();
	private final AHItemValueSort _sorter = new AHItemValueSort();
	
	public AuctionHouseListDialog(GameActivity parent, View layout)
	{
		super(parent, layout);
	}
	
	@Override protected void init()
	{
		_itemList = (LinearLayout)this.Layout.findViewById(R.id.list_itemlist);
		_itemView = new ItemView(this.Parent, this.Layout.findViewById(R.id.itemview));
		_selector = new ItemSelector(this.Parent, _itemList, _itemView);
		
		_searchButton = new ViewHolder(this.Layout.findViewById(R.id.button_search));
		_sellButton = new ViewHolder(this.Layout.findViewById(R.id.button_sell));
		_bidButton = new ViewHolder(this.Layout.findViewById(R.id.button_bid));
		_buyoutButton = new ViewHolder(this.Layout.findViewById(R.id.button_buyout));
		_watchList = new ViewHolder(this.Layout.findViewById(R.id.watchlist));
		
		// The search and sell buttons both hide this list first, then open the sibling form
		// through the parent's auction-house container.
		_searchButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Sound.UI_BUTTON();
				AuctionHouseListDialog.this.hide();
				AuctionHouseListDialog.this.Parent.Dialogs.AuctionHouse.SearchDialog.show();
			}
		});
		_sellButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Sound.UI_BUTTON();
				AuctionHouseListDialog.this.hide();
				AuctionHouseListDialog.this.Parent.Dialogs.AuctionHouse.SellDialog.show();
			}
		});
		_bidButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				try {
					AHItem item = getSelectedItem();
					if (item != null)
					{
						// On the player's own auction this button is labelled Remove by update,
						// and the removal is sent at once without a confirmation prompt.
						if (item.OwnerID == Game.MyID) {
							Sound.UI_BUTTON();
							AuctionHouseListDialog.this.Parent.addEvent("[g]Removing Auction...", (byte) 7);
							Game.Network.send(new AHItemRequestRemove(item.ID));
							return;
						}
						
						// If the player already holds the high bid, nothing is sent and the
						// refusal sound plays below.
						if (item.LastBidderID != Game.MyID) {
							// Without a previous bidder the start bid applies, otherwise 10% more
							final int nextBid = (item.LastBidderID == Integer.MIN_VALUE)? (item.Bid) : (item.Bid + (item.Bid / 10));
							if (nextBid > Game.Credits)
								AuctionHouseListDialog.this.Parent.addEvent("[y]Bid requires $" + StringUtility.getCommas(nextBid) + " Credits", (byte) 0);
							else if (item.Buyout <= 0  ||  nextBid < item.Buyout)
							{
								final AHItemRequestBid request = new AHItemRequestBid(item.ID);
								// Decline is passed as null, so declining just closes the prompt
								// without sending anything.
								new AcceptDeclineCommandDialog(AuctionHouseListDialog.this.Parent, "Really bid $" + StringUtility.getCommas(nextBid) + " Credits on [" + item.Item.getName() + "]?", request, null);
								// Returning here skips the refusal sound.
								return;
							}
							else
								AuctionHouseListDialog.this.Parent.addEvent("[y]Bid is higher than the Buyout", (byte) 0);
						}
					}
					// Reached when nothing is selected, when the player is already the high
					// bidder, when credits are short, or when the bid would reach the buyout.
					Sound.UI_BUTTON_NO();
				}catch(Exception e){e.printStackTrace();}
			}
		});
		_buyoutButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				try {
					AHItem item = getSelectedItem();
					// A buyout is only offered on another player's auction that has a positive
					// buyout price.
					if (item != null  &&  item.OwnerID != Game.MyID  &&  item.Buyout > 0) {
						Sound.UI_BUTTON();
						String buyout = StringUtility.getCommas(item.Buyout);
						StringBuilder str = new StringBuilder(100);
						item.Item.appendLongName(str, true, false, true, false);
						String itemName = str.toString();
						// With too few credits, a popup shows the price instead of the
						// confirmation prompt.
						if (item.Buyout <= Game.Credits) {
							final AHItemRequestBuyout request = new AHItemRequestBuyout(item.ID);
							final String msg = itemName + "\nBuy out for $" + buyout + " Credits?";
							new AcceptDeclineCommandDialog(AuctionHouseListDialog.this.Parent, msg, request, null);
						}
						else
							Game.showPopup(itemName + "\nBuyout is $" + buyout + " Credits!");
					}
					else
						Sound.UI_BUTTON_NO();
				}catch(Exception e){e.printStackTrace();}
			}
		});
		_watchList.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				try {
					AHItem item = getSelectedItem();
					if (item != null)
					{
						if (item.LastBidderID == Game.MyID)
							Game.showPopup("You are already the high bidder!");
						else if (GameSettings.hasWatchListItem(item.ID))
						{
							Sound.UI_TOGGLE_OFF();
							GameSettings.removeWatchListItem(item.ID);
							StringBuilder s = new StringBuilder(150);
							item.Item.appendLongName(s, true, true, true, true);
							s.append(" removed from watch list");
							AuctionHouseListDialog.this.Parent.addEvent(s.toString(), (byte) 1);
						}
						else
						{
							Sound.UI_TOGGLE_ON();
							GameSettings.addWatchListItem(item.ID);
							StringBuilder s = new StringBuilder(150);
							item.Item.appendLongName(s, true, true, true, true);
							s.append(" added to watch list");
							AuctionHouseListDialog.this.Parent.addEvent(s.toString(), (byte) 1);
						}
					}
					else{
						AuctionHouseListDialog.this.Parent.addEvent("Select item to add to watch list", (byte) 0);
						Sound.UI_BUTTON_NO();
					}
				}catch(Exception e){e.printStackTrace();}
			}
		});
	}
	
	@Override public final void show()
	{
		super.show();
		this.clear();
	}
	@Override public final void hide()
	{
		super.hide();
		this.clear();
	}
	
	private final void clear()
	{
		// Resets the selector and the list, then puts every button into its no-selection state.
		_selector.clear(_itemList, _itemView);
		_lastItems.clear();
		
		_bidButton.setText("Bid");
		_bidButton.disable();
		_buyoutButton.disable();
		_watchList.setImage(R.drawable.icon_circle_grey_50x);
	}
	
	public final AHItem getSelectedItem()
	{
		int selected = _selector.getSelectedIndex();
		// An index outside the list yields null, for example -1 or an index left over from a
		// longer list.
		return (selected >= 0  &&  selected < _lastItems.size())? (_lastItems.get(selected)) : (null);
	}
	
	@Override public final void update(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector)
	{
		// The list is rebuilt from scratch on every update, so it always reflects the latest data
		// for the current Mode.
		_lastItems.clear();
		switch (this.Mode)
		{
			default:
			case MY_ITEMS:
				_lastItems.addAll(Parent.AuctionHouse.getPlayerItems(myPlayer.ID));
				break;
			case MY_BIDS:
				_lastItems.addAll(Parent.AuctionHouse.getPlayerBids(myPlayer.ID));
				break;
			case WATCHLIST:
				Vector<Integer> watchList = GameSettings.getAhWatchList();
				AHItem tItem;
				// Watch-list IDs for which getItem returns null are skipped.
				for (int i=0; i < watchList.size(); ++i)
					if ((tItem = Parent.AuctionHouse.getItem(watchList.get(i))) != null)
						_lastItems.add(tItem);
				break;
			case SEARCH:
				_lastItems.addAll(Parent.AuctionHouse.getList(Parent.Dialogs.AuctionHouse.SearchDialog.ItemTypeFilter, Parent.Dialogs.AuctionHouse.SearchDialog.ItemRarityFilter));
				break;
		}
		
		if (!_lastItems.isEmpty())
		{
			// Sorting happens before the hand-off to the selector, so the row indices line up with
			// _lastItems.
			Collections.sort(_lastItems, _sorter);
			ArrayList<EquipmentItem> itemList = new ArrayList<EquipmentItem>(_lastItems.size());
			for (int i=0; i < _lastItems.size(); ++i)
				itemList.add(_lastItems.get(i).Item);
			_selector.setCustomItem(_itemList, _itemView, itemList);
			
			// The selection is read only after the new list is set, so it is checked against the
			// current contents.
			AHItem auction = getSelectedItem();
			if (auction == null)
			{
				_itemView.set(null, null);
				_bidButton.setText("Bid");
				_bidButton.disable();
				_buyoutButton.disable();
				_watchList.setImage(R.drawable.icon_circle_grey_50x);
			}
			else
			{
				StringBuilder s = new StringBuilder(200);
				ClientPlayer player = Game.State.getPlayer(auction.OwnerID);
				if (player != null)
				{
					s.append(player.Name);
					s.append(" - ");
				}
				// For example, 150 minutes shows as 2 Hrs, 119 shows as 119 Mins, and 1 or less
				// shows Ending SOON!.
				if (auction.Minutes >= 120) {
					s.append(Integer.toString(auction.Minutes / 60));
					s.append(" Hrs\n");
				}
				else if (auction.Minutes <= 1)
					s.append("Ending SOON!\n");
				else {
					s.append(Integer.toString(auction.Minutes));
					s.append(" Mins\n");
				}
				
				if (auction.Buyout > 0) {
					s.append("$");
					s.append(StringUtility.getCommas(auction.Buyout));
					// The trailing "$" in both branches prefixes the bid line that follows.
					s.append(" Buyout\n$");
				}
				else
					s.append("No Buyout\n$");
				// Integer.MIN_VALUE marks an auction with no bidder yet. The next-bid figure uses
				// the same 10% rule as the bid handler, so the text matches the amount in the
				// confirmation prompt.
				if (auction.LastBidderID != Integer.MIN_VALUE) {
					s.append(StringUtility.getCommas(auction.Bid + (auction.Bid / 10)));
					s.append(" Next Bid");
				}
				else {
					s.append(StringUtility.getCommas(auction.Bid));
					s.append(" Start Bid");
				}
				_selector.setCustomItem(_itemList, _itemView, s.toString());
				
				// For the player's own auction the bid button becomes Remove and buyout is
				// disabled.
				if (auction.OwnerID == Game.MyID) {
					_bidButton.setText("Remove");
					_bidButton.enable();
					_buyoutButton.disable();
				}
				else {
					_bidButton.setText("Bid");
					// The bid button is disabled while the player already holds the high bid.
					_bidButton.setEnabled(auction.LastBidderID != Game.MyID);
					_buyoutButton.setEnabled(auction.Buyout > 0);
				}
				
				// A purple icon marks an auction on the watch list, and a grey icon marks one that
				// is not.
				_watchList.setImage(GameSettings.hasWatchListItem(auction.ID)? (R.drawable.icon_circle_purple_50x) : (R.drawable.icon_circle_grey_50x));
			}
		}
		else
			this.clear();
	}
	
	/**
	 * Orders entries by item type ascending; within a type, higher rarity, class and BaseEP come
	 * first. Each cast assumes Type matches the item's subclass. For example, two weapons of equal
	 * rarity with classes 3 and 5 return 5 - 3 = 2, so the class-5 weapon is listed first.
	 */
	public class AHItemValueSort implements Comparator<AHItem>
	{
		@Override public final int compare(AHItem one, AHItem two)
		{
			if (one.Item.Type != two.Item.Type)
				return one.Item.Type - two.Item.Type;
			
			switch (one.Item.Type)
			{
				default:
					// Types without their own case are ordered by maximum credit value, highest
					// first.
					return two.Item.getMaxCreditValue() - one.Item.getMaxCreditValue();
				
				case EquipmentItem.WEAPON:
					WeaponItem weaponOne = (WeaponItem)one.Item;
					WeaponItem weaponTwo = (WeaponItem)two.Item;
					
					if (weaponOne.Rarity == weaponTwo.Rarity)
					{
						if (weaponOne.Class == weaponTwo.Class) {
							// Weapons and armor break class ties with BaseEP, highest first.
							return weaponTwo.BaseEP - weaponOne.BaseEP;
						}
						return weaponTwo.Class - weaponOne.Class;
					}
					return weaponTwo.Rarity - weaponOne.Rarity;
				
				case EquipmentItem.ARMOR:
					ArmorItem armorOne = (ArmorItem)one.Item;
					ArmorItem armorTwo = (ArmorItem)two.Item;
					
					if (armorOne.Rarity == armorTwo.Rarity)
					{
						if (armorOne.Class == armorTwo.Class) {
							return armorTwo.BaseEP - armorOne.BaseEP;
						}
						return armorTwo.Class - armorOne.Class;
					}
					return armorTwo.Rarity - armorOne.Rarity;
				
				case EquipmentItem.HARVESTER:
					HarvesterItem harvesterOne = (HarvesterItem)one.Item;
					HarvesterItem harvesterTwo = (HarvesterItem)two.Item;
					if (harvesterOne.Rarity == harvesterTwo.Rarity)
						return harvesterTwo.Class - harvesterOne.Class;
					return harvesterTwo.Rarity - harvesterOne.Rarity;
				
				case EquipmentItem.ENGINE:
					EngineItem engineOne = (EngineItem)one.Item;
					EngineItem engineTwo = (EngineItem)two.Item;
					if (engineOne.Rarity == engineTwo.Rarity)
						return engineTwo.Class - engineOne.Class;
					return engineTwo.Rarity - engineOne.Rarity;
				
				case EquipmentItem.STORAGE:
					StorageItem storageOne = (StorageItem)one.Item;
					StorageItem storageTwo = (StorageItem)two.Item;
					if (storageOne.Rarity == storageTwo.Rarity)
						return storageTwo.BaseEP - storageOne.BaseEP;
					return storageTwo.Rarity - storageOne.Rarity;
				
				case EquipmentItem.COMPUTER:
					ComputerItem computerOne = (ComputerItem)one.Item;
					ComputerItem computerTwo = (ComputerItem)two.Item;
					if (computerOne.Rarity == computerTwo.Rarity)
						return computerTwo.Class - computerOne.Class;
					return computerTwo.Rarity - computerOne.Rarity;
					
				case EquipmentItem.SPECIAL:
					SpecialItem otherOne = (SpecialItem)one.Item;
					SpecialItem otherTwo = (SpecialItem)two.Item;
					// Harvester, engine, computer and special items compare rarity and then class
					// only, so ties beyond that keep the order chosen by the sort.
					if (otherOne.Rarity == otherTwo.Rarity)
						return otherTwo.Class - otherOne.Class;
					return otherTwo.Rarity - otherOne.Rarity;
			}
		}
	}
}
//-----------------------------------------------------------------------------------------------------
