/*
 * Footer click handler for the TuDi list. It shows a waiting text and a spinner at once, then
 * posts LoadMoreRunnable5 on the screen's uiHandler to run 3000 ms later.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class WaitClickListener implements View.OnClickListener {

	final TuDi_Main main;

	WaitClickListener(TuDi_Main tuDi_Main) {
		main = tuDi_Main;
	}

	@Override
	public final void onClick(View view) {
		main.footerText.setText("请稍后...");
		main.footerProgress.setVisibility(View.VISIBLE);
		// Because of the 3000 ms delay, a second tap within that window queues another runnable.
		main.uiHandler.postDelayed(new LoadMoreRunnable5(this), 3000L);
	}

}
