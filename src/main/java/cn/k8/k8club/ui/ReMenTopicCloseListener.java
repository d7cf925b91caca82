/*
 * Click handler that closes the ReMenTopic activity passed in by calling finish on it.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class ReMenTopicCloseListener
        implements View.OnClickListener {
    private ReMenTopic topic;

    ReMenTopicCloseListener(ReMenTopic topic) {
        this.topic = topic;
    }

    public final void onClick(View paramView) {
        topic.finish();
    }
}
