/*
 * Holds one avatar and six text views for a message row, plus the MessageAdapter passed to its
 * constructor; it has no behaviour.
 */
package cn.k8.k8club.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder {

	ImageView avatar;
	TextView nameView;
	TextView dateView;
	TextView contentView;
	TextView tagView;
	TextView extraView;
	TextView statusView;
	
	private MessageAdapter owner;

	ItemHolder(MessageAdapter owner) {
	  this.owner = owner;
	}
}
