/*
 * Handles a pick in the city dialog. Index 0 falls back to sortFilter as the search area and
 * clears the city filter and dataLoaded. Any other index makes that city's id, taken from
 * districtLabels, the filter and search area. It then filters districtList into two parallel
 * arrays, tradeLabels for names and investLabels for ids, each headed by a placeholder. A district
 * is kept when the first six characters of its id equal the city id.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import cn.k8.k8club.model.AreaAddress;

final class DistrictClickListener implements DialogInterface.OnClickListener {

	private CitySelectListener parent;

	DistrictClickListener(CitySelectListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.market.cityButton.setText(parent.market.cityLabels[which]);
		
		if (which != 0) {
			parent.market.statusFilter = parent.market.districtLabels[which];
			
			System.out.println(parent.market.statusFilter+"citydata");
			parent.market.districtQuery = parent.market.statusFilter;
			
			parent.market.cityButton.setText(parent.market.cityLabels[which]);
			parent.market.districtButton.setText("区县");
			TuDi_SMarket.dataLoaded = true;

			parent.market.resultfooterList = new ArrayList<String>();
			String[] operationLabel = new String[] {};
			for (AreaAddress areaaddress : (List<AreaAddress>) parent.market.districtList) {
				parent.market.resultfooterList.add(areaaddress.getAreaName());
			}
			String[] districtNameList = (String[]) parent.market.resultfooterList.toArray(operationLabel);
			
			
			parent.market.areaList = new ArrayList<String>();
			for (AreaAddress areaaddress : (List<AreaAddress>) parent.market.districtList) {
				parent.market.areaList.add(areaaddress.getAreaId());
			}
			String[] IdList = (String[]) parent.market.areaList.toArray(operationLabel);

			// 只保留属于所选城市（编号前六位）的区县
			parent.market.pendingItems = new ArrayList<String>();
			parent.market.resultItems = new ArrayList<String>();
			parent.market.pendingItems.add("000000000");
			parent.market.resultItems.add("区县");
			// Both arrays come from districtList in the same order, so index i pairs a district
			// name with its id.
			for (int i = 0;i<IdList.length;i++){
				// Each non-null id needs at least six characters, or substring throws; with city
				// id 110100, id 110105 is kept and 120105 dropped.
				if(IdList[i]!= null && parent.market.statusFilter.equals(IdList[i].substring(0,6))){
					parent.market.pendingItems.add(IdList[i]);
					parent.market.resultItems.add(districtNameList[i]);
					System.out.println("name"+districtNameList[i]);
					System.out.println("id"+districtNameList[i]);
				}
			}
			parent.market.investLabels =(String[])parent.market.pendingItems.toArray(operationLabel);
			parent.market.tradeLabels =(String[])parent.market.resultItems.toArray(operationLabel);
			
	}else{
			parent.market.statusFilter = parent.market.districtLabels[which];
			parent.market.cityButton.setText("市区");
			parent.market.districtButton.setText("区县");
			// The search area widens back from the city to sortFilter.
			parent.market.districtQuery = parent.market.sortFilter;
			parent.market.statusFilter = "";
			TuDi_SMarket.dataLoaded = false;
		}		
	}
}
