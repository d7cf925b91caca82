/*
 * Dialog button listener whose click does nothing, so the AlertDialog only closes.
 */
package cn.k8.k8club.logic;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
    CancelListener() {
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
