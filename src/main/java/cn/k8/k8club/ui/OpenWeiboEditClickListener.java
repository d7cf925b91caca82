/*
 * Starts WeiboEditActivity through an explicit intent with no extras, using the home activity both
 * as the intent's context and as the launcher.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.view.View;

/**
 * 点击事件监听器
 * 点击发送微博按钮，转至发微博界面
 */
final class OpenWeiboEditClickListener implements View.OnClickListener {

    private WHomeActivity activity;

    OpenWeiboEditClickListener(WHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                WeiboEditActivity.class);
        activity.startActivity(intent);
    }
}
