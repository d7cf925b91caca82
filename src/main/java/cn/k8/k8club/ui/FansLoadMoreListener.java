/*
 * Pull-to-load callback for WUserDetailFansActivity. With no network it shows a toast and ends the
 * list's refresh. Otherwise it starts a RequestTask of kind 14.
 */
package cn.k8.k8club.ui;

import android.widget.Toast;

import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.logic.RequestTask;

final class FansLoadMoreListener implements Refreshable {
	private WUserDetailFansActivity activity;

	FansLoadMoreListener(WUserDetailFansActivity activity) {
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

		// Sends the profile user's id and the next start index, count + 1, so 10 loaded fans
		// request from 11.
		new RequestTask(activity)
				.execute(new Object[] {
						Integer.valueOf(14),
						Integer.valueOf(activity.userInfo
								.getUserDetail().getUserId()),
						Integer.valueOf(activity.adapter.getCount() + 1) });
	}

}
