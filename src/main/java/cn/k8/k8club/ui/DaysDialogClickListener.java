/*
 * Handles a pick from the day-range list dialog by writing the picked label onto the search
 * screen's date button and a matching day count into its days field.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class DaysDialogClickListener implements DialogInterface.OnClickListener {
	private AssignSearchDialogClickListener owner;
	DaysDialogClickListener(AssignSearchDialogClickListener owner) {
		super();
		this.owner=owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		owner.search.dateButton.setText(owner.search.dateOptions[index]);

		// Each index maps to a fixed day count, for example index 2 gives "7". Index 0 clears the
		// filter with an empty string, and any index above 4 updates the button text but leaves
		// days as it was.
		switch (index) {
			case 0:
				owner.search.days = "";
				break;
			case 1 :
				owner.search.days = "3";
				break;
			case 2 :
				owner.search.days = "7";
				break;
			case 3 :
				owner.search.days = "10";
				break;
			case 4 :
				owner.search.days = "30";
				break;
		}
	}
	
}
