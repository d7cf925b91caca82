/*
 * Keeps the home screen's page indicator on the same page as the selected spinner item.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	private HomeActivity activity;
	SpinnerSelectListener(HomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		// The selected position is passed straight through, so the indicator must have at least as
		// many pages as the spinner has items.
		activity.pageIndicator.setCurrentPage(position);
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {

	}
}
