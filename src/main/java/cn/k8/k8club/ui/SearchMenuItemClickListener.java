/*
 * Sends a tap on the search menu to the matching search activity, and every screen opened gets
 * searchData=1 in its intent. The fourth entry first calls ApiClient.checkAuthority with the user
 * id from AppPrefs and the codes "4" and "3", and the result decides which of two screens opens.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.model.ApiClient;

final class SearchMenuItemClickListener implements AdapterView.OnItemClickListener {
	private SearchActivity activity;

	SearchMenuItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Positions 0 to 3 open a search screen with searchData=1; position 3 needs network. Other
		// positions do nothing.
		switch (position) {
		case 0:
			Intent intent5 = new Intent();
			intent5.setClass(activity, Weibo_Square.class);
			intent5.putExtra("searchData", 1);
			activity.startActivity(intent5);
			break;
		case 1:
			Intent intent = new Intent();
			intent.setClass(activity, F_searchActivity.class);
			intent.putExtra("searchData", 1);
			activity.startActivity(intent);
			break;
		case 2:
			Intent intent2 = new Intent();
			intent2.setClass(activity, TuDi_Main.class);
			intent2.putExtra("searchData", 1);
			activity.startActivity(intent2);
			break;
		case 3:
			Intent intent3 = new Intent();
			intent3.putExtra("searchData", 1);
			ApiClient api3 = new ApiClient();
			if (NetworkUtil.isNetworkAvailable(activity)) {
				// The result is stored in MainService.maxRetries; a value of 2 opens
				// Assign_Search, and any other value opens Assign_oa.
				MainService.maxRetries = api3.checkAuthority(AppPrefs.getUserId(activity), "4", "3");
				if (MainService.maxRetries == 2) {
					intent3.setClass(activity, Assign_Search.class);
					activity.startActivity(intent3);
				} else {
					intent3.setClass(activity, Assign_oa.class);
					activity.startActivity(intent3);
				}
			} else {
				// With no network, no screen is started and only the error dialog appears.
				MainService.showErrorDialog(activity);
			}
			break;
		}
	}
}
