/*
 * Runnable that loads the next page into a MyAssign_undertake screen, redraws its list and puts
 * the footer back to its idle state.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class AssignListRefreshTask implements Runnable {
	private MyAssign_undertake host;
	AssignListRefreshTask(MyAssign_undertake host) {
		this.host = host;
	}
	@Override
	public final void run() {
		host.loadMore();
		host.adapter.notifyDataSetChanged();
		// The target is the first row that was visible before loading; for example,
		// lastVisibleItem 14 with 5 visible rows gives 10.
		host.listView.setSelection(host.lastVisibleItem - host.visibleItemCount + 1);
		host.moreTextView.setText("更多");
		host.progressBar.setVisibility(View.GONE);
	}
}
