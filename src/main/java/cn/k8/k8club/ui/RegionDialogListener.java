package cn.k8.k8club.ui;

import android.content.DialogInterface;

import cn.k8.k8club.model.AreaAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区弹出框
 */
final class RegionDialogListener implements DialogInterface.OnClickListener {
	private TuDiNeicanItemsClickListener host;

	RegionDialogListener(TuDiNeicanItemsClickListener listener) {
		this.host = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		host.neican.provinceButton.setText(host.neican.provinceNameArray[which]);
		host.neican.cityButton.setText("市区");
		host.neican.statusFilter = "";
		// Index 0 means all regions: the filters clear and isRefreshing is false. cityArray and
		// cityCodeArray keep their previous contents, and the views are not rebound.
		if (which == 0) {
			host.neican.sourceFilter = "";
			TuDi_Neican.isRefreshing = false;
		}
		if (which > 0) {// 非全部
			host.neican.sourceFilter = host.neican.provinceCodeArray[which];
			TuDi_Neican.isRefreshing = true;
			// 重新获取城市信息
			List<String> temp = new ArrayList<String>();
			temp.add("市区");
			for (AreaAddress area : host.neican.cityList) {
				if (area.getParentName().equals(host.neican.provinceNameArray[which])) {
					temp.add(area.getAreaName());
				}
			}
			host.neican.cityArray = temp.toArray(new String[0]);
			// 重新获取区域信息
			host.neican.selectedList = new ArrayList<String>();
			// Both arrays start with a placeholder and use the same filter, so index i in
			// cityArray and cityCodeArray is the same city.
			host.neican.selectedList.add("000000");
			for (AreaAddress area : host.neican.cityList) {
				if (area.getParentName().equals(host.neican.provinceNameArray[which])) {
					host.neican.selectedList.add(area.getAreaId());
				}
			}
			host.neican.cityCodeArray = host.neican.selectedList.toArray(new String[0]);
			host.neican.initViews();
		}
	}
}
