/*
 * Dialog button handler that finishes the rewrite screen, so choosing this button also leaves the
 * editor.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class FinishRewriteDialogListener implements
		DialogInterface.OnClickListener {

	private WRewriteActivity activity;

	FinishRewriteDialogListener(WRewriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
