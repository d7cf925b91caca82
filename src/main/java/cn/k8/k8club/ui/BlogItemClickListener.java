package cn.k8.k8club.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.k8.k8club.model.BlogList;

/**
 * Opens the tapped post of a topic's blog list; edits and deletions come back with request
 * code 1.
 */
final class BlogItemClickListener implements AdapterView.OnItemClickListener {
	private WTopicListByTopicActivity activity;

	BlogItemClickListener(WTopicListByTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(activity, WFindBlogActivity.class);
		intent.putExtra("Activity", ".WTopicListByTopicActivity");
		intent.putExtra("blog", (BlogList) activity.topicAdapter.getItem(position));
		activity.startActivityForResult(intent, 1);
	}
}
