/*
 * Closes the detail screen on click, returning to the activity below it on the back stack.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class FinishAssignDetailListener implements View.OnClickListener {
	private Assign_detail detail;

	FinishAssignDetailListener(Assign_detail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		this.detail.finish();
	}
}
