package cn.k8.k8club.ui;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final MyAssign_release assign;

	RetryClickListener(MyAssign_release assign) {
		this.assign = assign;
	}

	public final void onClick(View view) {
		this.assign.footerText.setText("请稍后...");
		this.assign.footerProgress.setVisibility(View.VISIBLE);
		// The waiting text and spinner show at once. The refresh runs three
		// seconds later on the handler's thread.
		this.assign.handler.postDelayed(new SearchRefreshRunnable(this), 3000L);
	}
}
