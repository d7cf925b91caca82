/*
 * Runs one "load next page" step for the search screen reached through the host listener, then
 * refreshes the list and resets the footer to its idle state.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class AppendPageRunnable implements Runnable {
	private AssignSearchSubmitListener host; // 内部类指针

	AppendPageRunnable(AssignSearchSubmitListener searchSubmitTask) {
		this.host = searchSubmitTask;
	}

	@Override
	public final void run() {
		// 以下三句是加载下一页的主体
		host.search.loadNextPage();
		host.search.adapter.notifyDataSetChanged();
		// Example: lastVisibleItem 20 and visibleCount 8 select row 13, the top row before the
		// append.
		host.search.listView.setSelection(host.search.lastVisibleItem
				- host.search.visibleCount + 1);
		host.search.footerText.setText("更多");
		host.search.footerProgress.setVisibility(View.GONE);
	}
}
