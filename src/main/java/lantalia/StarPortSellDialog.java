/*
 * Lets the player sell cargo from their own ship to a starport. One RequestResourcesSell is reused
 * for the dialog's whole life. show stores the port ID in it, the five icon handlers and maxOut
 * fill in amounts from the ship, update adjusts them against the ship and redraws prices and
 * totals, and submit sends the request. hide clears the request, so the next opening starts with
 * no amounts.
 */
package lantalia;

import android.view.View;

import lantalia.free.mmo.R;
import lantalia.lib.RequestResourcesSell;
import lantalia.lib.ResourceClass;
import lantalia.lib.ShipEntity;
import lantalia.lib.StarPortEntity;
import lantalia.lib.StringUtility;

public class StarPortSellDialog extends GameDialog
{
    /**
     * Each resource has three labels: a per-unit price, a left label that shows the ship's stock
     * while none is requested, and a right label that shows the sale value once some is requested.
     * The dm, ra, me, ga and or groups all follow this pattern.
     */
    private ViewHolder _dmPrice;
    private ViewHolder _dmValueLeft;
    private ViewHolder _dmValueRight;

    private ViewHolder _raPrice;
    private ViewHolder _raValueLeft;
    private ViewHolder _raValueRight;

    private ViewHolder _mePrice;
    private ViewHolder _meValueLeft;
    private ViewHolder _meValueRight;

    private ViewHolder _gaPrice;
    private ViewHolder _gaValueLeft;
    private ViewHolder _gaValueRight;

    private ViewHolder _orPrice;
    private ViewHolder _orValueLeft;
    private ViewHolder _orValueRight;

    private ViewHolder _total;
    private ViewHolder _submitButton;
    
    /**
     * Shared by every handler and never replaced; it is only filled in and cleared.
     */
    private final RequestResourcesSell _request;
    
    public StarPortSellDialog(GameActivity parent)
    {
        super(parent, R.id.starport_sell_dialog);
        _request = new RequestResourcesSell();
    }
    
