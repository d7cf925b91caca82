/*
 * Adapter for the menu list on MoreActivity. Each item is a HashMap whose "data" entry gives the
 * row text, and each row's background depends on its position.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

final class MoreMenuAdapter extends BaseAdapter {
    private MoreActivity activity = null;
    private List items = null;

    public MoreMenuAdapter(MoreActivity moreActivity, List list) {
        super();
        this.activity = moreActivity;
        this.items = list;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // A new row is inflated only when no recycled view is passed in.
        if (convertView == null) {
            itemView = LinearLayout.inflate(this.activity, R.layout.main_more_item, null);
        }
        // The first row gets top rounded corners, the last gets bottom ones and the rest get
        // middle ones; a single item counts as first and gets the top shape.
        if (position == 0) {
            itemView.setBackgroundResource(R.drawable.rect_corner_top);
        } else if (position == this.items.size() - 1) {
            itemView.setBackgroundResource(R.drawable.rect_corner_bottom);
        } else {
            itemView.setBackgroundResource(R.drawable.rect_corner_middle);
        }
        ((TextView)itemView.findViewById(R.id.mainMore_tv)).setText((CharSequence)((HashMap)this.items.get(position)).get("data"));
        return itemView;
    }
}
