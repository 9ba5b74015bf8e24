/*
 * Pops up one item's details with an optional action button. One show overload stores the command
 * to send and the button label; the other hides the button. The action button sends the stored
 * command, if there is one, and then closes the popup. hide drops the stored command, so each show
 * that uses the button must supply its own.
 */
package lantalia;

import android.view.View;

import lantalia.free.mmo.R;
import lantalia.lib.Command;
import lantalia.lib.EquipmentItem;
import lantalia.lib.ShipEntity;

public class ItemPopupDialog extends GameDialog
{
    private Command _request;
    private ItemView _itemView;
    
    private ViewHolder _button;
    
    public ItemPopupDialog(GameActivity parent)
    {
        super(parent, R.id.itempopupdialog);
    }
    
    @Override
    protected final void init()
    {
        _itemView = new ItemView(Parent, Layout.findViewById(R.id.item_popup_itemview));

        _button = new ViewHolder(Layout.findViewById(R.id.item_popup_button));
        
        _button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A null command simply closes the popup.
                if (_request != null)
                {
                    Game.Network.send(_request);
                }
                
                hide();
            }
        });
        
        View.OnClickListener closeClick = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                hide();
            }
        };
        
        Layout.findViewById(R.id.item_popup_close).setOnClickListener(closeClick);
        Layout.setOnClickListener(closeClick);
    }
    
    public final void show(EquipmentItem item, Command request, String buttonText)
    {
        super.show();
        
        // The popup never shows extra info text under the item.
        _itemView.set(item, null);
        _request = request;
        
        _button.show();
        _button.setText(buttonText);
    }
    
    public final void show(EquipmentItem item)
    {
        super.show();
        
        // _request is left as is here; hide has already cleared it unless the popup was never
        // hidden after a show with a command.
        _itemView.set(item, null);
        
        _button.hide();
    }
    
    public final void hide()
    {
        super.hide();
        
        _request = null;
    }
    
    /**
     * There is nothing to refresh, since the content is fixed at show time.
     */
    @Override
    public final void update(ClientPlayer myPlayer, ShipEntity myShip,
            ClientSector mySector)
    {
        
    }
}
