/*
 * On click, lists the activity's financingDateOptions in a dialog, and a PeriodChoiceListener
 * built with this listener handles the choice.
 */
package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;

final class SearchFilterClickListener2 implements View.OnClickListener {
	final F_searchActivity activity;

	SearchFilterClickListener2(F_searchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		new AlertDialog.Builder(activity).setItems(
				activity.financingDateOptions, new PeriodChoiceListener(this))
				.show();
	}

}
