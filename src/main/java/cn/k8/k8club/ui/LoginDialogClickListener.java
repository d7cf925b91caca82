/*
 * Dialog button handler with an empty body, so the click only closes the dialog.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class LoginDialogClickListener implements DialogInterface.OnClickListener {

	private LoginActivity activity;

	LoginDialogClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
