/*
 * Shows a busy footer on the F_MYPRelease screen and schedules a LoadMoreRunnable2 on the screen's
 * handler three seconds later.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class ReleaseClickListener implements android.view.View.OnClickListener {
	final F_MYPRelease release;
	ReleaseClickListener(F_MYPRelease release) {
		super();
		this.release=release;
	}

	public final void onClick(View v) {
		release.footerText.setText("请稍后...");
		release.footerProgress.setVisibility(View.VISIBLE);
		// The delay is 3000 ms, and the footer keeps its busy text until the posted runnable runs.
		release.handler.postDelayed(new LoadMoreRunnable2(this), 3000L);
	}
}
