package cn.k8.k8club.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds view references for WUserDetailActivity. The fields are package-private and are set from
 * outside this class.
 */
final class UserDetailViews {

	private WUserDetailActivity activity;
	
	UserDetailViews(WUserDetailActivity activity) {
		this.activity = activity;
	}

	ImageView avatarView;
	TextView nameView;
	TextView signView;
	TextView followersView;
	TextView fansView;
	TextView blogsView;
	
	ImageView badgeView;

	Button followButton;
	TextView remarkView;
	TextView genderView;
	TextView birthdayView;
	TextView phoneView;
	TextView emailView;
	TextView addressView;
	TextView cityView;
	TextView timeView;
	View divider;
	View tabBar;
	View tabAll;
	View tabOther;
	Button actionButton;
	View itemView;
	TextView titleView;
}
