/*
 * Forwards the list's pull-up refresh callback to WBlogActivity.loadMore.
 */
package cn.k8.k8club.ui;

final class PullUpListener implements Refreshable {
	private WBlogActivity activity;

	PullUpListener(WBlogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void refresh() {
		activity.loadMore();
	}

}
