/*
 * Hosts the land section as a tab container. It loads region data and attaches a switch listener
 * to the radio group above the tabs. It then registers three tabs, each launching its own
 * activity, in the order primary market, secondary market, internal reference. The first tab added
 * is the one the TabHost shows first, so the first radio button gets the highlighted background to
 * match.
 */
package cn.k8.k8club.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TabHost;

import cn.k8.k8club.helper.RegionUtils;

/**
 * 土地主界面,主要显示一级市场的内容
 * @TuDi_MainTab.java
 */
public class TuDi_MainTab extends TabActivity{   
	  private RadioGroup radioGroup;
	  TabHost tabHost;  
	  Button tudiButton;  
	  /**
	   * The TabHost addresses tabs by these tags, and TuDi_NCRefresh builds its tabs with the same
	   * literal strings.
	   */
	  private final String primaryMarketTag = "PRIMARYMARKET";
	  private final String secondMarketTag = "SECONDMARKET";
	  private final String neicanTag = "NEICAN";
	 
	  private int defaultValue = 51;
	  @Override  
      protected void onCreate(Bundle savedInstanceState) {  
          super.onCreate(savedInstanceState);  
          setContentView(R.layout.tudimaintab);  
          radioGroup = (RadioGroup) this.findViewById(R.id.tudi_radio);
          tudiButton = (Button)this.findViewById(R.id.tudi_button1);
          //加载城市名称与ID的关系
          RegionUtils.loadRegions(this);
          //给RadioGroup绑定一个监听器（一级市场\二级市场\内参 选择监听器）
          radioGroup.setOnCheckedChangeListener(new TuDiTabSwitchListener(
        		  TuDi_MainTab.this));
          //每个Tab标签对应一个界面      
          tabHost = getTabHost();
          //动目TabSpec包含了一个标签的所有信息(如标题和内容)   
          TabHost.TabSpec pmspec = tabHost.newTabSpec(primaryMarketTag).setIndicator(primaryMarketTag);   
          // Only the first button gets the highlighted background here, matching the tab that the
          // TabHost shows first.
          Button firstButton = tudiButton;
          firstButton.setBackgroundResource(R.drawable.flick_tab_bck);
          pmspec.setContent(new Intent(TuDi_MainTab.this, TuDi_Main.class));   
          tabHost.addTab(pmspec);   
          //动目TabSpec包含了一个标签的所有信息(如标题和内容)   
          TabHost.TabSpec secondmSpec = tabHost.newTabSpec(secondMarketTag).setIndicator(secondMarketTag);   
          secondmSpec.setContent(new Intent(TuDi_MainTab.this, TuDi_SMarket.class));   
          tabHost.addTab(secondmSpec);
          //动目TabSpec包含了一个标签的所有信息(如标题和内容)   
          TabHost.TabSpec neicanSpec = tabHost.newTabSpec(neicanTag).setIndicator(neicanTag);   
          neicanSpec.setContent(new Intent(TuDi_MainTab.this, TuDi_Neican.class));  
          tabHost.addTab(neicanSpec);
      }   
	}
