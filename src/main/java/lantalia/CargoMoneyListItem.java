/*
 * A list row for dropped credits. The icon is set once in the constructor, and show writes the
 * comma-grouped amount and stores the entity ID. A click or long click always sends a loot
 * request, with no capacity check.
 */
package lantalia;

import lantalia.free.mmo.R;
import lantalia.lib.CargoMoneyEntity;
import lantalia.lib.Entity;
import lantalia.lib.RequestLoot;
import lantalia.lib.StringUtility;

public class CargoMoneyListItem extends ListItem
{
	private final ViewHolder _image;
	private final ViewHolder _title;

	public CargoMoneyListItem(final GameActivity parent)
	{
		super(parent, R.layout.cargolistitem);
		_image = new ViewHolder(Layout.findViewById(R.id.cargo_image));
		_title = new ViewHolder(Layout.findViewById(R.id.cargo_title));
		_image.setImage(R.drawable.icon_credits_40x);
	}

	public final void show(final CargoMoneyEntity cargo)
	{
		Updated = true;
		EntityID = cargo.ID;
		_title.setText("$" + StringUtility.getCommas(cargo.Credits));
	}

	@Override
	protected void onClick(final Entity entity)
	{
		Game.Network.send(new RequestLoot(entity.ID));
		Sound.UI_BUTTON();
	}

	@Override
	protected void onLongClick(final Entity entity)
	{
		onClick(entity);
	}
}
