/*
 * Handles row taps in WBlogActivity. In any category except 7 it opens WFindBlogActivity for a
 * result, passing the tapped BlogList. In category 7 it shows the loading dialog and starts a
 * RequestTask of kind 7 with the searchAdapter item at that position.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.model.BlogList;

final class BlogItemClickListener2 implements AdapterView.OnItemClickListener {

	private WBlogActivity activity;

	BlogItemClickListener2(WBlogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Category 7 takes its rows from searchAdapter, not blogAdapter, so the tap becomes a
		// request instead of opening a screen.
		if (activity.category != 7) {
			Intent intent = new Intent(activity, WFindBlogActivity.class);
			// The extra names the calling screen, and request code 1 lets WBlogActivity match the
			// returned result.
			intent.putExtra("Activity", ".WBlogActivity");
			intent.putExtra("blog",
					(BlogList) activity.blogAdapter.getItem(position));
			activity.startActivityForResult(intent, 1);
		} else {
			if (activity.loadingDialog != null
					&& !activity.loadingDialog.isShowing())
				activity.loadingDialog.show();

			activity.task = new RequestTask(activity);
			activity.task.execute(new Object[] { Integer.valueOf(7),
					activity.searchAdapter.getItem(position) });
		}
	}

}
