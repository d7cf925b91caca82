/*
 * Completes a load-more step on the financing screen reached through a
 * DelayedRefreshClickListener. It calls loadMore, refreshes resultAdapter, repositions the list
 * and resets the footer.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class SecondLoadMoreFinishRunnable implements Runnable {
    private DelayedRefreshClickListener owner;
    SecondLoadMoreFinishRunnable(DelayedRefreshClickListener owner){
        this.owner = owner;
    }
    public void run() {
        this.owner.financing.loadMore();
        this.owner.financing.resultAdapter
                .notifyDataSetChanged();
        // The selection is lastVisiblePosition - visibleItemCount + 1, so 20 and 7 give 14, the
        // first row seen before loading.
        this.owner.financing.listView.setSelection(owner.financing.lastVisiblePosition - this.owner.financing.visibleItemCount + 1);
        this.owner.financing.moreText.setText("更多");
        this.owner.financing.moreProgressBar.setVisibility(View.GONE);
    }
}
