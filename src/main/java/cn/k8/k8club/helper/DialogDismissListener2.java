/*
 * Click listener that dismisses the dialog held in BitmapUtil's static dialog field.
 */
package cn.k8.k8club.helper;

import android.view.View;

/**
 * 隐藏Dialog
 *
 */
final class DialogDismissListener2 implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		BitmapUtil.dialog.dismiss();
		
	}

}
