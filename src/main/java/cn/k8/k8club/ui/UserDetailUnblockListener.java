/*
 * On confirm, removes the shown user from the current user's blacklist by fetching delBlockUrl. A
 * timeout shows a toast, and an HTTP or parsed error shows message dialog 6. On success it shows a
 * toast and finishes WUserDetailActivity.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.net.NetworkUtils;

final class UserDetailUnblockListener implements DialogInterface.OnClickListener {
	private WUserDetailActivity userDetail;

	UserDetailUnblockListener(WUserDetailActivity userDetail) {
		this.userDetail = userDetail;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The URL takes the current user's id parsed from AppPrefs first, then the shown user's
		// id.
		String url = this.userDetail.userApi.delBlockUrl(
				Integer.valueOf(AppPrefs.getUserId(userDetail)).intValue(),
				this.userDetail.userInfo.getUserDetail().getUserId());

		Response r = NetworkUtils.fetchResult(url);
		if (r.isTimeout()) {
			ToastUtils.showTimeoutToast(this.userDetail);
		} else {
			if (r.getResponseCode() != 200) {
				this.userDetail.showMessageDialog(6);
			} else {
				r = ApiClient.parseResponse(r);
				// Success needs both the HTTP status and the parsed code to be 200. Either failure
				// leads to the same dialog 6.
				if (r.getResponseCode() != 200) {
					this.userDetail.showMessageDialog(6);
				} else {
					ToastUtils.showMessage(this.userDetail, "成功解除黑名单!");
					this.userDetail.finish();
				}
			}
		}
	}
}
