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
		// Keeps the earlier first visible row at the top. For example, 24 - 5 + 1 = 20.
		host.assign.listView.setSelection(host.assign.lastVisibleItem 
				- host.assign.visibleItemCount + 1);
		host.assign.moreTextView.setText("更多");
		host.assign.progressBar.setVisibility(View.GONE);  
	}

}
