/*
 * Opens a detail screen for a tapped TuDi_SMarket result. Type 2 opens TuDi_SMarketTDetail and
 * type 3 opens TuDi_SMarketRDetail. Any other type opens nothing.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.k8.k8club.helper.RegionUtils;

final class MarketItemClickListener implements AdapterView.OnItemClickListener {

	private TuDi_SMarket market;

	MarketItemClickListener(TuDi_SMarket market) {
		this.market = market;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Rows with a negative id are ignored.
		if (id >= 0) {
			// The item's status value is what gets passed under LAND_ID.
			int landId = market.resultAdapter.getItem(position).getStatus();

			int type = market.resultAdapter.getItem(position).getType();

			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("LAND_ID", landId);
			intent.putExtras(bundle);
			// Regions are loaded before the switch, so this also runs when the type matches
			// neither case.
			RegionUtils.loadRegions(market);
			switch (type) {
			case 2:
				intent.setClass(market, TuDi_SMarketTDetail.class);
				market.startActivity(intent);
				break;

			case 3:

				intent.setClass(market, TuDi_SMarketRDetail.class);
				market.startActivity(intent);

				break;
			default:
				break;
			}
		}
	}
}
