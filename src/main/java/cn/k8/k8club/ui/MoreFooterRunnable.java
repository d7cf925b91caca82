package cn.k8.k8club.ui;

import android.view.View;

/**
 * Appends the next page of neican, keeps the scroll position and resets the footer.
 */
final class MoreFooterRunnable implements Runnable {
	// ===========================================
	// Fields
	private RefreshClickListener owner;

	// ===========================================
	// Constructor
	MoreFooterRunnable(RefreshClickListener owner) {
		this.owner = owner;
	}

	// ===========================================
	// Interface
	@Override
	public final void run() {
		this.owner.neican.loadNextPage();
		this.owner.neican.resultAdapter.notifyDataSetChanged();
		// Keeps the previous last row at the bottom. With lastVisibleItem 19 and visibleItemCount 8,
		// row 12 goes to the top.
		this.owner.neican.listView.setSelection(this.owner.neican.lastVisibleItem
				- this.owner.neican.visibleItemCount + 1);
		this.owner.neican.moreText.setText("更多");
		this.owner.neican.moreProgressBar.setVisibility(View.GONE);
	}
}
