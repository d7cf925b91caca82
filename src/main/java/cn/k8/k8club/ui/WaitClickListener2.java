/*
 * Handles a tap on TuDi_SMarket's "more" footer: it shows the wait text and spinner, then posts
 * TuDiSMarketLoadMoreHandler on the screen's handler to run three seconds later.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class WaitClickListener2 implements View.OnClickListener {

	final TuDi_SMarket market;

	WaitClickListener2(TuDi_SMarket market) {
		this.market = market;
	}

	@Override
	public final void onClick(View view) {
		market.footerText.setText("请稍后...");
		market.footerProgress.setVisibility(View.VISIBLE);
		market.handler.postDelayed(new TuDiSMarketLoadMoreHandler(this), 3000L);
	}

}
