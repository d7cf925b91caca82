/*
 * Holds the row views for SixinListAdapter so that a recycled row can be filled again without new
 * lookups.
 */
package cn.k8.k8club.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder3 {
	private SixinListAdapter owner;
	ImageView icon;
	TextView title;
	TextView subtitle;
	TextView date;
	TextView status;
	TextView count;
	ItemViewHolder3(SixinListAdapter owner) {
		this.owner = owner;
	}
}
