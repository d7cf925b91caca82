/*
 * Pull-to-refresh callback for a user's topic list. With no network it shows a toast and ends the
 * refresh at once. Otherwise it starts a RequestTask with 17, the user's id and the next start
 * index.
 */
package cn.k8.k8club.ui;

import android.widget.Toast;

import cn.k8.k8club.R;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.logic.RequestTask;

final class TopicRetryAction
  implements Refreshable
{
	private WUserDetailTopicActivity activity;

	TopicRetryAction(WUserDetailTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void refresh() {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			Toast.makeText(this.activity, R.string.NoSignalException, 1).show();
			activity.listView.onRefreshComplete();
		} else {
			// The start index is one past the rows already loaded, so 10 rows request from 11.
			new RequestTask(activity)
			.execute(new Integer[] { Integer.valueOf(17),
					Integer.valueOf(activity.user.getUserDetail().getUserId()),
					Integer.valueOf(1 + activity.adapter.getCount()) });
		}
	}
}
