/*
 * Opens MainActivity from the my-assign tab on click; the tab is not finished, so it stays on the
 * back stack.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.view.View;

final class OpenMainActivityListener implements View.OnClickListener {
	private Assign_MyAssignTab tab;

	OpenMainActivityListener(Assign_MyAssignTab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		//标签跳转
		Intent intent = new Intent();

		intent.setClass(tab, MainActivity.class);

		tab.startActivity(intent);

	}
}
