/*
 * Handles a tap on a row of a user's topic blogs. Without network it shows a toast. Otherwise it
 * opens WFindBlogActivity with the tapped BlogList and this screen's name, and expects a result
 * for request code 1.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.k8.k8club.R;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.model.BlogList;

final class TopicBlogClickListener
  implements AdapterView.OnItemClickListener
{
	private WUserDetailTopicActivity activity;

	TopicBlogClickListener(WUserDetailTopicActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			// Duration 1 is Toast.LENGTH_LONG.
			Toast localToast = Toast.makeText(activity, R.string.NoSignalException, 1);
			localToast.show();
		} else {
			Intent localIntent = new Intent(activity, WFindBlogActivity.class);
			// This extra tells the blog screen which screen launched it.
			localIntent.putExtra("Activity", ".WUserDetailTopicActivity");
			BlogList localBlogList = (BlogList)activity.adapter.getItem(paramInt);
			localIntent.putExtra("blog", localBlogList);
			activity.startActivityForResult(localIntent, 1);
		}
	}
}
