/*
 * Renders a list of HashMap rows as search_item views. Each row shows the map's "text" value and
 * the drawable id stored under "image_arrow". The adapter reuses a recycled view when one is
 * passed in. Each row's background is picked from its position, so the rows together form one
 * block with rounded top and bottom.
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

final class SearchItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList items;
    private LayoutInflater inflater;

    public SearchItemAdapter(Context context2, ArrayList arrayList) {
        this.context = context2;
        this.items = arrayList;
        this.inflater = LayoutInflater.from(this.context);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int i) {
        return this.items.get(i);
    }

    public final long getItemId(int i) {
        // Ids are simply row positions, so they are not stable when the list changes.
        return (long) i;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        if (view == null) {
            view2 = this.inflater.inflate(R.layout.search_item, null);
        } else {
            view2 = view;
        }
        // rounded corners for the first and last rows
        if (i == 0) {
            // With a single row, position 0 is also the last position, but the top style wins
            // because it is checked first.
            view2.setBackgroundResource(R.drawable.rect_corner_top);
        } else if (i == this.items.size() - 1) {
            view2.setBackgroundResource(R.drawable.rect_corner_bottom);
        } else {
            view2.setBackgroundResource(R.drawable.rect_corner_middle);
        }
        ImageView imageView = (ImageView) view2.findViewById(R.id.search_item_arrow_iv);
        ((TextView) view2.findViewById(R.id.search_item_tv)).setText((CharSequence) ((HashMap) this.items.get(i)).get("text"));
        // "image_arrow" must hold an Integer resource id. A missing key makes the unboxing throw
        // NullPointerException.
        imageView.setImageResource(((Integer) ((HashMap) this.items.get(i)).get("image_arrow")).intValue());
        return view2;
    }
}
