/*
 * Click handler that closes the login screen by finishing LoginActivity; it keeps no other state.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class LoginFinishClickListener implements View.OnClickListener {
	private LoginActivity activity;
	
	LoginFinishClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// 结束该Activity
		activity.finish();
	}
}
