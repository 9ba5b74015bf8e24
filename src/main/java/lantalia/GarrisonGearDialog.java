/*
 * Shows the current garrison's equipment with its combined offense and defense stats, and lets the
 * player equip bank items or unequip the selected gear. init builds an ItemSelector over the gear
 * strip and wires the buttons. Equip and unequip only send requests; the dialog shows their effect
 * when update next reads Game.State.getGarrison(). update rebuilds both stat texts and the gear
 * strip from that garrison, or blanks them when there is none. hide clears the selection, so a
 * reopened dialog starts with no item chosen.
 */
package lantalia;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import lantalia.free.mmo.R;
import lantalia.lib.EquipmentItem;
import lantalia.lib.GarrisonEntity;
import lantalia.lib.RequestEquipGarrison;
import lantalia.lib.RequestUnequipGarrison;
import lantalia.lib.ShipEntity;
import lantalia.lib.StringUtility;
import lantalia.lib.WeaponItem;

public class GarrisonGearDialog extends GameDialog
{
    private LinearLayout _itemList;
    private ItemView _itemView;
    private ItemSelector _itemSelector;
    
    private ViewHolder _add;
    private ViewHolder _remove;
    
    private ViewHolder _offense;
    private ViewHolder _defense;
    
    public GarrisonGearDialog(GameActivity parent)
    {
        super(parent, R.id.garrison_gear_dialog);
    }
    
