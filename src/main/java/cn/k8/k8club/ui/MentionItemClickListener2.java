/*
 * Inserts the tapped follower as an @mention into the rewrite editor, then hides the follower list
 * and resets the button to 发送.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.widget.AdapterView;

final class MentionItemClickListener2 implements AdapterView.OnItemClickListener {
	
	private WRewriteActivity rewriteActivity;
	
	MentionItemClickListener2(WRewriteActivity rewriteActivity) {
		this.rewriteActivity = rewriteActivity;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		
		// Appends at the end of the text, not at the cursor; follower abc becomes "@abc " with a
		// trailing space.
		rewriteActivity.contentEdit.append("@" + (String) rewriteActivity.followerList.get(position) + " ");
		rewriteActivity.sendButton.setText("发送");
		
		rewriteActivity.showingResult = false;
		rewriteActivity.followersListView.setVisibility(View.GONE);
	}
}