    @Override
    protected final void init()
    {
        _dmValueRight = new ViewHolder(Layout.findViewById(R.id.dm_value_right));
        _dmValueLeft = new ViewHolder(Layout.findViewById(R.id.dm_value_left));

        _raValueRight = new ViewHolder(Layout.findViewById(R.id.ra_value_right));
        _raValueLeft = new ViewHolder(Layout.findViewById(R.id.ra_value_left));

        _meValueRight = new ViewHolder(Layout.findViewById(R.id.me_value_right));
        _meValueLeft = new ViewHolder(Layout.findViewById(R.id.me_value_left));

        _gaValueRight = new ViewHolder(Layout.findViewById(R.id.ga_value_right));
        _gaValueLeft = new ViewHolder(Layout.findViewById(R.id.ga_value_left));

        _orValueRight = new ViewHolder(Layout.findViewById(R.id.or_value_right));
        _orValueLeft = new ViewHolder(Layout.findViewById(R.id.or_value_left));

        _dmPrice = new ViewHolder(Layout.findViewById(R.id.dm_price));
        _raPrice = new ViewHolder(Layout.findViewById(R.id.ra_price));
        _mePrice = new ViewHolder(Layout.findViewById(R.id.me_price));
        _gaPrice = new ViewHolder(Layout.findViewById(R.id.ga_price));
        _orPrice = new ViewHolder(Layout.findViewById(R.id.or_price));

        _submitButton = new ViewHolder(Layout.findViewById(R.id.starportsell_submit_button));
        _total = new ViewHolder(Layout.findViewById(R.id.starport_sell_total));

        // Tapping the dialog background dismisses it, and through hide this also clears the
        // pending request.
        Layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                hide();
            }
        });

        _submitButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // An empty request is refused with the 'no' sound, and the dialog stays open. send
                // runs before hide because hide calls _request.clear(); in the other order the
                // request would be emptied before it was sent.
                if ( !_request.isEmpty() ) {
                    Game.Network.send(_request);
                    hide();
                }
                else {
                    Sound.UI_BUTTON_NO();
                }
            }
        });
        
        // max buttons for each resource type, click the tup icon
        Layout.findViewById(R.id.ra_tup).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                max(ResourceClass.RADIOACTIVE);
            }
        });

        Layout.findViewById(R.id.me_tup).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                max(ResourceClass.METAL);
            }
        });

        Layout.findViewById(R.id.or_tup).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                max(ResourceClass.ORGANIC);
            }
        });

        Layout.findViewById(R.id.ga_tup).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                max(ResourceClass.GAS);
            }
        });

        Layout.findViewById(R.id.dm_tup).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                max(ResourceClass.DARKMATTER);
            }
        });
    }
    
    /**
     * Only the port's ID is kept. updateStarport looks the entity up again on every refresh, so a
     * port that drops out of the game state closes the dialog.
     */
    public final void show(StarPortEntity target)
    {
        super.show();
        _request.TargetID = target.ID;
    }
    
    @Override
    public final void hide()
    {
        // Clearing here covers each way the dialog closes in this class: a background tap, a
        // successful submit and a vanished port.
        super.hide();
        _request.clear();
    }
    
    /**
     * Requests the ship's whole stock of all five resources at once. With no ship it leaves the
     * request unchanged, and unlike max it plays no sound.
     */
    public final void maxOut() {
        ShipEntity myShip = Game.getMyShip();
        if ( myShip != null ) {
            _request.Organics = myShip.Organics;
            _request.Metals = myShip.Metals;
            _request.Gas = myShip.Gas;
            _request.Radioactives = myShip.Radioactives;
            _request.DarkMatter = myShip.DarkMatter;
        }        
    }
    
    @Override
    public final void update(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector)
    {
        // validate request source has enough resources
        _request.clampSource(myShip);
        updateStarport(myPlayer, myShip, mySector);
    }
        
    private final void updateStarport(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector)
    {
        StarPortEntity port = (StarPortEntity)Game.State.getEntity(_request.TargetID);
        if ( port != null ) {
            // Each value is the port's price for the requested amount of one resource; an amount
            // of zero still goes through getSellValue.
            float orValue = port.getSellValue(ResourceClass.ORGANIC, _request.Organics);
            float gaValue = port.getSellValue(ResourceClass.GAS, _request.Gas);
            float meValue = port.getSellValue(ResourceClass.METAL, _request.Metals);
            float raValue = port.getSellValue(ResourceClass.RADIOACTIVE, _request.Radioactives);
            float dmValue = port.getSellValue(ResourceClass.DARKMATTER, _request.DarkMatter);
            // The int cast truncates the float sum. For example, 10.6 + 20.7 = 31.3 shows as $31,
            // while the per-resource labels below keep two decimals.
            int totalValue = (int)(orValue + gaValue + meValue + raValue + dmValue);

            _total.setText("$" + StringUtility.getCommas(totalValue));

            // Unit prices come from asking the port what exactly one unit is worth.
            _dmPrice.setText("$" + StringUtility.forceTwoDecimals(port.getSellValue(ResourceClass.DARKMATTER, 1.0f)) + " ea");
            _raPrice.setText("$" + StringUtility.forceTwoDecimals(port.getSellValue(ResourceClass.RADIOACTIVE, 1.0f)) + " ea");
            _mePrice.setText("$" + StringUtility.forceTwoDecimals(port.getSellValue(ResourceClass.METAL, 1.0f)) + " ea");
            _gaPrice.setText("$" + StringUtility.forceTwoDecimals(port.getSellValue(ResourceClass.GAS, 1.0f)) + " ea");
            _orPrice.setText("$" + StringUtility.forceTwoDecimals(port.getSellValue(ResourceClass.ORGANIC, 1.0f)) + " ea");

            // The stock hint appears only when none of that resource is requested and the ship
            // holds some. With 50 metals aboard and none requested, the left label reads 50; after
            // max it goes blank and the right label shows the value. myShip is read without a null
            // check, so update expects a ship whenever the port is found.
            _dmValueLeft.setText(_request.DarkMatter <= 0 && myShip.DarkMatter > 0 ? Integer.toString(myShip.DarkMatter) : "" );
            _raValueLeft.setText(_request.Radioactives <= 0 && myShip.Radioactives > 0 ? Integer.toString(myShip.Radioactives) : "" );
            _meValueLeft.setText(_request.Metals <= 0 && myShip.Metals > 0 ? Integer.toString(myShip.Metals) : "" );
            _gaValueLeft.setText(_request.Gas <= 0 && myShip.Gas > 0 ? Integer.toString(myShip.Gas) : "" );
            _orValueLeft.setText(_request.Organics <= 0 && myShip.Organics > 0 ? Integer.toString(myShip.Organics) : "" );

            // The value shows only for a positive requested amount, so the left and right labels
            // of one resource are never both filled.
            _dmValueRight.setText(_request.DarkMatter <= 0 ? "" : "$" + StringUtility.getCommasForceTwoDecimal(dmValue));
            _raValueRight.setText(_request.Radioactives <= 0 ? "" : "$" + StringUtility.getCommasForceTwoDecimal(raValue));
            _meValueRight.setText(_request.Metals <= 0 ? "" : "$" + StringUtility.getCommasForceTwoDecimal(meValue));
            _gaValueRight.setText(_request.Gas <= 0 ? "" : "$" + StringUtility.getCommasForceTwoDecimal(gaValue));
            _orValueRight.setText(_request.Organics <= 0 ? "" : "$" + StringUtility.getCommasForceTwoDecimal(orValue));
        }
        else {
            // starport is no longer known, hide ourselves
            hide();
        }
    }

    /**
     * Sets one resource's requested amount to the ship's entire stock of it, then plays the button
     * sound. An unmatched class changes nothing but still plays the sound. If anything throws, for
     * example when there is no ship, the stack trace is printed and no sound plays.
     */
    private final void max(byte resourceClass) {
        try {
            ShipEntity myShip = Game.getMyShip();

            switch ( resourceClass ) {
                case ResourceClass.ORGANIC:
                    _request.Organics = myShip.Organics;
                    break;

                case ResourceClass.GAS:
                    _request.Gas = myShip.Gas;
                    break;

                case ResourceClass.METAL:
                    _request.Metals = myShip.Metals;
                    break;

                case ResourceClass.RADIOACTIVE:
                    _request.Radioactives = myShip.Radioactives;
                    break;

                case ResourceClass.DARKMATTER:
                    _request.DarkMatter = myShip.DarkMatter;
                    break;
            }

            Sound.UI_BUTTON();
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
    }
}
