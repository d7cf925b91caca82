package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class OptionClickListener implements DialogInterface.OnClickListener {

	private NeicanSelectClickListener parent;

	OptionClickListener(NeicanSelectClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.hzfsButton.setText(parent.activity.cooperationTypes[which]);
		// Index 0 is the "no choice" entry and clears cooperationFilter to "". Any other index is
		// stored as its number in text, so 3 becomes "3".
		if (which != 0) {
			parent.activity.cooperationFilter = String.valueOf(which);
		} else {
			parent.activity.cooperationFilter = "";
		}
	}
}
