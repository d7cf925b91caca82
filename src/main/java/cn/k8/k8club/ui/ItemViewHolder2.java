/*
 * Holds the icon and six text views of one list row, together with the SixinAdapter passed to its
 * constructor.
 */
package cn.k8.k8club.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder2 {
	ImageView icon;
	TextView title;
	TextView label;
	TextView time;
	TextView content;
	TextView source;
	TextView replyCount;

	ItemViewHolder2(SixinAdapter sixinAdapter) {
		this.owner = sixinAdapter;
	}
	/* 外部类 */
	private SixinAdapter owner;
}
