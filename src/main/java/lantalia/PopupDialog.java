/*
 * Modal popup with a title, subtitle and three text columns inside a scroll area. One show
 * overload displays a plain message in the title alone; the other fills every part from a report,
 * hiding the title or subtitle when its text is empty. Only the close button dismisses it, and
 * update does nothing because the content is fixed once shown.
 */
package lantalia;

import android.view.View;

import lantalia.free.mmo.R;
import lantalia.lib.ReportObj;
import lantalia.lib.ShipEntity;

public class PopupDialog extends GameDialog {
	
	private ViewHolder _title;
	private ViewHolder _subtitle;
	
	private ViewHolder _columnA;
	private ViewHolder _columnB;
	private ViewHolder _columnC;
	
	private ViewHolder _scroll;
	
	public PopupDialog(GameActivity parent) {
		super(parent, R.id.popupdialog);
	}
	
	@Override
	protected final void init() {
		_title = new ViewHolder(Layout.findViewById(R.id.popup_title));
		_subtitle = new ViewHolder(Layout.findViewById(R.id.popup_subtitle));
		_columnA = new ViewHolder(Layout.findViewById(R.id.popup_col_a));
		_columnB = new ViewHolder(Layout.findViewById(R.id.popup_col_b));
		_columnC = new ViewHolder(Layout.findViewById(R.id.popup_col_c));
		_scroll = new ViewHolder(Layout.findViewById(R.id.popup_scroll));
		
		View close = Layout.findViewById(R.id.popup_button_close);
		close.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { hide(); } });
	}
	
	/**
	 * Hides the subtitle and the column area, so text left over from an earlier report is not
	 * visible.
	 */
	public void show(String text) {
		super.show();
		
		_title.show();
		_title.setText(text);
		_subtitle.hide();
		
		_scroll.hide();
	}
	
	public void show(ReportObj report) {
		super.show();
		
		if (report.Title.length() > 0) {
			_title.show();
			_title.setText(report.Title);
		} else {
			_title.hide();
		}
		if (report.Summary.length() > 0) {
			_subtitle.show();
			_subtitle.setText(report.Summary);
		} else {
			_subtitle.hide();
		}
		
		// Capacity is a rough guess of 120 characters per row; the builder grows if rows are
		// longer.
		StringBuilder textA = new StringBuilder(report.ColumnA.length * 120);
		StringBuilder textB = new StringBuilder(report.ColumnB.length * 120);
		StringBuilder textC = new StringBuilder(report.ColumnC.length * 120);
		// A non-empty header becomes a framed first line, e.g. header "Loot" with rows "a" and "b"
		// yields "- Loot -\na\nb" after trimming.
		if (report.ColAHeader.length() > 0) {
			textA.append("- " + report.ColAHeader + " -\n");
		}
		if (report.ColBHeader.length() > 0) {
			textB.append("- " + report.ColBHeader + " -\n");
		}
		if (report.ColCHeader.length() > 0) {
			textC.append("- " + report.ColCHeader + " -\n");
		}
		
		for (String row : report.ColumnA) {
			textA.append(row);
			textA.append("\n");
		}
		
		for (String row : report.ColumnB) {
			textB.append(row);
			textB.append("\n");
		}
		
		for (String row : report.ColumnC) {
			textC.append(row);
			textC.append("\n");
		}
		
		// trim drops the newline appended after the last row, and an empty column ends up as an
		// empty string.
		_columnA.setText(textA.toString().trim());
		_columnB.setText(textB.toString().trim());
		_columnC.setText(textC.toString().trim());
		
		_scroll.show();
	}
	
	@Override
	public final void update(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector) {
	}
}
