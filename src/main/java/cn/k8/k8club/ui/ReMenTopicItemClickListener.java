/*
 * Opens WBlogActivity for a tapped hot-topic row, passing the topic's name as "topic" and 6 as
 * "start".
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.k8.k8club.model.Tag;

final class ReMenTopicItemClickListener
        implements AdapterView.OnItemClickListener {
    private ReMenTopic topic;

    ReMenTopicItemClickListener(ReMenTopic topic) {
        this.topic = topic;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes topic.topics directly, so the list rows must match that list's order.
        String topicName = ((Tag) this.topic.topics.get(position)).getName();
        Intent intent = new Intent(this.topic, WBlogActivity.class);
        intent.putExtra("start", 6);
        intent.putExtra("topic", topicName);
        this.topic.startActivity(intent);
    }
}
