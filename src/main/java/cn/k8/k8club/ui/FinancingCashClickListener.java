package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Shows financingCashOptions as a list and turns the pick into the sumLower/sumUpper range, in
 * 万 like the amounts the list shows. Index 0 clears both.
 */
final class FinancingCashClickListener implements View.OnClickListener,
		DialogInterface.OnClickListener {
	F_searchActivity activity;

	FinancingCashClickListener(F_searchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		new AlertDialog.Builder(activity)
				.setItems(activity.financingCashOptions, this).show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which < 0) {
			return;
		}
		activity.financingCashButton.setText(activity.financingCashOptions[which]);
		switch (which) {
		case 1:
			activity.sumLower = "";
			activity.sumUpper = "1000";
			break;
		case 2:
			activity.sumLower = "1000";
			activity.sumUpper = "5000";
			break;
		case 3:
			activity.sumLower = "5000";
			activity.sumUpper = "10000";
			break;
		case 4:
			activity.sumLower = "10000";
			activity.sumUpper = "";
			break;
		default:
			activity.sumLower = "";
			activity.sumUpper = "";
			break;
		}
	}
}
