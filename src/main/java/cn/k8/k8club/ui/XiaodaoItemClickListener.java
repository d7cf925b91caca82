/*
 * Opens WFindBlogActivity for a tapped WUserDetailXiaodaoActivity row, but only when a network is
 * available. The tapped BlogList and the caller's name travel as extras, with request code 1.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.model.BlogList;

final class XiaodaoItemClickListener implements AdapterView.OnItemClickListener {

	private WUserDetailXiaodaoActivity activity;

	XiaodaoItemClickListener(WUserDetailXiaodaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// With no network the tap only shows a toast.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			Toast.makeText(activity, R.string.NoSignalException,
					Toast.LENGTH_LONG).show();
			return;
		}

		Intent intent = new Intent(activity, WFindBlogActivity.class);
		intent.putExtra("Activity", ".WUserDetailXiaodaoActivity");
		intent.putExtra("blog", (BlogList) activity.adapter.getItem(position));
		activity.startActivityForResult(intent, 1);
	}

}
