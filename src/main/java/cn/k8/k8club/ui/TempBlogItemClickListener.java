package cn.k8.k8club.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.k8.k8club.model.BlogList;

/**
 * Opens the tapped post of another user's blog list; edits and deletions come back with request
 * code 1.
 */
final class TempBlogItemClickListener implements AdapterView.OnItemClickListener {
	private WTempUserBlogListActivity activity;

	TempBlogItemClickListener(WTempUserBlogListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(activity, WFindBlogActivity.class);
		intent.putExtra("Activity", ".WTempUserBlogListActivity");
		intent.putExtra("blog", (BlogList) activity.blogAdapter.getItem(position));
		activity.startActivityForResult(intent, 1);
	}
}
