/*
 * Loads the next page of the main screen's results, refreshes the adapter and scrolls so the
 * previous last row stays at the bottom. It then resets the footer label and hides the footer
 * spinner.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class LoadMoreRunnable5 implements Runnable {
	// ================================================
	// Fields
	private WaitClickListener owner;

	// ================================================
	// Constructor
	LoadMoreRunnable5(WaitClickListener owner) {
		this.owner = owner;
	}

	// ================================================
	// Interface
	@Override
	public final void run() {
		this.owner.main.loadNextPage();
		this.owner.main.resultAdapter.notifyDataSetChanged();
		// With lastPosition 19 and visibleItemCount 8, row 12 goes to the top.
		this.owner.main.resultListView.setSelection(this.owner.main.lastPosition
				- this.owner.main.visibleItemCount + 1);
		this.owner.main.footerText.setText("更多");
		this.owner.main.footerProgress.setVisibility(View.GONE);
	}

}
