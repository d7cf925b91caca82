/*
 * Opens a detail screen for a tapped TuDi_Neican row. The row's Order supplies two numbers: its
 * order status, sent as the LAND_ID extra, and its quantity, which picks the target: 2 opens
 * TuDi_SMarketTDetail and 3 opens TuDi_SMarketRDetail.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.k8.k8club.model.Order;

final class NeicanItemClickListener implements AdapterView.OnItemClickListener {
	private TuDi_Neican neican;

	NeicanItemClickListener(TuDi_Neican neican) {
		this.neican = neican;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int tempStatus = 0, quantityRadio = 0;
		// Skips positions beyond the data, such as the footer row NeicanSearchTask adds after the
		// items.
		if (position < neican.cityNameList.size()) {
			tempStatus = ((Order) neican.cityNameList.get(position)).getOrderStatus();
			// 类型
			quantityRadio = ((Order) neican.cityNameList.get(position)).getQuantity();
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("LAND_ID", tempStatus);
			// NEICAN 1 tells the detail screen the request came from TuDi_Neican.
			bundle.putInt("NEICAN", 1); // NEICAN内参，判断是否从TuDi_Neican.java中转至此
			intent.putExtras(bundle);

			switch (quantityRadio) {
			case 2:
				intent.setClass(neican, TuDi_SMarketTDetail.class);
				neican.startActivity(intent);
				break;
			case 3:
				intent.setClass(neican, TuDi_SMarketRDetail.class);
				neican.startActivity(intent);
				break;

			// Any other quantity starts no screen.
			default:
				break;
			}
		}
	}
}
