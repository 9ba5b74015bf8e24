/*
 * Shows the player's bank in an item selector, with jettison, scrap and upgrade actions for the
 * selected item. For jettison and scrap, the request is sent at once for plain COMMON items.
 * Otherwise an accept/decline dialog is opened that carries the same command. Upgrade opens the
 * engineering dialog for items above COMMON. update resets the list from Game.Bank on each call
 * and adds the selected item's scrap value as a caption. hide clears the selection.
 */
package lantalia;

import android.view.View;
import android.widget.LinearLayout;

import lantalia.free.mmo.R;
import lantalia.lib.EquipmentItem;
import lantalia.lib.ItemRarity;
import lantalia.lib.RequestItemJettison;
import lantalia.lib.RequestItemScrap;
import lantalia.lib.ShipEntity;
import lantalia.lib.StringUtility;

public class BankDialog extends GameDialog{

	private LinearLayout _itemList;
	private ItemSelector _selector;
	private ViewHolder _jettison, _scrap, _upgrade;
	private ItemView _itemView;
	//-----------------------------------------------------------------------------------------------------------------------	//
	// CONSTRUCTORS
	//-----------------------------------------------------------------------------------------------------------------------	//
	public BankDialog(GameActivity parent){
		// Unlike the auction dialogs, this one is given a layout ID rather than an already
		// inflated view.
		super(parent,R.id.bank_dialog);
	}

	//-----------------------------------------------------------------------------------------------------------------------	//
	// INIT
	//-----------------------------------------------------------------------------------------------------------------------	//	
	@Override protected final void init(){
		_itemList = (LinearLayout)Layout.findViewById(R.id.bank_itemlist);
		_itemView = new ItemView(Parent,Layout.findViewById(R.id.bank_itemview));
		_selector = new ItemSelector(Parent,_itemList,_itemView);
		_jettison = new ViewHolder(Layout.findViewById(R.id.bank_jettison));
		_scrap = new ViewHolder(Layout.findViewById(R.id.bank_scrap));
		_upgrade = new ViewHolder(Layout.findViewById(R.id.bank_upgrade));
		
		//-----------------------------------------------------------------------------------------------------------------------	//
		Layout.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			hide();
		}});

		_jettison.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			try{
				EquipmentItem item = _selector.getSelectedItem();
				if(item!=null){
					// The command is built once and then either sent directly or handed to the
					// confirmation dialog, so both paths send the same request.
					RequestItemJettison command = new RequestItemJettison(item);
					
					// engine (5) and special (7) items always ask for confirmation
					if(item.Rarity<=ItemRarity.COMMON && item.Type!=EquipmentItem.ENGINE && item.Type!=EquipmentItem.SPECIAL)
						Game.Network.send(command);
					else {
						// The prompt is the item's long name followed by the question, so the
						// player sees exactly which item would be dropped.
						StringBuilder sb = new StringBuilder(200);
						item.appendLongName(sb,true,false,true,false);
						sb.append("\nReally drop this item?");
						new AcceptDeclineCommandDialog(Parent,sb.toString(),command,null);
					}
				}
				else Sound.UI_BUTTON_NO();
			}catch(Exception e){ e.printStackTrace(); }
		}});

		_scrap.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			try{
				EquipmentItem item = _selector.getSelectedItem();
				if(item!=null){
					RequestItemScrap command = new RequestItemScrap(item);
					// Unlike jettison, scrap also asks for confirmation on NoDrop items, even
					// common ones.
					if(item.Rarity<=ItemRarity.COMMON && !item.NoDrop && item.Type!=EquipmentItem.ENGINE && item.Type!=EquipmentItem.SPECIAL)
						Game.Network.send(command);
					else {
						// The scrap value is read before asking, so the prompt shows the credits
						// the player would receive, formatted by StringUtility.getCommas.
						int credits = item.getScrapValue();
						StringBuilder sb = new StringBuilder(200);
						item.appendLongName(sb,true,false,true,false);
						sb.append("\nReally scrap for $").append(StringUtility.getCommas(credits)).append(" Credits?");
						new AcceptDeclineCommandDialog(Parent,sb.toString(),command,null);
					}
				}
				else Sound.UI_BUTTON_NO();
			}catch(Exception e){ e.printStackTrace(); }
		}});
		
		_upgrade.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) {
			EquipmentItem item = _selector.getSelectedItem();
			if(item!=null){
				// Only items above COMMON reach the engineering dialog. Common items get a popup
				// instead of the refusal sound.
				if(item.Rarity>ItemRarity.COMMON)
					Parent.Dialogs.Engineering.show(item);
				else
					Game.showPopup("Common items may not be upgraded!");
			}
			else Sound.UI_BUTTON_NO();
		}});
	}

	@Override public final void hide(){
		super.hide();
		// Clearing on hide means that reopening the bank starts with nothing selected and no scrap
		// caption.
		_selector.clear(_itemList,_itemView);
	}
	/**
	 * Called repeatedly. Each call resets the selector from Game.Bank, so scrapped or jettisoned
	 * items disappear once the bank changes.
	 */
	@Override public void update(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector) {
		// get the selected item
		EquipmentItem item = _selector.getSelectedItem();
		// if an item is selected, show its scrap value
		if(item!=null) _selector.set(_itemList,_itemView,Game.Bank,"Scrap: $"+StringUtility.getCommas(item.getScrapValue()));
		// otherwise just show the inventory
		else _selector.set(_itemList,_itemView,Game.Bank);
	}
}
