/*
 * Refresh callback for WCommentViewActivity's list. With no network it shows a toast and tells the
 * list to end its refresh. Otherwise it starts a RequestTask of kind 11.
 */
package cn.k8.k8club.ui;

import android.widget.Toast;

import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.logic.RequestTask;

final class CommentRefreshListener implements Refreshable {

	private WCommentViewActivity activity;

	CommentRefreshListener(WCommentViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void refresh() {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			Toast.makeText(activity, R.string.NoSignalException,
					Toast.LENGTH_LONG).show();
			activity.listView.notifyDataChanged();
			return;
		}

		// Arguments are the blog id, the next start index (count + 1, so 20 rows give 21) and the
		// from value.
		new RequestTask(activity)
				.execute(new Object[] {
						Integer.valueOf(11),
						Integer.valueOf(activity.blogId),
						Integer.valueOf(activity.adapter.getCount() + 1),
						Integer.valueOf(activity.from) });
	}

}
