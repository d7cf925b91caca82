/*
 * Adapter for the SetActivity options list. Each row shows the item's "data" value, on a rounded
 * background chosen by the row's place in the list.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

 final class SetOtherAdapter extends BaseAdapter {

	 
	 public SetOtherAdapter(SetActivity activity,
			 List<Map<String, Object>> items) {
		 super();
		 this.activity = activity;
		 this.items = items;
	 }

	 private SetActivity activity;

	 private List<Map<String, Object>> items;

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
		 // A recycled convertView is reused; otherwise main_set_other is inflated.
		 View view;
		 if (convertView == null) {
			 view = LinearLayout.inflate(activity, R.layout.main_set_other, null);
		 } else {
			 view = convertView;
		 }

		 // The first row gets the top-corner background and the last row the bottom one. A one-row
		 // list gets the top shape, because position 0 is checked first. With three rows, the
		 // backgrounds are top, middle and bottom.
		 if (position == 0) {
			 // The background is set on every call, so a recycled row never keeps the corner shape
			 // of its earlier position.
			 view.setBackgroundResource(R.drawable.rect_corner_top);

		 } else if (position == items.size()-1) {
			 view.setBackgroundResource(R.drawable.rect_corner_bottom);
		 } else {
			 view.setBackgroundResource(R.drawable.rect_corner_middle);
		 }
		 TextView tv = (TextView) view.findViewById(R.id.set_other_tv);
		 // The "data" value is cast to String, so any other stored type throws ClassCastException
		 // here.
		 String str = (String) items.get(position).get("data");
		 tv.setText(str);
		 return view;
	 }

 }
