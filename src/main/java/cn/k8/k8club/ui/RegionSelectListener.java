/*
 * Applies a province choice to the host's Assign_Search and rebuilds its city lists. It shows the
 * chosen province, resets the city button and district, sets keyword and loadFinished from whether
 * a real province was picked, then fills cityNames and areaNames from the cities whose parent name
 * matches that province, and finally calls findViews.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

import cn.k8.k8club.model.AreaAddress;

import java.util.ArrayList;
import java.util.List;

// 地址选择 - 省份
final class RegionSelectListener implements DialogInterface.OnClickListener {
	private AssignSearchItemsClickListener host;

	RegionSelectListener(AssignSearchItemsClickListener listener) {
		this.host = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		host.search.provinceButton.setText(host.search.provinceNames[which]);
		host.search.cityButton.setText("市区");
		host.search.district = "";
		if (which > 0) {
			host.search.keyword = host.search.provinceCodes[which];
			Assign_Search.loadFinished = true;
		} else {
			host.search.keyword = "";
			Assign_Search.loadFinished = false;
		}
		
		List<String> temp = new ArrayList<String>();
		temp.add("市区");
		for (AreaAddress area : host.search.cities) {
			if (area.getParentName().equals(host.search.provinceNames[which])) {
				temp.add(area.getAreaName());
			}
		}

		host.search.cityNames = temp.toArray(new String[0]);
		host.search.pendingList = new ArrayList<String>();
		// Both lists start with one placeholder entry and use the same filter, so index i in
		// cityNames and areaNames names the same city, which OptionPickListener depends on when it
		// reads areaNames by the picked index.
		host.search.pendingList.add("000000");
		for (AreaAddress area : host.search.cities) {
			if (area.getParentName().equals(host.search.provinceNames[which])) {
				host.search.pendingList.add(area.getAreaId());
			}
		}

		host.search.areaNames = host.search.pendingList.toArray(new String[0]);

		host.search.findViews();
	}
}
