/*
 * Each click on the market button opens a new dialog listing market.operationLabels. The chosen
 * index goes to OptionSelectClickListener.
 */
package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;

final class MarketDialogClickListener2 implements View.OnClickListener {
	final TuDi_SMarket market;
	
	MarketDialogClickListener2(TuDi_SMarket market) {
		this.market = market;
	}

	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(market)
		.setItems(market.operationLabels,
		new OptionSelectClickListener(this))
		.show();
	}
}
