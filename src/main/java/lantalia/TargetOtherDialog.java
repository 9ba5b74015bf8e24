/*
 * Shows the action panel for another ship: attack, repair, follow, trade, resource transfer, gear
 * and a player report. The target ship ID sits in _shipId from show until hide resets it to
 * Integer.MIN_VALUE. Each handler reads it at click time, and update recolours the attack, follow
 * and repair buttons by comparing it with Game's current targets.
 */
package lantalia;

import android.view.View;

import lantalia.free.mmo.R;
import lantalia.lib.ReportType;
import lantalia.lib.RequestReport;
import lantalia.lib.RequestTrade;
import lantalia.lib.ShipEntity;

public class TargetOtherDialog extends GameDialog
{
    private ViewHolder _attack;
    private ViewHolder _repair;
    private ViewHolder _follow;
    private ViewHolder _trade;
    private ViewHolder _xfer;
    private ViewHolder _gear;
    private ViewHolder _stats;

    /**
     * Integer.MIN_VALUE means that no ship is selected.
     */
    private int _shipId;

    public TargetOtherDialog(GameActivity parent)
    {
        super(parent, R.id.target_other_dialog);
        _shipId = Integer.MIN_VALUE;
    }

    @Override
    protected final void init()
    {
        _attack = new ViewHolder(Layout.findViewById(R.id.target_button_attack));
        _repair = new ViewHolder(Layout.findViewById(R.id.target_button_repair));
        _follow = new ViewHolder(Layout.findViewById(R.id.target_button_follow));
        _trade = new ViewHolder(Layout.findViewById(R.id.target_button_trade));
        _xfer = new ViewHolder(Layout.findViewById(R.id.target_button_xfer));
        _gear = new ViewHolder(Layout.findViewById(R.id.target_button_gear));
        _stats = new ViewHolder(Layout.findViewById(R.id.target_button_stats));

        Layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                hide();
            }
        });
        _attack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Game.attack(_shipId);
            }
        });
        _repair.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Game.repair(_shipId);
            }
        });
        _follow.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Game.follow(_shipId);
            }
        });
        _trade.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The trade request is built from our own ID and the target's, then handed to the
                // trade dialog's prompt instead of being sent here.
                Parent.Dialogs.Trade.prompt(new RequestTrade(Game.MyID, _shipId));
            }
        });
        _xfer.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The transfer and gear dialogs receive the target ship ID, so they open on that
                // ship.
                Parent.Dialogs.ResourceTransaction.show(_shipId);
            }
        });
        _gear.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Parent.Dialogs.ShipGear.show(_shipId);
            }
        });
        _stats.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                try {
                    // The player is looked up by the ship ID. On success the early return skips
                    // the 'no' sound; an unknown player or any exception ends with it.
                    ClientPlayer player = Game.State.getPlayer(_shipId);
                    if ( player != null ) {
                        Game.Network.send(new RequestReport(ReportType.Details_Player, player.Name));
                        Sound.UI_BUTTON();
                        return;
                    }
                }
                catch ( Exception e ) {
                    e.printStackTrace();
                }
                Sound.UI_BUTTON_NO();
            }
        });
    }

    public final void show(int shipId)
    {
        super.show();
        _shipId = shipId;
        // Redraws straight away so the buttons match the new target before the next update. The
        // null arguments are harmless because update does not read them.
        update(null, null, null);
    }

    @Override
    public final void hide()
    {
        super.hide();
        _shipId = Integer.MIN_VALUE;
    }

    @Override
    public void update(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector)
    {
        showAttack();
        showFollow();
        showRepair();
    }

    private final void showAttack()
    {
        // A red frame marks this ship as the current attack target. The cooldown text is appended
        // while AttackCooldownMS is positive.
        _attack.setBackgroundImage( (Game.getAttackId() == _shipId) ? R.drawable.frame_red : R.drawable.frame_black);
        if ( Game.AttackCooldownMS > 0 ) {
            _attack.setText("ATTACK [" + Game.getAttackCooldownText() + "]");
        }
        else {
            _attack.setText("ATTACK");
        }
    }

    private final void showFollow()
    {
        // Follow is framed blue when this ship is the follow target, and its label carries the
        // move cooldown.
        _follow.setBackgroundImage( (Game.getFollowId() == _shipId) ? R.drawable.frame_blue : R.drawable.frame_black);
        if ( Game.MoveCooldownMS > 0 ) {
            _follow.setText("FOLLOW [" + Game.getMoveCooldownText() + "]");
        }
        else {
            _follow.setText("FOLLOW");
        }
    }

    private final void showRepair()
    {
        // Repair uses a green frame for the current repair target and shows the repair cooldown.
        _repair.setBackgroundImage( (Game.getRepairId() == _shipId) ? R.drawable.frame_green : R.drawable.frame_black);
        if ( Game.RepairCooldownMS > 0 ) {
            _repair.setText("REPAIR [" + Game.getRepairCooldownText() + "]");
        }
        else {
            _repair.setText("REPAIR");
        }
    }
}
