package cn.k8.k8club.ui;

import android.view.View;

final class TuDiSMarketSearchListener implements View.OnClickListener {
    private TuDi_SMarket market;

    TuDiSMarketSearchListener(TuDi_SMarket market2) {
        this.market = market2;
    }

    public final void onClick(View view) {
        // The footer is already in the list, so the reload must not add it again.
        TuDi_SMarket.setFirstLoaded();
        new TuDiSMarketLoadTask(this.market).execute(new String[]{this.market.searchUrl});
    }
}
