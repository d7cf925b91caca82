/*
 * Dialog choice handler that puts the chosen propertyTypeOptions label on propertyButton and
 * stores the chosen index as the type text.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class DialogCountSelectListener implements
		DialogInterface.OnClickListener {

	private SearchSortClickListener holder;

	DialogCountSelectListener(SearchSortClickListener holder) {
		this.holder = holder;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Negative which values, used for dialog buttons, leave the label unchanged.
		if (which >= 0)
			holder.activity.propertyButton
					.setText(holder.activity.propertyTypeOptions[which]);
		// Index 0 stores an empty type, and index 3 stores "3".
		if (which > 0) {
			holder.activity.type = which + "";
		} else {
			holder.activity.type = "";
		}
	}

}
