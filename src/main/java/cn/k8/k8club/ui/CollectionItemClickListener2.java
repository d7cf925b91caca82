/*
 * Opens FinancingDetial for a tapped F_MYPCollection row. The row's financing id goes into a
 * Bundle under FINANCING_ID.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.k8.k8club.model.FinancingItem;

final class CollectionItemClickListener2 implements
		AdapterView.OnItemClickListener {
	private F_MYPCollection collection;

	CollectionItemClickListener2(F_MYPCollection collection) {
		this.collection = collection;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Negative ids are ignored, such as a list header or footer whose id is -1.
		if (id >= 0L) {
			// Reads the static items list by position, so its order must match the adapter's rows.
			FinancingItem financingItem = (FinancingItem) F_MYPCollection.items
					.get(position);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("FINANCING_ID", financingItem.getFinancingId());
			intent.putExtras(bundle);
			intent.setClass(collection, FinancingDetial.class);
			this.collection.startActivity(intent);
		}
	}

}
