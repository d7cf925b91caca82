package cn.k8.k8club.ui;

import android.view.View;

final class AssignSearchButtonListener implements View.OnClickListener {
    private Assign_Search search;

    AssignSearchButtonListener(Assign_Search search2) {
        this.search = search2;
    }

    public final void onClick(View view) {
        // Reloads page 1 of the current filters, the list that loadNextPage pages.
        new AssignSearchQueryListener(this.search).onClick(view);
    }
}
