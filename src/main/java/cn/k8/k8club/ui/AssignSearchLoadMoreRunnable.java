package cn.k8.k8club.ui;

final class AssignSearchLoadMoreRunnable implements Runnable {
    private Assign_Search search;

    AssignSearchLoadMoreRunnable(Assign_Search search2) {
        this.search = search2;
    }

    public final void run() {
        this.search.loadNextPage();
        this.search.adapter.notifyDataSetChanged();
        // Scrolls back to the first row of the previous window after the list grows. With last 19
        // and count 10 that is row 10.
        this.search.listView.setSelection((this.search.lastVisibleItem - this.search.visibleCount) + 1);
        this.search.footerText.setText("更多");
        // 8 is View.GONE.
        this.search.footerProgress.setVisibility(8);
    }
}
