/*
 * Switches the land screen's tabs by tag as the radio selection changes, and sets the tudiButton
 * background to match.
 */
package cn.k8.k8club.ui;

import android.widget.RadioGroup;

/**
 * 土地tab切换事件监听器
 * 当切换的时候切换状态
 */
final class TuDiTabSwitchListener implements
        android.widget.RadioGroup.OnCheckedChangeListener {
    //土地主标签页
    private TuDi_MainTab tab;
    
    TuDiTabSwitchListener(TuDi_MainTab tab){
        this.tab = tab;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Button 0 closes the whole tab screen. Button 1 selects PRIMARYMARKET and gives
        // tudiButton flick_tab_bck. Buttons 2 and 3 select SECONDMARKET or NEICAN and restore
        // main_bottom_btn_bg. Any other id does nothing.
        switch (checkedId) {
        case R.id.tudi_button0:
            this.tab.finish();
            break;
        case R.id.tudi_button1:
            // The tag strings must match the tags the tabs were added to tabHost with.
            this.tab.tabHost.setCurrentTabByTag("PRIMARYMARKET");
            this.tab.tudiButton
                    .setBackgroundResource(R.drawable.flick_tab_bck);
            break;
        case R.id.tudi_button2:
            this.tab.tabHost.setCurrentTabByTag("SECONDMARKET");
            this.tab.tudiButton
                    .setBackgroundResource(R.drawable.main_bottom_btn_bg);
            break;
        case R.id.tudi_button3:
            this.tab.tabHost.setCurrentTabByTag("NEICAN");
            this.tab.tudiButton
                    .setBackgroundResource(R.drawable.main_bottom_btn_bg);
        default:
            break;
        }
    }
}
