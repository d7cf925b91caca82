/*
 * Hosts three tabs (ASSIGN, MYASSIGN and SEARCH), each showing its own activity launched through
 * an Intent. Tab selection comes from a radio group whose changes go to AssignmentTabListener.
 */
package cn.k8.k8club.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TabHost;

/**
 * 任务Tab
 */
public class AssignmentTab extends TabActivity {

	TabHost tabHost;
	// --获得单选按钮组件--//
	private RadioGroup tabRadioGroup;
	Button firstTabButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assignment_tab);

		tabHost = getTabHost();
		tabRadioGroup = (RadioGroup) findViewById(R.id.assigntab_radio);
		firstTabButton = (Button) findViewById(R.id.assign_button1);
		// The listener receives this activity, so it can reach the package-visible tabHost and
		// firstTabButton fields.
		tabRadioGroup
				.setOnCheckedChangeListener(new AssignmentTabListener(this));

		TabHost.TabSpec spec = tabHost.newTabSpec("ASSIGN").setIndicator("ASSIGN");
		Intent intent = new Intent(this, Assignment.class);
		spec.setContent(intent);
		// 设置默认按钮有效果
		firstTabButton.setBackgroundResource(R.drawable.flick_tab_bck);
		// ASSIGN is added first, so it is the tab shown on start, which matches the highlighted
		// first button.
		tabHost.addTab(spec);

		TabHost.TabSpec spec2 = tabHost.newTabSpec("MYASSIGN").setIndicator("MYASSIGN");
		Intent intent2 = new Intent(this, Assign_MyAssignTab.class);
		spec2.setContent(intent2);
		tabHost.addTab(spec2);

		// SEARCH is the third tab, index 2, after ASSIGN at 0 and MYASSIGN at 1.
		TabHost.TabSpec spec3 = tabHost.newTabSpec("SEARCH").setIndicator("SEARCH");
		Intent intent3 = new Intent(this, Assign_Search.class);
		spec3.setContent(intent3);
		tabHost.addTab(spec3);
	}
}
