/*
 * Shows the action panel for a selected garrison: attack, repair, its technology and gear dialogs,
 * and a report on the corp that owns it. The garrison's ID sits in _garrisonId from show until
 * hide resets it to Integer.MIN_VALUE. The click handlers read it when they run, and update
 * compares it with Game's current attack and repair targets to pick frame colours.
 */
package lantalia;

import android.view.View;

import lantalia.free.mmo.R;
import lantalia.lib.GarrisonEntity;
import lantalia.lib.ReportType;
import lantalia.lib.RequestReport;
import lantalia.lib.ShipEntity;

public class TargetGarrisonDialog extends GameDialog
{
    private ViewHolder _attack;
    private ViewHolder _repair;
    private ViewHolder _technology;
    private ViewHolder _gear;
    private ViewHolder _stats;
    
    /**
     * Integer.MIN_VALUE marks that no garrison is selected; the constructor and hide both set it.
     */
    private int _garrisonId;
    
    public TargetGarrisonDialog(GameActivity parent)
    {
        super(parent, R.id.target_garrison_dialog);
        _garrisonId = Integer.MIN_VALUE;
    }
    
    @Override
    protected final void init()
    {
        _attack = new ViewHolder(Layout.findViewById(R.id.garrison_button_attack));
        _repair = new ViewHolder(Layout.findViewById(R.id.garrison_button_repair));
        _technology = new ViewHolder(Layout.findViewById(R.id.garrison_button_technology));
        _gear = new ViewHolder(Layout.findViewById(R.id.garrison_button_gear));
        _stats = new ViewHolder(Layout.findViewById(R.id.garrison_button_stats));
        
        Layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                hide();
            }
        });
        _attack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Game.attack(_garrisonId);
            }
        });
        _repair.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Game.repair(_garrisonId);
            }
        });
        _technology.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Technology and gear open their dialogs without passing the garrison ID.
                Parent.Dialogs.GarrisonTech.show();
            }
        });
        _gear.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Parent.Dialogs.GarrisonGear.show();
            }
        });
        _stats.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Goes from the garrison to its owning corp to the corp's name, then requests that
                // corp's details report. On success it plays the button sound and returns early. A
                // missing garrison or corp, or any exception, falls through to the 'no' sound.
                try {
                    GarrisonEntity garrison = (GarrisonEntity)Game.State.getEntity(_garrisonId);
                    if ( garrison != null ) {
                        ClientCorp owner = Game.State.getCorp(garrison.CorpID);
                        if ( owner != null ) {
                            Game.Network.send(new RequestReport(ReportType.Details_Corp, owner.Name));
                            Sound.UI_BUTTON();
                            return;
                        }
                    }
                }
                catch ( Exception e ) {
                    e.printStackTrace();
                }
                Sound.UI_BUTTON_NO();
            }
        });
    }
    
    public final void show(int garrisonId)
    {
        super.show();
        // The ID is stored after super.show, and attack, repair and stats read it at click time.
        _garrisonId = garrisonId;
    }
    
    @Override
    public final void hide()
    {
        super.hide();
        _garrisonId = Integer.MIN_VALUE;
    }
    
    @Override
    public void update(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector)
    {
        showAttack();
        showRepair();
    }
    
    private final void showAttack()
    {
        // The frame is red when this garrison is the current attack target and black otherwise.
        // While AttackCooldownMS is positive, the label adds Game's cooldown text in brackets.
        _attack.setBackgroundImage((Game.getAttackId() == _garrisonId) ? R.drawable.frame_red : R.drawable.frame_black);
        if ( Game.AttackCooldownMS > 0 ) {
            _attack.setText("ATTACK [" + Game.getAttackCooldownText() + "]");
        }
        else {
            _attack.setText("ATTACK");
        }
    }
    
    private final void showRepair()
    {
        // Repair follows the same scheme, with a green frame for the current repair target and the
        // repair cooldown.
        _repair.setBackgroundImage((Game.getRepairId() == _garrisonId) ? R.drawable.frame_green : R.drawable.frame_black);
        if ( Game.RepairCooldownMS > 0 ) {
            _repair.setText("REPAIR [" + Game.getRepairCooldownText() + "]");
        }
        else {
            _repair.setText("REPAIR");
        }
    }
}
