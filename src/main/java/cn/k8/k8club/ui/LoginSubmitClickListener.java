/*
 * Validates login input and starts the login request. A click checks the network, copies account
 * and password into LoginActivity fields, rejects empty values, stores the MD5 hex of the
 * password, and classifies the account as an 11-digit mobile number (state 0) or an email (state
 * 1). Only when every check passes does it show a progress dialog and run a RequestTask with these
 * values.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.k8.k8club.R;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.model.ApiClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LoginSubmitClickListener implements View.OnClickListener {
	private LoginActivity activity;
	private final EditText accountField;
	private final EditText passwordField;
	private final ApiClient apiClient;

	LoginSubmitClickListener(LoginActivity activity,
			EditText account, EditText password, ApiClient apiClient) {
		this.activity = activity;
		// 拿到登陆界面的两个输入框内容
		this.accountField = account;
		this.passwordField = password;
		this.apiClient = apiClient;
	}

	@Override
	public final void onClick(View v) {
		// 判断网络是否可用
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			// 提示无网络信号
			Toast
					.makeText(activity,
							activity.getResources().getString(
									R.string.NoSignalException),
							Toast.LENGTH_LONG).show();
			return;
		}
		// 网络状态OK，将maxConcurrent和maxRetries置为5
		MainService.maxConcurrent = 5;
		MainService.maxRetries = 5;

		// 取一下文本框的内容
		activity.account = accountField.getText().toString(); // email
																// 或
																// mobile
		activity.password = passwordField.getText().toString(); // 密码

		// 检查
		if (activity.account == null || activity.account.equals("")) {
			// An empty account and an empty password share error code 2.
			activity.showErrorDialog(2); // 告诉用户不能为空
		} else if (activity.password == null || activity.password.equals("")) {
			activity.showErrorDialog(2); // 告诉用户不能为空
		} else {
			// 对密码进行加MD5加密
			activity.regionCode = ApiClient.md5Hex(activity.password);

			// 判断是email还是手机账号登陆
			Pattern mobilePattern = Pattern.compile("[0-9]*");
			Matcher checkStem = mobilePattern.matcher(activity.account);
			if (checkStem.matches()) { // 如果全部是数字
				// A digits-only account of any length other than 11, such as 10 digits, fails with
				// code 0.
				if (activity.account.length() != 11) { // 但不是11位的
					activity.showErrorDialog(0);
					return;
				} else { // 全部是数字并且是11位
					activity.currentState = 0;
				}
			} else { // 不是全部都是数字
				Pattern emailPattern = Pattern
						.compile("^([a-z0-9A-Z]+[-\\.\\_]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
				if (emailPattern.matcher(activity.account).matches()) {// 是邮箱的格式
					activity.currentState = 1;
				} else { // 不是手机号和邮箱的格式
					activity.showErrorDialog(0); // 格式不正确
					return;
				}
			}

			// 新建进度框
			activity.progressDialog = new ProgressDialog(
					activity);
			activity.progressDialog.setMessage(activity.getResources()
					.getString(R.string.app_name));
			activity.progressDialog.setTitle(activity.getResources().getString(
					R.string.app_name));
			activity.progressDialog.show();
			// 启动后台线程，进行登陆验证
			// 执行登陆
			new RequestTask(activity)
					.execute(Integer.valueOf(0), activity.account,
							activity.regionCode, Integer.valueOf(activity.currentState));
		}
	}
}
