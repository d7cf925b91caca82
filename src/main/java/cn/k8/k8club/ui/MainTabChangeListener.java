/*
 * Maps each checked radio button of MainActivity's bottom bar to a tab tag on its TabHost, and
 * hides the title view whenever one of the five buttons is checked.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.widget.RadioGroup;

/**
 * Drives MainActivity's five tabs from its radio group.
 */
final class MainTabChangeListener implements RadioGroup.OnCheckedChangeListener {

	private MainActivity activity;

	MainTabChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id outside the five buttons matches no case and changes nothing; the tags must be the
		// ones the tabs carry on the TabHost.
		switch (checkedId) {
		case R.id.radio_button0 :
			activity.tabHost.setCurrentTabByTag("TAB_HOME");
			activity.titleView.setVisibility(View.GONE);
			break;
		case R.id.radio_button1 :
			activity.tabHost.setCurrentTabByTag("TAB_SEARCH");
			activity.titleView.setVisibility(View.GONE);
			break;
		case R.id.radio_button2 :
			activity.tabHost.setCurrentTabByTag("TAB_INFO");
			activity.titleView.setVisibility(View.GONE);
			break;
		case R.id.radio_button3 :
			activity.tabHost.setCurrentTabByTag("TAB_SET");
			activity.titleView.setVisibility(View.GONE);
			break;
		case R.id.radio_button4 :
			activity.tabHost.setCurrentTabByTag("TAB_MORE");
			activity.titleView.setVisibility(View.GONE);
			break;
		}
	}

}
