/*
 * A list row for one asteroid. show records the asteroid's entity ID and fills the title with its
 * class icon and a two-line label: the class name, then the word Asteroid. A tap or long press
 * plays the harvest sound for the player's current ship and sends a harvest request for the stored
 * ID.
 */
package lantalia;

import lantalia.free.mmo.R;
import lantalia.lib.AsteroidClass;
import lantalia.lib.AsteroidEntity;
import lantalia.lib.Entity;
import lantalia.lib.RequestHarvest;
import lantalia.lib.ShipEntity;

//=====================================================================================================
//-----------------------------------------------------------------------------------------------------
public class AsteroidListItem extends ListItem
{
	/**
	 * Field initializers run after the superclass constructor returns, so Layout is already set
	 * here.
	 */
	private final ViewHolder _card = new ViewHolder(this.Layout);
	private final ViewHolder _title;
	
	public AsteroidListItem(GameActivity parent)
	{
		super(parent, R.layout.resourcenodelistitem);
		
		_title = new ViewHolder(this.Layout.findViewById(R.id.title));
		_card.setBackgroundImage(R.drawable.frame_box_trans_blue);
	}
	
	public final void show(AsteroidEntity asteroid)
	{
		this.Updated = true;
		// The stored ID is what onClick uses later, so the row must be shown before it is tapped.
		this.EntityID = asteroid.ID;
		
		int iconID = Media.getAsteroidIcon(asteroid.Class);
		_title.setDrawables(iconID, 0, 0, 0);
		
		StringBuilder s = new StringBuilder(300);
		s.append(AsteroidClass.getName(asteroid.Class));
		s.append("\n");
		s.append("Asteroid");
		_title.setText(s.toString());
	}
	
	@Override protected void onClick(Entity entity)
	{
		ShipEntity myShip = Game.getMyShip();
		
		Sound.play(SoundHelper.GetHarvestSound(myShip));
		
		// The request targets the ID saved by show, not the entity argument.
		Game.Network.send(new RequestHarvest(this.EntityID));
	}
	@Override protected void onLongClick(Entity entity)
	{
		// A long press behaves exactly like a tap.
		this.onClick(entity);
	}
}
//-----------------------------------------------------------------------------------------------------
