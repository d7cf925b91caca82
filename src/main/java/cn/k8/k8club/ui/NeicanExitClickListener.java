/*
 * Exit button handler for TuDi_Neican; it finishes the activity and does nothing else.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class NeicanExitClickListener implements View.OnClickListener {
	private TuDi_Neican neican;
	NeicanExitClickListener(TuDi_Neican neican) {
		this.neican = neican;
	}
	@Override
	public final void onClick(View view) {
		neican.finish();

	}

}
