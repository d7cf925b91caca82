/*
 * Switches the WeiboEditActivity between two send modes: the first radio sets flag false and hides
 * faxiaoView, the second sets flag true and shows it, and any other checked id changes nothing.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.widget.RadioGroup;

/**
 * 发博模式选择监听器
 */
final class SendModeRadioListener implements RadioGroup.OnCheckedChangeListener {
    private WeiboEditActivity activity;

    /**
     * 构造方法，创建监听器时，传入它所属的活动
     *
     * @param activity
     */
    SendModeRadioListener(WeiboEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.w_commentview_fabiao_radio0:
                activity.flag = false;
                activity.faxiaoView.setVisibility(View.GONE);
                break;
            case R.id.w_commentview_fabiao_radio1:
                activity.flag = true;
                activity.faxiaoView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
