/*
 * Reacts to the on and off radio buttons of SetActivity's version-update setting. It swaps the two
 * button backgrounds so the checked one uses its highlighted drawable. It then shows a short toast
 * and saves the choice through AppPrefs.setVersionFlag.
 */
package cn.k8.k8club.ui;

import android.widget.RadioGroup;
import android.widget.Toast;

import cn.k8.k8club.config.AppPrefs;

final class SetUpdateCheckedListener implements RadioGroup.OnCheckedChangeListener {
	// ================================================
	// Fields
	private SetActivity setActivity;

	// ================================================
	// Constructor
	SetUpdateCheckedListener(SetActivity setActivity) {
		this.setActivity = setActivity;
	}

	// ================================================
	// Interface
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id, including -1 when the group is cleared, matches no case and
		// changes nothing.
		switch (checkedId) {
		case R.id.set_on:
			setActivity.buttonOn.setBackgroundResource(R.drawable.set_on_util);
			setActivity.buttonOff.setBackgroundResource(R.drawable.set_off);
			Toast.makeText(setActivity, "已开启版本更新", Toast.LENGTH_SHORT).show();
			AppPrefs.setVersionFlag(this.setActivity, true);
			break;
		case R.id.set_off:
			setActivity.buttonOn.setBackgroundResource(R.drawable.set_on);
			setActivity.buttonOff.setBackgroundResource(R.drawable.set_off_util);
			Toast.makeText(setActivity, "已关闭版本更新", Toast.LENGTH_SHORT).show();
			AppPrefs.setVersionFlag(this.setActivity, false);
			break;
		}
	}
}
