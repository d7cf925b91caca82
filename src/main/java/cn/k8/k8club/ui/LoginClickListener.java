/*
 * Opens LoginActivity from MoreActivity with the integer extra LOGIN set to 1.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.view.View;

final class LoginClickListener implements View.OnClickListener {
	private MoreActivity activity;

	LoginClickListener(MoreActivity moreActivity) {
		this.activity = moreActivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();

		intent.setClass(this.activity,LoginActivity.class);
		intent.putExtra("LOGIN", 1);
		activity.startActivity(intent);
	}
	
}
