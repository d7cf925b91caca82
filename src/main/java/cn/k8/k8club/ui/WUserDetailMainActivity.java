/*
 * Shows a five-tab profile screen for one user. Each tab is its own activity, started from an
 * Intent that carries the userInfo and from extras copied from this activity's Intent. The toView
 * extra picks which tab is added first, and so shown on open, and which radio button starts
 * checked. Radio-group changes then go to a UserDetailTabListener built with this activity. When
 * the profile's user id equals the id stored in AppPrefs, every radio label is replaced with
 * first-person text.
 */
package cn.k8.k8club.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.helper.BitmapUtil;
import cn.k8.k8club.logic.Refreshable;
import cn.k8.k8club.model.UserInfo;

/**
 * 用户资料
 * 标签页: 微博、关注、粉丝、话题、收藏(当前用户显示为"我的...")
 */
public class WUserDetailMainActivity extends TabActivity implements Refreshable{
	private RadioGroup radioGroup;
	private RadioButton radioXiaodao,radioFollowers,radioFans,radioTopic,radioFavorite;
	/**
	 * Public; set once in onCreate from getTabHost() before any tab is built.
	 */
	public TabHost tabHost; 
	private UserInfo userInfo;
	/**
	 * Tag of the tab to open first. It must be present and equal one of the five W_TAB_* tags used
	 * in onCreate, or no tab is added.
	 */
	private String toView = null;
	private Intent xiaodaoIntent,followersIntent,fansIntent,topicIntent,favoriteIntent;
	/**
	 * Defaults to 0 when the extra is absent, and is passed unchanged to every tab's Intent.
	 */
	private int from = 0;
	/**
	 * While BitmapUtil.handleBackKey() returns true, the back key's down event is consumed here
	 * and never reaches default handling. Other keys, and the back key's up event, pass through
	 * unchanged.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if(BitmapUtil.handleBackKey()){
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_userdetail_maintabs);
		tabHost = getTabHost();
		final Intent intent = getIntent();
		userInfo = (UserInfo)intent.getSerializableExtra("userInfo");
		from = intent.getIntExtra("from", 0);
		toView = intent.getStringExtra("toView");
		// Each TabSpec is only prepared here; nothing is added to the host until the toView branch
		// below, which fixes the tab order.
		TabSpec xiaodao = tabHost.newTabSpec("W_TAB_XIAODAO").setIndicator("W_TAB_XIAODAO");		
		xiaodaoIntent = new Intent(this,WUserDetailXiaodaoActivity.class);
		xiaodaoIntent.putExtra("userInfo", userInfo);
		xiaodaoIntent.putExtra("from", from);
		xiaodao.setContent(xiaodaoIntent);
		radioXiaodao = (RadioButton)findViewById(R.id.w_userdetail_main_radio_button0);
		
		TabSpec followers = tabHost.newTabSpec("W_TAB_FOLLOWERS").setIndicator("W_TAB_FOLLOWERS");
		followersIntent = new Intent(this,WUserDetailFollowersActivity.class);
		followersIntent.putExtra("userInfo", userInfo);
		followersIntent.putExtra("from", from);
		followers.setContent(followersIntent);
		radioFollowers = (RadioButton)findViewById(R.id.w_userdetail_main_radio_button1);
		
		TabSpec fans = tabHost.newTabSpec("W_TAB_FANS").setIndicator("W_TAB_FANS");
		fansIntent = new Intent(this,WUserDetailFansActivity.class);
		fansIntent.putExtra("userInfo", userInfo);
		fansIntent.putExtra("from",from);
		fans.setContent(fansIntent);
		radioFans = (RadioButton)findViewById(R.id.w_userdetail_main_radio_button2);
		
		TabSpec topic = tabHost.newTabSpec("W_TAB_TOPIC").setIndicator("W_TAB_TOPIC");
		topicIntent = new Intent(this,WUserDetailTopicActivity.class);
		topicIntent.putExtra("userInfo", userInfo);
		topicIntent.putExtra("from",from);
		topic.setContent(topicIntent);
		radioTopic = (RadioButton)findViewById(R.id.w_userdetail_main_radio_button3);
		
		TabSpec faverite = tabHost.newTabSpec("W_TAB_FAVORITE").setIndicator("W_TAB_FAVORITE");
		favoriteIntent = new Intent(this,WUserDetailFavoriteActivity.class);
		favoriteIntent.putExtra("userInfo", userInfo);
		favoriteIntent.putExtra("from",from);
		faverite.setContent(favoriteIntent);
		radioFavorite = (RadioButton)findViewById(R.id.w_userdetail_main_radio_button4);
		
		// Both ids are compared as ints, with the stored one going through Integer.valueOf. On a
		// mismatch the radio buttons keep the labels from the layout.
		if(userInfo.getUserDetail().getUserId() == Integer.valueOf(AppPrefs.getUserId(this)).intValue()){
			radioXiaodao.setText("我的微博");
			radioFollowers.setText("我的关注");
			radioFans.setText("我的粉丝");
			radioTopic.setText("我的话题");
			radioFavorite.setText("我的收藏");
		}

		// TabHost makes the first tab added the current one, so the tab named by toView is added
		// first. The other four follow in the base order xiaodao, followers, fans, topic,
		// favorite. For example, W_TAB_FANS gives fans 0, xiaodao 1, followers 2, topic 3,
		// favorite 4. An unmatched value adds no tab and checks no button.
		if(toView.equals("W_TAB_XIAODAO")){
			tabHost.addTab(xiaodao);
			tabHost.addTab(followers);
			tabHost.addTab(fans);
			tabHost.addTab(topic);
			tabHost.addTab(faverite);
			radioXiaodao.setChecked(true);
		}else if(toView.equals("W_TAB_FOLLOWERS")){
			tabHost.addTab(followers);
			tabHost.addTab(xiaodao);
			tabHost.addTab(fans);
			tabHost.addTab(topic);
			tabHost.addTab(faverite);
			radioFollowers.setChecked(true);
		}else if(toView.equals("W_TAB_FANS")){
			tabHost.addTab(fans);
			tabHost.addTab(xiaodao);
			tabHost.addTab(followers);
			tabHost.addTab(topic);
			tabHost.addTab(faverite);
			radioFans.setChecked(true);
		}else if(toView.equals("W_TAB_TOPIC")){
			tabHost.addTab(topic);
			tabHost.addTab(xiaodao);
			tabHost.addTab(followers);
			tabHost.addTab(fans);
			tabHost.addTab(faverite);
			radioTopic.setChecked(true);
		}else if(toView.equals("W_TAB_FAVORITE")){
			tabHost.addTab(faverite);
			tabHost.addTab(xiaodao);
			tabHost.addTab(followers);
			tabHost.addTab(fans);
			tabHost.addTab(topic);
			radioFavorite.setChecked(true);
		}
		// The listener is attached after the setChecked calls above, so the initial check never
		// reaches it.
		radioGroup = (RadioGroup)this.findViewById(R.id.w_userdetail_main_radio);	
		radioGroup.setOnCheckedChangeListener(new UserDetailTabListener(this));	
	}
	
	/**
	 * Refreshable callback; this host ignores every event it receives.
	 */
	@Override
	public final void onEvent(Object... args) {
	}
}
