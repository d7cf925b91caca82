/*
 * Shows the cooperation types in a list dialog built on the parent activity; OptionClickListener
 * receives the chosen index.
 */
package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * 内参合作方式按钮：弹出合作方式列表
 */
final class NeicanSelectClickListener implements View.OnClickListener {
	final TuDi_Neican activity;

	NeicanSelectClickListener(TuDi_Neican activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The parent activity hosts the dialog.
		new AlertDialog.Builder(activity.getParent())
				.setItems(activity.cooperationTypes, new OptionClickListener(this))
				.show();
	}
}
