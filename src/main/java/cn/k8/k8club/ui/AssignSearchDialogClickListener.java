/*
 * Opens a list dialog of the search screen's dateOptions on click; the picked index goes to
 * DaysDialogClickListener, which is built with this listener.
 */
package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;

final class AssignSearchDialogClickListener implements View.OnClickListener {
	final Assign_Search search;

	AssignSearchDialogClickListener(Assign_Search search) {
		this.search = search;
	}

	@Override
	public void onClick(View v) {

		new AlertDialog.Builder(search)
				.setItems(search.dateOptions, new DaysDialogClickListener(this))
				.show();
	}
}
