/*
 * Builds the three-tab financing section, made up of the financing list, F_MYPTab and the search
 * screen. Each tab hosts its activity through an intent. The radio group at the bottom picks the
 * tab through FinancingTabListener. The tab activity is in MainService.activities from create
 * until destroy.
 */
package cn.k8.k8club.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;

import cn.k8.k8club.logic.MainService;

public class FinancingTab extends TabActivity{
	private RadioGroup radioGroup;
	private String financingTabTag = "TAB_FINANCING";
	private String myProjectsTabTag = "TAB_WDXM";
	private String searchTabTag = "TAB_SOUSUO";
	public TabHost tabHost;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.financingtabs);
		tabHost = getTabHost();
		
		// The tag is also used as the indicator label. The radio group, not these indicators,
		// selects the tabs.
		TabHost.TabSpec fiancingTab =  tabHost.newTabSpec(financingTabTag).setIndicator(financingTabTag);
		Intent fintent = new Intent(FinancingTab.this,Financing.class);
		fiancingTab.setContent(fintent);
		tabHost.addTab(fiancingTab);
		
		TabHost.TabSpec myProjectsTab = tabHost.newTabSpec(myProjectsTabTag).setIndicator(myProjectsTabTag);
		Intent wdintent = new Intent(FinancingTab.this,F_MYPTab.class);
		myProjectsTab.setContent(wdintent);
		tabHost.addTab(myProjectsTab);
		
		TabHost.TabSpec searchTab = tabHost.newTabSpec(searchTabTag).setIndicator(searchTabTag);
		Intent soIntent = new Intent(FinancingTab.this,F_searchActivity.class);
		searchTab.setContent(soIntent);
		tabHost.addTab(searchTab);
		
		radioGroup = (RadioGroup) findViewById(R.id.f_radioGroup);
		radioGroup.setOnCheckedChangeListener(new FinancingTabListener(this));
		// Checking f_button1 fires the change listener with that id, so the starting tab is chosen
		// through the same path as a user tap.
		radioGroup.check(R.id.f_button1);


		// Removed again only in onDestroy. Unlike screens that register in onResume, this one
		// stays in the list while it is paused.
		MainService.activities.add(this);
	}    

	@Override
	protected void onDestroy() {
		MainService.activities.remove(this);
		super.onDestroy();
	}
	
}
