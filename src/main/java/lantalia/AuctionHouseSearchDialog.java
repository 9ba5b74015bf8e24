/*
 * Presents two groups of filter tiles, one for equipment type and one for rarity, plus buttons
 * that put the shared auction list dialog into a mode and show it. Each tile click stores its
 * constant in ItemTypeFilter or ItemRarityFilter and calls refresh, which repaints every tile so
 * the chosen one in each group gets a coloured frame. Search sends a page request carrying both
 * filters. Watchlist requests each watched item missing from the local auction house store. Each
 * navigation button hides this dialog before showing the list dialog. refresh and the listeners
 * use the holders that init creates, so init must run first.
 */
package lantalia;

import android.view.View;

import java.util.Vector;

import lantalia.free.mmo.R;
import lantalia.lib.AHItemRequestItem;
import lantalia.lib.AHItemRequestPage;
import lantalia.lib.EquipmentItem;
import lantalia.lib.ItemRarity;
import lantalia.lib.ShipEntity;

public class AuctionHouseSearchDialog extends GameDialog{

	/**
	 * Type tiles; each one is tied to one EquipmentItem type constant, both in its click listener
	 * and in refresh.
	 */
	private ViewHolder _weapon, _armor, _storage, _engine, _computer, _harvester, _special;  
	/**
	 * Rarity tiles. No tile sets ItemRarityFilter to COMMON, so a search can only name one of
	 * these six rarities.
	 */
	private ViewHolder _uncommon, _rare, _ultraRare, _legendary, _precursor, _ultimate;

	/**
	 * Public, and never reset by show or hide. A filter picked on one visit is still selected, and
	 * highlighted, the next time the dialog opens.
	 */
	public byte ItemTypeFilter = EquipmentItem.WEAPON; // start with all weapons
	public byte ItemRarityFilter = ItemRarity.UNCOMMON; // start with uncommon items
	//-----------------------------------------------------------------------------------------------------------------------	//
	// CONSTRUCTORS
	//-----------------------------------------------------------------------------------------------------------------------	//
	public AuctionHouseSearchDialog(GameActivity parent, View layout){
		super(parent,layout);
	}

