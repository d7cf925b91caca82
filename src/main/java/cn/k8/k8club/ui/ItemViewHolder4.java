/*
 * Plain holder of package-visible references to one list row's image views, radio buttons, text
 * views, progress bar and layout views. It has no behaviour, and whoever creates it both fills and
 * reads the fields.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Holds no logic, so any field left unassigned stays null until code that uses the holder sets it.
 */
final class ItemViewHolder4 {
	//图标与单选按钮
	ImageView arrow;
	ImageView badge;
	ImageView cover;
	RadioButton fifthRadio;
	RadioButton firstRadio;
	RadioButton fourthRadio;
	ImageView icon;
	ImageView overlay;
	ImageView photo;
	RadioButton secondRadio;
	RadioButton thirdRadio;
	ImageView thumbnail;
	//文本
	TextView authorText;
	TextView countText;
	TextView dateText;
	TextView labelText;
	TextView noteText;
	TextView replyText;
	TextView statusText;
	TextView summaryText;
	TextView titleText;
	TextView valueText;
	//控制控件
	ProgressBar progressBar;
	//容器
	View contentPanel;
	View divider;
	View separator;
	//Layout
	View footer;
	View header;
	View rowBottom;
	View rowMiddle;
	View rowTop;
}
