package cn.k8.k8club.ui;

import android.view.View;

final class TuDiSMarketSearchListener implements View.OnClickListener {
    private TuDi_SMarket market;

    TuDiSMarketSearchListener(TuDi_SMarket market2) {
        this.market = market2;
    }

    public final void onClick(View view) {
        // Paging is reset statically before every new search from searchUrl.
        TuDi_SMarket.resetPaging();
        new TuDiSMarketLoadTask(this.market).execute(new String[]{this.market.searchUrl});
    }
}
