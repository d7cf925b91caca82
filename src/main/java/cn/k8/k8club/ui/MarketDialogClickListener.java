/*
 * Shows the market screen's cooperationLabels as a list dialog on click; the picked index goes to
 * CitySelectDialogListener, which is built with this listener.
 */
package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;

final class MarketDialogClickListener implements View.OnClickListener {
    final TuDi_SMarket parent;

    MarketDialogClickListener(TuDi_SMarket parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {

        new AlertDialog.Builder(parent)
                .setItems(parent.cooperationLabels, new CitySelectDialogListener(this))
                .show();
    }
}
