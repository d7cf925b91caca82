package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class TuDiMainFilterListener implements DialogInterface.OnClickListener {
	// ================================================
	// Fields
	private SearchFilterClickListener filter;

	// ================================================
	// Constructor
	TuDiMainFilterListener(SearchFilterClickListener filter) {
		this.filter = filter;
	}

	// ================================================
	// Interface
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Dialog button indexes are negative in DialogInterface, so only list items change the
		// label.
		if (which >= 0)
			this.filter.activity.purposeButton.setText(this.filter.activity.titleBar[which]);
		// Each of the five options sets both districtNames and districtCodes. Any other index
		// leaves both fields unchanged.
		switch (which) {
		case 0:
			this.filter.activity.districtNames = "";
			this.filter.activity.districtCodes = "";
			break;
		case 1:
			this.filter.activity.districtNames = "1000";
			this.filter.activity.districtCodes = "";
			break;
		case 2:
			this.filter.activity.districtNames = "5000";
			this.filter.activity.districtCodes = "1000";
			break;
		case 3:
			this.filter.activity.districtNames = "5000";
			this.filter.activity.districtCodes = "10000";
			break;
		case 4:
			this.filter.activity.districtCodes = "10000";
			this.filter.activity.districtNames = "";
			break;
		}
	}

}
