/*
 * Message screen with two tabs, private messages and system messages, each hosted as a child
 * activity in a TabHost. onCreate reads "from" and the user record from the intent, labels the
 * back button according to "from", builds both tab intents and hands radio group changes to
 * MessageTabListener. When onEvent gets code 22 while loadingDialog is showing, the returned list
 * replaces the "data" extra on the system tab's intent and the system tab is selected. The
 * activity sits in MainService.activities from onResume to onStop.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.Refreshable;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.model.UserInfo;

import java.io.Serializable;
import java.util.List;

public class WXiaoxiTabActivity extends TabActivity implements View.OnClickListener,
		Refreshable {

	public TabHost tabHost;

	private Button backButton;
	private RadioGroup radioGroup;
	private RadioButton radioButton0;
	private RadioButton radioButton1;

	/**
	 * Holds the last list from a code 22 reply, which is also stored on systemIntent.
	 */
	List messages;

	private int from = 0;

	ProgressDialog loadingDialog;

	/**
	 * Kept as a field so onEvent can put the message list on the system tab's intent after the tab
	 * has been created.
	 */
	private Intent systemIntent;

	@Override
	public final void onEvent(Object... args) {
		switch ((Integer) args[0]) {
		case 22:
			// Replies that arrive when the dialog is null or already closed are ignored.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();

				Bundle bundle = (Bundle) args[1];
				Response response = (Response) bundle.getSerializable("response");
				if (response.isTimeout()) {
					// 超时
					ToastUtils.showTimeoutToast(this);
				} else if (response.getResponseCode() == 200) {
					// 返回200响应成功
					messages = (List) bundle.getSerializable("data");
					systemIntent.putExtra("data",
							(Serializable) messages);
					tabHost.setCurrentTabByTag("W_TAB_XITONGXINXI");
				} else {
					// 服务器异常，返回的不是200响应
					ToastUtils.showServerErrorToast(this);
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xiaoxi_btnleft:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_xiaoxi);
		Intent i = getIntent();
		from = i.getIntExtra("from", 0);

		UserInfo userInfo = (UserInfo) i.getSerializableExtra("userInfo");

		tabHost = getTabHost();
		backButton = (Button) findViewById(R.id.xiaoxi_btnleft);
		radioGroup = (RadioGroup) findViewById(R.id.xiaoxi_radiogroup);
		radioButton0 = (RadioButton) findViewById(R.id.xiaoxi_radio0);
		radioButton1 = (RadioButton) findViewById(R.id.xiaoxi_radio1);

		// From 1 labels the back button for the user's own profile; any other value labels it for
		// a generic profile.
		if (from == 1) {
			backButton.setText("我的资料");
		} else {
			backButton.setText("资料");
		}
		backButton.setOnClickListener(this);

		// 该页面是私信和系统消息
		TabHost.TabSpec sixinSpec = tabHost.newTabSpec("W_TAB_SIXIN")
				.setIndicator("W_TAB_SIXIN");
		// 私信
		Intent sixinIntent = new Intent(this, WSixinActivity.class);
		sixinIntent.putExtra("userInfo", userInfo);
		sixinSpec.setContent(sixinIntent);
		tabHost.addTab(sixinSpec);

		TabHost.TabSpec systemSpec = tabHost.newTabSpec("W_TAB_XITONGXINXI")
				.setIndicator("W_TAB_XITONGXINXI");
		// 系统消息
		 systemIntent = new Intent(this, WXitongXiaoxiActivity.class);
		systemIntent.putExtra("data", 1);
		systemSpec.setContent(systemIntent);
		tabHost.addTab(systemSpec);

		radioGroup.setOnCheckedChangeListener(new MessageTabListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		MainService.activities.add(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		MainService.activities.remove(this);
	}
}
