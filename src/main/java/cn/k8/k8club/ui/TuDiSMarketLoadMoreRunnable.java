/*
 * Loads TuDi_SMarket's next page, refreshes its adapter and scrolls to lastVisibleIndex −
 * visibleCount + 1 (values 19 and 10 select row 10). It then puts the footer back to "更多" with no
 * spinner.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class TuDiSMarketLoadMoreRunnable implements Runnable {
    private TuDi_SMarket market;

    TuDiSMarketLoadMoreRunnable(TuDi_SMarket market2) {
        this.market = market2;
    }

    public final void run() {
        this.market.loadNextPage();
        this.market.resultAdapter.notifyDataSetChanged();
        this.market.listView.setSelection((this.market.lastVisibleIndex - this.market.visibleCount) + 1);
        this.market.footerText.setText("更多");
        this.market.footerProgress.setVisibility(View.GONE);
    }
}
