/*
 * Appends the next page to the F_MYPCollection list and refreshes its adapter. It then scrolls so
 * the previous last visible row stays at the bottom, and resets the footer label and hides the
 * footer spinner.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class CollectionLoadMoreRunnable implements Runnable {
	// =========================================================
	// Fields
	private F_MYPCollection collection;

	// =========================================================
	// Constructor
	CollectionLoadMoreRunnable(F_MYPCollection collection) {
		this.collection = collection;
	}

	// =========================================================
	// Interface
	@Override
	public final void run() {
		this.collection.loadNextPage();
		this.collection.adapter.notifyDataSetChanged();
		// The top row is lastVisiblePosition minus visibleCount plus 1. With values 19 and 8, row
		// 12 goes to the top.
		this.collection.listView
				.setSelection(this.collection.lastVisiblePosition - this.collection.visibleCount + 1);
		this.collection.footerText.setText("更多");
		this.collection.footerProgress.setVisibility(View.GONE);
	}

}
