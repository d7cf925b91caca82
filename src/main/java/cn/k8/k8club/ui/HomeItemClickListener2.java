/*
 * Opens WFindBlogActivity for a tapped WHomeActivity row. The tapped BlogList and the caller's
 * name travel as extras, and request code 1 routes the result back.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.model.BlogList;

final class HomeItemClickListener2 implements AdapterView.OnItemClickListener {

	private WHomeActivity activity;

	HomeItemClickListener2(WHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> pAdapterView, View pView,
			int pPosition, long pId) {

		// Without a network the tap only shows a toast, and no screen opens.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			Toast.makeText(activity, R.string.NoSignalException,
					Toast.LENGTH_LONG).show();
			return;
		}

		Intent intent = new Intent(activity, WFindBlogActivity.class);
		intent.putExtra("Activity", ".WHomeActivity");
		intent.putExtra("blog",
				(BlogList) activity.weiboAdapter.getItem(pPosition));
		activity.startActivityForResult(intent, 1);
	}

}
