/*
 * Opens TuDi_Main_Detail for a tapped land row, passing the row item's getLocation() as
 * "landMarketId" and its getLikeCount() as "state" in the Intent extras.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class LandItemClickListener implements AdapterView.OnItemClickListener {
	private TuDi_Main activity;

	LandItemClickListener(TuDi_Main main) {
		this.activity = main;
	}

	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		// Rows that report a negative id start nothing.
		if (id >= 0L) {
			String landMarketId = this.activity.resultAdapter.getItem(position).getLocation();
			int state = this.activity.resultAdapter.getItem(position).getLikeCount();
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("landMarketId", landMarketId);
			bundle.putInt("state", state);
			intent.setClass(activity, TuDi_Main_Detail.class);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
