/*
 * Handles a tap on MyAssign_undertake's load-more control: it shows a wait text and the progress
 * bar, then posts an AssignRefreshRunnable on the activity's handler to run 3000 ms later.
 */
package cn.k8.k8club.ui;

import android.view.View;

// 加载更多点击
final class LoadingClickListener implements View.OnClickListener {
    final MyAssign_undertake undertake;

    LoadingClickListener(MyAssign_undertake assign_undertake) {
        this.undertake = assign_undertake;
    }

    @Override
    public final void onClick(View v) {
        this.undertake.moreTextView.setText("请稍后...");
        this.undertake.progressBar.setVisibility(View.VISIBLE);
        this.undertake.handler.postDelayed(new AssignRefreshRunnable(this), 3000L);
    }
}
