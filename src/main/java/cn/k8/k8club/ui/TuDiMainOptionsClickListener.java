/*
 * Opens a list dialog of tudiMain.provinceNames on click. TuDiOptionsPickDialogListener handles
 * the pick; it receives this listener and so reaches tudiMain through its package-visible field.
 */
package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;

final class TuDiMainOptionsClickListener implements View.OnClickListener {
	// =========================================
	// Fields
	final TuDi_Main tudiMain;

	// =========================================
	// Constructor
	TuDiMainOptionsClickListener(TuDi_Main tudiMain) {
		this.tudiMain = tudiMain;
	}

	// =========================================
	// Interface Implemented
	@Override
	public final void onClick(View v) {
		AlertDialog.Builder city = new AlertDialog.Builder(tudiMain);// 建立对话框
		city.setItems(tudiMain.provinceNames, new TuDiOptionsPickDialogListener(this));
		city.show();
	}

}
