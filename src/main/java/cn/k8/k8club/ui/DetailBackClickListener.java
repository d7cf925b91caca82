/*
 * On any click of the view it is attached to, finishes the TuDi_Main_Detail activity it was built
 * with.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class DetailBackClickListener implements android.view.View.OnClickListener {
	// ===========================================
	// Fields
	private TuDi_Main_Detail detail;

	// ===========================================
	// Constructor
	DetailBackClickListener(TuDi_Main_Detail detail) {
		this.detail = detail;
	}

	// ===========================================
	// Interfaces
	@Override
	public final void onClick(View v) {
		this.detail.finish();
	}

}
