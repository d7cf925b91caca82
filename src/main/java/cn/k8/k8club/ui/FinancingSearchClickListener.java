/*
 * Starts a new Financing load from baseUrl and then refreshes the search state.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class FinancingSearchClickListener implements View.OnClickListener {
	private Financing financing;
	FinancingSearchClickListener(Financing financing) {
		this.financing = financing;
	}

	@Override
	public final void onClick(View v) {
		new FinancingLoadTask(financing)
		.execute(financing.baseUrl);
		// execute returns at once, so this runs before the background load has finished.
		financing.refreshSearchState();
	}
}
