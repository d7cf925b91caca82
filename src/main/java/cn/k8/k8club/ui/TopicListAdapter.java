/*
 * ListView adapter over a raw List of Tag objects for ReMenTopic, showing each tag's name in a
 * rementopic_item row.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.k8.k8club.model.Tag;

final class TopicListAdapter extends BaseAdapter {
	private List items;
	private ReMenTopic topic;

	public TopicListAdapter(ReMenTopic topic, List items) {
		super();
		this.topic = topic;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Row ids are just positions.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// A recycled view is reused, and a new row is inflated only when none is passed in.
		if (convertView == null) {
			view = LinearLayout.inflate(topic, R.layout.rementopic_item, null);
		} else {
			view = convertView;
		}
		TextView topicNameTv = (TextView) view.findViewById(R.id.topic_item_tv);
		// Each element must be a Tag, or the cast throws ClassCastException.
		Tag tp = (Tag) items.get(position);
		topicNameTv.setText(tp.getName());

		return view;
	}

}
