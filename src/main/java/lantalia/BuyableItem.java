/*
 * A dialog row for buying one item type. The constructor inflates the layout and caches the item's
 * name and info text, init wires the views and the buy button, and update refreshes the title,
 * price and bank text. The button opens the SpaceBall dialog for type 9. For other types it checks
 * the cost against Game.Credits, then sends a RequestBuyableItem directly or through an
 * accept/decline dialog when popup text exists.
 */
package lantalia;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import lantalia.free.mmo.R;
import lantalia.lib.BuyableItemType;
import lantalia.lib.Command;
import lantalia.lib.MagicValues;
import lantalia.lib.RequestBuyableItem;
import lantalia.lib.ShipEntity;
import lantalia.lib.StringUtility;

public class BuyableItem extends GameDialog
{
	public final byte Type;
	final String _info;
	final String _title;

	private ViewHolder _iconView;
	private ViewHolder _titleView;
	private ViewHolder _infoView;
	private ViewHolder _buttonView;
	private EditText _textEntryView;

	public BuyableItem(final GameActivity parent, final byte type)
	{
		super(parent, parent.Inflater.inflate(R.layout.buyablelistitem, (ViewGroup) parent.Layout, false));
		Type = type;
		_info = BuyableItemType.getInfo(Type);
		_title = BuyableItemType.getName(Type);
	}

	@Override
	protected final void init()
	{
		_iconView = new ViewHolder(Layout.findViewById(R.id.buy_icon));
		_titleView = new ViewHolder(Layout.findViewById(R.id.buy_title));
		_infoView = new ViewHolder(Layout.findViewById(R.id.buy_info));
		_buttonView = new ViewHolder(Layout.findViewById(R.id.buy_button));
		_textEntryView = (EditText) Layout.findViewById(R.id.buy_text);
		_textEntryView.setVisibility(View.GONE);
		_infoView.setText(_info);
		_iconView.setImage(Media.getBuyableItemIcon(Type));
		_buttonView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				try
				{
					switch (Type)
					{
						case 9:
							Parent.Dialogs.Purchase.hide();
							Parent.Dialogs.SpaceBall.show();
							break;
						default:
							// Uses the same daily-special argument as update, so the price checked
							// here matches the price on the button.
							final int cost = BuyableItemType.getCost(Type, MagicValues.DailySpecial);
							if (cost <= Game.Credits)
							{
								final Command request = new RequestBuyableItem(Type);
								final String popup = BuyableItemType.getPopupText(Type, "", cost);
								// A null popup text means the purchase needs no confirmation step.
								if (popup == null)
									Game.Network.send(request);
								else
									new AcceptDeclineCommandDialog(Parent, popup, request, null);
							}
							else
								Game.showPopup("Not enough Credits!\nUse the +$ Credits buttons to add more!");
							Sound.UI_BUTTON();
							break;
					}
				}
				catch (final Exception e)
				{
					e.printStackTrace();
					// Any failure while buying plays the reject sound instead of the button sound.
					Sound.UI_BUTTON_NO();
				}
			}
		});
	}

	@Override
	public final void update(final ClientPlayer myPlayer, final ShipEntity myShip, final ClientSector mySector)
	{
		// Type 0 also shows the bank cap out of 120, for example "80 / 120".
		if (Type == 0) _infoView.setText(_info + "\n" + Game.BankCap + " / 120");
		if (Type == MagicValues.DailySpecial)
		{
			_titleView.setText(_title + "\n* Daily Special: 10% OFF *", Utility.LTYELLOW);
		}
		else
		{
			_titleView.setText(_title, Color.WHITE);
		}
		final int cost = BuyableItemType.getCost(Type, MagicValues.DailySpecial);
		// A cost of zero or less shows "Okay" instead of a price.
		_buttonView.setText((cost > 0 ? "$" + StringUtility.getCommas(cost) + " Credits" : "Okay"));
	}
}
