/*
 * Closes the Assign_oa screen given to the constructor by calling finish on it when the attached
 * view is clicked.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class FinishClickListener implements View.OnClickListener{
	FinishClickListener(Assign_oa oa){
		super();
		this.activity=oa;
	}

	private Assign_oa activity;
	public final void onClick(View v) {
			activity.finish();
	}
}
