/*
 * Completes a load-more step on the assignment screen reached through an
 * AssignmentWaitClickListener. It loads the next page, calls notifyDataSetChanged, repositions the
 * list, and sets the footer back to 更多 with the spinner hidden.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class WeiboListLoadMoreFinishRunnable implements Runnable {
    private AssignmentWaitClickListener owner;
    WeiboListLoadMoreFinishRunnable(AssignmentWaitClickListener owner){
        this.owner = owner;
    }
    public void run() {
        this.owner.assignment.loadNextPage();
        this.owner.assignment.adapter
                .notifyDataSetChanged();
        // lastVisiblePosition 11 and visibleCount 4 select 11 - 4 + 1 = 8, so the view stays where
        // it was.
        this.owner.assignment.listView
                .setSelection(this.owner.assignment.lastVisiblePosition
                        - this.owner.assignment.visibleCount + 1);
        this.owner.assignment.footerText.setText("更多");
        this.owner.assignment.footerProgress
                .setVisibility(View.GONE);
    }
}
