/*
 * Each click opens a new dialog listing search.commissionOptions; FilterChoiceListener handles the
 * chosen index.
 */
package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;

final class SearchDialogClickListener implements View.OnClickListener {
	final Assign_Search search;
	
	SearchDialogClickListener(Assign_Search search) {
		this.search = search;
	}

	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(search)
		.setItems(search.commissionOptions, new FilterChoiceListener(this))
		.show();
	}
}
