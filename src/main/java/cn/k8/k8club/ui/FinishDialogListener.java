/*
 * Dialog click listener that closes WUserDetailActivity, whichever button or item is pressed.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
	private WUserDetailActivity activity;
	FinishDialogListener(WUserDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
