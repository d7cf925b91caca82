/*
 * Handles a tap on a favorite blog row. Without network it shows a toast. Otherwise it opens
 * WFindBlogActivity with the tapped BlogList and expects a result for request code 1.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.k8.k8club.R;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.model.BlogList;

final class FavoriteBlogClickListener
  implements AdapterView.OnItemClickListener
{
	private WUserDetailFavoriteActivity activity;

	FavoriteBlogClickListener(WUserDetailFavoriteActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			// Duration 1 is Toast.LENGTH_LONG.
			Toast.makeText(activity, R.string.NoSignalException, 1).show();
		} else {
			Intent intent = new Intent(activity, WFindBlogActivity.class);
			// This extra tells the blog screen which screen launched it.
			intent.putExtra("Activity", ".WUserDetailFavoriteActivity");
			intent.putExtra("blog", (BlogList)activity.adapter.getItem(paramInt));
			activity.startActivityForResult(intent, 1);
		}
	}
}
