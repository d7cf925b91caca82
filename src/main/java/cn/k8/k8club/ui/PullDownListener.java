/*
 * Forwards the list's pull-down refresh callback to WBlogActivity.refresh.
 */
package cn.k8.k8club.ui;

final class PullDownListener implements Refreshable {
	private WBlogActivity activity;

	PullDownListener(WBlogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void refresh() {
		activity.refresh();
	}

}
