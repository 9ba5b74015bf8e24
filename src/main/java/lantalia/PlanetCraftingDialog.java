/*
 * Dialog for researching an item at the current planet: update refreshes the item view and a
 * progress line from the planet's Research points, and two click handlers send requests to the
 * server. The research button offers every resource the ship carries; tapping the item either
 * engineers the planet's current item or, when none is set, opens a picker of eligible bank items.
 * Each handler plays the reject sound whenever nothing was sent or opened.
 */
package lantalia;

import android.view.View;

import java.util.ArrayList;

import lantalia.free.mmo.R;
import lantalia.lib.EngineeringType;
import lantalia.lib.EquipmentItem;
import lantalia.lib.ItemRarity;
import lantalia.lib.PlanetEntity;
import lantalia.lib.RequestItemEngineer;
import lantalia.lib.RequestResourcesResearch;
import lantalia.lib.ShipEntity;
import lantalia.lib.StringUtility;

public class PlanetCraftingDialog extends GameDialog {
	
	/**
	 * Set on each update and cleared by hide, so the item handler acts only on a planet seen while
	 * the dialog was showing.
	 */
	private PlanetEntity _planet = null;
	private ViewHolder _progress;
	private ViewHolder _researchButton;
	private ItemView _itemView;
	
	public PlanetCraftingDialog(GameActivity parent) {
		super(parent, R.id.planet_crafting_dialog);
	}
	@Override
	protected void init() {
		_progress = new ViewHolder(Layout.findViewById(R.id.planet_crafting_research));
		_researchButton = new ViewHolder(Layout.findViewById(R.id.planet_crafting_button_research));
		_itemView = new ItemView(Parent, Layout.findViewById(R.id.planet_crafting_item));
		
		//auto close when clicking outside the dialog itself
		Layout.setOnClickListener(new View.OnClickListener() { public void onClick(View arg0) { hide(); } });
		
		// All five cargo amounts are sent at once; if the request is empty, or there is no ship or
		// planet, nothing is sent and the reject sound plays.
		_researchButton.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { 
			try {
				ShipEntity myShip = Game.getMyShip();
				PlanetEntity planet = Game.State.getPlanet();
				if (planet != null && myShip != null) {
					RequestResourcesResearch request = new RequestResourcesResearch(planet.ID);
					request.Organics = myShip.Organics;
					request.Gas = myShip.Gas;
					request.Metals = myShip.Metals;
					request.Radioactives = myShip.Radioactives;
					request.DarkMatter = myShip.DarkMatter;
					
					if (!request.isEmpty()) {
						Sound.UI_BUTTON();
						Game.Network.send(request);
						return;
					} 
				}
			} catch (Exception e) { e.printStackTrace(); }
			Sound.UI_BUTTON_NO();
		} });
		// With an item already on the planet this sends an engineering request with no item;
		// otherwise it lists bank items rarer than COMMON, below ULTIMATE and not NoDrop, and
		// opens a picker only if at least one qualifies.
		_itemView.Layout.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { 
			try {
				if (_planet != null) {
					if (_planet.Item != null) {
						Game.Network.send(new RequestItemEngineer(null, EngineeringType.PLANET));
						Sound.UI_BUTTON();
						return; //stop if we successfully did anything, otherwise fall to the bottom
					} else {
						//open up a list of items we can pass in
						ArrayList<EquipmentItem> items = new ArrayList<EquipmentItem>();
						for (EquipmentItem i : Game.Bank) {
							if (i.Rarity > ItemRarity.COMMON && i.Rarity < ItemRarity.ULTIMATE && !i.NoDrop) {
								items.add(i);
							}
						}
						
						if (!items.isEmpty()) {
							new SelectItemRequestCommand(Parent, "Research Item", "Research", items, new RequestItemEngineer(EngineeringType.PLANET), false);
							return;
						}
					}
				}
			} catch (Exception e) { e.printStackTrace(); } 
			Sound.UI_BUTTON_NO();
		} });
	}
	
	@Override
	public final void hide() {
		super.hide();
		_planet = null;
	}
	
	@Override
	public void update(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector) {
		_planet = Game.State.getPlanet();
		if (_planet != null) {
			EquipmentItem item = _planet.Item;
			_itemView.set(item, null);
			if (item != null) {
				String researchStr = StringUtility.getCommas(_planet.Research) + " Research";
				if (item.Rarity < ItemRarity.ULTIMATE) {
					int max = item.getUpgradeRarityCost();
					// Computed in long to keep 100 times Research from overflowing; e.g. 250
					// Research toward a cost of 1000 shows "25% to" and the next rarity's name.
					long percent = (100L * _planet.Research / max);
					_progress.setText(percent + "% to " + ItemRarity.getName((byte)(item.Rarity + 1))  + "\n" + researchStr);
				} else {
					_progress.setText("Item Upgrade Complete\n" + researchStr);
				}
			} else {
				_progress.setText("No Item Selected\n" + StringUtility.getCommas(_planet.Research) + " Research");
			}
		} else {
			_progress.setText("");
			_itemView.set(null, null);
		}
	}
}
