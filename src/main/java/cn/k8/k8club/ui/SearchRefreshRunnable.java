/*
 * Runnable reached through a RetryClickListener that loads more search rows, redraws the list and
 * resets the footer to "更多".
 */
package cn.k8.k8club.ui;

import android.view.View;

final class SearchRefreshRunnable implements Runnable {
	private RetryClickListener host;
	SearchRefreshRunnable(RetryClickListener host) {
		this.host = host;
	}

	@Override
	public final void run() {
		host.assign.loadMore();
		host.assign.adapter.notifyDataSetChanged();  
		// lastItemIndex - visibleCount + 1 is the first row that was on screen; for example, 15 -
		// 5 + 1 = 11.
		host.assign.listView.setSelection(host.assign.lastItemIndex 
				- host.assign.visibleCount + 1);
		host.assign.footerText.setText("更多");
		host.assign.footerProgress.setVisibility(View.GONE);  
	}

}
