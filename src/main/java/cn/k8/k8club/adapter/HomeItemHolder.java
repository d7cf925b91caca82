/*
 * Holds references to each view of one blog feed row, including the optional sub-layout and the
 * comment and rewrite counters. It also keeps the BlogListAdapter passed to its constructor and
 * has no behaviour of its own.
 */
package cn.k8.k8club.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class HomeItemHolder {

	ImageView avatar;
	TextView nameView;
	TextView dateView;
	TextView titleView;
	TextView toolsView;
	ImageView picView;
	View topLayout;
	View subLayout;
	TextView subContentView;
	ImageView subPicView;
	View bottomLayout;
	//comment and rewrite label and count
	ImageView commentIcon;
	ImageView rewriteIcon;
	TextView commentCountView;
	TextView rewriteCountView;
	
	private BlogListAdapter owner;

	HomeItemHolder(BlogListAdapter owner) {
	  this.owner = owner;
	}
}
