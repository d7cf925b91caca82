/*
 * Click handler that returns RESULT_OK with an empty Intent to TuDi_SMarketRDetail's caller and
 * then closes that screen.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ConfirmResultClickListener implements View.OnClickListener {

	private TuDi_SMarketRDetail detail;

	ConfirmResultClickListener(TuDi_SMarketRDetail detail) {
		this.detail = detail;
	}

	public void onClick(View view) {
		Intent intent = new Intent();

		// setResult must run before finish, or the caller gets no result.
		detail.setResult(Activity.RESULT_OK, intent);
		detail.finish();
	}

}
