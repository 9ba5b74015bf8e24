/*
 * A list row for a looted equipment item. show marks the row updated, stores the entity ID, and
 * fills in the rarity, item name, icon and colour. A click or long click sends a loot request only
 * while the bank has room; otherwise it posts an event and plays the reject sound.
 */
package lantalia;

import lantalia.free.mmo.R;
import lantalia.lib.CargoItemEntity;
import lantalia.lib.Entity;
import lantalia.lib.EquipmentItem;
import lantalia.lib.ItemRarity;
import lantalia.lib.RequestLoot;

public class CargoItemListItem extends ListItem
{
	private final ViewHolder _image;
	private final ViewHolder _title;

	public CargoItemListItem(final GameActivity parent)
	{
		super(parent, R.layout.cargolistitem);
		_image = new ViewHolder(Layout.findViewById(R.id.cargo_image));
		_title = new ViewHolder(Layout.findViewById(R.id.cargo_title));
	}

	public final void show(final CargoItemEntity cargo)
	{
		Updated = true;
		EntityID = cargo.ID;
		final EquipmentItem item = cargo.Item;
		final StringBuilder sb = new StringBuilder(200);
		sb.append(ItemRarity.getName(item.Rarity));
		sb.append("\n");
		item.appendName(sb);
		_image.setImage(Media.getItemIconId(item));
		_title.setText(sb.toString(), Utility.getItemColor(cargo.Item));
	}

	@Override
	protected void onClick(final Entity entity)
	{
		// The bank counts as full once its size reaches BankCap. For example, 120 items with a cap
		// of 120 blocks the loot.
		if (Game.Bank.size() < Game.BankCap)
		{
			Game.Network.send(new RequestLoot(entity.ID));
			Sound.UI_BUTTON();
		}
		else
		{
			Parent.addEvent("[y]Loot Failed - Bank is full", (byte) 1);
			Sound.UI_BUTTON_NO();
		}
	}

	@Override
	protected void onLongClick(final Entity entity)
	{
		onClick(entity);
	}
}
