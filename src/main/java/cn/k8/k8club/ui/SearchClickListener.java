/*
 * Title-bar click handler for the search screen. The left button finishes the activity. The right
 * button hands the same view to a new SearchSubmitListener for the submit logic, and any other id
 * does nothing.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.view.View;

final class SearchClickListener implements View.OnClickListener {
	private F_searchActivity activity;
	private Intent intent;

	SearchClickListener(F_searchActivity activity) {
		this.activity = activity;
		this.intent = new Intent();
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		// The default branch comes first but only matches ids without a case of their own.
		default:
			return;
		case R.id.main_title_bt_left:
			activity.finish();
			return;
		case R.id.main_title_bt_right:
			// Reloads page 1 of the current filters, the list that loadMore pages.
			new SearchSubmitListener(activity).onClick(view);
			return;
		}
	}
}
