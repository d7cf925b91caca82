/*
 * Holds four tabs of the user's projects (released, favourites, registrations and undertaken).
 * Each tab is an activity launched by Intent, and a four-button radio group sits above them. The
 * back button and the radio group get listeners that receive this activity. The first button's
 * background marks the tab shown by default.
 */
package cn.k8.k8club.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

/**
 * 我的项目Tab
 */
public class F_MYPTab extends TabActivity {
	TabHost tabHost;
	private Button backButton;
	// 单选按钮组
	private RadioGroup radioGroup;
	// 单选按钮
	RadioButton releaseButton, collectionButton, registrationButton,
			undertakeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_myptab);

		backButton = (Button) findViewById(R.id.F_MYP_back); // 页面关闭按钮
		backButton.setOnClickListener(new MyPTabCloseListener(this));

		// 单选按钮组
		radioGroup = (RadioGroup) findViewById(R.id.F_MYP_radioGroup);
		// These buttons are package-visible fields, so code that holds this activity can reach
		// them.
		releaseButton = (RadioButton) findViewById(R.id.F_MYP_release);
		collectionButton = (RadioButton) findViewById(R.id.F_MYP_collection);
		registrationButton = (RadioButton) findViewById(R.id.F_MYP_registration);
		undertakeButton = (RadioButton) findViewById(R.id.F_MYP_undertake);
		// The listener receives this activity, so it can use tabHost and the four buttons.
		radioGroup.setOnCheckedChangeListener(new MypTabCheckListener(this));

		tabHost = getTabHost();
		// The tags are added in this order: MYP_RELEASE at index 0, MYP_COLLECTION at 1,
		// MYP_REGISTRATION at 2 and MYP_UNDERTAKE at 3.
		TabHost.TabSpec spec = tabHost.newTabSpec("MYP_RELEASE").setIndicator("MYP_RELEASE");
		Intent intent = new Intent(this, F_MYPRelease.class);
		spec.setContent(intent);
		releaseButton.setBackgroundResource(R.drawable.top_radiogroupleft); // 设置默认按钮有效果
		// Added first, so this is the tab shown when the host opens, matching the highlighted
		// release button.
		tabHost.addTab(spec);

		TabHost.TabSpec spec1 = tabHost.newTabSpec("MYP_COLLECTION").setIndicator(
				"MYP_COLLECTION");
		Intent intent1 = new Intent(this, F_MYPCollection.class);
		spec1.setContent(intent1);
		tabHost.addTab(spec1);

		TabHost.TabSpec spec2 = tabHost.newTabSpec("MYP_REGISTRATION").setIndicator(
				"MYP_REGISTRATION");
		Intent intent2 = new Intent(this, F_MYPRegistration.class);
		spec2.setContent(intent2);
		tabHost.addTab(spec2);

		TabHost.TabSpec spec3 = tabHost.newTabSpec("MYP_UNDERTAKE").setIndicator(
				"MYP_UNDERTAKE");
		// The last tab shows the undertaken-projects list.
		Intent intent3 = new Intent(this, F_MYPUndertake.class);
		spec3.setContent(intent3);
		tabHost.addTab(spec3);
	}

}
