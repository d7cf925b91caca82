/*
 * Builds the same tab container layout as TuDi_MainTab but adds the tabs in reverse order,
 * internal reference first, so the TabHost opens on that tab. The radio group gets
 * TuDiTabChangeListener instead of the switch listener.
 */
package cn.k8.k8club.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;

/**
 * 刷新页面
 * @TuDi_NCRefresh.java
 */
public class TuDi_NCRefresh extends TabActivity{  
	private RadioGroup radioGroup;
	  TabHost tabHost;  
	   @Override  
       protected void onCreate(Bundle savedInstanceState) {  
           super.onCreate(savedInstanceState);
           setContentView(R.layout.tudimaintab);  
           radioGroup = (RadioGroup) this.findViewById(R.id.tudi_radio);
           radioGroup.setOnCheckedChangeListener(new TuDiTabChangeListener(TuDi_NCRefresh.this));
           tabHost = getTabHost();
                      
           // These literal tags match the tag fields in TuDi_MainTab. Tabs are looked up by tag,
           // so the spelling must stay identical.
           TabHost.TabSpec neicanSpec = tabHost.newTabSpec("NEICAN").setIndicator("NEICAN");   
           neicanSpec.setContent(new Intent(this, TuDi_Neican.class));   
           tabHost.addTab(neicanSpec);
           
           //动目TabSpec包含了一个标签的所有信息(如标题和内容)   
           TabHost.TabSpec secondmSpec = tabHost.newTabSpec("SECONDMARKET").setIndicator("SECONDMARKET");   
           secondmSpec.setContent(new Intent(this, TuDi_SMarket.class));   
           tabHost.addTab(secondmSpec);
           
           TabHost.TabSpec pmspec = tabHost.newTabSpec("PRIMARYMARKET").setIndicator("PRIMARYMARKET");   
           pmspec.setContent(new Intent(this, TuDi_Main.class));   
           tabHost.addTab(pmspec);
       }
}
