/*
 * Click handler that closes the FinancingDetial screen by finishing the activity it was
 * constructed with.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class FinancingDetailCloseListener implements View.OnClickListener {
	private FinancingDetial activity;

	FinancingDetailCloseListener(FinancingDetial activity2) {
		this.activity = activity2;

	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
