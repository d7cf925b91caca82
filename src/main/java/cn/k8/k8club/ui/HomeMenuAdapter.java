package cn.k8.k8club.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import cn.k8.k8club.R;

/**
 * Home menu rows. Each Map holds "image" (Integer icon id), "text" (the label) and "image_arrow"
 * (Integer arrow id).
 */
final class HomeMenuAdapter extends BaseAdapter {
	private List<Map<String, Object>> items;
	private LayoutInflater inflater;

	HomeMenuAdapter(HomeActivity activity, List<Map<String, Object>> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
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
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.search_item, null);
		}
		// rounded corners for the first and last rows
		if (position == 0) {
			view.setBackgroundResource(R.drawable.rect_corner_top);
		} else if (position == items.size() - 1) {
			view.setBackgroundResource(R.drawable.rect_corner_bottom);
		} else {
			view.setBackgroundResource(R.drawable.rect_corner_middle);
		}
		Map<String, Object> item = items.get(position);
		TextView text = (TextView) view.findViewById(R.id.search_item_tv);
		text.setText((CharSequence) item.get("text"));
		// The menu icon is drawn left of the label.
		text.setCompoundDrawablesWithIntrinsicBounds(((Integer) item.get("image")).intValue(), 0, 0, 0);
		((ImageView) view.findViewById(R.id.search_item_arrow_iv))
				.setImageResource(((Integer) item.get("image_arrow")).intValue());
		return view;
	}
}
