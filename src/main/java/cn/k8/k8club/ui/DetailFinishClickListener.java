/*
 * Click listener that closes the TuDi_SMarketTDetail screen by calling finish.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class DetailFinishClickListener implements View.OnClickListener {	
	private TuDi_SMarketTDetail detail;
	
	DetailFinishClickListener(TuDi_SMarketTDetail detail) {
		this.detail = detail;
	}

	@Override
	public final void onClick(View v) {
		detail.finish();
	}
}
