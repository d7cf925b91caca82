/*
 * Finishes a load-more step for the collection screen reached through its
 * MyPCollectionClickListener. It loads the next page, redraws the list and resets the footer.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class LoadMoreFinishRunnable implements Runnable {
    private MyPCollectionClickListener owner;
    LoadMoreFinishRunnable(MyPCollectionClickListener owner){
        this.owner = owner;
    }
    public void run() {
        this.owner.collection.loadNextPage();
        this.owner.collection.adapter
                .notifyDataSetChanged();
        // Keeps the previous top row in place: lastVisiblePosition 19 with visibleCount 6 selects
        // 19 - 6 + 1 = 14.
        this.owner.collection.listView
                .setSelection(this.owner.collection.lastVisiblePosition
                        - this.owner.collection.visibleCount + 1);
        this.owner.collection.footerText.setText("更多");
        this.owner.collection.footerProgress.setVisibility(View.GONE);
    }
}
