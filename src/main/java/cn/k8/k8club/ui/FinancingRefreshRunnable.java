/*
 * Runnable that loads the next Financing page, redraws the results and resets the footer to "更多"
 * with no spinner.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class FinancingRefreshRunnable implements Runnable {
	private Financing financing;
	FinancingRefreshRunnable(Financing financing) {
		this.financing = financing;
	}

	@Override
	public final void run() {
		financing.loadMore();
		financing.resultAdapter.notifyDataSetChanged();
		// Keeps the earlier first visible row in place; for example, lastVisiblePosition 12 with 4
		// visible rows gives row 9.
		financing.listView.setSelection(financing.lastVisiblePosition - financing.visibleItemCount + 1);
		financing.moreText.setText("更多");
		financing.moreProgressBar.setVisibility(View.GONE);
	}

}
