/*
 * Maps WMainActivity's bottom radio buttons to actions. The first finishes the activity. The other
 * three switch tabHost to the weibo, info or field tab by tag and hide titleView.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.widget.RadioGroup;

final class MainTabListener implements RadioGroup.OnCheckedChangeListener {

	private WMainActivity  activity;

	MainTabListener(WMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids not listed here are ignored.
		switch (checkedId) {
		case R.id.w_radio_button0 :
			// This button closes the screen instead of selecting a tab.
			activity.finish();
			break;
		case R.id.w_radio_button1 :
			activity.tabHost.setCurrentTabByTag("W_TAB_WEIBO");
			activity.titleView.setVisibility(View.GONE);
			break;
		case R.id.w_radio_button2 :
			activity.tabHost.setCurrentTabByTag("W_TAB_INFO");
			activity.titleView.setVisibility(View.GONE);
			break;
		case R.id.w_radio_button3 :
			activity.tabHost.setCurrentTabByTag("W_TAB_FIELD");
			activity.titleView.setVisibility(View.GONE);
			break;
		}

	}

}
