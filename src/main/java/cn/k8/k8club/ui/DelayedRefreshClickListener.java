/*
 * Click handler for the Financing footer: it shows a wait state, then loads more rows three
 * seconds later.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class DelayedRefreshClickListener implements View.OnClickListener {
	final Financing financing;
	
	DelayedRefreshClickListener(Financing financing) {
		this.financing = financing;
	}

	@Override
	public final void onClick(View v) {
		// 显示加载提示和进度条
		financing.moreText.setText("请稍后...");
		financing.moreProgressBar.setVisibility(View.VISIBLE);
		
		// 延迟三秒后加载更多
		financing.handler.postDelayed(new SecondLoadMoreFinishRunnable(this), 3000);
	}
}
