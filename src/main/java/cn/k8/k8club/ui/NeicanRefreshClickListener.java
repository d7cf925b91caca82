/*
 * Refresh handler: calls TuDi_Neican.resetPaging, then reruns NeicanSearchTask on the screen's
 * default search URL.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class NeicanRefreshClickListener implements View.OnClickListener {
	private TuDi_Neican neican;
	NeicanRefreshClickListener(TuDi_Neican neican) {
		this.neican = neican;
	}
	@Override
	public final void onClick(View view) {
		TuDi_Neican.resetPaging();
		new NeicanSearchTask(neican)
		.execute(new String[] { neican.defaultSearchUrl });
	}

}
