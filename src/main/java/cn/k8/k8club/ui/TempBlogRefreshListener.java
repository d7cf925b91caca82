package cn.k8.k8club.ui;

import android.widget.Toast;

import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.model.BlogList;

/**
 * Pull-down on another user's blog list: request 18 with the first row's blog id and mode 2.
 */
final class TempBlogRefreshListener implements Refreshable {
	private WTempUserBlogListActivity activity;

	TempBlogRefreshListener(WTempUserBlogListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void refresh() {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			Toast.makeText(activity, R.string.NoSignalException,
					Toast.LENGTH_LONG).show();
			activity.blogListView.onRefreshComplete();
			return;
		}
		// An emptied list asks from blog id 0, which brings the whole first page.
		int newestId = activity.blogAdapter.getCount() > 0
				? ((BlogList) activity.blogAdapter.getItem(0)).getBlogId() : 0;
		activity.loadTask = new RequestTask(activity);
		activity.loadTask.execute(Integer.valueOf(18), activity.userId,
				Integer.valueOf(newestId),
				Integer.valueOf(2));
	}
}
