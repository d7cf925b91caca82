/*
 * Inserts a tapped follower as an "@name " mention into WSendSixinActivity's input. It then
 * switches the right button to its send label and hides the follower list.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.widget.AdapterView;

final class SixinMentionClickListener implements AdapterView.OnItemClickListener {
	// =======================================
	// Fields
	private WSendSixinActivity sixinActivity;

	// =======================================
	// Constructor
	SixinMentionClickListener(WSendSixinActivity activity) {
		this.sixinActivity = activity;
	}

	// =======================================
	// Interface
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// followerData is read by the tapped position, so it must stay in the same order as the
		// list's rows.
		String mentionedFollower = (String) this.sixinActivity.followerData.get(position);
		// append adds the mention at the end of the text, not at the cursor. The trailing space
		// ends the mention.
		this.sixinActivity.inputText.append("@" + mentionedFollower + " ");
		this.sixinActivity.rightButton.setText("发送");
		// Both the right button text and showingReply are reset.
		this.sixinActivity.showingReply = false;

		this.sixinActivity.followersList.setVisibility(View.GONE);
	}
}
