/*
 * Refresh callback for WUserDetailFollowersActivity. Without a network it shows a long toast and
 * ends the list's refresh state at once. Otherwise it starts a RequestTask with code 13, the
 * viewed user's id, and the adapter's row count plus one, so with 20 rows loaded it passes 21.
 */
package cn.k8.k8club.ui;

import android.widget.Toast;

import cn.k8.k8club.R;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.logic.RequestTask;

final class WUserDetailFollowersLoader implements Refreshable {
    private WUserDetailFollowersActivity activity;

    WUserDetailFollowersLoader(WUserDetailFollowersActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void refresh() {
        if (!NetworkUtil.isNetworkAvailable(this.activity)) {
            Toast.makeText(this.activity, R.string.NoSignalException, 1).show();
            this.activity.listView.onRefreshComplete();
            return;
        }
        new RequestTask(this.activity).execute(13, Integer.valueOf(this.activity.userInfo.getUserDetail().getUserId()), Integer.valueOf(this.activity.adapter.getCount() + 1));
    }
}
