/*
 * Dialog button listener whose onClick body is empty, so a press triggers nothing here beyond the
 * dialog's own handling of the click.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

/**
 * 取消对话框监听器
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
    private WeiboEditActivity activity;

    /**
     * 构造方法，创建监听器时，传入它所属的活动
     *
     * @param activity
     */
    DismissDialogListener(WeiboEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
