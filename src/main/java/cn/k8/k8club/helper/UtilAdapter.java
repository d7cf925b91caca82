/*
 * List adapter that shows each item's "util" text in one row of the adapterutil layout. Items must
 * be HashMaps holding a CharSequence under "util", or the casts in getView throw
 * ClassCastException.
 */
package cn.k8.k8club.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.k8.k8club.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class UtilAdapter extends BaseAdapter {
	private List items = new ArrayList();
	private android.content.Context context;

	public UtilAdapter(Context context, List items) {
		this.items = items;
		this.context = context;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when given; a new row is inflated only when convertView is null.
		if (convertView == null) {
			 convertView =LinearLayout.inflate(context, R.layout.adapterutil, null);
		}
		TextView util = (TextView)convertView.findViewById(R.id.au_tv);
		util.setText((CharSequence)((HashMap)items.get(position)).get("util"));
		return convertView;
	}
}
