/*
 * Applies a financing amount range picked from a dialog to the activity reached through
 * FinancingCashClickListener. It shows the option's label on financingCashButton and stores the
 * bounds as text in sumLower and sumUpper.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class TuDiMainFilterListener implements DialogInterface.OnClickListener {
	// ================================================
	// Fields
	private FinancingCashClickListener filter;

	// ================================================
	// Constructor
	TuDiMainFilterListener(FinancingCashClickListener filter) {
		this.filter = filter;
	}

	// ================================================
	// Interface
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A negative index skips the label update. The index must otherwise be within
		// financingCashOptions.
		if (which >= 0)
			this.filter.activity.financingCashButton.setText(this.filter.activity.financingCashOptions[which]);
		// Each of the five options sets both sumUpper and sumLower (万). Any other index leaves
		// both fields unchanged.
		switch (which) {
		// Option 0 sets both bounds to empty strings.
		case 0:
			this.filter.activity.sumUpper = "";
			this.filter.activity.sumLower = "";
			break;
		// Option 1 sets only an upper bound of 1000. Options 2 and 3 chain on to 1000–5000 and
		// 5000–10000.
		case 1:
			this.filter.activity.sumUpper = "1000";
			this.filter.activity.sumLower = "";
			break;
		case 2:
			this.filter.activity.sumUpper = "5000";
			this.filter.activity.sumLower = "1000";
			break;
		case 3:
			this.filter.activity.sumUpper = "10000";
			this.filter.activity.sumLower = "5000";
			break;
		// Option 4 sets only a lower bound of 10000.
		case 4:
			this.filter.activity.sumLower = "10000";
			this.filter.activity.sumUpper = "";
			break;
		}
	}

}
