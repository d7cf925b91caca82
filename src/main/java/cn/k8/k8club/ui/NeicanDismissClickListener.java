/*
 * Click handler that finishes TuDi_Neican, the same action as the screen's other close buttons.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class NeicanDismissClickListener implements View.OnClickListener {
	private TuDi_Neican neican;
	NeicanDismissClickListener(TuDi_Neican neican) {
		this.neican = neican;
	}

	@Override
	public final void onClick(View view) {
		neican.finish();

	}

}
