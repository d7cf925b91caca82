package cn.k8.k8club.ui;

import android.content.DialogInterface;

/**
 * 空操作监听器，用于取消对话框
 */
final class WeiboNoopListener implements DialogInterface.OnClickListener {
    private WeiboEditActivity activity;

    /**
     * 构造方法，创建监听器时，传入它所属的活动
     *
     * @param activity
     */
    WeiboNoopListener(WeiboEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty: an AlertDialog button dismisses the dialog by itself, so a click only closes it.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	
    }
}
