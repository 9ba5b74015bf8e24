/*
 * List row for a planet: show records the planet's ID, writes the owning corporation's name or
 * "Earth" as the subtitle and picks a frame colour from the planet's relation to the player.
 * Clicks open the purchase dialog for Earth and the crafting dialog for any other planet.
 */
package lantalia;

import android.graphics.Color;
import android.view.View;

import lantalia.free.mmo.R;
import lantalia.lib.Entity;
import lantalia.lib.PlanetEntity;
import lantalia.lib.RelationType;

public class PlanetListItem extends ListItem {
	private ViewHolder _subtitle;
	
	public PlanetListItem(GameActivity parent, View layout) {
		super(parent, layout);
		init();
	}
	
	public PlanetListItem(GameActivity parent) {
		super(parent, R.layout.planetlistitem);
		init();
	}
	
	private final void init() {
		_subtitle = new ViewHolder(Layout.findViewById(R.id.entity_subtitle));
	}
	
	public final void show(PlanetEntity planet) {
		Updated = true;
		EntityID = planet.ID;
		
		if (!planet.isEarth()) {
			ClientCorp corp = Game.State.getCorp(planet.CorpID);
			// An unknown corporation ID shows "?" rather than failing.
			_subtitle.setText(corp == null ? "?" : corp.Name, Color.WHITE);
		} else {
			_subtitle.setText("Earth", Utility.LTGREEN);
		}
		switch (planet.Relation) {
			case RelationType.SELF: Card.setBackgroundImage(R.drawable.frame_box_trans_green);
				break;
			case RelationType.ALLY: Card.setBackgroundImage(R.drawable.frame_box_trans_blue);
				break;
			case RelationType.ENEMY: Card.setBackgroundImage(R.drawable.frame_box_trans_red);
				break;
			// Any relation other than self, ally or enemy gets the yellow frame.
			default: Card.setBackgroundImage(R.drawable.frame_box_trans_yellow);
				break;
		}
	}
	
	
	@Override
	protected void onClick(Entity entity) {
		if (entity.isEarth()) {
			Parent.Dialogs.Purchase.show((byte)5);
		} else {
			Parent.Dialogs.Crafting.show();
		}
	}
	
	/**
	 * Long press behaves exactly like a tap.
	 */
	@Override
	protected void onLongClick(Entity entity) {
		onClick(entity);
	}
}
