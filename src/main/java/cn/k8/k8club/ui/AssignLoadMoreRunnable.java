/*
 * Runnable that calls loadMore on a MyAssign_registration screen, refreshes its adapter, scrolls
 * the list and resets the footer to its idle state.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class AssignLoadMoreRunnable implements Runnable {
	private MyAssign_registration activity;

	AssignLoadMoreRunnable(MyAssign_registration activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadMore();
		activity.adapter.notifyDataSetChanged();
		// Scrolls so that lastItemIndex stays at the bottom. For example, lastItemIndex 19 with
		// visibleCount 10 selects row 10.
		activity.listView.setSelection(activity.lastItemIndex
				- activity.visibleCount + 1);
		activity.footerText.setText("更多");
		activity.footerProgress.setVisibility(View.GONE);
	}

}
