/*
 * Closes the Assign_Search screen when the bound view is clicked, by calling the activity's finish
 * method.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class AssignSearchBackListener implements View.OnClickListener {
    private Assign_Search search;

    AssignSearchBackListener(Assign_Search search2) {
        this.search = search2;
    }

    public final void onClick(View view) {
        this.search.finish();
    }
}
