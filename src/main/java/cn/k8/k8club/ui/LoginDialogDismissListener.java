/*
 * Dialog button listener for the login screen whose click handler does nothing beyond returning.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class LoginDialogDismissListener implements DialogInterface.OnClickListener {
	private LoginActivity activity;
	
	LoginDialogDismissListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		return;
	}
}
