/*
 * Loads the next page into the holder's undertake screen and redraws its list. It then scrolls so
 * that row lastVisiblePosition - visibleCount + 1 comes first, for example 19 and 5 give 15, and
 * restores the footer.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class RefreshListRunnable implements Runnable {
	private RefreshPendingClickListener holder;

	RefreshListRunnable(RefreshPendingClickListener listener) {
		this.holder = listener;
	}

	public final void run() {
		this.holder.undertake.loadNextPage();

		this.holder.undertake.adapter.notifyDataSetChanged();

		holder.undertake.listView.setSelection(this.holder.undertake.lastVisiblePosition
				- this.holder.undertake.visibleCount + 1);

		this.holder.undertake.footerText.setText("更多");
		this.holder.undertake.footerProgress.setVisibility(View.GONE);
	}
}
