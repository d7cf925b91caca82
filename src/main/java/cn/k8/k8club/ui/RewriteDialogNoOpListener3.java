/*
 * Dialog button handler with an empty body, so this button only closes the dialog and leaves the
 * rewrite screen as it is.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class RewriteDialogNoOpListener3 implements DialogInterface.OnClickListener {

	private WRewriteActivity activity;

	RewriteDialogNoOpListener3(WRewriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
