/*
 * Completes a load-more step on MyAssign_release: it loads more rows, refreshes the adapter, then
 * resets the footer text and progress bar.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class MyAssignLoadMoreFinishRunnable implements Runnable {

	private MyAssign_release owner;
	MyAssignLoadMoreFinishRunnable(MyAssign_release owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		this.owner.loadMore();
        this.owner.adapter
                .notifyDataSetChanged();
        // Uses the same rule with lastItemIndex, so 12 and 4 select 12 - 4 + 1 = 9.
        this.owner.listView.setSelection(this.owner.lastItemIndex - this.owner.visibleCount + 1);
        this.owner.footerText.setText("更多");
        this.owner.footerProgress.setVisibility(View.GONE);
	}

}
