/*
 * A select-item dialog that puts the chosen item into the given RequestItemCommand and sends it.
 * When testNoDrop is set and the item's NoDrop is false, it opens an accept/decline dialog with a
 * bind warning instead of sending directly.
 */
package lantalia;

import java.util.ArrayList;

import lantalia.lib.EquipmentItem;
import lantalia.lib.RequestItemCommand;

public class SelectItemRequestCommand extends SelectItemDialog
{
	private final RequestItemCommand _command;
	private final boolean _testNoDrop;
	public SelectItemRequestCommand(final GameActivity parent, final String title, final String titleOfSelectBtn, final ArrayList<EquipmentItem> items, final RequestItemCommand command,final boolean testNoDrop)
	{
		super(parent, title, titleOfSelectBtn, items);
		
		_command = command;
		_testNoDrop = testNoDrop;
		
	}

	@Override
	public void onSelect(final EquipmentItem item) 
	{
		_command.Item = item;
		
		// The confirmation gets the same command object, which already carries the chosen item.
		// Items with NoDrop set, or any item when testNoDrop is false, are sent at once.
		if (item.NoDrop == false && _testNoDrop)
		{
			// ask if user is sure...
			StringBuilder sb = new StringBuilder(200);
			
			item.appendLongName(sb, true, false, true, false);
			
			sb.append("\nYou can never DROP, TRADE or SELL bound items!\nReally equip and bind this to you?");				
			
			new AcceptDeclineCommandDialog(Parent, sb.toString(),_command, null);
		}
		else
			Game.Network.send(_command);
		
	}

	@Override
	public void onCancel() {}

	@Override
	protected void init() {}

}
