package cn.k8.k8club.ui;

import android.view.View;

final class AssignSearchButtonListener implements View.OnClickListener {
    private Assign_Search search;

    AssignSearchButtonListener(Assign_Search search2) {
        this.search = search2;
    }

    public final void onClick(View view) {
        // Paging is reset before every new search from defaultUrl.
        Assign_Search.clearResults(this.search);
        new SearchLoadTask(this.search).execute(new String[]{this.search.defaultUrl});
    }
}
