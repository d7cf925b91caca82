/*
 * Shows the search screen's propertyTypeOptions as a list dialog on click and passes the chosen
 * index to DialogCountSelectListener, which is given this listener.
 */
package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;

final class SearchSortClickListener implements View.OnClickListener {
    final F_searchActivity activity;

    SearchSortClickListener(F_searchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        new AlertDialog.Builder(activity)
                .setItems(activity.propertyTypeOptions, new DialogCountSelectListener(this))
                .show();
    }

}
