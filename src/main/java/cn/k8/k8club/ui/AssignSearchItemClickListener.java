/*
 * Opens the Assign_detail screen for a tapped row of the Assign_Search list. The value from that
 * row is passed on as the "taskId" extra.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.k8.k8club.model.Wallet;

final class AssignSearchItemClickListener implements AdapterView.OnItemClickListener {
	// ====================================================
	// Fields
	private Assign_Search assignSearch;

	// ====================================================
	// Constructor
	AssignSearchItemClickListener(Assign_Search searchActivity) {
		this.assignSearch = searchActivity;
	}

	// ====================================================
	// Interface Implemented
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Taps whose position is outside the bounds of tasks are dropped, so the get below cannot
		// throw for such an index.
		if (position < 0 || position >= this.assignSearch.tasks.size())
			return;
		// The id sent on is the getScore value of the Wallet at that position, not the click's id
		// argument.
		int taskId = ((Wallet) this.assignSearch.tasks.get(position)).getScore();

		Intent intent = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putInt("taskId", taskId);
		// The search activity serves both as the Context for the explicit intent and as the
		// activity that starts it.
		intent.setClass(this.assignSearch, Assign_detail.class);
		intent.putExtras(mBundle);
		this.assignSearch.startActivity(intent);
	}
}
