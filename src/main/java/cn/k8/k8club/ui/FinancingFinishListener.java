/*
 * Click listener that closes the Financing screen by calling finish.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class FinancingFinishListener implements View.OnClickListener {
	private Financing financing;
	FinancingFinishListener(Financing financing) {
		this.financing = financing;
	}
	
	@Override
	public final void onClick(View v) {
		financing.finish();
	}

}
