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
		host.search.loadMore();
		host.search.timeLimitLower.notifyDataSetChanged();
		host.search.propertyButton.setSelection(host.search.firstPageUrl
				- host.search.resultAdapter + 1);
		host.search.lastVisiblePosition.setText("更多");
		host.search.handler.setVisibility(View.GONE);
	}
}
