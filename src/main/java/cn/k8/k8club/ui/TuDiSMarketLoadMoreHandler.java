/*
 * Reached through a WaitClickListener2 holder: loads TuDi_SMarket's next page, refreshes the
 * result adapter, scrolls to lastVisibleIndex − visibleCount + 1, and resets the footer text and
 * spinner.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class TuDiSMarketLoadMoreHandler implements Runnable {
    private WaitClickListener2 holder;

    TuDiSMarketLoadMoreHandler(WaitClickListener2 holder2) {
        this.holder = holder2;
    }

    public final void run() {
        this.holder.market.loadNextPage();
        this.holder.market.resultAdapter.notifyDataSetChanged();
        this.holder.market.listView.setSelection((this.holder.market.lastVisibleIndex - this.holder.market.visibleCount) + 1);
        this.holder.market.footerText.setText("更多");
        this.holder.market.footerProgress.setVisibility(View.GONE);
    }
}
