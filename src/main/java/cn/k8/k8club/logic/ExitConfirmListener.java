/*
 * Positive button of the exit confirmation: it closes the dialog, then finishes every tracked
 * activity and stops MainService through exitApp.
 */
package cn.k8.k8club.logic;

import android.app.Activity;
import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    ExitConfirmListener(Activity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MainService.exitApp(this.activity);
    }
}
