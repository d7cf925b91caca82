/*
 * Closes the TuDi_Main screen it was built with by calling finish on it when the attached view is
 * clicked.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {

	private TuDi_Main tudiMain;
	ExitClickListener(TuDi_Main main) {
		super();
		this.tudiMain=main;
	}
	public final void onClick(View v) {
		tudiMain.finish();
	}
}
