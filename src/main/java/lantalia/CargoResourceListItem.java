/*
 * A list row for a dropped resource. show writes the resource name and count, picks the icon by
 * resource class and stores the entity ID. A click or long click loots only when the ship still
 * has room for that class; otherwise it posts an event and plays the reject sound.
 */
package lantalia;

import lantalia.free.mmo.R;
import lantalia.lib.CargoResourceEntity;
import lantalia.lib.Entity;
import lantalia.lib.RequestLoot;
import lantalia.lib.ResourceClass;
import lantalia.lib.ShipEntity;

public class CargoResourceListItem extends ListItem
{
	private final ViewHolder _image;
	private final ViewHolder _title;

	public CargoResourceListItem(final GameActivity parent)
	{
		super(parent, R.layout.cargolistitem);
		_image = new ViewHolder(Layout.findViewById(R.id.cargo_image));
		_title = new ViewHolder(Layout.findViewById(R.id.cargo_title));
	}

	public final void show(final CargoResourceEntity cargo)
	{
		Updated = true;
		EntityID = cargo.ID;
		_title.setText(ResourceClass.getName(cargo.Class) + "\n" + cargo.Count);
		// An unlisted class leaves the image as it was.
		switch (cargo.Class)
		{
			case ResourceClass.ORGANIC:
				_image.setImage(R.drawable.icon_organics_40x);
				break;
			case ResourceClass.GAS:
				_image.setImage(R.drawable.icon_gas_40x);
				break;
			case ResourceClass.METAL:
				_image.setImage(R.drawable.icon_metals_40x);
				break;
			case ResourceClass.RADIOACTIVE:
				_image.setImage(R.drawable.icon_radioactives_40x);
				break;
			case ResourceClass.DARKMATTER:
				_image.setImage(R.drawable.icon_darkmatter_40x);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onClick(final Entity entity)
	{
		final CargoResourceEntity cargo = (CargoResourceEntity) entity;
		final ShipEntity myShip = Game.getMyShip();
		final int capacity = myShip.getResourceCapacity();
		// Capacity is checked per resource class against the ship's single capacity value. For
		// example, 50 metals with a capacity of 50 blocks the loot even when other classes have
		// room.
		if (myShip.getResourceCount(cargo.Class) < capacity)
		{
			Game.Network.send(new RequestLoot(entity.ID));
			Sound.UI_BUTTON();
		}
		else
		{
			Parent.addEvent("[y]Loot Failed - " + ResourceClass.getName(cargo.Class) + " Storage Full", (byte) 1);
			Sound.UI_BUTTON_NO();
		}
	}

	@Override
	protected void onLongClick(final Entity entity)
	{
		onClick(entity);
	}
}
