/*
 * Click handler on the login screen that starts RegActivity for registration on top of it, leaving
 * LoginActivity running underneath.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.view.View;

final class LoginRegisterClickListener implements View.OnClickListener {
	private LoginActivity activity;
	
	LoginRegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// 创建Intent
		Intent reg = new Intent(activity, RegActivity.class);
		// 启动该Intent
		activity.startActivity(reg);
	}
}
