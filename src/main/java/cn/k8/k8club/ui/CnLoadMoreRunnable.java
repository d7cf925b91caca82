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
		this.owner.activity.loadNextPage();
		this.owner.activity.adapter.notifyDataSetChanged();
		// Keeps the previous last row at the bottom. With lastVisibleItem 19 and visibleCount 8,
		// row 12 goes to the top.
		this.owner.activity.listView.setSelection(this.owner.activity.lastVisibleItem
				- this.owner.activity.visibleCount + 1);
		this.owner.activity.footerText.setText("更多");
		this.owner.activity.footerProgress.setVisibility(View.GONE);
	}

}
