/*
 * Item-picking dialog that writes the chosen equipment into a pending trade request, on whichever
 * side (A or B) the local player holds; cancel and init do nothing.
 */
package lantalia;

import java.util.ArrayList;

import lantalia.lib.EquipmentItem;
import lantalia.lib.RequestTrade;

public class SelectItemTradeCommand extends SelectItemDialog
{
	private final RequestTrade _command;
	
	
	public SelectItemTradeCommand(final GameActivity parent, final String title, final String selectButtonTitle, final ArrayList<EquipmentItem> items, final RequestTrade command)
	{
		super(parent, title, selectButtonTitle, items);
		
		_command = command;
	}
	
	
	@Override
	public void onSelect(final EquipmentItem item)
	{
		// Side A is checked first; if the local ID matches neither side, the selection is dropped.
		if (_command.PlayerAID == Game.MyID)
		{
			_command.PlayerA_Item = item;
		}
		else if (_command.PlayerBID == Game.MyID)
		{
			_command.PlayerB_Item = item;
		}
	}
	
	@Override
	public void onCancel() { }
	
	@Override
	protected void init() { }
}
