/*
 * Maps each of the five radio buttons on the user detail screen to a tab tag and switches the
 * activity's TabHost to that tab. The tags must match those registered on that TabHost, and any
 * other checked id changes nothing.
 */
package cn.k8.k8club.ui;

import android.widget.RadioGroup;

import cn.k8.k8club.R;

final class UserDetailTabListener implements RadioGroup.OnCheckedChangeListener {
	private WUserDetailMainActivity activity;

	UserDetailTabListener(WUserDetailMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.w_userdetail_main_radio_button0:

			activity.tabHost.setCurrentTabByTag("W_TAB_XIAODAO");
			break;

		case R.id.w_userdetail_main_radio_button1:

			activity.tabHost.setCurrentTabByTag("W_TAB_FOLLOWERS");
			break;

		case R.id.w_userdetail_main_radio_button2:

			activity.tabHost.setCurrentTabByTag("W_TAB_FANS");
			break;

		case R.id.w_userdetail_main_radio_button3:

			// Button 3 opens the same topic tag that UserInfoItemClickListener passes as toView.
			activity.tabHost.setCurrentTabByTag("W_TAB_TOPIC");
			break;

		case R.id.w_userdetail_main_radio_button4:

			activity.tabHost.setCurrentTabByTag("W_TAB_FAVORITE");
			break;

		}
	}
}
