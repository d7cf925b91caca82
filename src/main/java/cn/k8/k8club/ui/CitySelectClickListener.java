/*
 * Click handler for the city button: once the static region flag is set it opens a list dialog of
 * the activity's area names; otherwise it shows a long toast asking for a province and city.
 */
package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

final class CitySelectClickListener implements View.OnClickListener {
	final F_searchActivity activity;

	CitySelectClickListener(F_searchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// areas数据加载完成后，弹出城市选择对话框
		if (F_searchActivity.isLoadingRegion) {
			new AlertDialog.Builder(activity)
					.setItems(activity.areaNames, new DialogItemSelectListener(this)).show();
		} else {
			Toast.makeText(activity, "请选择省市", Toast.LENGTH_LONG)
					.show();
		}
	}
}
