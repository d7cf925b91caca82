/*
 * Dialog button listener that finishes the owning WeiboEditActivity, so pressing the button leaves
 * the edit screen.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

/**
 * 对话框监听器，点击后关闭所属的活动
 */
final class FinishOnClickListener implements DialogInterface.OnClickListener {
    private WeiboEditActivity activity;

    /**
     * 构造方法，创建监听器时，传入它所属的活动
     *
     * @param activity
     */
    FinishOnClickListener(WeiboEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
