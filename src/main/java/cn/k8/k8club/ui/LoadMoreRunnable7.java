/*
 * Runnable that loads the next page into the registration screen reached through
 * RegistrationWaitClickListener, refreshes the list, and restores the footer text and spinner.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class LoadMoreRunnable7 implements Runnable {

	private RegistrationWaitClickListener holder;

	LoadMoreRunnable7(RegistrationWaitClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		holder.registration.loadNextPage();
		holder.registration.adapter.notifyDataSetChanged();
		// Keeps the earlier last row at the bottom. For example, lastVisiblePosition 29 with
		// visibleCount 10 selects row 20.
		holder.registration.listView
				.setSelection(holder.registration.lastVisiblePosition
						- holder.registration.visibleCount + 1);
		holder.registration.footerText.setText("更多");
		holder.registration.footerProgress.setVisibility(View.GONE);
	}
}
