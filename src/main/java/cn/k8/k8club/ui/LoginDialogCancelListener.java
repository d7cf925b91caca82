/*
 * Login-screen dialog button listener; its click returns immediately and leaves the activity
 * untouched.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class LoginDialogCancelListener implements DialogInterface.OnClickListener {
	private LoginActivity activity;
	
	LoginDialogCancelListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		return;
	}
}
