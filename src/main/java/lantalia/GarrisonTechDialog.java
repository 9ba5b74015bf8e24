/*
 * Shows one button per technology type for the current garrison and lets a member of the owning
 * corporation choose the technology that the garrison grants. The first update with a garrison
 * creates the buttons once, and every update colors them. Green marks the garrison's active
 * technology, blue marks technologies the corporation owns, and black marks the rest. The click
 * handler checks ownership against _lastGarrison, which is refreshed on each update and cleared on
 * hide. The choice goes through an accept/decline dialog that carries a RequestSetTechnology.
 */
package lantalia;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import lantalia.free.mmo.R;
import lantalia.lib.GarrisonEntity;
import lantalia.lib.RequestSetTechnology;
import lantalia.lib.ShipEntity;
import lantalia.lib.Technology;
import lantalia.lib.TechnologyType;

public class GarrisonTechDialog extends GameDialog
{
    /**
     * Indexed by technology type, with one slot for each type from 0 to MAX inclusive; slots stay
     * null until the first update with a garrison.
     */
    private final ViewHolder[] _buttons = new ViewHolder[TechnologyType.MAX + 1];
    private LinearLayout _itemLayout;
    private View.OnClickListener _buttonClick;
    
    /**
     * The garrison read by the last update; a click while this is null ends in the catch block and
     * the refusal sound.
     */
    private GarrisonEntity _lastGarrison = null;
    
    public GarrisonTechDialog(GameActivity parent)
    {
        super(parent, R.id.garrison_tech_dialog);
    }
    
    @Override
    protected void init()
    {
        _itemLayout = (LinearLayout)Layout.findViewById(R.id.garrison_tech_list);
        
        _buttonClick = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    ShipEntity myShip = Game.getMyShip();
                    
                    // Only a ship in the garrison's own corporation may change the technology; any
                    // other ship falls through to the refusal sound.
                    if (myShip.CorpID == _lastGarrison.CorpID)
                    {
                        // The tag set when the button was created is the boxed technology type.
                        byte techType = (Byte)(v.getTag());
                        String techName = TechnologyType.getName(techType);
                        
                        RequestSetTechnology request = new RequestSetTechnology(techType);
                        
                        // The request is handed to a confirmation dialog rather than sent
                        // directly.
                        new AcceptDeclineCommandDialog(Parent, "Set Garrison Member Bonus\n" +
                                techName + " Technology", request, null);
                        return;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                
                Sound.UI_BUTTON_NO();
            }
        };
        
        Layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                hide();
            }
        });
    }
    
    public final void hide()
    {
        super.hide();
        
        _lastGarrison = null;
    }
    
    @Override
    public void update(ClientPlayer myPlayer, ShipEntity myShip,
            ClientSector mySector)
    {
        _lastGarrison = Game.State.getGarrison();
        
        if (_lastGarrison != null)
        {
            ClientCorp corp = Game.State.getCorp(_lastGarrison.CorpID);
            // getCorp gives null only for a garrison without a corporation, which has no
            // technology.
            Technology tech = (corp != null) ? corp.Tech : null;
    
            for (byte type = 0; type <= TechnologyType.MAX; type++)
            {
                ViewHolder holder = _buttons[type];
                
                if (holder == null)
                {
                    Button button = new Button(Parent);
                    button.setTag(Byte.valueOf(type));
                    button.setText(TechnologyType.getName(type));
                    button.setOnClickListener(_buttonClick);
                    
                    _itemLayout.addView(button);
                    
                    holder = new ViewHolder(button);
                    _buttons[type] = holder;
                }
                
                // An update without a garrison disabled the buttons.
                holder.enable();
                
                // The active technology takes precedence over corporation ownership, so a type
                // that is both active and owned is framed green.
                if (_lastGarrison.Tech == type)
                {
                    holder.setBackgroundImage(R.drawable.frame_green);
                }
                else if ((tech != null) && tech.Values[type])
                {
                    holder.setBackgroundImage(R.drawable.frame_blue);
                }
                else
                {
                    holder.setBackgroundImage(R.drawable.frame_black);
                }
            }
        }
        else
        {
            // Without a garrison, any buttons already created are disabled and reset to black; if
            // none exist yet, nothing is shown.
            for (ViewHolder button: _buttons)
            {
                if (button != null)
                {
                    button.disable();
                    button.setBackgroundImage(R.drawable.frame_black);
                }
            }
        }
    }
}
