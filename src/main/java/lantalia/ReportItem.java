/*
 * Builds one report row from a ReportType id, with a button titled by ReportType.getName. When
 * ReportType gives hint text, a text box for input is also shown. A click sends a RequestReport
 * with the type and the typed text, or shows the hint as a popup when required input is missing.
 */
package lantalia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import lantalia.free.mmo.R;
import lantalia.lib.ReportType;
import lantalia.lib.RequestReport;
import lantalia.lib.ShipEntity;

public class ReportItem extends GameDialog
{
	public final byte Type;
	
	private ViewHolder _buttonView;
	private EditText _textEntryView;
	private String _title, _hint;
	
	public ReportItem(GameActivity activity, final byte type)
	{				
		// create the view...
		super(activity, 
				activity.Inflater.inflate(R.layout.reportitem, (ViewGroup)activity.Layout, false));
		
		Type = type;
	}
		
	@Override
	protected void init()
	{
		_buttonView  = new ViewHolder(Layout.findViewById(R.id.buy_button));
		_textEntryView  = (EditText)Layout.findViewById(R.id.buy_text);
		
		_title = ReportType.getName(Type);
		
		_hint = ReportType.getHintText(Type);
				
		// A non-null hint marks a report that needs typed input: the box is shown with that hint
		// and the row gets a framed background; otherwise the box is hidden.
		if (_hint != null)
		{
			Layout.setBackgroundResource(R.drawable.frame_black);
			_textEntryView.setVisibility(View.VISIBLE);
			_textEntryView.setHint(_hint);
		}
		else
			_textEntryView.setVisibility(View.GONE);
		

		_buttonView.setText(_title);
		
		_buttonView.setOnClickListener(new View.OnClickListener() {
		
			@Override 
			public void onClick(View v)
			{
				try
				{
					Sound.UI_BUTTON();
					
					String text = _textEntryView.getText().toString();
					
					// The field is cleared before the check, so the typed text is discarded even
					// when the popup shows instead of sending.
					_textEntryView.setText(null);
					
					if (_hint == null || ((text != null && text.length() > 0))) 
					{
						Game.Network.send(new RequestReport(Type, text));
					}
					else
					{
						Game.showPopup(_hint);
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override 
	public final void update(final ClientPlayer myplayer, final ShipEntity myship, final ClientSector sector)
	{
		// Only rows that need input gate the button: it stays disabled while the box is empty.
		if (_hint != null)
		{
			final String text = _textEntryView.getText().toString();
			_buttonView.setEnabled(text != null && text.length() > 0);
		}
	}
}
