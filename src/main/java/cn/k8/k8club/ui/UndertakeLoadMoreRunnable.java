/*
 * Runs after the load-more delay on F_MYPUndertake. It loads the next page, refreshes the adapter,
 * scrolls and resets the footer.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class UndertakeLoadMoreRunnable
implements Runnable {
    private F_MYPUndertake undertake;

    UndertakeLoadMoreRunnable(F_MYPUndertake myUndertake) {
        this.undertake = myUndertake;
    }

    public final void run() {
        this.undertake.loadNextPage();
        this.undertake.adapter.notifyDataSetChanged();
        // With lastVisiblePosition 19 and visibleCount 8, row 12 is selected.
        this.undertake.listView.setSelection(this.undertake.lastVisiblePosition - this.undertake.visibleCount + 1);
        this.undertake.footerText.setText("更多");
        this.undertake.footerProgress.setVisibility(View.GONE);
    }
}
