/*
 * Appends more items to MyAssign_collection's list, refreshes its adapter, scrolls back to the
 * earlier end and resets the footer to idle.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class UpdateListRunnable implements Runnable {
	private MyAssign_collection collection;
	UpdateListRunnable(MyAssign_collection collection2) {
		super();
		this.collection=collection2;
	}

	public final void run() {
		collection.loadMore();
		collection.adapter.notifyDataSetChanged();
		// With lastItemIndex 29 and visibleCount 8, the list selects item 22, so the last
		// screenful before the load stays in view.
		collection.listView.setSelection(collection.lastItemIndex - collection.visibleCount + 1);
		collection.footerText.setText("更多");
		collection.footerProgress.setVisibility(View.GONE);
	}
}
