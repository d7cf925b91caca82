/*
 * Hosts the three microblog tabs: home feed, user info and square. Each tab runs its own activity,
 * started by an Intent. The home tab gets the serializable "data" entry from this activity's
 * "data" bundle extra, and the info tab gets from=1. A RadioGroup with MainTabListener drives tab
 * changes. onEvent does nothing. The activity stays in MainService.activities from onCreate to
 * onDestroy.
 */
package cn.k8.k8club.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;

import cn.k8.k8club.helper.BitmapUtil;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.Refreshable;

/**
 * 微博首页Tabs
 * 
 *
 */
public class WMainActivity extends TabActivity implements Refreshable {

	/**
	 * Public so listeners outside this class, such as MainTabListener, can switch tabs.
	 */
	public TabHost tabHost;

	private RadioGroup tabRadio;

	public View titleView;

	@Override
	public final void onEvent(Object... args) {
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Back is consumed when BitmapUtil.handleBackKey() returns true. Otherwise normal key
		// handling runs.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& BitmapUtil.handleBackKey()) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.w_maintabs);

		Intent i = getIntent();
		// The launching intent must carry a "data" bundle. Its inner "data" value is handed on
		// unchanged to WHomeActivity.
		Bundle data = i.getBundleExtra("data");

		titleView = findViewById(R.id.w_msg_title);

		tabHost = getTabHost();

		TabHost.TabSpec spec;

		Intent intent;

		spec = tabHost.newTabSpec("W_TAB_WEIBO").setIndicator(
				"W_TAB_WEIBO");
		intent = new Intent(this, WHomeActivity.class);

		intent.putExtra("data", data.getSerializable("data"));

		spec.setContent(intent);

		tabHost.addTab(spec);

		spec = tabHost.newTabSpec("W_TAB_INFO").setIndicator(
				"W_TAB_INFO");
		intent = new Intent(this, WUserInfoActivity.class);

		intent.putExtra("from", 1);

		spec.setContent(intent);

		tabHost.addTab(spec);

		spec = tabHost.newTabSpec("W_TAB_FIELD").setIndicator(
				"W_TAB_FIELD");
		intent = new Intent(this, Weibo_Square.class);

		spec.setContent(intent);

		tabHost.addTab(spec);

		tabRadio = (RadioGroup) findViewById(R.id.main_radio);
		tabRadio.setOnCheckedChangeListener(new MainTabListener(this));
		// Checking the first radio button fires the listener set on the line above.
		tabRadio.check(R.id.w_radio_button1);

		// The activity is added here and removed in onDestroy.
		MainService.activities.add(this);
	}

	@Override
	protected void onDestroy() {
		// Balances the add at the end of onCreate.
		MainService.activities.remove(this);
		super.onDestroy();
	}
}