	//-----------------------------------------------------------------------------------------------------------------------	//
	// INIT
	//-----------------------------------------------------------------------------------------------------------------------	//	
	@Override protected final void init(){
		// These lookups must complete before any listener or refresh touches the holders. Each ID
		// must exist inside this dialog's Layout, or findViewById returns null.
		_weapon = new ViewHolder(Layout.findViewById(R.id.filter_weapon));
		_armor = new ViewHolder(Layout.findViewById(R.id.filter_armor));
		_storage = new ViewHolder(Layout.findViewById(R.id.filter_storage));
		_engine = new ViewHolder(Layout.findViewById(R.id.filter_engine));
		_computer = new ViewHolder(Layout.findViewById(R.id.filter_computer));
		_harvester = new ViewHolder(Layout.findViewById(R.id.filter_harvester));
		_special = new ViewHolder(Layout.findViewById(R.id.filter_special));
		_uncommon = new ViewHolder(Layout.findViewById(R.id.filter_uncommon));
		_rare = new ViewHolder(Layout.findViewById(R.id.filter_rare));
		_ultraRare = new ViewHolder(Layout.findViewById(R.id.filter_ultrarare));
		_legendary = new ViewHolder(Layout.findViewById(R.id.filter_legendary));
		_precursor = new ViewHolder(Layout.findViewById(R.id.filter_precursor));
		_ultimate = new ViewHolder(Layout.findViewById(R.id.filter_ultimate));

		//-----------------------------------------------------------------------------------------------------------------------	// item type

		_weapon.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			// Every type tile follows this pattern: store the constant, play the click sound, then
			// repaint. For example, tapping armor while weapon is selected turns the weapon tile
			// black and the armor tile blue. Nothing is sent to the server until search is
			// pressed.
			ItemTypeFilter = EquipmentItem.WEAPON;
			Sound.UI_BUTTON();
			refresh();
		}});
		_armor.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			ItemTypeFilter = EquipmentItem.ARMOR;
			Sound.UI_BUTTON();
			refresh();
		}});
		_storage.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			ItemTypeFilter = EquipmentItem.STORAGE;
			Sound.UI_BUTTON();
			refresh();
		}});
		_engine.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			ItemTypeFilter = EquipmentItem.ENGINE;
			Sound.UI_BUTTON();
			refresh();
		}});
		_computer.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			ItemTypeFilter = EquipmentItem.COMPUTER;
			Sound.UI_BUTTON();
			refresh();
		}});
		_harvester.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			ItemTypeFilter = EquipmentItem.HARVESTER;
			Sound.UI_BUTTON();
			refresh();
		}});
		_special.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			ItemTypeFilter = EquipmentItem.SPECIAL;
			Sound.UI_BUTTON();
			refresh();
		}});

		//-----------------------------------------------------------------------------------------------------------------------	// item rarity
		_uncommon.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			// Rarity tiles follow the same pattern, using green frames. Changing rarity leaves the
			// chosen type untouched, so the two filters combine in the next search.
			ItemRarityFilter = ItemRarity.UNCOMMON;
			Sound.UI_BUTTON();
			refresh();
		}});
		_rare.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			ItemRarityFilter = ItemRarity.RARE;
			Sound.UI_BUTTON();
			refresh();
		}});
		_ultraRare.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			ItemRarityFilter = ItemRarity.ULTRA_RARE;
			Sound.UI_BUTTON();
			refresh();
		}});
		_legendary.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			ItemRarityFilter = ItemRarity.LEGENDARY;
			Sound.UI_BUTTON();
			refresh();
		}});
		_precursor.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			ItemRarityFilter = ItemRarity.PRECURSOR;
			Sound.UI_BUTTON();
			refresh();
		}});
		_ultimate.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			ItemRarityFilter = ItemRarity.ULTIMATE;
			Sound.UI_BUTTON();
			refresh();
		}});

		// -----------------------------------------------------------------------------------------------------------------------
		Layout.findViewById(R.id.button_filter_search).setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			// If anything here throws, the trace is printed and the list dialog is not shown. This
			// dialog may already be hidden by then.
			try{
				// Mode is set before show so the list dialog opens in search mode. It then waits
				// for results for the filters sent below.
				Parent.Dialogs.AuctionHouse.ListDialog.Mode = AuctionHouseListDialog.SEARCH;
				Sound.UI_BUTTON();
				hide();
				// Send page request to server
				Game.Network.send(new AHItemRequestPage(ItemTypeFilter,ItemRarityFilter));

				// The list is shown right after the request is sent, without waiting for any
				// reply.
				Parent.Dialogs.AuctionHouse.ListDialog.show();
			}catch(Exception e){ e.printStackTrace(); } 
		}});
		Layout.findViewById(R.id.button_filter_mybids).setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			// My bids and my items send no request from here. The list dialog only receives its
			// mode before it is shown.
			Parent.Dialogs.AuctionHouse.ListDialog.Mode = AuctionHouseListDialog.MY_BIDS;
			Sound.UI_BUTTON();
			hide();
			Parent.Dialogs.AuctionHouse.ListDialog.show();
		}});
		Layout.findViewById(R.id.button_filter_myitems).setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			Parent.Dialogs.AuctionHouse.ListDialog.Mode = AuctionHouseListDialog.MY_ITEMS;
			Sound.UI_BUTTON();
			hide();
			Parent.Dialogs.AuctionHouse.ListDialog.show();
		}});
		Layout.findViewById(R.id.button_filter_watchlist).setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			try{
				Parent.Dialogs.AuctionHouse.ListDialog.Mode = AuctionHouseListDialog.WATCHLIST;
				Sound.UI_BUTTON();
				hide();
				// The list is shown before the missing watched items are requested, so it opens
				// with whatever is already stored locally.
				Parent.Dialogs.AuctionHouse.ListDialog.show();
				//-------------------------------------------------------------------------------
				Vector<Integer> list = GameSettings.getAhWatchList();
				for(int i=0; i<list.size(); i++){
					int item_uid = list.get(i);
					if(!Parent.AuctionHouse.hasItem(item_uid))
						Game.Network.send(new AHItemRequestItem(item_uid));
				}
			}catch(Exception e){ e.printStackTrace(); } 
		}});
		// Close goes back to the list dialog rather than leaving the auction house, and keeps the
		// list dialog's current Mode.
		Layout.findViewById(R.id.button_filter_close).setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			Sound.UI_BUTTON();
			hide();
			Parent.Dialogs.AuctionHouse.ListDialog.show();
		}});
	}
	
	/**
	 * Nothing happens per update. The filters change only through tile clicks.
	 */
	@Override public void update(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector) {}

	/**
	 * refresh runs after super.show so the tiles match the filters kept from the last visit.
	 */
	@Override public final void show(){
		super.show();
		refresh();
	}
	
	// refresh the 'selected' buttons based on item type and rarity
	private final void refresh(){
		// A tile gets the highlighted frame only when the filter equals its own constant. If the
		// public filter is set from outside to a value that matches no tile, every tile in that
		// group stays black.
		_weapon.setBackgroundImage(ItemTypeFilter==EquipmentItem.WEAPON ? R.drawable.frame_blue : R.drawable.frame_black);
		_armor.setBackgroundImage(ItemTypeFilter==EquipmentItem.ARMOR ? R.drawable.frame_blue : R.drawable.frame_black);
		_storage.setBackgroundImage(ItemTypeFilter==EquipmentItem.STORAGE ? R.drawable.frame_blue : R.drawable.frame_black);
		_engine.setBackgroundImage(ItemTypeFilter==EquipmentItem.ENGINE ? R.drawable.frame_blue : R.drawable.frame_black);
		_computer.setBackgroundImage(ItemTypeFilter==EquipmentItem.COMPUTER ? R.drawable.frame_blue : R.drawable.frame_black);
		_harvester.setBackgroundImage(ItemTypeFilter==EquipmentItem.HARVESTER ? R.drawable.frame_blue : R.drawable.frame_black);
		_special.setBackgroundImage(ItemTypeFilter==EquipmentItem.SPECIAL ? R.drawable.frame_blue : R.drawable.frame_black);
		
		_uncommon.setBackgroundImage(ItemRarityFilter==ItemRarity.UNCOMMON ? R.drawable.frame_green : R.drawable.frame_black);
		_rare.setBackgroundImage(ItemRarityFilter==ItemRarity.RARE ? R.drawable.frame_green : R.drawable.frame_black);
		_ultraRare.setBackgroundImage(ItemRarityFilter==ItemRarity.ULTRA_RARE ? R.drawable.frame_green : R.drawable.frame_black);
		_legendary.setBackgroundImage(ItemRarityFilter==ItemRarity.LEGENDARY ? R.drawable.frame_green : R.drawable.frame_black);
		_precursor.setBackgroundImage(ItemRarityFilter==ItemRarity.PRECURSOR ? R.drawable.frame_green : R.drawable.frame_black);
		_ultimate.setBackgroundImage(ItemRarityFilter==ItemRarity.ULTIMATE ? R.drawable.frame_green : R.drawable.frame_black);			
	}
}
