/*
 * Handles RegActivity's register and cancel buttons. Register checks the network, copies the four
 * input fields into the activity, and runs the checks in a fixed order. The first check that fails
 * shows its error dialog code. submitRegistration runs only when every check passes. Cancel
 * finishes the activity.
 */
package cn.k8.k8club.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.k8.k8club.helper.NetworkUtil;

final class RegClickListener implements View.OnClickListener {
	private RegActivity activity;

	RegClickListener(RegActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.regweibo_btn:
			if (!NetworkUtil.isNetworkAvailable(activity)) {
				Toast.makeText(activity, R.string.NoSignalException,
						Toast.LENGTH_LONG).show();
				return;
			}
			this.activity.phoneNumber = this.activity.usernameEt
					.getText().toString();
			Log.i("RegUserName", this.activity.phoneNumber);
			this.activity.nickname = this.activity.nicknameEt
					.getText().toString();
			Log.i("RegRealName", this.activity.nickname);
			this.activity.password = this.activity.passwordEt
					.getText().toString();
			// The confirm-password field is kept as verifyCode and compared with password below.
			this.activity.verifyCode = this.activity.confirmPasswordEt
					.getText().toString();

			// Province or city still equal to their prompt texts gives error 6. An unchanged trade
			// prompt gives error 7.
			if ((this.activity.province.equals("省会"))
					|| (this.activity.province == null)
					|| (this.activity.city.equals("城市"))
					|| (this.activity.city == null)) {
				this.activity.showErrorDialog(6);
			} else if (this.activity.trade
					.equals("选择您从事的行业")) {
				this.activity.showErrorDialog(7);
			} else {
				// Any empty field gives error 8 before any length check runs.
				if ((this.activity.phoneNumber.equals(""))
						|| (this.activity.nickname.equals(""))
						|| (this.activity.password.equals(""))
						|| (this.activity.verifyCode.equals(""))) {
					this.activity.showErrorDialog(8);
				} else if ((this.activity.password.length() < 6)
						|| (this.activity.password.length() > 10)) {
					this.activity.showErrorDialog(11);
				} else if ((this.activity.nickname.length() > 20)
						|| (this.activity.nickname.length() < 2)) {
					this.activity.showErrorDialog(12);
				} else if (!this.activity.password
						.equals(this.activity.verifyCode)) {
					this.activity.showErrorDialog(5);
				} else if (this.activity.api
						.isMobileRegistered(this.activity.phoneNumber)) {
					this.activity.showErrorDialog(0);
				} else {
					this.activity.submitRegistration();
				}
			}
			break;
		case R.id.regcancel_btn:
			this.activity.finish();
			break;
		default:
			break;
		}
	}
}
