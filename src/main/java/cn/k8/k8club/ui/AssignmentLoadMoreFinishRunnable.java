/*
 * Finishes a load-more step on the Assignment screen: it appends the next page, redraws the list
 * and returns the footer to its idle state.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class AssignmentLoadMoreFinishRunnable implements Runnable {
    private Assignment assignment;
    
	AssignmentLoadMoreFinishRunnable(Assignment assignment){
        this.assignment = assignment;
    }
	
    public void run() {
        // The page is loaded before notifyDataSetChanged so that the redraw includes the new rows.
        this.assignment.loadNextPage();
        this.assignment.adapter
                .notifyDataSetChanged();
        // Selects lastVisiblePosition - visibleCount + 1; with rows 10 to 14 visible, that is 14 -
        // 5 + 1 = 10, the row that was at the top.
        this.assignment.listView
                .setSelection(this.assignment.lastVisiblePosition
                        - this.assignment.visibleCount + 1);
        this.assignment.footerText.setText("更多");
        this.assignment.footerProgress
                .setVisibility(View.GONE);
    }
}
