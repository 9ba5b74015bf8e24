/*
 * Lets the player pick a bank item to auction, set a starting bid and a buyout, and submit the
 * auction. update builds the item list from a filtered copy of Game.Bank and resets bid and buyout
 * to defaults whenever the selected item changes. It also shows the fee, buyout and bid for the
 * current selection. The inner entry dialogs write _bid and _buyout directly. Submit clamps both
 * values and sends AHItemRequestSell. show and hide both call clear, so no selection or price
 * carries over between visits.
 */
package lantalia;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;

import lantalia.free.mmo.R;
import lantalia.lib.AHItemRequestSell;
import lantalia.lib.EquipmentItem;
import lantalia.lib.ItemRarity;
import lantalia.lib.MagicValues;
import lantalia.lib.ShipEntity;
import lantalia.lib.StringUtility;

public class AuctionHouseSellDialog extends GameDialog{

	private ItemSelector _selector;
	private LinearLayout _itemList;
	private ItemView _itemView;
	private EquipmentItem _item;	
	
	/**
	 * A _buyout of 0 means no buyout. Submit and both entry dialogs keep _buyout either at 0 or at
	 * least _bid.
	 */
	private int _bid, _buyout;
	private ViewHolder _submitButton, _setBidButton, _setBuyoutButton, _closeButton;

	//-----------------------------------------------------------------------------------------------------------------------	//
	// CONSTRUCTORS
	//-----------------------------------------------------------------------------------------------------------------------	//
	public AuctionHouseSellDialog(GameActivity parent,View layout){
		super(parent,layout);
	}

