/*
 * Handles a pick in the cooperation-type dialog held by MarketDialogClickListener by showing the
 * chosen label on its button and deriving the query text from the index.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class CitySelectDialogListener implements DialogInterface.OnClickListener {
    private MarketDialogClickListener dialog;

    CitySelectDialogListener(MarketDialogClickListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.parent.cooperationButton.setText(this.dialog.parent.cooperationLabels[which]);
        // Index 0 clears the query; any other index is stored as its decimal text, for example
        // which 3 gives "3".
        if (which == 0) {
            this.dialog.parent.cooperationQuery = "";
        } else {
            this.dialog.parent.cooperationQuery = which + "";
        }
    }
}
