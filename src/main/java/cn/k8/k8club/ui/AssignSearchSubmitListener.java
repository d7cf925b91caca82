/*
 * On click, shows a waiting text and spinner in the footer. After a fixed 3-second delay, it runs
 * AppendPageRunnable on the screen's handler; that runnable receives this listener.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class AssignSearchSubmitListener
implements View.OnClickListener {
    final Assign_Search search;

    AssignSearchSubmitListener(Assign_Search assignSearch) {
        this.search = assignSearch;
    }

    public final void onClick(View view) {
        this.search.footerText.setText("请稍后...");
        this.search.footerProgress.setVisibility(View.VISIBLE);
        this.search.handler.postDelayed(new AppendPageRunnable(this), 3000L);
    }
}
