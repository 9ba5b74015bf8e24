/*
 * Shows the action panel for the player's own ship: repair itself, a player report, the bank,
 * jettison and gear dialogs, the hardcore request, and jumps to Earth, to the corp or between
 * universe layers. No target ID is stored; handlers that need one pass Game.MyID. Jumping up or
 * down is limited on the client to layers 0 through 9. The click handlers check this against
 * Game.MySector, and update shows it from the mySector argument.
 */
package lantalia;

import android.view.View;

import lantalia.free.mmo.R;
import lantalia.lib.JumpType;
import lantalia.lib.ReportType;
import lantalia.lib.RequestHardcore;
import lantalia.lib.RequestJump;
import lantalia.lib.RequestReport;
import lantalia.lib.ShipEntity;

public class TargetSelfDialog extends GameDialog
{
    private ViewHolder _repair;
    private ViewHolder _stats;
    private ViewHolder _bank;
    private ViewHolder _jettison;
    private ViewHolder _gear;
    private ViewHolder _hardcore;
    
    private ViewHolder _earthJump;
    private ViewHolder _corpJump;
    private ViewHolder _jumpDown;
    private ViewHolder _jumpUp;

    public TargetSelfDialog(GameActivity parent)
    {
        super(parent, R.id.target_self_dialog);
    }

    @Override
    protected final void init()
    {
        _repair = new ViewHolder(Layout.findViewById(R.id.self_button_repair));
        _stats = new ViewHolder(Layout.findViewById(R.id.self_button_stats));
        _bank = new ViewHolder(Layout.findViewById(R.id.self_button_bank));
        _jettison = new ViewHolder(Layout.findViewById(R.id.self_button_jettison));
        _gear = new ViewHolder(Layout.findViewById(R.id.self_button_gear));
        _hardcore = new ViewHolder(Layout.findViewById(R.id.self_button_hardcore));
        _earthJump = new ViewHolder(Layout.findViewById(R.id.self_button_earthjump));
        _corpJump = new ViewHolder(Layout.findViewById(R.id.self_button_corpjump));
        _jumpUp = new ViewHolder(Layout.findViewById(R.id.self_button_jumpup));
        _jumpDown = new ViewHolder(Layout.findViewById(R.id.self_button_jumpdown));

        Layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                hide();
            }
        });
        // Repair targets our own ship; update frames the button green while our ship is the repair
        // target.
        _repair.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Game.repair(Game.MyID);
            }
        });
        _stats.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                try {
                    // Requests our own player's details report. A null player or any exception
                    // skips the early return and ends with the 'no' sound.
                    ClientPlayer player = Game.getMyPlayer();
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
        _bank.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Parent.Dialogs.Bank.show();
            }
        });
        _jettison.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Jettison reuses the resource transaction dialog, opened on our own ship.
                Parent.Dialogs.ResourceTransaction.show(Game.MyID);
            }
        });
        _gear.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Parent.Dialogs.ShipGear.show(Game.MyID);
            }
        });
        
        // Sent at once with no confirmation step; if it fails, only a stack trace is printed and
        // no sound plays.
        _hardcore.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Game.Network.send(new RequestHardcore());
                    Sound.UI_BUTTON();
                }
                catch ( Exception e ) {
                    e.printStackTrace();
                }
            }
        });
        
        _earthJump.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Earth and corp jumps are sent without any layer check.
                    Game.Network.send(new RequestJump(JumpType.EarthJump));
                    Sound.UI_BUTTON();
                }
                catch ( Exception e ) {
                    e.printStackTrace();
                }
            }
        });
        
        _corpJump.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Game.Network.send(new RequestJump(JumpType.CorpJump));
                    Sound.UI_BUTTON();
                }
                catch ( Exception e ) {
                    e.printStackTrace();
                }
            }
        });
        
        _jumpDown.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Layer 0 is the lowest allowed: at or below it no request is sent and the
                    // 'no' sound plays. If Game.MySector is null, the exception is caught and
                    // nothing plays.
                    if ( Game.MySector.Layer > 0 ) {
                        Game.Network.send(new RequestJump(JumpType.JumpDown));
                        Sound.UI_BUTTON();
                    }
                    else {
                        Sound.UI_BUTTON_NO();
                    }
                }
                catch ( Exception e ) {
                    e.printStackTrace();
                }
            }
        });
        
        _jumpUp.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Layer 9 is the highest the client lets the ship jump up from, the same bound
                    // update uses for the label.
                    if ( Game.MySector.Layer < 9 ) {
                        Game.Network.send(new RequestJump(JumpType.JumpUp));
                        Sound.UI_BUTTON();
                    }
                    else {
                        Sound.UI_BUTTON_NO();
                    }
                }
                catch ( Exception e ) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void update(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector)
    {
        // The frame is green when our own ship is the current repair target. The label carries the
        // repair cooldown while RepairCooldownMS is positive.
        _repair.setBackgroundImage( (Game.getRepairId() == Game.MyID) ? R.drawable.frame_green : R.drawable.frame_black );
        if ( Game.RepairCooldownMS > 0 ) {
            _repair.setText("REPAIR [" + Game.getRepairCooldownText() + "]");
        }
        else {
            _repair.setText("REPAIR");
        }
        
        // The frame is red while the ship is hardcore and grey otherwise. myShip and mySector are
        // read without null checks, so update expects both.
        _hardcore.setBackgroundImage( myShip.isHardcore() ? R.drawable.frame_red : R.drawable.frame_grey );
        
        // A black frame with the plain caption marks a jump the client will refuse; a grey frame
        // with a universe number marks one it will send.
        if ( mySector.Layer <= 0 ) {
            _jumpDown.setBackgroundImage( R.drawable.frame_black );
            _jumpDown.setText("Jump Down");
        }
        else {
            _jumpDown.setBackgroundImage( R.drawable.frame_grey );
            // At Layer 3 this reads Universe 3 and the up button reads Universe 5. At Layer 0 it
            // shows Jump Down, and at Layer 9 the up button shows Jump Up.
            _jumpDown.setText("Universe " + mySector.Layer);
        }
        
        if ( mySector.Layer >= 9) {
            _jumpUp.setBackgroundImage( R.drawable.frame_black );
            _jumpUp.setText("Jump Up");
        }
        else {
            _jumpUp.setBackgroundImage( R.drawable.frame_grey );
            _jumpUp.setText("Universe " + (mySector.Layer+2));
        }
    }
}
