/*
 * Handles a choice in the city picker on the neican screen and sets its statusFilter.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class ItemSelectListener implements DialogInterface.OnClickListener {
	private NeicanPickerClickListener host;
	
	ItemSelectListener(NeicanPickerClickListener host) {
		this.host = host;
	}

	/**
	 * Picking entry 0 sets statusFilter back to the province code.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		host.neican.cityButton.setText(host.neican.cityArray[which]);
		host.neican.statusFilter = host.neican.sourceFilter;
		if(which > 0){
			// For example, choosing entry 2 shows cityArray[2] and uses cityCodeArray[2]; the two
			// arrays must share the same indices.
			host.neican.statusFilter = host.neican.cityCodeArray[which];
		}
	}
	
}
