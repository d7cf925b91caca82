/*
 * Dialog click listener bound to a RegActivity that takes no action on any click.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class RegDialogNoopListener
implements DialogInterface.OnClickListener {
    private RegActivity activity;

    RegDialogNoopListener(RegActivity regActivity) {
        this.activity = regActivity;
    }

    /**
     * The body is empty, so the dialog and the button index are ignored.
     */
    public final void onClick(DialogInterface dialog, int which) {
    }
}
