/*
 * Dialog click handler that stores a WEditInfoActivity, while its onClick leaves the dialog and
 * activity state untouched.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class EditInfoDialogHideListener implements DialogInterface.OnClickListener {
	private WEditInfoActivity activity;
	
	EditInfoDialogHideListener(WEditInfoActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}

	
}
