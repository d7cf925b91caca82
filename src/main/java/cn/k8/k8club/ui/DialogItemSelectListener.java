package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class DialogItemSelectListener implements DialogInterface.OnClickListener {

	private CitySelectClickListener holder;

	DialogItemSelectListener(CitySelectClickListener holder) {
		this.holder = holder;
	}

	public final void onClick(DialogInterface dialog, int which) {
		holder.activity.cityButton.setText(holder.activity.areaNames[which]);
		// Index 0 empties district. Any other index reads areaCodes at the same position as
		// areaNames.
		if (which == 0) {
			holder.activity.district = "";
		} else {
			holder.activity.district = holder.activity.areaCodes[which]
					+ "";
		}
	}

}
