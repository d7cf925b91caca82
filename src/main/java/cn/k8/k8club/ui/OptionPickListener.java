/*
 * Applies a city choice from the dialog to the host's Assign_Search: the city button shows
 * cityNames[which], and district takes areaNames[which], or an empty string for index 0, the 市区
 * entry.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

// 地址选择 - 市区
final class OptionPickListener implements DialogInterface.OnClickListener {
	private AssignSearchProvinceListener host;

	OptionPickListener(AssignSearchProvinceListener assignSearchProvinceListener) {
		this.host = assignSearchProvinceListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		host.search.cityButton.setText(host.search.cityNames[which]);
		if (which != 0) {
			host.search.district = host.search.areaNames[which];
			System.out.println(host.search.district);
		} else {
			host.search.district = "";
		}
	}
}
