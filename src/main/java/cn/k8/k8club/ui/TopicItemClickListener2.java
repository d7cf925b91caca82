/*
 * Inserts the tapped topic into the rewrite editor between # marks, then hides the topic panel and
 * resets the button to 发送.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.widget.AdapterView;

final class TopicItemClickListener2 implements AdapterView.OnItemClickListener {
	
	private WRewriteActivity activity;
	TopicItemClickListener2(WRewriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Appends at the end with no trailing space; topic abc becomes "#abc#".
		activity.contentEdit.append("#" + (String) activity.topicList.get(position) + "#");
		activity.sendButton.setText("发送");
		activity.showingResult = false;
		
		activity.topicLayout.setVisibility(View.GONE);
	}
	

}
