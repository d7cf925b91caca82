/*
 * Hosts the app's five tabs, each started from its own activity intent, and switches between them
 * through a RadioGroup whose MainTabChangeListener reacts to the checked button. A toast warns
 * when no network is available at creation. The activity stays in MainService.activities from
 * onCreate until onDestroy, and it intercepts the back key to ask before exiting.
 */
package cn.k8.k8club.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;

import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.Refreshable;

@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity implements Refreshable {
	private RadioGroup radioGroup;
	public TabHost tabHost;
	public View titleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintabs);
		// 判断网络状态
		boolean isNetConn = NetworkUtil.isNetworkAvailable(this);
		if (!isNetConn) {
			ToastUtils.showNoSignalToast(this);
		}
		titleView = findViewById(R.id.msg_title);
		tabHost = getTabHost();
		TabHost.TabSpec spec;
		Intent intent;
		spec = tabHost.newTabSpec("TAB_HOME").setIndicator("TAB_HOME");
		intent = new Intent(this, HomeActivity.class);
		spec.setContent(intent);
		tabHost.addTab(spec);
		spec = tabHost.newTabSpec("TAB_SEARCH").setIndicator("TAB_SEARCH");
		intent = new Intent(this, SearchActivity.class);
		spec.setContent(intent);
		tabHost.addTab(spec);
		spec = tabHost.newTabSpec("TAB_INFO").setIndicator("TAB_INFO");
		intent = new Intent(this, WUserInfoActivity.class);
		intent.putExtra("from", 0);
		spec.setContent(intent);
		tabHost.addTab(spec);
		spec = tabHost.newTabSpec("TAB_SET").setIndicator("TAB_SET");
		intent = new Intent(this, SetActivity.class);
		spec.setContent(intent);
		tabHost.addTab(spec);
		spec = tabHost.newTabSpec("TAB_MORE").setIndicator("TAB_MORE");
		intent = new Intent(this, MoreActivity.class);
		spec.setContent(intent);
		tabHost.addTab(spec);
		radioGroup = (RadioGroup) findViewById(R.id.main_radio);
		radioGroup.setOnCheckedChangeListener(new MainTabChangeListener(this));
		// The listener is attached before this check, so selecting the first button runs the same
		// listener path as a user tap.
		radioGroup.check(R.id.radio_button0);

		MainService.activities.add(this);
	}	
	
	@Override
	public final void onEvent(Object... objects) {
	}

	@Override
	protected void onDestroy() {
		MainService.activities.remove(this);
		super.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result;
		// Caught in dispatchKeyEvent, before the key is passed on to the tab content; only the
		// ACTION_DOWN event triggers the confirmation, and the matching ACTION_UP goes through
		// normal dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			MainService.showExitConfirm(this);
			result = true;
		} else
			result = super.dispatchKeyEvent(event);
		return result;
	}
	
}
