/*
 * Exit button of the network error dialog: it dismisses the dialog, then shuts the app down via
 * MainService.exitApp using the stored context.
 */
package cn.k8.k8club.logic;

import android.content.Context;
import android.content.DialogInterface;

final class ExitListener implements DialogInterface.OnClickListener {
    private final Context context;

    ExitListener(Context context) {
        this.context = context;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MainService.exitApp(this.context);
    }
}
