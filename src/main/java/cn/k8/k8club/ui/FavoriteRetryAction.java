/*
 * Pull-to-refresh callback for the favorites list. With no network it shows a toast and ends the
 * refresh at once. Otherwise it starts a RequestTask with 15, the user's id and the next start
 * index.
 */
package cn.k8.k8club.ui;

import android.widget.Toast;

import cn.k8.k8club.R;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.logic.RequestTask;

final class FavoriteRetryAction
  implements Refreshable
{
	private WUserDetailFavoriteActivity activity;

	FavoriteRetryAction(WUserDetailFavoriteActivity paramWUserDetailFavoriteActivity) {
		this.activity = paramWUserDetailFavoriteActivity;
	}

	@Override
	public final void refresh() {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			Toast.makeText(activity, R.string.NoSignalException, 1).show();
			activity.listView.onRefreshComplete();
		} else {
			// The start index is one past the rows already loaded, so 20 rows request from 21.
			new RequestTask(activity)
			.execute(new Integer[] { Integer.valueOf(15),
					Integer.valueOf(activity.userInfo.getUserDetail()
							.getUserId()),
							Integer.valueOf(1 + this.activity.adapter.getCount()) });
		}
	}
}
