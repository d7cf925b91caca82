/*
 * Runs after the delay posted for load more on the collection screen. It appends the next page,
 * refreshes the adapter, scrolls and restores the footer.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class LoadMoreRunnable4
implements Runnable {
    private MoreClickListener holder;

    LoadMoreRunnable4(MoreClickListener listener) {
        this.holder = listener;
    }

    public final void run() {
        this.holder.collection.loadMore();
        this.holder.collection.adapter.notifyDataSetChanged();
        // Selects the first row that was visible: with lastItemIndex 19 and visibleCount 8, row 12
        // is selected.
        this.holder.collection.listView.setSelection(this.holder.collection.lastItemIndex - this.holder.collection.visibleCount + 1);
        this.holder.collection.footerText.setText("更多");
        this.holder.collection.footerProgress.setVisibility(View.GONE);
    }
}
