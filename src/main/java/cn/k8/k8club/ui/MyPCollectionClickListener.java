/*
 * Handles clicks on the F_MYPCollection footer. It shows a waiting text and the footer spinner,
 * then posts a LoadMoreFinishRunnable on the collection's handler to run three seconds later.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class MyPCollectionClickListener implements View.OnClickListener {
    final F_MYPCollection collection;

    MyPCollectionClickListener(F_MYPCollection f_MYPCollection) {
        this.collection = f_MYPCollection;
    }

    public final void onClick(View view) {
        this.collection.footerText.setText("请稍后...");
        this.collection.footerProgress.setVisibility(View.VISIBLE);
        this.collection.handler.postDelayed(new LoadMoreFinishRunnable(this), 3000);
    }
}
