/*
 * Base for dialogs that list equipment items and let the player pick one. The constructor sets the
 * title and select-button label, builds an ItemSelector over the list and item view, and shows the
 * dialog right away. Select passes the chosen item to onSelect; the cancel button and a background
 * tap call onCancel; all three then hide. While shown, the dialog registers itself as
 * Dialogs.LastSelectItem, and each update refreshes the selector from the item list.
 */
package lantalia;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import lantalia.free.mmo.R;
import lantalia.lib.EquipmentItem;
import lantalia.lib.ShipEntity;

public abstract class SelectItemDialog extends GameDialog
{		
	final ItemView _itemView;
	final LinearLayout _itemList;
	
	private final ItemSelector _selector;
	private final ArrayList<EquipmentItem> _items;
	
	
	public SelectItemDialog(final GameActivity parent, final String title, final String titleOfSelectBtn, final ArrayList<EquipmentItem> items)
	{
		super(parent, R.id.selectitemdialog);
		
		_itemView = new ItemView(parent, Layout.findViewById(R.id.itemview));
		_itemList = (LinearLayout) Layout.findViewById(R.id.itemlist);
		
		final Button select = (Button)Layout.findViewById(R.id.button_select);
		
		((TextView)Layout.findViewById(R.id.title)).setText(title);
		select.setText(titleOfSelectBtn);
		
		
		_items = items;
		_selector = new ItemSelector(parent, _itemList, _itemView);
		
		
		select.findViewById(R.id.button_select).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				try
				{
					// A null selection means nothing was picked: onSelect is skipped and the
					// refusal sound plays.
					final EquipmentItem item =  _selector.getSelectedItem();
					
					if (item != null)
					{
						onSelect(item);
						Sound.UI_BUTTON();
					}
					else
						Sound.UI_BUTTON_NO();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				
				// hide is outside the try, so the dialog still closes when onSelect throws.
				hide();
			}
		});
		
		final View.OnClickListener cancel = new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				try
				{
					onCancel();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				
				hide();
			}
		};
		
		Layout.findViewById(R.id.button_cancel).setOnClickListener(cancel);
		// A tap on the background counts as cancel.
		Layout.setOnClickListener(cancel);
		
		// Showing from inside the constructor means the dialog is already visible before any
		// subclass constructor body runs.
		show();
	}

	@Override
	public final void show()
	{
		super.show();
		
		// Records this dialog as the last select dialog while it is shown; hide sets that field
		// back to null.
		if (Parent.Dialogs != null)
			Parent.Dialogs.LastSelectItem = this;
	}
	
	@Override
	public void hide()
	{
		super.hide();
		
		if (Parent.Dialogs != null)
			Parent.Dialogs.LastSelectItem = null;
	}
	
	@Override
	public void update(final ClientPlayer myplayer, final ShipEntity myship, final ClientSector sector)
	{
		// Rebuilds the selector from the same item list on every update.
		_selector.set(_itemList, _itemView, _items);
	}
	
	public abstract void onCancel();
	
	public abstract void onSelect(final EquipmentItem item);
	
	
	
	
	
	
}
