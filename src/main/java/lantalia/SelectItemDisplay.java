/*
 * A select-item dialog whose select and cancel actions do nothing of their own, so both buttons
 * only close the list display.
 */
package lantalia;

import java.util.ArrayList;

import lantalia.lib.EquipmentItem;

public class SelectItemDisplay extends SelectItemDialog
{
	public SelectItemDisplay(final GameActivity parent, final String title, final String titleOfSelectBtn, final ArrayList<EquipmentItem> items)
	{
		super(parent, title, titleOfSelectBtn, items);
	}

	@Override
	public void onSelect(final EquipmentItem item) {}

	@Override
	public void onCancel() {}

	@Override
	protected void init() {}

}
