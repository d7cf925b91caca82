/*
 * Adapter for a short menu list whose items are maps holding a "text" caption and an "image_arrow"
 * drawable id. Each row uses the w_info_item layout with a bold caption and an arrow image. The
 * first row gets a background rounded at the top and all later rows one rounded at the bottom.
 */
package cn.k8.k8club.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import cn.k8.k8club.R;

final class MenuItemAdapter extends BaseAdapter {
	private ArrayList items;
	private LayoutInflater inflater;
	private Context context;

	public MenuItemAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.w_info_item, null);
		}
		// The background is set on every call, not only on inflate, because rows are recycled and
		// a reused row would keep its old shape.
		if (position == 0) {
			view.setBackgroundResource(R.drawable.rect_corner_top);
		} else {
			view.setBackgroundResource(R.drawable.rect_corner_bottom);
		}
		ImageView logo_iv = (ImageView) view
				.findViewById(R.id.w_info_item_arrow_iv);
		TextView logo_tv = (TextView) view
				.findViewById(R.id.w_info_item_tv);
		logo_tv.getPaint().setFakeBoldText(true);
		logo_tv.setText((CharSequence) ((HashMap) items.get(position)).get("text"));
		// The value must be an Integer resource id; a missing key yields null, and unboxing it
		// throws.
		logo_iv.setImageResource((Integer) ((HashMap) items.get(position)).get("image_arrow"));
		return view;
	}
}
