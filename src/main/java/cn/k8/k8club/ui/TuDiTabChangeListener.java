/*
 * Maps TuDi_NCRefresh's radio buttons to navigation. button0 starts MainActivity, and the other
 * three switch tabHost to the tab tagged PRIMARYMARKET, SECONDMARKET or NEICAN.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.widget.RadioGroup;

final class TuDiTabChangeListener implements RadioGroup.OnCheckedChangeListener {
	// ================================================================
	// Fields
	private TuDi_NCRefresh tudiRefresh;

	// ================================================================
	// Constructor
	TuDiTabChangeListener(TuDi_NCRefresh refresh) {
		this.tudiRefresh = refresh;
	}

	// ===============================================================
	// Interface Methods
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// A checked id outside these four cases does nothing.
		switch (checkedId) {
		case R.id.tudi_button0:
			// The intent carries no flags, and this activity is not finished here, so it stays
			// below MainActivity.
			Intent mainIntent = new Intent();
			mainIntent.setClass(tudiRefresh, MainActivity.class);
			tudiRefresh.startActivity(mainIntent);
			break;
		case R.id.tudi_button1:
			// These tags must match the ones tabHost's tabs were created with.
			tudiRefresh.tabHost.setCurrentTabByTag("PRIMARYMARKET");
			break;
		case R.id.tudi_button2:
			tudiRefresh.tabHost.setCurrentTabByTag("SECONDMARKET");
			break;
		case R.id.tudi_button3:
			tudiRefresh.tabHost.setCurrentTabByTag("NEICAN");
			break;
		}
	}

}
