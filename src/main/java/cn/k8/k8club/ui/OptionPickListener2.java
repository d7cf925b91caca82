package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class OptionPickListener2 implements DialogInterface.OnClickListener {

	private RegionPickClickListener holder;

	OptionPickListener2(RegionPickClickListener holder) {
		this.holder = holder;
	}

	public final void onClick(DialogInterface dialog, int which) {
		holder.activity.cityButton
				.setText(holder.activity.districtNames[which]);
		// Index 0 leaves the city code empty. Any other index takes the code at the same position.
		if (which == 0) {
			holder.activity.plotCode = "";
		} else {
			holder.activity.plotCode = holder.activity.districtCodes[which];
		}
	}

}
