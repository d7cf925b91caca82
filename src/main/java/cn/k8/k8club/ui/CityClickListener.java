/*
 * Handles a pick in the market screen's province dialog and rebuilds the city choices from it.
 * Index 0 resets the province, city and district buttons, clears every area filter and clears
 * searchActive. Any other index stores the province code as sortFilter and districtQuery and sets
 * searchActive. It then builds two parallel arrays, cityLabels holding names and districtLabels
 * holding ids, with a placeholder at position 0 and the province's cities after it.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import cn.k8.k8club.model.AreaAddress;

final class CityClickListener implements DialogInterface.OnClickListener {

    private TuDiMarketItemsClickListener parent;

    CityClickListener(TuDiMarketItemsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != 0) {
        	parent.market.provinceButton.setText(parent.market.provinceNames[which]);
            parent.market.sortFilter = parent.market.provinceCodes[which];
            // districtQuery is the area that SearchClickListener3 puts in the query URL, so
            // picking a province limits results to its code.
            parent.market.districtQuery = parent.market.sortFilter;
            parent.market.cityButton.setText("市区");
            parent.market.statusFilter = "";
            TuDi_SMarket.searchActive = true;
            
            parent.market.resultTempList = new ArrayList<String>();
            parent.market.resultTempList.add("市区");
            // Cities are matched on the province display name, not its code.
            for (AreaAddress address : (List<AreaAddress>) parent.market.cityList) {
                if (address.getParentName().equals(parent.market.provinceNames[which])) {
                	parent.market.resultTempList.add(address.getAreaName());
                }
            }
            
            // The empty array only tells toArray the element type, and a correctly sized array is
            // returned.
            String[] list = new String[0];
            parent.market.cityLabels = (String[]) parent.market.resultTempList.toArray(list);
            
            parent.market.resultTempList_1 = new ArrayList<String>();
            // This placeholder id keeps each id at the same index as its name in cityLabels, whose
            // entry 0 is the 市区 prompt.
            parent.market.resultTempList_1.add("000000");
            for (AreaAddress address : (List<AreaAddress>) parent.market.cityList) {
                if (address.getParentName().equals(parent.market.provinceNames[which])) {
                	parent.market.resultTempList_1.add(address.getAreaId());                
                }
            }
            parent.market.districtLabels = (String[])parent.market.resultTempList_1.toArray(list);
            
            
		}else{

                parent.market.provinceButton.setText(parent.market.provinceNames[which]);
                parent.market.cityButton.setText("市区");
                parent.market.districtButton.setText("区县");
                parent.market.sortFilter = "";
                parent.market.districtQuery = "";
                parent.market.statusFilter = "";
                TuDi_SMarket.searchActive = false;
        }
    }

	
}
