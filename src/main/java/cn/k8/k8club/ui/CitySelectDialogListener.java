package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class CitySelectDialogListener implements DialogInterface.OnClickListener {
    private MarketDialogClickListener dialog;

    CitySelectDialogListener(MarketDialogClickListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.market.selectedText.setText(this.dialog.market.options[which]);
        if (which == 0) {
            this.dialog.market.selectedCode = "";
        } else {
            this.dialog.market.selectedCode = which + "";
        }
    }
}
