/*
 * On click, shows a pick list of the screen's projectTypes; ChoiceListener handles the choice and
 * receives this listener to reach the screen.
 */
package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;

final class TuDiNeicanDialogListener
implements View.OnClickListener {
    final TuDi_Neican neican;

    TuDiNeicanDialogListener(TuDi_Neican tuDiNeican) {
        this.neican = tuDiNeican;
    }

    public final void onClick(View view) {
        new AlertDialog.Builder(this.neican).setItems(this.neican.projectTypes, new ChoiceListener(this)).show();
    }
}
