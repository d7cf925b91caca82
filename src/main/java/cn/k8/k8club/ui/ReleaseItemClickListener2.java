/*
 * Opens FinancingDetial for a tapped F_MYPRelease row, putting the row's financing id into a
 * Bundle under FINANCING_ID.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.k8.k8club.model.FinancingItem;

final class ReleaseItemClickListener2 implements AdapterView.OnItemClickListener {
	private F_MYPRelease release;

	ReleaseItemClickListener2(F_MYPRelease release) {
		this.release = release;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Negative ids, such as a footer's -1, are ignored.
		if (id >= 0L) {
			// Reads the static items list by position, so it must match the adapter's rows.
			FinancingItem financingItem = (FinancingItem) F_MYPRelease.items
					.get(position);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("FINANCING_ID", financingItem.getFinancingId());
			intent.putExtras(bundle);
			intent.setClass(release, FinancingDetial.class);
			this.release.startActivity(intent);
		}
	}

}
