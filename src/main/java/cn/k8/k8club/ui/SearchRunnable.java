/*
 * Runnable that calls the search activity's loadRegionData when run, so that call can be handed to
 * anything that executes Runnables.
 */
package cn.k8.k8club.ui;

final class SearchRunnable implements Runnable {

	private F_searchActivity activity;

	SearchRunnable(F_searchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadRegionData();
	}

}
