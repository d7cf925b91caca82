/*
 * On confirm, adds the shown user to the blacklist through addToBlacklist. If the current user is
 * following them, fetchRelation is called first with the AppPrefs user id and the shown user's id.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

import cn.k8.k8club.config.AppPrefs;

final class UserDetailConfirmListener implements DialogInterface.OnClickListener {
	// ===========================================
	// Fields
	private WUserDetailActivity userDetail;

	// ===========================================
	// Constructor
	UserDetailConfirmListener(WUserDetailActivity activity) {
		this.userDetail = activity;
	}

	// ===========================================
	// Interface

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (this.userDetail.following) {
			this.userDetail.fetchRelation(
					Integer.valueOf(AppPrefs.getUserId(userDetail)),
					this.userDetail.userInfo.getUserDetail().getUserId());
		}

		this.userDetail.addToBlacklist();
	}

}
