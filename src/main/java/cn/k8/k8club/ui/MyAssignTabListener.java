/*
 * Switches the four-tab my-assignments host when one of its radio buttons is checked. The checked
 * button gets a highlighted background: left-edge shape for the first, right-edge for the last,
 * middle for the other two. The tab host moves to the matching tag, and the other three buttons
 * lose their backgrounds.
 */
package cn.k8.k8club.ui;

import android.widget.RadioGroup;

import cn.k8.k8club.R;

final class MyAssignTabListener
  implements RadioGroup.OnCheckedChangeListener
{
	private Assign_MyAssignTab tab;

	MyAssignTabListener(Assign_MyAssignTab tab) {
		this.tab = tab;
	}

	public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
	{
		// An id outside the four buttons falls to default and changes nothing.
		switch (paramInt) {
		case R.id.myAssign_release:
			tab.releaseRadio.setBackgroundResource(R.drawable.top_radiogroupleft);
			tab.tabHost.setCurrentTabByTag("MYASSIGN_RELEASE");
			// Clearing the other three keeps exactly one button highlighted after each change.
			tab.collectionRadio.setBackgroundDrawable(null);
			tab.undertakeRadio.setBackgroundDrawable(null);
			tab.registrationRadio.setBackgroundDrawable(null);
			break;
		case R.id.myAssign_undertake:
			// Undertake and registration sit between the outer buttons, so both use the middle
			// shape.
			tab.undertakeRadio.setBackgroundResource(R.drawable.top_radiogroupmiddle);
			tab.tabHost.setCurrentTabByTag("MYASSIGN_UNDERTAKE");
			tab.collectionRadio.setBackgroundDrawable(null);
			tab.releaseRadio.setBackgroundDrawable(null);
			tab.registrationRadio.setBackgroundDrawable(null);
			break;
		case R.id.myAssign_registration:
			tab.registrationRadio.setBackgroundResource(R.drawable.top_radiogroupmiddle);
			tab.tabHost.setCurrentTabByTag("MYASSIGN_REGISTRATION");
			tab.collectionRadio.setBackgroundDrawable(null);
			tab.undertakeRadio.setBackgroundDrawable(null);
			tab.releaseRadio.setBackgroundDrawable(null);
			break;
		case R.id.myAssign_collection:
			tab.collectionRadio.setBackgroundResource(R.drawable.top_radiogroupright);
			tab.tabHost.setCurrentTabByTag("MYASSIGN_COLLECTION");
			tab.releaseRadio.setBackgroundDrawable(null);
			tab.undertakeRadio.setBackgroundDrawable(null);
			tab.registrationRadio.setBackgroundDrawable(null);
			break;
		default:
			break;
		}
	}
}
