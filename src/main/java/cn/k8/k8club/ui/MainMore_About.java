/*
 * Shows the About screen with a back button, the installed version name and a check-for-update
 * button. The update reply arrives in onEvent under code 70 while the activity is registered in
 * MainService.activities, from onResume until onPause. When the server reports a type of 1 and a
 * version code above the installed one, a dialog offers DownloadApkListener; otherwise a toast
 * says the app is current. Timeouts and non-200 replies end in toasts.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.Refreshable;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.model.VersionInfo;

public class MainMore_About extends Activity implements Refreshable {
	ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainmore_about);
		
		View titleView = findViewById(R.id.mainmore_about_title);
		TextView titleTextView = (TextView) titleView.findViewById(R.id.main_title_tv);
		titleTextView.setText("关于");
		Button backButton = (Button) titleView.findViewById(R.id.main_title_bt_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setText("返回");
		backButton.setOnClickListener(new AboutBackClickListener(this));
		
		Button checkVersion = (Button) findViewById(R.id.check_version);
		checkVersion.setOnClickListener(new CheckUpdateClickListener(this));
		
		PackageManager pm = getPackageManager();
		TextView version = (TextView) findViewById(R.id.mainmore_about_version);
		PackageInfo info;
		try {
			// If the package lookup throws NameNotFoundException, the version label keeps its
			// layout text and only the stack trace is printed.
			info = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
			version.setText("版本号:" + info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onEvent(Object... objects) {
		Bundle bundle;
		switch ((Integer) objects[0]) {
			case 70:
				// A reply is used only while the progress dialog is showing; one that arrives
				// after the dialog is gone is ignored.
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
						VersionInfo versionInfo = (VersionInfo) bundle
								.getSerializable("data");
						// The null checks come before the == comparison because comparing a null
						// Integer with an int would throw on unboxing; a reply that fails any of
						// these checks shows nothing.
						if (versionInfo.getType() != null
								&& versionInfo.getType() == 1
								&& versionInfo.getVersion() != null) {
							int newVersion = versionInfo.getVersion();
							PackageManager pm = getPackageManager();
							try {
								PackageInfo info = pm.getPackageInfo(
										getPackageName(),
										PackageManager.GET_ACTIVITIES);
								int oldVersion = info.versionCode;
								// Compares against versionCode, not versionName: a server version
								// of 12 against an installed code of 11 shows the update dialog,
								// while 11 or lower shows the up-to-date toast.
								if (newVersion > oldVersion) {
									new AlertDialog.Builder(this)
											.setTitle("提示")
											.setMessage("发现更新版本，请及时更新！")
											.setPositiveButton("确定",
													new DownloadApkListener(this))
											.setNegativeButton("取消",
													new EmptyDialogListener(this))
											.show();
								} else {
									Toast.makeText(this, "当前为最新版本，不需要更新！",
											Toast.LENGTH_SHORT).show();
								}
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}
						}
					}
					// 请求处理失败
					else {
						ToastUtils
								.showServerErrorToast(this);
					}
				}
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
	}
	
}
