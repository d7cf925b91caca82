/*
 * Loads the next page into TuDi_Neican's list, refreshes the adapter, scrolls back to the first
 * previously visible row and resets the "更多" footer.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class NeicanLoadMoreRunnable implements Runnable {
	private TuDi_Neican neican;

	NeicanLoadMoreRunnable(TuDi_Neican neican) {
		this.neican = neican;
	}

	@Override
	public final void run() {
		// 以下三句是加载下一页的主体
		neican.loadNextPage();
		neican.resultAdapter.notifyDataSetChanged();
		neican.listView.setSelection(neican.lastVisibleItem
				- neican.visibleItemCount + 1);
		neican.moreText.setText("更多");
		neican.moreProgressBar.setVisibility(View.GONE);
	}
}
