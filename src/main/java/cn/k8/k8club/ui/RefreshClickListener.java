/*
 * Puts a wait message and a spinner in the footer, then posts a MoreFooterRunnable to neican's
 * handler to run after 3000 ms.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	final TuDi_Neican neican;
	
	RefreshClickListener(TuDi_Neican neican) {
		this.neican=neican;
	}

	@Override
	public final void onClick(View v) {
		neican.moreText.setText("请稍后...");
		neican.moreProgressBar.setVisibility(View.VISIBLE);
		neican.handler.postDelayed(new MoreFooterRunnable(this),3000);
	}

}
