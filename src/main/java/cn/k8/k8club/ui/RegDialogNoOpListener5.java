/*
 * Dialog button listener for RegActivity. Its onClick performs no action for any button index.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class RegDialogNoOpListener5 implements DialogInterface.OnClickListener {
    private RegActivity activity;

    RegDialogNoOpListener5(RegActivity regActivity) {
        this.activity = regActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
