/*
 * On click, shows a waiting text and spinner on the more row. After 3 seconds, it runs
 * CnLoadMoreRunnable on the activity's handler; that runnable receives this listener.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class FSearchLoadingListener
implements View.OnClickListener {
    final F_searchActivity activity;

    FSearchLoadingListener(F_searchActivity searchActivity) {
        this.activity = searchActivity;
    }

    public final void onClick(View view) {
        this.activity.moreText.setText("请稍后...");
        this.activity.moreProgressBar.setVisibility(View.VISIBLE);
        this.activity.handler.postDelayed(new CnLoadMoreRunnable(this), 3000L);
    }
}
