/*
 * Appends an @mention of the tapped follower, followed by a space, to the comment box, then resets
 * the send label, clears commentsLoaded and hides the follower list.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.widget.AdapterView;

final class CommentAtMentionItemClickListener implements AdapterView.OnItemClickListener {
	private WCommentActivity activity;
	
	CommentAtMentionItemClickListener(WCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes followers directly, so the list's rows must follow that list's order.
		activity.contentEdit.append("@" + (String) activity.followers.get(position) + " "); // 设置EditText，为选中的用户
		activity.sendButton.setText("发送");
		activity.commentsLoaded = false;
		activity.followersList.setVisibility(View.GONE); // 隐藏ListView
		return;
	}
}
