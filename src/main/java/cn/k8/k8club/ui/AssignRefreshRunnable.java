/*
 * Runnable that loads more rows into the undertake screen held by a LoadingClickListener, redraws
 * the list and hides the footer spinner.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class AssignRefreshRunnable implements Runnable {
	private LoadingClickListener holder;
	
	AssignRefreshRunnable(LoadingClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		holder.undertake.loadMore();  
		holder.undertake.adapter.notifyDataSetChanged();
		// Scrolls to the row that was first on screen, after notifyDataSetChanged has added the
		// new rows; for example, 20 - 6 + 1 = 15.
		holder.undertake.listView.setSelection(holder.undertake.lastVisibleItem  
		- holder.undertake.visibleItemCount + 1);
		holder.undertake.moreTextView.setText("更多");  
		holder.undertake.progressBar.setVisibility(View.GONE);  
	}
}
