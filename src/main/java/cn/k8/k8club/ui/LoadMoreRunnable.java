/*
 * Runnable that finishes a load-more step on the search screen. It fetches the next page,
 * refreshes the adapter, keeps the scroll position and resets the footer to its idle state.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class LoadMoreRunnable implements Runnable {

	private F_searchActivity activity;

	LoadMoreRunnable(F_searchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadMore();
		activity.resultAdapter.notifyDataSetChanged();
		// Scrolls to the first row of the old visible window: with lastVisiblePosition 19 and
		// visibleItemCount 10 this selects 19 - 10 + 1 = 10.
		activity.listView.setSelection(activity.lastVisiblePosition
				- activity.visibleItemCount + 1);
		activity.moreText.setText("更多");
		// Footer views are touched here, so the runnable must run on the UI thread.
		activity.moreProgressBar.setVisibility(View.GONE);
	}

}
