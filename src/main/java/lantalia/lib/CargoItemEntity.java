/*
 * A dropped equipment item as an entity: base Entity fields, then the item's own serialized bytes,
 * which EquipmentItem.instantiate reads back from the same buffer position; the entity's name is
 * the item's name.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class CargoItemEntity extends Entity
{
	public final EquipmentItem Item;
	
	public CargoItemEntity(int id, EquipmentItem item)
	{
		super(CARGO_ITEM, id);
		this.Item = item;
	}
	
	public CargoItemEntity(ByteBuffer buffer)
	{
		super(CARGO_ITEM, buffer);
		this.Item = EquipmentItem.instantiate(buffer);
	}
	
	public final void write(ByteBuffer buffer)
	{
		super.write(buffer);
		this.Item.write(buffer);
	}
	
	public final String getName()
	{
		return this.Item.getName();
	}
}
