/*
 * Dialog button handler with an empty body, so choosing it just closes the dialog and the rewrite
 * screen stays open.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class RewriteDialogNoOpListener2 implements DialogInterface.OnClickListener {

	private WRewriteActivity activity;

	RewriteDialogNoOpListener2(WRewriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
