package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;

final class MainDialogClickListener implements View.OnClickListener {
	
	final TuDi_Main main;
	
	MainDialogClickListener(TuDi_Main main) {
		this.main = main;
	}

	@Override
	public final void onClick(View v) {
		// A new purposeNamesArr picklist dialog is built on each click.
		new AlertDialog.Builder(main)
		.setItems(main.purposeNamesArr, new DialogOptionSelectListener(this))
		.show();
	}
	
}
