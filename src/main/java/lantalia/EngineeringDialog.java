/*
 * Shows one equipment item and lets the player pick one engineering action on it (rank up, rank
 * down, rarity increase or repair), previewing the result and its credit price before anything is
 * sent. Each mode button toggles through setMode, which runs the matching try method. A try method
 * that accepts the action briefly changes the item, renders it in the item view, restores it, then
 * records the mode and cost. Accept reads that shared mode and cost to build a confirmation text
 * and a RequestItemEngineer, which goes to an accept/decline dialog only when the player's credits
 * cover the cost. show(item) must run before any button is used, since every try method reads the
 * item.
 */
package lantalia;

import android.view.View;

import lantalia.free.mmo.R;
import lantalia.lib.ArmorItem;
import lantalia.lib.EngineeringType;
import lantalia.lib.EquipmentItem;
import lantalia.lib.ItemRarity;
import lantalia.lib.MagicValues;
import lantalia.lib.RequestItemEngineer;
import lantalia.lib.ShipEntity;
import lantalia.lib.StorageItem;
import lantalia.lib.StringUtility;
import lantalia.lib.WeaponItem;

public class EngineeringDialog extends GameDialog {

    /**
     * Mode codes held in _mode; MODE_NORMAL means no action is chosen, so accept builds no request
     * and the shown cost is zero.
     */
    private static final byte MODE_NORMAL = 1;
    private static final byte MODE_RARITY = 2;
    private static final byte MODE_RANK_UP = 3;
    private static final byte MODE_RANK_DOWN = 4;
    private static final byte MODE_REPAIR = 5;

    private ViewHolder _rarity;
    private ViewHolder _repair;
    private ViewHolder _rankUp;
    private ViewHolder _rankDown;
    private ViewHolder _accept;
    private ViewHolder _cancel;
    /**
     * Renders either the real item or a briefly modified preview of it, depending on which try
     * method ran last.
     */
    private ItemView _itemView;

    //tracking
    private byte _mode;
    /**
     * The item being engineered; null after hide, and changed only for the moment a preview is
     * drawn, then put back.
     */
    private EquipmentItem _item;
    /**
     * Price of the action in _mode, set by the try method that accepted it; tryNormal resets it to
     * 0, and the accept button displays it.
     */
    private int _creditCost;

    public EngineeringDialog(GameActivity parent) {
        super(parent, R.id.engineering_dialog);
    }

