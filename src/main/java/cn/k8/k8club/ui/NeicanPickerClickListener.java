/*
 * On click, shows TuDi_Neican's cityArray in a list dialog when TuDi_Neican.isRefreshing is set,
 * and ItemSelectListener handles the choice. Otherwise it shows a prompt toast.
 */
package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

final class NeicanPickerClickListener implements View.OnClickListener {

	final TuDi_Neican neican;

	NeicanPickerClickListener(TuDi_Neican neican) {
		this.neican = neican;
	}

	public final void onClick(View view) {
		if (TuDi_Neican.isRefreshing) {
			// The dialog is built on getParent(), the activity that hosts this one.
			new AlertDialog.Builder(neican.getParent())
					.setItems(neican.cityArray, new ItemSelectListener(this))
					.show();
		} else {
			Toast.makeText(neican, "请选择省市", Toast.LENGTH_LONG).show();
		}

	}

}
