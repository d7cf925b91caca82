/*
 * Plain holder of view references for the WUserDetailActivity profile screen. It has no logic, so
 * each view field stays null until code outside this class assigns it.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class UserDetailViews {

	private WUserDetailActivity activity;
	
	UserDetailViews(WUserDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Package-private fields let the activity and its helpers read and set them directly.
	 */
	ImageView avatarView;
	TextView realNameView;
	TextView introView;
	TextView followersCountView;
	TextView fansCountView;
	TextView blogCountView;
	
	ImageView verifyView;

	Button followButton;
	TextView tradeView;
	TextView fieldView;
	TextView favoriteCountView;
	TextView followersLabelView;
	TextView blogLabelView;
	TextView fansLabelView;
	TextView cityView;
	TextView favoriteLabelView;
	View followersLayout;
	View blogCountLayout;
	View fansLayout;
	View favoriteLayout;
	Button actionButton;
	View itemView;
	TextView titleView;
}