    @Override
    protected void init()
    {
        // ItemSelector fills this list with one icon per gear item and shows the selected item's
        // details in _itemView.
        _itemList = (LinearLayout)Layout.findViewById(R.id.garrison_gear_itemlist);
        _itemView = new ItemView(Parent, Layout.findViewById(R.id.garrison_gear_itemview));
        _itemSelector = new ItemSelector(Parent, _itemList, _itemView);
        
        _add = new ViewHolder(Layout.findViewById(R.id.garrison_gear_equip));
        _remove = new ViewHolder(Layout.findViewById(R.id.garrison_gear_unequip));
        _offense = new ViewHolder(Layout.findViewById(R.id.garrison_gear_offense));
        _defense = new ViewHolder(Layout.findViewById(R.id.garrison_gear_defense));
        
        // Equip builds its candidates from Game.Bank, filtered to weapons, armor and computers,
        // and hands them to SelectItemRequestCommand together with a RequestEquipGarrison for the
        // chosen item. With no garrison, or on an exception, control falls through to the refusal
        // sound.
        _add.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    GarrisonEntity garrison = Game.State.getGarrison();
                    
                    if (garrison != null)
                    {
                        Sound.UI_BUTTON();
                        
                        ArrayList<EquipmentItem> items = new ArrayList<EquipmentItem>();
                        
                        for (EquipmentItem item: Game.Bank)
                        {
                            // only these item types can be equipped on a garrison
                            switch (item.Type)
                            {
                                case EquipmentItem.WEAPON:
                                case EquipmentItem.ARMOR:
                                case EquipmentItem.COMPUTER:
                                    items.add(item);
                                    break;
                            }
                        }
                        
                        new SelectItemRequestCommand(Parent, "Set Garrison Equipment",
                                "Equip Item", items, new RequestEquipGarrison(), false);
                        // Returning here keeps the refusal sound below for the no-garrison and
                        // exception paths only.
                        return;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                
                Sound.UI_BUTTON_NO();
            }
        });
        
        // Unequip acts on the item currently selected in the gear strip. With nothing selected or
        // no garrison it only plays the refusal sound, while an exception is printed without any
        // sound.
        _remove.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {   
                    GarrisonEntity garrison = Game.State.getGarrison();
                    EquipmentItem item = _itemSelector.getSelectedItem();
                    
                    if (garrison != null && item != null)
                    {
                        Sound.UI_BUTTON();
                        Game.Network.send(new RequestUnequipGarrison(item));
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
        
        // One listener serves both the close button and taps on the dialog's own background.
        View.OnClickListener closeClick = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                hide();
            }
        };
        
        Layout.findViewById(R.id.garrison_gear_close).setOnClickListener(closeClick);
        Layout.setOnClickListener(closeClick);
    }
    
    public final void hide()
    {
        super.hide();
        
        // Clearing resets the selected index to -1 and blanks the item view, so the next update
        // selects the first gear item again.
        _itemSelector.clear(_itemList, _itemView);
    }
    
    @Override
    public void update(ClientPlayer myPlayer, ShipEntity myShip,
            ClientSector mySector)
    {
        GarrisonEntity garrison = Game.State.getGarrison();
        
        if (garrison != null)
        {
            int maxHull = garrison.getMaxHull();
            
            // Modifiers are fractions scaled to percentages, e.g. an outgoing mod of 0.25 shows as
            // +25% Damage. Critical damage adds a base of 100, so a critical mod of 0.5 shows as
            // 150%.
            float incDmgMod = garrison.getIncomingDamageMod() * 100;
            float outDmgMod = garrison.getOutgoingDamageMod() * 100;
            float critDmgMod = 100 + garrison.getCriticalDamageMod() * 100;
            
            int repairMax = garrison.getRepairMaxHull();
            int repairSpeedMS = garrison.getRepairSpeedMS();
            
            float evasionChance = garrison.getEvasionChance();
            
            float critChance = garrison.getCriticalChance();
            float splashChance = garrison.getSplashChance();
            float hitChance = garrison.getHitChance();
            
            float stunChance = garrison.getStunChance();
            // The stun adjustment is in milliseconds and is shown in seconds, so 1500 becomes 1.5.
            float stunDuration = garrison.getStunDurationMSAdjust() / 1000.0f;
            
            float critResist = garrison.getCriticalResist();
            float splashResist = garrison.getSplashResist();
            
            StringBuilder offense = new StringBuilder(5000);
            
            // One line is written per equipped weapon; null slots and non-weapon gear are skipped.
            for (EquipmentItem item: garrison.Gear)
            {
                // type 1 is a weapon
                if (item != null && item.Type == EquipmentItem.WEAPON)
                {
                    WeaponItem weapon = (WeaponItem)item;
                    
                    float dps = weapon.getDPS();
                    float speedMS = weapon.getSpeedMS();
                    
                    // The garrison derives the minimum from the weapon's DPS and speed, and the
                    // shown range tops out at twice that, e.g. a minimum of 40 is shown as "40 to
                    // 80 Damage".
                    int min = (int)garrison.getMinDamage(dps, speedMS);
                    int max = min * 2;
                    
                    // speedMS is a float, so the division keeps fractions: 2500 ms shows as 2.5
                    // Seconds.
                    offense.append(min + " to " + max + " Damage / " +
                            StringUtility.roundOneDecimals(speedMS / 1000)
                            + " Seconds" + "\n");
                }
            }
            
            appendStatDescription(offense, hitChance, " Hit Chance\n");
            appendStatDescription(offense, outDmgMod, "% Damage\n");
            appendStatDescription(offense, critDmgMod, "% Critical Damage\n");
            appendStatDescription(offense, critChance, " Critical Chance\n");
            appendStatDescription(offense, splashChance, " Splash Chance\n");
            appendStatDescription(offense, stunChance, " Stun Chance\n");
            appendStatDescription(offense, stunDuration, " Stun Duration");

            StringBuilder defense = new StringBuilder(5000);
            
            // Hull and repair amounts are ints shown with thousands separators.
            defense.append(StringUtility.getCommas(maxHull) + " Max Hull" + "\n");
            defense.append(StringUtility.getCommas(repairMax) + " Hull Repair / " +
                    StringUtility.roundOneDecimals(repairSpeedMS / 1000.0f)
                    + " Seconds" + "\n\n");
            
            appendStatDescription(defense, evasionChance, " Evasion\n");
            // A zero or negative incoming modifier means less damage taken, so -0.1 prints "-10%
            // Damage Reduction"; a positive one is labelled as vulnerability.
            appendStatDescription(defense, incDmgMod, incDmgMod <= 0 ? "% Damage Reduction\n"
                    : "% Damage Vulnerable\n\n");
            appendStatDescription(defense, critResist, " Critical Resist\n");
            appendStatDescription(defense, splashResist, " Splash Resist");

            _offense.setText(offense.toString());
            _defense.setText(defense.toString());
            
            // The selector keeps its previous index and clamps it to the new gear count.
            _itemSelector.set(_itemList, _itemView, garrison.Gear);
        }
        else
        {
            // Without a garrison, both texts are emptied and the gear strip and selection are
            // reset.
            _offense.setText("");
            _defense.setText("");
            _itemSelector.clear(_itemList, _itemView);
        }
    }
    
    /**
     * Writes a "+" for zero or positive values, then the value rounded to two decimals, then the
     * label; negative values carry their own minus sign.
     */
    private static final void appendStatDescription(StringBuilder sb, float stat,
            String desc)
    {
        if (stat >= 0)
        {
            sb.append("+");
        }
        
        sb.append(StringUtility.roundTwoDecimals(stat));
        sb.append(desc);
    }
}
