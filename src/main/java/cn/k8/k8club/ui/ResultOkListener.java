/*
 * Returns the current blog to the calling activity as the "data" extra with RESULT_OK, then closes
 * the screen.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class ResultOkListener implements DialogInterface.OnClickListener {
	private WFindBlogActivity activity;
	ResultOkListener(WFindBlogActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent();
		i.putExtra("data", activity.blog);
		// The result has to be set before finish, so the caller receives the blog.
		activity.setResult(Activity.RESULT_OK, i);
		activity.finish();
	}
}
