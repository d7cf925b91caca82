/*
 * Loads the next page of Assign_Search results and redraws the list. It then scrolls to index
 * lastVisibleItem − visibleCount + 1 (values 19 and 10 select row 10) and resets the footer.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class AssignSearchLoadMoreRunnable implements Runnable {
    private Assign_Search search;

    AssignSearchLoadMoreRunnable(Assign_Search search2) {
        this.search = search2;
    }

    public final void run() {
        this.search.loadNextPage();
        this.search.adapter.notifyDataSetChanged();
        this.search.listView.setSelection((this.search.lastVisibleItem - this.search.visibleCount) + 1);
        this.search.footerText.setText("更多");
        this.search.footerProgress.setVisibility(View.GONE);
    }
}
