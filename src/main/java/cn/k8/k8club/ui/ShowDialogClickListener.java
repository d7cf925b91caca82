/*
 * Opens a list dialog of the market screen's project-type labels on click. It passes itself to
 * ItemDialogClickListener, which reaches the screen through the package-visible market field.
 */
package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {
	final TuDi_SMarket market;
	ShowDialogClickListener(TuDi_SMarket market) {
		super();
		this.market=market;
	}

	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(market).setItems(market.projectTypeLabels, new ItemDialogClickListener(this)).show();
	}
	
}
