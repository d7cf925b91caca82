package cn.k8.k8club.ui;

import android.view.View;

final class TuDiSMarketBackListener implements View.OnClickListener {
    private TuDi_SMarket market;

    TuDiSMarketBackListener(TuDi_SMarket market2) {
        this.market = market2;
    }

    /**
     * Closes the market screen. No paging state is reset here.
     */
    public final void onClick(View view) {
        this.market.finish();
    }
}
