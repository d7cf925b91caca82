/*
 * Lets a user sign in. Button listeners built in onCreate send the credentials through an
 * ApiClient, and the reply arrives in onEvent while the activity is registered in
 * MainService.activities, from onResume until onPause. A reply with an accepted status saves the
 * user id, area id and user type under the "loginparam" preferences, marks the guide as shown and
 * replaces this screen with MainActivity. Other outcomes end in a toast or in an error dialog from
 * showErrorDialog. onResume also starts MainService when MainService.running is false.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.Refreshable;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.model.UserDetail;

public class LoginActivity extends Activity implements Refreshable {

	String account;
	String password;
	String regionCode;
	/**
	 * The codes are constant variables, so they can serve as case labels in showErrorDialog's
	 * switch.
	 */
	private final int accountErrorCode = 0;
	private final int passwordErrorCode = 1;
	int currentState = 0;
	public ProgressDialog progressDialog;
	private final int successCode = 0;
	private final int promptCode = 1;
	private final int emptyInputCode = 2;
	private final int inactiveCode = 3;
	private final int timeoutCode = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		final ApiClient apiClient = new ApiClient();
		// A LOGIN extra of 1 shows the back button; an absent extra defaults to 0 and the button
		// keeps its layout visibility.
		int login = getIntent().getIntExtra("LOGIN", 0);
		if (login == 1) {
			Button back = (Button) findViewById(R.id.login_back);
			back.setVisibility(View.VISIBLE);
			back.setOnClickListener(new LoginFinishClickListener(this));
		}
		Button regbtn = (Button) findViewById(R.id.regbtn);
		Button loginbtn = (Button) findViewById(R.id.loginbtn);
		CheckBox login_check = (CheckBox) findViewById(R.id.login_check);
		final EditText user = (EditText) findViewById(R.id.user);
		final EditText password = (EditText) findViewById(R.id.password);
		regbtn.setOnClickListener(new LoginRegisterClickListener(this));
		loginbtn.setOnClickListener(new LoginSubmitClickListener(this, user, password, apiClient));

		// The check box switches how the password field's text is shown, through
		// PasswordVisibilityListener.
		login_check.setOnCheckedChangeListener(new PasswordVisibilityListener(this, password));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back is consumed and turned into MainService's exit confirmation, so the default back
		// handling does not run for this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainService.showExitConfirm(this);
			result = true;
		} else
			result = super.onKeyDown(keyCode, event);
		return result;
	}

	/**
	 * Builds a new dialog on each call, with its own listener on the OK button; a code outside the
	 * five handled values falls to the empty default and shows nothing.
	 */
	public final void showErrorDialog(int code) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (code) {
		case accountErrorCode:
			builder.setMessage("账号输入错误，请重新输入").setPositiveButton("确定", new LoginDialogCancelListener(this)).create().show();
			break;
		case passwordErrorCode:
			builder.setMessage("账号或密码错误，请重新输入").setPositiveButton("确定", new LoginDialogRetryListener(this)).create().show();
			break;
		case emptyInputCode:
			builder.setMessage("账号或密码为空，请输入").setPositiveButton("确定", new LoginDialogOkListener(this)).create().show();
			break;
		case inactiveCode:
			builder.setMessage("账号未激活").setPositiveButton("确定", new LoginDialogDismissListener(this)).create().show();
			break;
		case timeoutCode:
			builder.setMessage("网络连接超时").setPositiveButton("确定", new LoginDialogClickListener(this)).create().show();
			break;
		default:
		}
	}


	@Override
	public final void onEvent(Object... objects) {
		Bundle bundle;
		Intent intent;
		// objects[0] is the event code and objects[1] the Bundle holding the reply; only code 1 is
		// handled and any other code is ignored.
		switch ((Integer) objects[0]) {
		case 1:
			// The reply is acted on only while the progress dialog is still showing, so a reply
			// that arrives after it was dismissed is dropped.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				bundle = (Bundle) objects[1];
				Response response = (Response) bundle.getSerializable("response");
				// 服务器未响应
				if (response.isTimeout()) {
					ToastUtils.showTimeoutToast(this);
				}
				// 请求成功
				else if (response.getResponseCode() == 200) {
					UserDetail user = (UserDetail) bundle.getSerializable("data");
					int status = user.getStatus();
					// Status 0 or 1 is accepted, 2 shows the inactive-account dialog, and any
					// other value is reported the same way as a wrong account or password.
					if (status == 1 || status == 0) {
						String userId = String.valueOf(user.getUserId());
						String areaId = user.getAreaId();
						int userType = user.getUserType();
						// Mode 0 is Context.MODE_PRIVATE; the ids are stored as strings and the
						// user type as an int, each edit committed synchronously before
						// MainActivity starts.
						SharedPreferences settings = getSharedPreferences("loginparam", 0);
						settings.edit()
								.putString("userid", userId)
								.putString("areaid", areaId)
								.commit();
						settings.edit().putInt("userType", userType).commit();
						AppPrefs.setGuideShown(this, true);
						intent = new Intent(this, MainActivity.class);
						// finish() removes the login screen from the back stack, and
						// FLAG_ACTIVITY_CLEAR_TOP drops any activities above an existing
						// MainActivity.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					} else if (status == 2) {
						showErrorDialog(inactiveCode);
					} else {
						showErrorDialog(passwordErrorCode);
					}
				}
				// 请求处理失败
				else {
					ToastUtils.showServerErrorToast(this);
				}
			}
			break;
		}
	}

	@Override
	protected void onPause() {
		MainService.activities.remove(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MainService.activities.add(this);
		super.onResume();
		// The shared running flag lets the service be started only once, although onResume runs on
		// every return to this screen.
		if (!MainService.running) {
			MainService.running = true;
			startService(new Intent(this, MainService.class));
		}
	}

}
