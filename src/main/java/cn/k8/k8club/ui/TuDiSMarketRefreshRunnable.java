/*
 * Makes TuDi_SMarket reload its region data through loadRegionData when the runnable runs.
 */
package cn.k8.k8club.ui;

final class TuDiSMarketRefreshRunnable implements Runnable {
    private TuDi_SMarket market;

    TuDiSMarketRefreshRunnable(TuDi_SMarket market2) {
        this.market = market2;
    }

    public final void run() {
        this.market.loadRegionData();
    }
}
