/*
 * On click, shows the provinceNameArray pick list, using getParent() as the dialog context, and
 * hands the choice to RegionDialogListener.
 */
package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;

final class TuDiNeicanItemsClickListener
implements View.OnClickListener {
    final TuDi_Neican neican;

    TuDiNeicanItemsClickListener(TuDi_Neican tuDiNeican) {
        this.neican = tuDiNeican;
    }

    public final void onClick(View view) {
        new AlertDialog.Builder(this.neican.getParent()).setItems(this.neican.provinceNameArray, new RegionDialogListener(this)).show();
    }
}