    @Override
    protected final void init() {
        this._itemView = new ItemView(this.Parent, this.Layout.findViewById(R.id.source_item));
        this._rankUp = new ViewHolder(this.Layout.findViewById(R.id.button_rank_up));
        this._rankDown = new ViewHolder(this.Layout.findViewById(R.id.button_rank_down));
        this._rarity = new ViewHolder(this.Layout.findViewById(R.id.button_rarity));
        this._repair = new ViewHolder(this.Layout.findViewById(R.id.button_repair));
        this._accept = new ViewHolder(this.Layout.findViewById(R.id.button_accept));
        this._cancel = new ViewHolder(this.Layout.findViewById(R.id.button_cancel));

        // A click on the root layout itself, not on one of the buttons, closes the dialog.
        this.Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EngineeringDialog.this.hide();
            }
        });

        // Each mode button toggles: pressing the active mode's button returns to MODE_NORMAL,
        // pressing another asks setMode for that mode, which may refuse and leave the current mode
        // in place.
        this._rankUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EngineeringDialog.this.setMode(EngineeringDialog.this._mode == MODE_RANK_UP ? MODE_NORMAL : MODE_RANK_UP);
            }
        });
        this._rankDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EngineeringDialog.this.setMode(EngineeringDialog.this._mode == MODE_RANK_DOWN ? MODE_NORMAL : MODE_RANK_DOWN);
            }
        });
        this._rarity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EngineeringDialog.this.setMode(EngineeringDialog.this._mode == MODE_RARITY ? MODE_NORMAL : MODE_RARITY);
            }
        });
        this._repair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EngineeringDialog.this.setMode(EngineeringDialog.this._mode == MODE_REPAIR ? MODE_NORMAL : MODE_REPAIR);
            }
        });

        this._accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building the request is only printed, so nothing is sent and
                // the dialog stays as it is.
                try{
                    StringBuilder sb = new StringBuilder(100);
                    // The message starts with the item's long name; the action text and price are
                    // appended after it.
                    EngineeringDialog.this._item.appendLongName(sb, true,false, true, true);

                    RequestItemEngineer request = null;
                    switch (EngineeringDialog.this._mode) {
                        case MODE_RANK_UP:
                            sb.append("\nRank Up");
                            request = new RequestItemEngineer(EngineeringDialog.this._item,EngineeringType.RANK_UP);
                            break;
                        case MODE_RANK_DOWN:
                            sb.append("\nRank Down");
                            request = new RequestItemEngineer(EngineeringDialog.this._item,EngineeringType.RANK_DOWN);
                            break;
                        case MODE_RARITY:
                            sb.append("\nIncrease Rarity");
                            request = new RequestItemEngineer(EngineeringDialog.this._item,EngineeringType.RARITY);
                            break;
                        case MODE_REPAIR:
                            sb.append("\n+10% Durability");
                            request = new RequestItemEngineer(EngineeringDialog.this._item,EngineeringType.REPAIR);
                            break;
                    }
                    // request is null when no action mode is active, which earns a refusal sound
                    // instead of a dialog.
                    if (request != null) {
                        // The check uses the cost stored by the last accepted try method, e.g. a
                        // cost of 1500 with 2000 credits gives a prompt ending in for $ ...
                        // Credits?, while 1000 credits gives a popup ending in costs $ ...
                        // Credits!, the amount formatted by StringUtility.getCommas.
                        if (EngineeringDialog.this._creditCost <= Game.Credits) {
                            sb.append(" for $");
                            sb.append(StringUtility.getCommas(EngineeringDialog.this._creditCost));
                            sb.append(" Credits?");
                            new AcceptDeclineCommandDialog(EngineeringDialog.this.Parent,sb.toString(), request, null);
                            // This dialog closes once the confirmation dialog has been created; in
                            // the not-enough-credits branch it stays open.
                            EngineeringDialog.this.hide();
                        } else {
                            sb.append(" costs $");
                            sb.append(StringUtility.getCommas(EngineeringDialog.this._creditCost));
                            sb.append(" Credits!");
                            Game.showPopup(sb.toString());
                        }
                    } else {
                        Sound.UI_BUTTON_NO();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        this._cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EngineeringDialog.this.hide();
            }
        });
    }

    @Override
    public void update(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector) {

    }

    /**
     * The item must be stored before setMode, because tryNormal renders it at once; every show
     * starts in MODE_NORMAL with a zero cost.
     */
    public final void show(EquipmentItem item) {
        super.show();
        this._item = item;
        this.setMode(MODE_NORMAL);
    }

    @Override
    public final void hide() {
        super.hide();
        // The next show supplies a new item, so none is kept while the dialog is closed.
        this._item = null;
    }

    /**
     * Runs the try method for the requested mode and plays an accept or refusal sound from its
     * result. A refused try leaves _mode, _creditCost and the item view as they were, so the
     * highlighting and price below follow _mode, not the requested mode.
     */
    private final void setMode(byte mode) {
        switch (mode) {
            case MODE_RANK_UP:
                if (this.tryRankUp()) {
                    Sound.UI_BUTTON();
                } else {
                    Sound.UI_BUTTON_NO();
                }
                break;
            case MODE_RANK_DOWN:
                if (this.tryRankDown()) {
                    Sound.UI_BUTTON();
                } else {
                    Sound.UI_BUTTON_NO();
                }
                break;
            case MODE_RARITY:
                if (this.tryRarity()) {
                    Sound.UI_BUTTON();
                } else {
                    Sound.UI_BUTTON_NO();
                }
                break;
            case MODE_REPAIR:
                if (this.tryRepair()) {
                    Sound.UI_BUTTON();
                } else {
                    Sound.UI_BUTTON_NO();
                }
                break;
            case MODE_NORMAL:
                if (this.tryNormal()) {
                    Sound.UI_BUTTON();
                } else {
                    Sound.UI_BUTTON_NO();
                }
                break;
        }
        // Only the button of the active mode gets the blue frame; in MODE_NORMAL all four are
        // black.
        this._rarity.setBackgroundImage(this._mode == MODE_RARITY ? R.drawable.frame_blue : R.drawable.frame_black);
        this._rankUp.setBackgroundImage(this._mode == MODE_RANK_UP ? R.drawable.frame_blue : R.drawable.frame_black);
        this._rankDown.setBackgroundImage(this._mode == MODE_RANK_DOWN ? R.drawable.frame_blue : R.drawable.frame_black);
        this._repair.setBackgroundImage(this._mode == MODE_REPAIR ? R.drawable.frame_blue : R.drawable.frame_black);

        // The accept button doubles as the price label, showing the current cost after a dollar
        // sign.
        this._accept.setText("$" + StringUtility.getCommas(this._creditCost));
    }

    /**
     * Shows the unchanged item and never refuses, so returning to normal always plays the accept
     * sound.
     */
    private final boolean tryNormal(){
        this._creditCost = 0;
        this._itemView.set(this._item, null);
        this._mode = MODE_NORMAL;
        return true;
    }

    // previews the item one rank higher, then restores its rank
    private final boolean tryRankUp() {
        // Only weapons, armor and storage have a BaseEP rank; any other item type is refused. A
        // rank below MagicValues.MaxItemRank previews one higher, while one already at the maximum
        // is refused.
        switch (this._item.Type) {
            default:
                return false;
            case EquipmentItem.WEAPON:
                WeaponItem weapon = (WeaponItem) this._item;
                if(weapon.BaseEP < MagicValues.MaxItemRank) {
                    weapon.BaseEP++;
                    this._itemView.set(weapon, null);
                    // Putting BaseEP back right after drawing limits the change to the preview;
                    // the item itself keeps its rank.
                    weapon.BaseEP--;
                    break;
                }else{
                    return false;
                }
            case EquipmentItem.ARMOR:
                ArmorItem armor = (ArmorItem) this._item;
                if(armor.BaseEP < MagicValues.MaxItemRank){
                    armor.BaseEP++;
                    this._itemView.set(armor, null);
                    armor.BaseEP--;
                    break;
                }else{
                    return false;
                }
            case EquipmentItem.STORAGE:
                StorageItem storage = (StorageItem) this._item;
                if(storage.BaseEP < MagicValues.MaxItemRank){
                    storage.BaseEP++;
                    this._itemView.set(storage, null);
                    storage.BaseEP--;
                    break;
                }else{
                    return false;
                }
        }
        this._mode = MODE_RANK_UP;
        // The cost is read after the rank is restored, so it is computed from the item as it
        // really is.
        this._creditCost = this._item.getModifyRankCost();
        return true;
    }

    // previews the item one rank lower, then restores its rank
    private final boolean tryRankDown() {
        // Rank 1 is the floor: ranks above 1 preview one lower, rank 1 or below is refused, and
        // item types without BaseEP are refused too.
        switch (this._item.Type) {
            default:
                return false;
            case EquipmentItem.WEAPON:
                WeaponItem weapon = (WeaponItem) this._item;
                if(weapon.BaseEP > 1) {
                    weapon.BaseEP--;
                    this._itemView.set(weapon, null);
                    weapon.BaseEP++;
                    break;
                }else{
                    return false;
                }
            case EquipmentItem.ARMOR:
                ArmorItem armor = (ArmorItem) this._item;
                if(armor.BaseEP > 1){
                    armor.BaseEP--;
                    this._itemView.set(armor, null);
                    armor.BaseEP++;
                    break;
                }else{
                    return false;
                }
            case EquipmentItem.STORAGE:
                StorageItem storage = (StorageItem) this._item;
                if(storage.BaseEP > 1){
                    storage.BaseEP--;
                    this._itemView.set(storage, null);
                    storage.BaseEP++;
                    break;
                }else{
                    return false;
                }
        }
        this._mode = MODE_RANK_DOWN;
        // Both rank directions are priced by the same getModifyRankCost call.
        this._creditCost = this._item.getModifyRankCost();
        return true;
    }

    private final boolean tryRarity() {
        // Both ends are excluded: common items and items already at ULTIMATE are refused, so only
        // rarities strictly between them can be raised by one step.
        if(this._item.Rarity < ItemRarity.ULTIMATE && this._item.Rarity > ItemRarity.COMMON) {
            // The byte cast is needed because Rarity + 1 is an int; the value is put back the same
            // way right after the preview is drawn.
            this._item.Rarity = (byte)(this._item.Rarity + 1);
            this._itemView.set(this._item, null);
            this._item.Rarity = (byte) (this._item.Rarity - 1);
            this._mode = MODE_RARITY;
            this._creditCost = this._item.getUpgradeRarityCost();
        }else{
            return false;
        }
        return true;
    }

    private final boolean tryRepair(){
        // The original durability is kept in a local so it can be restored exactly after the
        // preview.
        byte durability = this._item.Durability;
        // Only non-common items below 100 durability qualify. The preview adds 10 but caps at 100,
        // so 40 previews as 50 and 95 as 100; since the start is below 100, the result always fits
        // in a byte.
        if (this._item.Rarity > ItemRarity.COMMON && durability < 100) {
            if (durability >= 90) {
                this._item.Durability = 100;
            } else {
                this._item.Durability += 10;
            }
            this._itemView.set(this._item, null);
            this._item.Durability = durability;
            this._mode = MODE_REPAIR;
            // The repair cost is likewise taken from the restored item.
            this._creditCost = this._item.getRepairCost();
        }else{
            return false;
        }
        return true;
    }
}
