/*
 * Adapter for the Weibo_Square list. It shows each map's "weibo" text in square_item rows, with
 * rounded backgrounds that depend on the row's position.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

final class SquareAdapter extends BaseAdapter {

	 public SquareAdapter(Weibo_Square square, List<HashMap<String, String>> items) {
		super();
		this.square = square;
		this.items = items;
	}

	private Weibo_Square square;

	 private List<HashMap<String, String>> items;

	 @Override
	 public int getCount() {
		 return items.size();
	 }

	 @Override
	 public Object getItem(int position) {
		 return items.get(position);
	 }

	 @Override
	 public long getItemId(int position) {
		 return position;
	 }

	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		 View view;
		 // The square_item layout is inflated only when no recycled view is supplied.
		 if (convertView == null) {
			 view = LinearLayout.inflate(square, R.layout.square_item, null);
		 } else {
			 view = convertView;
		 }

		 // Row 0 is the top piece, the last row the bottom piece, and any row between them the
		 // middle piece. A single row gets the top shape, because position 0 is tested first.
		 if (position == 0) {
			 // The background is reapplied on each call, because a recycled view may come from a
			 // row in another position.
			 view.setBackgroundResource(R.drawable.rect_corner_top);

		 } else if (position == items.size()-1) {
			 view.setBackgroundResource(R.drawable.rect_corner_bottom);
		 } else {
			 view.setBackgroundResource(R.drawable.rect_corner_middle);
		 }
		 TextView tv = (TextView) view.findViewById(R.id.square_item_tv);
		 // A map without a "weibo" key gives null here, and setText then shows an empty row.
		 String str = items.get(position).get("weibo");
		 tv.setText(str);
		 return view;
	 }

 }
