/*
 * Wraps the tapped topic in # marks and appends it to the comment box, then resets the send label,
 * clears commentsLoaded and hides the topic panel.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.widget.AdapterView;

final class CommentTopicItemClickListener implements AdapterView.OnItemClickListener {
	private WCommentActivity activity;

	CommentTopicItemClickListener(WCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.contentEdit.append("#" + (String) activity.topics.get(position) + "#");
		activity.sendButton.setText("发送");
		activity.commentsLoaded = false;
		activity.topicLayout.setVisibility(View.GONE);
		return;
	}
}
