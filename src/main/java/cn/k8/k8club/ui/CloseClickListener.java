/*
 * Closes the Assign_oa screen it was built with by calling finish on it when the attached view is
 * clicked.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	private Assign_oa activity;

	CloseClickListener(Assign_oa oa) {
		super();
		this.activity = oa;
	}

	public final void onClick(View v) {
			activity.finish();
	}
}
