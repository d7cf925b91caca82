/*
 * Maps the anonymity radio group's selection onto the owning WeiboEditActivity's retryCount field:
 * the first radio sets it to 3, the second sets it to 2, and any other checked id leaves the value
 * unchanged.
 */
package cn.k8.k8club.ui;

import android.widget.RadioGroup;

/**
 * 匿名单选组监听器
 */
final class AnonymousRadioListener implements RadioGroup.OnCheckedChangeListener {
    private WeiboEditActivity activity;

    /**
     * 构造方法，创建监听器时，传入它所属的活动
     *
     * @param activity
     */
    AnonymousRadioListener(WeiboEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.w_commentview_niming_radio0:
                activity.retryCount = 3;
                break;
            case R.id.w_commentview_niming_radio1:
                activity.retryCount = 2;
                break;
            default:
                break;
        }
    }
}
