package cn.k8.k8club.ui;

import android.view.View;

/**
 * Appends the next search page, keeps the scroll position and resets the footer to "更多".
 */
final class CnLoadMoreRunnable implements Runnable {
	// ==========================================================
	// Fields
	private FSearchLoadingListener owner;

	// ==========================================================
	// Constructor
	CnLoadMoreRunnable(FSearchLoadingListener owner) {
		this.owner = owner;
	}

	// ==========================================================
	// Interface
	@Override
	public final void run() {
		this.owner.activity.loadMore();
		this.owner.activity.resultAdapter.notifyDataSetChanged();
		// Keeps the previous last row at the bottom. With lastVisiblePosition 19 and visibleItemCount 8,
		// row 12 goes to the top.
		this.owner.activity.listView.setSelection(this.owner.activity.lastVisiblePosition
				- this.owner.activity.visibleItemCount + 1);
		this.owner.activity.moreText.setText("更多");
		this.owner.activity.moreProgressBar.setVisibility(View.GONE);
	}

}
