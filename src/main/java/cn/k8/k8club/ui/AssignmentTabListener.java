/*
 * Switches the assignment tab host on a radio-button change: button 0 closes the screen, and
 * buttons 1 to 3 show the ASSIGN, MYASSIGN and SEARCH tabs.
 */
package cn.k8.k8club.ui;

import android.widget.RadioGroup;

final class AssignmentTabListener implements RadioGroup.OnCheckedChangeListener {
	private AssignmentTab tab;
	AssignmentTabListener(AssignmentTab tab) {
		this.tab = tab;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.assign_button0:
			tab.finish();
			break;
		case R.id.assign_button1:
			tab.tabHost.setCurrentTabByTag("ASSIGN");
			// firstTabButton gets the flick_tab_bck background only while the ASSIGN tab is shown;
			// the other two tabs reset it to main_bottom_btn_bg.
			tab.firstTabButton.setBackgroundResource(R.drawable.flick_tab_bck);
			break;
		case R.id.assign_button2:
			tab.tabHost.setCurrentTabByTag("MYASSIGN");
			tab.firstTabButton.setBackgroundResource(R.drawable.main_bottom_btn_bg);
			break;
		case R.id.assign_button3:
			tab.tabHost.setCurrentTabByTag("SEARCH");
			tab.firstTabButton.setBackgroundResource(R.drawable.main_bottom_btn_bg);
			break;
		// An unknown id changes neither the tab nor the background.
		default:
			break;
		}
	}
}
