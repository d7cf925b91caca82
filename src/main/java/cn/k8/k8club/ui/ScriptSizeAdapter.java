/*
 * Builds rows for a list of size options on SetActivity; each item is a HashMap whose "size" entry
 * is shown in the row's text view. Each row gets a top, middle or bottom rounded background based
 * on its position.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

final class ScriptSizeAdapter extends BaseAdapter {
	
	private SetActivity activity;
	private List items;
	/**
	 * Holds only the text view of the most recent row, because each getView call overwrites it.
	 */
	private TextView sizeView;
	
	public ScriptSizeAdapter(SetActivity activity,List items){
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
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
		View view = convertView;
		if(convertView == null){
			view = LinearLayout.inflate(this.activity, R.layout.main_set_script, null);
		}
		// Position 0 is tested first, so a one-item list gets the top background. With 4 items,
		// row 0 is top, row 3 is bottom, and rows 1 and 2 are middle.
		if(position==0){
		    // The background is set on every call because a recycled view still carries the
		    // background from its earlier position.
		    view.setBackgroundResource(R.drawable.rect_corner_top); 
		}else if(position==items.size()-1){
		    view.setBackgroundResource(R.drawable.rect_corner_bottom); 
		}else{
		    view.setBackgroundResource(R.drawable.rect_corner_middle); 
		}
		sizeView = (TextView)view.findViewById(R.id.script_size);
		// The "size" value must be a CharSequence, or the cast fails.
		sizeView.setText((CharSequence)((HashMap)this.items.get(position)).get("size"));
		return view;
	}
}
