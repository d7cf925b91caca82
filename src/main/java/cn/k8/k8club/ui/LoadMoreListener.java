package cn.k8.k8club.ui;

import android.widget.Toast;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.model.BlogList;

final class LoadMoreListener implements Refreshable {
	private WHomeActivity activity;

	LoadMoreListener(WHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void refresh() {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			Toast.makeText(activity, R.string.NoSignalException,
					Toast.LENGTH_LONG).show();
			// Ends the pull state so the list does not stay refreshing without a network.
			activity.refreshList.notifyDataChanged();
			return;
		}

		// Pages from the last row's blog id, so last id 512 gives request 1 with 512. If that last
		// item is null or the list is empty, 0 is sent instead.
		if (activity.weiboAdapter.getCount() > 0 && activity.weiboAdapter.getItem(activity.weiboAdapter.getCount() - 1) != null) {
			activity.loadTask = new RequestTask(activity);
			activity.loadTask.execute(new Object[] {
					Integer.valueOf(1),
					AppPrefs.getUserId(activity),
					Integer.valueOf(((BlogList) activity.weiboAdapter
							.getItem(activity.weiboAdapter.getCount() - 1))
							.getBlogId()), Integer.valueOf(1) });
		} else {
			activity.loadTask = new RequestTask(activity);
			activity.loadTask.execute(new Object[] {
					Integer.valueOf(1),
					AppPrefs.getUserId(activity), Integer.valueOf(0),
					Integer.valueOf(1) });
		}

	}
}
