/*
 * Handles taps on the user info list: row 0 opens WUserDetailMainActivity with the topic tag, and
 * row 1 opens WXiaoxiTabActivity; both pass the activity's userInfo and sourceFrom as extras.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class UserInfoItemClickListener implements
		AdapterView.OnItemClickListener {
	private WUserInfoActivity activity;

	UserInfoItemClickListener(WUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Rows after position 1 fall through and start nothing.
		switch (position) {
		case 0:
			Intent intentWUserDetailMain = new Intent(activity,
					WUserDetailMainActivity.class);
			intentWUserDetailMain.putExtra("userInfo", activity.userInfo);
			// toView carries "W_TAB_TOPIC", the tag UserDetailTabListener selects for its fourth
			// button.
			intentWUserDetailMain.putExtra("toView", "W_TAB_TOPIC");
			intentWUserDetailMain.putExtra("from", activity.sourceFrom);
			activity.startActivity(intentWUserDetailMain);
			break;
		case 1:
			Intent intentXiaoxi = new Intent(activity,
					WXiaoxiTabActivity.class);
			intentXiaoxi.putExtra("userInfo", activity.userInfo);
			intentXiaoxi.putExtra("from", activity.sourceFrom);
			activity.startActivity(intentXiaoxi);
			break;
		}
	}
}
