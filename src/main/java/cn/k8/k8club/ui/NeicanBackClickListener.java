/*
 * Back button handler that simply finishes the TuDi_Neican screen and returns to the previous one.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class NeicanBackClickListener implements View.OnClickListener {
	private TuDi_Neican neican;
	NeicanBackClickListener(TuDi_Neican neican) {
		this.neican = neican;
	}
	@Override
	public final void onClick(View view) {
		neican.finish();
	}

}
