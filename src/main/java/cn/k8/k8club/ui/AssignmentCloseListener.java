/*
 * Click handler that closes the Assignment activity passed in by calling finish on it.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class AssignmentCloseListener
  implements View.OnClickListener
{
	private Assignment assignment;

	AssignmentCloseListener(Assignment paramAssignment) {
		this.assignment = paramAssignment;
	}

	public final void onClick(View paramView) {
		this.assignment.finish();
	}
}
