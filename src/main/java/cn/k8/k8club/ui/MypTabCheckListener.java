/*
 * Keeps the My-projects tab host and its four top radio buttons in step. Each checked id switches
 * to a fixed tab tag, gives the checked button its highlight, and clears the backgrounds of the
 * other three.
 */
package cn.k8.k8club.ui;

import android.widget.RadioGroup;

final class MypTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	private F_MYPTab tab;
	MypTabCheckListener(F_MYPTab tab) {
		this.tab = tab;
	}
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// The outer buttons get left and right end drawables, and the two inner ones share the
		// middle drawable. An id outside these four changes neither the tab nor any background.
		switch (checkedId) {
		case R.id.F_MYP_release:
			tab.tabHost.setCurrentTabByTag("MYP_RELEASE");
			tab.releaseButton.setBackgroundResource(R.drawable.top_radiogroupleft);
			// Clearing with null removes any highlight left from an earlier selection, so exactly
			// one of the four buttons looks selected afterwards.
			tab.undertakeButton.setBackgroundDrawable(null);
			tab.registrationButton.setBackgroundDrawable(null);
			tab.collectionButton.setBackgroundDrawable(null);
			break;
		case R.id.F_MYP_undertake:
			tab.tabHost.setCurrentTabByTag("MYP_UNDERTAKE");
			tab.undertakeButton.setBackgroundResource(R.drawable.top_radiogroupmiddle);
			tab.releaseButton.setBackgroundDrawable(null);
			tab.registrationButton.setBackgroundDrawable(null);
			tab.collectionButton.setBackgroundDrawable(null);
			break;
		case R.id.F_MYP_registration:
			tab.tabHost.setCurrentTabByTag("MYP_REGISTRATION");
			tab.registrationButton.setBackgroundResource(R.drawable.top_radiogroupmiddle);
			tab.undertakeButton.setBackgroundDrawable(null);
			tab.releaseButton.setBackgroundDrawable(null);
			tab.collectionButton.setBackgroundDrawable(null);
			break;
		case R.id.F_MYP_collection:
			tab.tabHost.setCurrentTabByTag("MYP_COLLECTION");
			tab.collectionButton.setBackgroundResource(R.drawable.top_radiogroupright);
			tab.undertakeButton.setBackgroundDrawable(null);
			tab.registrationButton.setBackgroundDrawable(null);
			tab.releaseButton.setBackgroundDrawable(null);
			break;
		}
	}
}
