/*
 * Maps the financing radio buttons to tabs: button 0 closes the screen, and buttons 1 to 3 show
 * the tags shown below.
 */
package cn.k8.k8club.ui;

import android.widget.RadioGroup;

final class FinancingTabListener implements RadioGroup.OnCheckedChangeListener {
	private FinancingTab tab;
	FinancingTabListener(FinancingTab tab) {
		this.tab = tab;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.f_button0:
			tab.finish();
			break;
		case R.id.f_button1:
			tab.tabHost.setCurrentTabByTag("TAB_FINANCING");
			break;
		case R.id.f_button2:
			tab.tabHost.setCurrentTabByTag("TAB_WDXM");
			break;
		case R.id.f_button3:
			tab.tabHost.setCurrentTabByTag("TAB_SOUSUO");
			break;
		// An id not listed here leaves the current tab unchanged.
		default:
			break;
		}
	}
}
