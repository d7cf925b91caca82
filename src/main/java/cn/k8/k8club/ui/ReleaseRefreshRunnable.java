/*
 * Runnable that loads the next F_MYPRelease page, redraws the list and sets the footer back to
 * "更多" with no spinner.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class ReleaseRefreshRunnable implements Runnable {
	private F_MYPRelease release;
	
	ReleaseRefreshRunnable(F_MYPRelease release) {
		this.release = release;
	}

	@Override
	public final void run() {
		release.loadNextPage();
		release.adapter.notifyDataSetChanged();
		// Keeps the earlier first visible row in view; for example, 9 - 3 + 1 = 7.
		release.listView.setSelection(release.lastVisiblePosition - release.visibleCount + 1);
		release.footerText.setText("更多");
		release.footerProgress.setVisibility(View.GONE);
	}
}
