/*
 * Dialog click handler built around a WEditInfoActivity; onClick has no statements, so clicking
 * changes no state at all.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class EditInfoDialogSkipListener implements DialogInterface.OnClickListener {
	private WEditInfoActivity activity;
	
	EditInfoDialogSkipListener(WEditInfoActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}

	
}
