/*
 * Dialog-button callback with an empty body. Pressing its button leads only to the dialog's
 * default dismissal.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener {

	private MainMore_About about;

	EmptyDialogListener(MainMore_About about) {
		this.about = about;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}

}
