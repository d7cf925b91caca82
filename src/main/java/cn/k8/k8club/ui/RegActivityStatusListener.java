/*
 * On a dialog click, asks the RegActivity to show its error dialog for code 9.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class RegActivityStatusListener
implements DialogInterface.OnClickListener {
    private RegActivity activity;

    RegActivityStatusListener(RegActivity regActivity) {
        this.activity = regActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.showErrorDialog(9);
    }
}
