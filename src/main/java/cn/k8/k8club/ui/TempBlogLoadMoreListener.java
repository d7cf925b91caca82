package cn.k8.k8club.ui;

import android.widget.Toast;

import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.model.BlogList;

/**
 * Load-more on another user's blog list: request 18 with the last row's blog id and mode 1.
 */
final class TempBlogLoadMoreListener implements Refreshable {
	private WTempUserBlogListActivity activity;

	TempBlogLoadMoreListener(WTempUserBlogListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void refresh() {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			Toast.makeText(activity, R.string.NoSignalException,
					Toast.LENGTH_LONG).show();
			activity.blogListView.notifyDataChanged();
			return;
		}
		// An emptied list asks from blog id 0, which brings the first page.
		int oldestId = activity.blogAdapter.getCount() > 0
				? ((BlogList) activity.blogAdapter
						.getItem(activity.blogAdapter.getCount() - 1)).getBlogId() : 0;
		activity.loadTask = new RequestTask(activity);
		activity.loadTask.execute(Integer.valueOf(18), activity.userId,
				Integer.valueOf(oldestId),
				Integer.valueOf(1));
	}
}
