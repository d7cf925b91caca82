/*
 * Sets the project-type button text from the chosen entry and turns the index into a category
 * filter.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class ChoiceListener implements DialogInterface.OnClickListener {
	private TuDiNeicanDialogListener host;
	
	ChoiceListener(TuDiNeicanDialogListener host) {
		this.host = host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		host.neican.projectTypeButton.setText(host.neican.projectTypes[which]);
		// Entry 0 clears the filter; any other index is used as its decimal string, so index 3
		// gives "3".
		if(which == 0){
			host.neican.categoryFilter = "";
		}else{
			host.neican.categoryFilter = which+"";
		}
	}
}
