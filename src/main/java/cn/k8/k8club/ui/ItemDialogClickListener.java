/*
 * Handles a pick from the project-type dialog by putting the chosen label on the market screen's
 * type button and setting its category query.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class ItemDialogClickListener implements DialogInterface.OnClickListener {
	private ShowDialogClickListener owner;
	ItemDialogClickListener(ShowDialogClickListener owner) {
		super();
		this.owner=owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		owner.market.projectTypeButton.setText(owner.market.projectTypeLabels[index]);
		// Index 0 means all types and clears the query. Any other index becomes its decimal
		// string, for example index 3 gives "3".
		if (index == 0) {
			owner.market.categoryQuery = "";
		} else {
			owner.market.categoryQuery = Integer.toString(index);
		}
	}
}
