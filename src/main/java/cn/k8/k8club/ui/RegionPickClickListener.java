package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

final class RegionPickClickListener implements View.OnClickListener {
	final TuDi_Main activity;

	RegionPickClickListener(TuDi_Main activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View view) {
		// Cities are offered only after a province has been chosen (hasSearched). Otherwise a long
		// toast prompt is shown.
		if (TuDi_Main.hasSearched) {
			 OptionPickListener2 listener= new OptionPickListener2(this);
			new AlertDialog.Builder(activity).setItems(activity.districtNames,listener).show();
		} else {
			Toast.makeText(activity, "请选择省市", Toast.LENGTH_LONG).show();
		}

	}
}