	//-----------------------------------------------------------------------------------------------------------------------	//
	// INIT
	//-----------------------------------------------------------------------------------------------------------------------	//	
	@Override public final void init(){
		_itemList = (LinearLayout)Layout.findViewById(R.id.sell_itemlist);
		_itemView = new ItemView(Parent,Layout.findViewById(R.id.itemview));
		_selector = new ItemSelector(Parent,_itemList,_itemView);
		
		_setBidButton = new ViewHolder(Layout.findViewById(R.id.button_setbid));
		_setBuyoutButton = new ViewHolder(Layout.findViewById(R.id.button_setbuyout));		
		_submitButton = new ViewHolder(Layout.findViewById(R.id.button_submit));
		_closeButton = new ViewHolder(Layout.findViewById(R.id.button_close));

		_submitButton.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			try{
				// Rejects having no selection, or an item of COMMON rarity or lower. This matches
				// the filter in update, which keeps only tradable items.
				if(_item==null || _item.Rarity<=ItemRarity.COMMON){
					Sound.UI_BUTTON_NO();
					return;
				}
				
				// The bid is raised to at least the posting fee, so a bid left at 0 is sent as
				// MagicValues.AuctionFee.
				if(_bid<=MagicValues.AuctionFee)
					_bid=MagicValues.AuctionFee;
				// A buyout below the bid is raised to the bid. For example, a bid of 500 with a
				// buyout of 300 is sent with a buyout of 500. A buyout of 0 stays 0, meaning none.
				if(_buyout>0 && _buyout<_bid)
					_buyout=_bid;
				
				Sound.UI_BUTTON();
				// The dialog stays open and keeps its values after sending. Only the event message
				// tells the player that the request went out.
				Parent.addEvent("[g]Creating Auction...",(byte)1);
				Game.Network.send(new AHItemRequestSell(_item,_bid,_buyout));
			}catch(Exception e){ e.printStackTrace(); }
		}});

		_setBidButton.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			if(_item==null || _item.Rarity<=ItemRarity.COMMON){
				Sound.UI_BUTTON_NO();
				return;
			}
			
			Sound.UI_BUTTON();
			// The entry dialog is not stored. Its onSubmit writes straight into this dialog's
			// _bid.
			new SetBidDialog(Parent);
		}});
		
		_setBuyoutButton.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			if(_item==null || _item.Rarity<=ItemRarity.COMMON){
				Sound.UI_BUTTON_NO();
				return;
			}

			Sound.UI_BUTTON();
			new SetBuyoutDialog(Parent);
		}});
		
		_closeButton.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			Sound.UI_BUTTON();
			hide();
			Parent.Dialogs.AuctionHouse.ListDialog.show();
		}});
	}

	//-----------------------------------------------------------------------------------------------------------------------	//
	@Override public final void show(){
		super.show();
		// clear runs after super.show, so the selector starts empty and the next update picks the
		// defaults.
		clear();
	}
	@Override public final void hide(){
		super.hide();
		clear();
	}
	private final void clear(){
		// After this, _item is null, so the next update treats any selection as a change and
		// applies the defaults.
		_selector.clear(_itemList,_itemView);
		_bid = 0;
		_buyout = 0;
		_item = null;
	}

	@Override public void update(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector) {
		// get only sellable items in players bank
		ArrayList<EquipmentItem> items = new ArrayList<EquipmentItem>(Game.Bank);
		Iterator<EquipmentItem> it = items.iterator();
		while(it.hasNext()){
			EquipmentItem i = it.next();
			// Keeps items that are not NoDrop and are above COMMON. The empty statement means
			// keep, and every other item is removed.
			if(!i.NoDrop && i.Rarity>ItemRarity.COMMON)
				;
			else
				it.remove();
		}
		_selector.setCustomItem(_itemList,_itemView,items);
		
		// see what the ui is currently displaying. If this item has changed then we reset our settings
		// to defaults for this item.
		EquipmentItem selected = _selector.getSelectedItem();
		// Compares references. Defaults are applied only when the selection changes, so a bid or
		// buyout the player typed survives later updates. For example, an item whose
		// getMaxCreditValue is 1000 starts with a 2000 buyout and a bid equal to the fee.
		if(_item!=selected){
			_item = selected;
			_bid = _item==null ? 0 : MagicValues.AuctionFee;
			_buyout = _item==null ? 0 : _item.getMaxCreditValue()*2;
		}

		// if an item is selected, display the price info for the player
		if(_item!=null){
			StringBuilder sb = new StringBuilder();
			// Builds three lines: fee, then buyout or NO BUYOUT, then start bid. The second
			// setCustomItem call shows this text for the selected item.
			sb.append("$").append(StringUtility.getCommas(MagicValues.AuctionFee)).append(" Posting Fee");
			if(_buyout>0)
				sb.append("\n$").append(StringUtility.getCommas(_buyout)).append(" Buyout");
			else
				sb.append("\nNO BUYOUT");
			sb.append("\n$").append(StringUtility.getCommas(_bid)).append(" Start Bid");
			_selector.setCustomItem(_itemList,_itemView,sb.toString());
		}
		// no item selected (usually because they got nothing in their bank). Reset all selection values.
		else clear();
	}
	
	//-----------------------------------------------------------------------------------------------------------------------	//
	//-----------------------------------------------------------------------------------------------------------------------	//
	//-----------------------------------------------------------------------------------------------------------------------	//
	class SetBidDialog extends NumberEntryDialog{
		public SetBidDialog(GameActivity parent){
			// Allows up to Integer.MAX_VALUE. The fee minimum is not applied here; submit applies
			// it.
			super(parent,"Set Starting Bid",Integer.MAX_VALUE);
		}
		@Override protected void init() {}
		@Override public void onSubmit(int number) {
			// Applies the same buyout clamp as submit, so a new bid above the current buyout
			// raises the buyout to match.
			_bid=number;
			if(_buyout>0 && _buyout<_bid)
				_buyout=_bid;
			hide();
		}
	}
	class SetBuyoutDialog extends NumberEntryDialog{
		public SetBuyoutDialog(GameActivity parent){
			// An entry of 0 clears the buyout. The clamp below leaves 0 alone and raises any other
			// value below _bid.
			super(parent,"Set Buyout (0 = None)",Integer.MAX_VALUE);
		}
		@Override protected void init() {}
		@Override public void onSubmit(int number) {
			_buyout=number;
			if(_buyout>0 && _buyout<_bid)
				_buyout=_bid;
			hide();
		}
	}
}
