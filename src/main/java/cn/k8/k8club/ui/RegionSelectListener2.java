/*
 * Handles a province choice on the F_searchActivity screen. A real province sets the area code and
 * builds the city picker data from cities whose parent name matches that province, then rebuilds
 * the views. Entry 0 clears the area instead.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import cn.k8.k8club.model.AreaAddress;

final class RegionSelectListener2 implements DialogInterface.OnClickListener {
	private SearchOptionsClickListener host;
	
	RegionSelectListener2(SearchOptionsClickListener host) {
		this.host = host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		host.activity.provinceButton.setText(host.activity.provinceNames[which]);
		host.activity.cityButton.setText("市区");
		// Any new province choice clears the district and resets the city button to its
		// placeholder text.
		host.activity.district = "";
		if(which != 0){
			host.activity.area = host.activity.provinceCodes[which];
			F_searchActivity.isLoadingRegion = true;
			List<String> tempList = new ArrayList<String>();
			// Index 0 is the "市区" placeholder, paired with code "000000", so areaNames[i] and
			// areaCodes[i] describe the same city.
			tempList.add("市区");
			for(AreaAddress address : host.activity.cities){
				if (address.getParentName().equals(host.activity.provinceNames[which])) {
					tempList.add(address.getAreaName());
				}
			}
			host.activity.areaNames = tempList.toArray(new String[0]);
			host.activity.cityList = new ArrayList<String>();
			host.activity.cityList.add("000000");
			// This second pass uses the same filter as the first one, which keeps the codes in the
			// same order as the names.
			for(AreaAddress address : host.activity.cities){
				if (address.getParentName().equals(host.activity.provinceNames[which])) {
					host.activity.cityList.add(address.getAreaId());
				}
			}
			host.activity.areaCodes = host.activity.cityList.toArray(new String[0]);
			host.activity.initViews();
		}else{
			// Choosing entry 0 leaves areaNames and areaCodes as they were and only clears the
			// area and the loading flag.
			F_searchActivity.isLoadingRegion = false;
			host.activity.area = "";
		}
	}
}
