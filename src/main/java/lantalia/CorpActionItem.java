/*
 * Builds one corporation-action row as a dialog. init reads the name, info, hint, cost and icon
 * for Type from CorpActionType and Media, and shows the text field only when a hint exists. The
 * button click checks credits, then requires text when a hint exists, then builds a
 * RequestCorpAction. It sends the request directly or wraps it in a confirm dialog when the type
 * has popup text. update keeps the button disabled while a required text field is empty.
 */
package lantalia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import lantalia.free.mmo.R;
import lantalia.lib.Command;
import lantalia.lib.CorpActionType;
import lantalia.lib.RequestCorpAction;
import lantalia.lib.ShipEntity;
import lantalia.lib.StringUtility;

public class CorpActionItem extends GameDialog {
	
	private ViewHolder _iconView;
	private ViewHolder _titleView;
	private ViewHolder _infoView;
	private ViewHolder _buttonView;
	private EditText _textEntryView;
	
	/**
	 * Type selects every text, cost and icon lookup and goes into the request sent.
	 */
	public final byte Type;
	private String _title;
	private String _info;
	private String _hint;
	private int _cost;
	
	public CorpActionItem(GameActivity parent, byte actionType)
	{
		super(parent, parent.Inflater.inflate(R.layout.buyablelistitem, (ViewGroup)parent.Layout, false));
		Type = actionType;
	}

	@Override
	protected final void init() {
		_iconView = new ViewHolder(Layout.findViewById(R.id.buy_icon));
		_titleView = new ViewHolder(Layout.findViewById(R.id.buy_title));
		_infoView = new ViewHolder(Layout.findViewById(R.id.buy_info));
		_buttonView = new ViewHolder(Layout.findViewById(R.id.buy_button));
		_textEntryView = (EditText)Layout.findViewById(R.id.buy_text);
		
		_title = CorpActionType.getName(Type);
		_info = CorpActionType.getInfo(Type);
		_hint = CorpActionType.getHintText(Type);
		_cost = CorpActionType.getCost(Type);
		
		// A non-null hint marks the action as needing text input; the click handler and update
		// both test it.
		if (_hint != null) {
			_textEntryView.setVisibility(View.VISIBLE);
			_textEntryView.setHint(_hint);
		}
		else {
			_textEntryView.setVisibility(View.GONE);
		}
		
		_titleView.setText(_title);
		_iconView.setImage(Media.getCorpActionIcon(Type));
		
		if (_info != null)
			_infoView.setText(_info);
		else
			_infoView.hide();
		
		// A cost of zero or less shows "Okay" instead of a price.
		if (_cost > 0)
			_buttonView.setText("$" + StringUtility.getCommas(_cost) + " Credits");
		else
			_buttonView.setText("Okay");
			
		_buttonView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try
				{
					final String val = _textEntryView.getText().toString();
					// The field is emptied before the checks, so the typed text is lost even when
					// a popup refuses the action.
					_textEntryView.setText(null);
					
					// Credits are checked before the text, so a player short of credits sees that
					// message even with empty input.
					if (_cost > Game.Credits)
					{
						Game.showPopup("Not enough Credits!\nUse the +$ buttons to add more!");
					}
					else if (_hint != null && (val == null || val.length() <= 0))
					{
						Game.showPopup(_hint);
					}
					else {
						Command accept = new RequestCorpAction(Type, val);
						String popupText = CorpActionType.getPopupText(Type, val, _cost);
						
						// Actions without confirmation text are sent directly
						if (popupText == null)
							Game.Network.send(accept);
						else
							new AcceptDeclineCommandDialog(Parent, popupText, accept, null);
					}
					
					// The click sound plays on all three branches, refusals included; only an
					// exception plays the refusal sound.
					Sound.UI_BUTTON();
				}
				catch (Exception e) {
					e.printStackTrace();
					Sound.UI_BUTTON_NO();
				}
			}
		});
	}

	@Override
	public final void update(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector)
	{
		// Actions without a hint never change the button's enabled state here.
		if (_hint != null)
		{
			String text = _textEntryView.getText().toString();
			_buttonView.setEnabled(text != null && text.length() > 0);
		}
	}

}
