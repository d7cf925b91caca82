package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class DialogItemSelectListener implements DialogInterface.OnClickListener {

	private CitySelectClickListener holder;

	DialogItemSelectListener(CitySelectClickListener holder) {
		this.holder = holder;
	}

	public final void onClick(DialogInterface dialog, int which) {
		holder.activity.hzfsButton.setText(holder.activity.cityList[which]);
		// Index 0 empties cityArray. Any other index reads provinceNameList at the same position
		// as cityList.
		if (which == 0) {
			holder.activity.cityArray = "";
		} else {
			holder.activity.cityArray = holder.activity.provinceNameList[which]
					+ "";
		}
	}

}
