/*
 * Pull-to-load callback for WUserDetailXiaodaoActivity. With no network it shows a toast and ends
 * the list's refresh. Otherwise it starts a RequestTask of kind 16.
 */
package cn.k8.k8club.ui;

import android.widget.Toast;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.logic.RequestTask;

final class XiaodaoRefreshListener implements Refreshable {

	private WUserDetailXiaodaoActivity activity;

	XiaodaoRefreshListener(WUserDetailXiaodaoActivity activity) {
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

		// Sends the profile user's id, the logged-in user's id, and the next start index, count +
		// 1, so 15 rows request from 16.
		new RequestTask(activity)
				.execute(new Object[] {
						Integer.valueOf(16),
						Integer.valueOf(activity.user.getUserDetail()
								.getUserId()),
						Integer.valueOf(AppPrefs.getUserId(activity)),
						Integer.valueOf(activity.adapter.getCount() + 1) });
	}

}
