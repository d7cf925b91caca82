/*
 * Opens the financing detail screen for a tapped row of the registration list, passing that row's
 * financingId in the extras under FINANCING_ID. The row is taken from the static
 * F_MYPRegistration.items by position, so that list has to be in the same order as the rows shown.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.k8.k8club.model.FinancingItem;

final class FinancingItemClickListener3 implements AdapterView.OnItemClickListener {
	private F_MYPRegistration registration;
	
	FinancingItemClickListener3(F_MYPRegistration registration) {
		this.registration=registration;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if(id>=0){
			FinancingItem financingItem=(FinancingItem) F_MYPRegistration.items.get(position);
			int financingId = financingItem.getFinancingId();
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("FINANCING_ID", financingId);
			intent.putExtras(bundle);
			intent.setClass(registration, FinancingDetial.class);
			registration.startActivity(intent);
		}

	}
}
