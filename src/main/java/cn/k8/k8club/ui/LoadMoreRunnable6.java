/*
 * Appends the next page of TuDi_Main's results, refreshes its adapter, scrolls so the old end
 * stays in view, and puts the footer back to its idle state.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class LoadMoreRunnable6 implements Runnable {
	private TuDi_Main tudiMain;
	LoadMoreRunnable6(TuDi_Main tudiMain) {
		super();
		this.tudiMain=tudiMain;
	}

	@Override
	public final void run() {
		tudiMain.loadNextPage();
		tudiMain.resultAdapter.notifyDataSetChanged();

		// With lastPosition 19 and visibleItemCount 10, the list selects item 10, so the last
		// screenful before loading is shown again with new rows below it.
		tudiMain.resultListView.setSelection(tudiMain.lastPosition - tudiMain.visibleItemCount + 1);

		tudiMain.footerText.setText("更多");
		tudiMain.footerProgress.setVisibility(View.GONE);
	}
}
