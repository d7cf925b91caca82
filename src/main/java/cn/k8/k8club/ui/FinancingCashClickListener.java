package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;

final class FinancingCashClickListener implements View.OnClickListener {
	final F_searchActivity activity;

	FinancingCashClickListener(F_searchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// Shows financingCashOptions as a list. TuDiMainFilterListener receives the chosen index.
		new AlertDialog.Builder(activity).setItems(
				activity.financingCashOptions, new TuDiMainFilterListener(this))
				.show();
	}
}
