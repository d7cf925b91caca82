/*
 * Inserts a tapped topic as "#topic#" into WSendSixinActivity's input. It then switches the right
 * button to its send label and hides the topic panel.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.widget.AdapterView;

final class SixinTopicClickListener implements AdapterView.OnItemClickListener {
	// =======================================
	// Fields
	private WSendSixinActivity sixinActivity;

	// =======================================
	// Constructor
	SixinTopicClickListener(WSendSixinActivity activity) {
		this.sixinActivity = activity;
	}

	// =======================================
	// Interface
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// topicData is read by the tapped position, so its order must match the list's rows.
		String topic = (String) this.sixinActivity.topicData.get(position);

		// No space is added after the closing "#", so later text follows it directly.
		this.sixinActivity.inputText.append("#" + topic + "#");
		this.sixinActivity.rightButton.setText("发送");
		// Both the right button text and showingReply are reset.
		this.sixinActivity.showingReply = false;

		this.sixinActivity.topicLayout.setVisibility(View.GONE);
	}

}
