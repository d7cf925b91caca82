package cn.k8.k8club.ui;

import android.view.View;

final class AssignmentWaitClickListener implements View.OnClickListener {
	final Assignment assignment;

	AssignmentWaitClickListener(Assignment assignment) {
		this.assignment = assignment;
	}

	@Override
	public final void onClick(View view) {
		assignment.footerText.setText("请稍后...");
		assignment.footerProgress.setVisibility(View.VISIBLE);
		// WeiboListLoadMoreFinishRunnable appends the next page 3 s later on the screen's handler.
		assignment.handler.postDelayed(new WeiboListLoadMoreFinishRunnable(this), 3000);
	}
}
