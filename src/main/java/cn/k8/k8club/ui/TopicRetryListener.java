/*
 * Requests the next page of a topic's posts when the list asks to load more, or shows a no-signal
 * toast and resets the list when offline.
 */
package cn.k8.k8club.ui;

import android.widget.Toast;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.logic.RequestTask;

/**
 * Load-more on a topic's blog list: request 19 with the topic and one past the loaded count.
 */
final class TopicRetryListener implements Refreshable {
	private WTopicListByTopicActivity activity;

	TopicRetryListener(WTopicListByTopicActivity activity) {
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
		// The last argument is the loaded row count plus one; with 20 rows it asks from 21.
		new RequestTask(activity).execute(Integer.valueOf(19),
				Integer.valueOf(AppPrefs.getUserId(activity)), activity.topicTitle,
				Integer.valueOf(activity.topicAdapter.getCount() + 1));
	}
}
