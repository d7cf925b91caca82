/*
 * Opens the search screen's provinceNames as a list dialog on click; the picked index goes to
 * RegionSelectListener2, which is built with this listener.
 */
package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;

final class SearchOptionsClickListener implements View.OnClickListener {
	final F_searchActivity activity;

	SearchOptionsClickListener(F_searchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		new AlertDialog.Builder(activity)
		.setItems(activity.provinceNames, new RegionSelectListener2(this))
		.show();
	}
}
