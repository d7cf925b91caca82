/*
 * Plain holder for a row's title, type and date text views; it has no behaviour.
 */
package cn.k8.k8club.adapter;

import android.widget.TextView;

final class TitleHolder {
	TextView titleView;
	TextView typeView;
	TextView dateView;
}
