/*
 * Abstract keypad dialog that builds a non-negative whole number one digit at a time, shows it
 * with comma grouping and passes it to the subclass's onSubmit when submit is pressed. The
 * constructor wires every button, sets the title, resets the value to zero and calls show, so
 * creating an instance is enough to open it. Each key press goes through setNumber, which accepts
 * a new value only when it stays between zero and the given maximum, and plays an accept or reject
 * sound.
 */
package lantalia;

import android.view.View;
import android.widget.TextView;

import lantalia.free.mmo.R;
import lantalia.lib.ShipEntity;
import lantalia.lib.StringUtility;

public abstract class NumberEntryDialog extends GameDialog {
	
	private final TextView _number;
	/**
	 * Starts at Integer.MIN_VALUE so the first setNumber(0) in the constructor differs from it and
	 * really updates the display.
	 */
	private int _num = Integer.MIN_VALUE;
	private final int _maxNum;
	
	public NumberEntryDialog(final GameActivity parent, String title, final int maxNumber) {
		super(parent, R.id.numberentrydialog);
		
		_number = (TextView)Layout.findViewById(R.id.number);
		
		_maxNum = maxNumber;
		// Submitting passes the current value even if it is still zero; the dialog is hidden here
		// only when onSubmit throws.
		Layout.findViewById(R.id.button_submit).setOnClickListener(new View.OnClickListener() { public void onClick(View v) { try { Sound.UI_BUTTON(); onSubmit(_num); } catch(Exception e){ e.printStackTrace(); hide(); } } });
		
		
		// Tapping the dialog's background and tapping cancel both close it without submitting.
		View.OnClickListener closeClick = new View.OnClickListener() { public void onClick(View v) { hide(); } };
		Layout.setOnClickListener(closeClick);
		Layout.findViewById(R.id.button_cancel).setOnClickListener(closeClick);
		
		// Digits append by multiplying in long arithmetic, so a value past the int range reaches
		// setNumber's bounds check instead of wrapping; e.g. 12 followed by 3 gives 123, which is
		// refused and leaves 12 if the maximum is 100.
		Layout.findViewById(R.id.num_0).setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setNumber(_num * 10L); } });
		Layout.findViewById(R.id.num_1).setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setNumber(_num * 10L + 1); } });
		Layout.findViewById(R.id.num_2).setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setNumber(_num * 10L + 2); } });
		Layout.findViewById(R.id.num_3).setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setNumber(_num * 10L + 3); } });
		Layout.findViewById(R.id.num_4).setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setNumber(_num * 10L + 4); } });
		Layout.findViewById(R.id.num_5).setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setNumber(_num * 10L + 5); } });
		Layout.findViewById(R.id.num_6).setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setNumber(_num * 10L + 6); } });
		Layout.findViewById(R.id.num_7).setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setNumber(_num * 10L + 7); } });
		Layout.findViewById(R.id.num_8).setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setNumber(_num * 10L + 8); } });
		Layout.findViewById(R.id.num_9).setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setNumber(_num * 10L + 9); } });
		Layout.findViewById(R.id.num_clear).setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setNumber(0); } });		
		
		((TextView)Layout.findViewById(R.id.title)).setText(title);
		
		
		setNumber(0);
		show();
	}
	
	public abstract void onSubmit(int number);
	
	private final void setNumber(long number) {
		// Setting the value that is already held does nothing, not even a sound, so pressing clear
		// at zero is silent.
		if (_num != number) {
			if (number >= 0 && number <= _maxNum) {
				_num = (int) number;
				_number.setText(StringUtility.getCommas(_num));
				Sound.UI_BUTTON();
			} else {
				Sound.UI_BUTTON_NO();
			}
		}
	}
	
	/**
	 * The keypad content never depends on game state, so per-frame updates are ignored.
	 */
	@Override
	public final void update(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector) {}
}
