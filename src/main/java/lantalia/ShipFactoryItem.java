/*
 * Card for one ship class in the ship factory, showing its name, icon, equipment-point bonus and
 * credit cost, and letting the player buy only the class directly above their current ship. init
 * fills the text once and registers the click handler; update recolors the frame from the current
 * ship class.
 */
package lantalia;

import android.view.View;
import android.view.ViewGroup;

import lantalia.free.mmo.R;
import lantalia.lib.RequestUpgradeShip;
import lantalia.lib.ShipClass;
import lantalia.lib.ShipEntity;
import lantalia.lib.StringUtility;

public class ShipFactoryItem extends GameDialog
{
	private ViewHolder _card;
	private final byte _shipClass;
	
	
	public ShipFactoryItem(final GameActivity parent, final byte shipClass)
	{
		// The layout is inflated against the parent for layout params but not attached
		// (attachToRoot false).
		super(parent, parent.Inflater.inflate(R.layout.shipfactoryitem, (ViewGroup) parent.Layout, false));
		
		_shipClass = shipClass;
	}
	
	@Override
	protected void init()
	{
		_card = new ViewHolder(Layout);
		final ViewHolder title = new ViewHolder(Layout.findViewById(R.id.ship_item_title));
		final ViewHolder info = new ViewHolder(Layout.findViewById(R.id.ship_item_info));
		final ViewHolder cost = new ViewHolder(Layout.findViewById(R.id.ship_item_cost));
		
		// Name and cost are computed once and captured by the click handler, so the confirmation
		// text matches the card.
		final String   name = ShipClass.getName(_shipClass);
		final int      creditCost = ShipClass.getCreditCost(_shipClass);
		final String   costStr = StringUtility.getCommas(creditCost);
		
		title.setText(name);
		title.setDrawables(0, 0, Media.getShipProfileIconId(_shipClass), 0);
		info.setText("+" + ShipClass.getBaseEP(_shipClass) + " EquipPoints");
		cost.setText("$" + costStr + " Credits");
		
		_card.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				final ShipEntity myShip = Game.getMyShip();
				
				// Only the next class up is purchasable: with a class-2 ship, the class-3 card
				// proceeds and the class-4 card plays the refusal sound.
				if (_shipClass == (myShip.Class + 1))
				{
					Sound.UI_BUTTON();
					
					// Credits are checked here, and the upgrade request is handed to a confirm
					// dialog rather than sent directly.
					if (creditCost <= Game.Credits)
					{
						final RequestUpgradeShip request = new RequestUpgradeShip(_shipClass);
						final String msg = "Purchase the " + name + "-Class Ship for $" + costStr + " Credits?";
						new AcceptDeclineCommandDialog(Parent, msg, request, null);
					}
					else
					{
						Game.showPopup("The " + name + "-Class Ship costs $" + costStr + " Credits!\n\nYou don't have enough!");
					}
				}
				else
				{
					Sound.UI_BUTTON_NO();
				}
			}
		});
	}
	
	@Override
	public final void update(final ClientPlayer myPlayer, final ShipEntity myShip, final ClientSector mySector)
	{
		// The frame is blue for classes at or below the current one, grey for the single buyable
		// next class, and black for any class beyond it.
		if (_shipClass <= myShip.Class)
		{
			_card.setBackgroundImage(R.drawable.frame_blue);
		}
		else if (_shipClass == (myShip.Class + 1))
		{
			_card.setBackgroundImage(R.drawable.frame_grey);
		}
		else
		{
			_card.setBackgroundImage(R.drawable.frame_black);
		}
	}
}
