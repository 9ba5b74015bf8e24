/*
 * Fills an item detail panel from one EquipmentItem, or blanks it for null: icon, colored name,
 * subtitle, EP cost, durability, description, pros, cons and optional extra text. set calls
 * tryInit before touching any holder. The info button opens a display of the same item at every
 * rarity. The stats button asks the server for a report on the item's ID. Both buttons act on the
 * item last passed to set.
 */
package lantalia;

import android.view.View;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import lantalia.free.mmo.R;
import lantalia.lib.EquipmentItem;
import lantalia.lib.ItemRarity;
import lantalia.lib.RequestItemReport;
import lantalia.lib.ShipEntity;

public class ItemView extends GameDialog
{
    /**
     * Holds the item last passed to set; null means an empty panel, and both buttons then refuse.
     */
    private EquipmentItem _item = null;
    private String _info = null;
    
    private ViewHolder _image;
    private ViewHolder _name;
    private ViewHolder _subTitle;
    private ViewHolder _epCost;
    private ViewHolder _durability;
    private ViewHolder _description;
    private ViewHolder _pros;
    private ViewHolder _cons;
    private ViewHolder _infoButton;
    private ViewHolder _statsButton;
    private ViewHolder _addInfo;
    
    public ItemView(GameActivity parent, View inventoryItemView)
    {
        super(parent, inventoryItemView);
    }
    
    @Override
    protected void init()
    {
        _image = new ViewHolder(Layout.findViewById(R.id.image));
        _name = new ViewHolder(Layout.findViewById(R.id.name));
        _subTitle = new ViewHolder(Layout.findViewById(R.id.subtitle));
        _epCost = new ViewHolder(Layout.findViewById(R.id.epcost));
        _durability = new ViewHolder(Layout.findViewById(R.id.durability));
        _description = new ViewHolder(Layout.findViewById(R.id.description));
        _pros = new ViewHolder(Layout.findViewById(R.id.pros));
        _cons = new ViewHolder(Layout.findViewById(R.id.cons));
        
        _infoButton = new ViewHolder(Layout.findViewById(R.id.item_info_button));
        _statsButton = new ViewHolder(Layout.findViewById(R.id.item_stats_button));
        
        _addInfo = new ViewHolder(Layout.findViewById(R.id.item_add_info));
        
        // Serializes the current item once and deserializes a fresh copy for each rarity from the
        // same bytes, so the copies differ only in Rarity.
        _infoButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    if (_item != null)
                    {
                        ByteBuffer output = ByteBuffer.wrap(new byte[10]);
                        _item.write(output);
                        
                        ArrayList<EquipmentItem> items = new ArrayList<EquipmentItem>();
                        
                        // build a copy of the item for each rarity from 1 to 7
                        for (byte rarity = ItemRarity.COMMON; rarity <= ItemRarity.ULTIMATE; rarity++)
                        {
                            ((Buffer)output).rewind();
                            
                            // Rewinding before each read makes every instantiate start from the
                            // first written byte; the Buffer cast binds the call to Buffer.rewind.
                            EquipmentItem item = EquipmentItem.instantiate(output);
                            
                            item.Rarity = rarity;
                            items.add(item);
                        }
                        
                        // The list holds one copy per rarity, ordered from COMMON upward.
                        new SelectItemDisplay(Parent, "INSPECT ITEM", "Okay", items);
                    }
                    else
                    {
                        Sound.UI_BUTTON_NO();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        
        _statsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    if (_item != null)
                    {
                        Sound.UI_BUTTON();
                        
                        // Only the item's ID is sent with the report request.
                        Game.Network.send(new RequestItemReport(_item.getItemID()));
                    }
                    else
                    {
                        Sound.UI_BUTTON_NO();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Hiding also empties the panel, so it shows nothing until set is called again.
     */
    public final void hide()
    {
        super.hide();
        
        set(null, null);
    }
    
    public final void set(EquipmentItem item, String addInfo)
    {
        tryInit();
        
        _item = item;
        _info = addInfo;
        
        // For a null item, all texts are blanked and the three variable-length sections are
        // hidden; the extra text below is still applied.
        if (_item == null)
        {
            _image.setImage(0);
            _name.setText("");
            _subTitle.setText("");
            _epCost.setText("");
            _durability.setText("");
            _description.setText("");
            _pros.setText("");
            _cons.setText("");
            
            _description.hide();
            _pros.hide();
            _cons.hide();
        }
        else
        {
            _image.setImage(Media.getItemIconId(_item));
            _name.setText(_item.getName(), Utility.getItemColor(_item));
            _subTitle.setText(_item.getSubTitle());
            _epCost.setText(Integer.toString(_item.getEPCost()));
            // Durability is shown as a percentage, e.g. 75 becomes "75%".
            _durability.setText(_item.Durability + "%");
            
            StringBuilder desc = new StringBuilder(250);
            StringBuilder pros = new StringBuilder(250);
            StringBuilder cons = new StringBuilder(250);
            
            _item.appendProsAndCons(pros, cons);
            _item.appendDescription(desc);
            
            // Each section is shown only if the item appended text to it; an empty builder hides
            // its view.
            if (desc.length() > 0)
            {
                _description.setText(desc.toString());
                _description.show();
            }
            else
            {
                _description.hide();
            }
            
            if (pros.length() > 0)
            {
                _pros.setText(pros.toString());
                _pros.show();
            }
            else
            {
                _pros.hide();
            }
            
            if (cons.length() > 0)
            {
                _cons.setText(cons.toString());
                _cons.show();
            }
            else
            {
                _cons.hide();
            }
        }
        
        // The extra text does not depend on the item: it is shown whenever it is non-empty, even
        // when the item is null.
        if (_info != null && _info.length() > 0)
        {
            _addInfo.setText(_info);
            _addInfo.show();
        }
        else
        {
            _addInfo.hide();
        }
    }
    
    /**
     * There is nothing to refresh per update; the content changes only through set.
     */
    @Override
    public void update(ClientPlayer myPlayer, ShipEntity myShip,
            ClientSector mySector)
    {       
        
    }
}
