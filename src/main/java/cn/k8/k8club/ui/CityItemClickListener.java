/*
 * Handles a tap on a province row of the edit-info screen. It reads the bundled city list, keeps
 * the cities whose parent name equals the tapped province, and hands them to the activity as a new
 * dropdown adapter before opening its city dialog. The activity's cities and cityNames are
 * replaced on each tap and filled in the same order, so a position in one matches the other.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import cn.k8.k8club.model.AreaAddress;
import cn.k8.k8club.net.ApiResponseParser;
import cn.k8.k8club.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Province row tapped: fills the city list of that province and opens the city dialog.
 */
final class CityItemClickListener implements AdapterView.OnItemClickListener {
	// ===========================================
	// Fields
	private WEditInfoActivity editInfo;

	// ===========================================
	// Constructor
	CityItemClickListener(WEditInfoActivity editInfoActivity) {
		this.editInfo = editInfoActivity;
	}

	// ===========================================
	// Interface
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		String province = (String) this.editInfo.provinceAdapter.getItem(position);
		// The asset is read and parsed again on every tap.
		String cityJson = NetworkUtils.readAssetText("json-city.json", this.editInfo);
		this.editInfo.cities = new ArrayList();
		this.editInfo.cityNames = new ArrayList();
		for (AreaAddress a : (List<AreaAddress>) ApiResponseParser.parseAreas(cityJson)) {
			if (a.getParentName().equals(province)) {
				this.editInfo.cities.add(a);
				this.editInfo.cityNames.add(a.getAreaName());
			}
		}
		this.editInfo.cityAdapter = new ArrayAdapter(this.editInfo,
				android.R.layout.simple_spinner_dropdown_item, this.editInfo.cityNames);
		this.editInfo.showCityDialog();
	}
}
