/*
 * Applies a city picked in WEditInfoActivity's city dialog. It finds the AreaAddress with that
 * name, stores its id in cityCode and shows "parent-area" text. It then closes both the city and
 * province dialogs.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.widget.AdapterView;

import cn.k8.k8club.model.AreaAddress;

import java.util.List;

final class EditInfoSelectListener implements AdapterView.OnItemClickListener {
	// ===========================================
	// Fields
	private WEditInfoActivity editInfo;

	// ===========================================
	// Constructor
	EditInfoSelectListener(WEditInfoActivity editInfoActivity) {
		this.editInfo = editInfoActivity;
	}

	// ===========================================
	// Interface
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		String city = (String) this.editInfo.cityAdapter.getItem(position);
		// The loop does not stop at the first match. With duplicate names the last match in cities
		// wins, and with no match cityCode and the text stay as they were.
		for (AreaAddress a : (List<AreaAddress>) this.editInfo.cities) {
			if (a.getAreaName().equals(city)) {
				this.editInfo.cityCode = a.getAreaId();
				this.editInfo.cityText.setText(a.getParentName() + "-"
						+ a.getAreaName());
			}
		}

		this.editInfo.cityDialog.dismiss();
		this.editInfo.provinceDialog.dismiss();
	}
}
