/*
 * Footer click handler for MyAssign_collection: it shows a wait text and spinner, then posts a
 * load-more runnable that runs three seconds later.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class MoreClickListener implements View.OnClickListener {
	final MyAssign_collection collection;
	
	MoreClickListener(MyAssign_collection collection) {
		this.collection = collection;
	}

	@Override
	public final void onClick(View v) {
		collection.footerText.setText("请稍后...");
		collection.footerProgress.setVisibility(View.VISIBLE);
		
		// 延迟三秒后加载更多
		collection.handler.postDelayed(new LoadMoreRunnable4(this), 3000);
	}
	
}
