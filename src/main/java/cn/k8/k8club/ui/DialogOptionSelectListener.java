/*
 * Dialog choice handler that shows the chosen purpose name on purposeButton. It stores the index
 * as purpose text: empty for index 0, and "2" for index 2.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class DialogOptionSelectListener implements
		DialogInterface.OnClickListener {

	private MainDialogClickListener holder;

	DialogOptionSelectListener(MainDialogClickListener holder) {
		this.holder = holder;
	}

	public final void onClick(DialogInterface dialog, int which) {
		holder.main.purposeButton.setText(holder.main.purposeNamesArr[which]);
		if (which == 0) {
			holder.main.purpose = "";
		} else {
			holder.main.purpose = which + "";
		}
	}

}
