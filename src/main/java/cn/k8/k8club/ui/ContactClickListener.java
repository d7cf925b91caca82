/*
 * Handles a click on one follower row. With no network it shows a long NoSignalException toast.
 * With a network it shows a spinner on the adapter's activity and starts RequestTask with request
 * code 5, the stored current user id and the user id from that row's BlogList attachment.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.model.BlogList;
import cn.k8.k8club.config.AppPrefs;

final class ContactClickListener implements View.OnClickListener {
	private FollowerAdapter host;
	private final int position;
	
	ContactClickListener(FollowerAdapter host, int position) {
		this.host = host;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		boolean hasNetwork = NetworkUtil.isNetworkAvailable(host.context);
		if (!hasNetwork) {
			Toast.makeText(host.context, R.string.NoSignalException,
					Toast.LENGTH_LONG).show();
		} else {
			host.activity.progressDialog = new ProgressDialog(host.activity);
			host.activity.progressDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			host.activity.progressDialog.setMessage("加载中  请稍后...");
			host.activity.progressDialog.show();
			// Integer.valueOf throws NumberFormatException if the stored user id is not numeric
			// text.
			int currentUserId = Integer.valueOf(AppPrefs
					.getUserId(host.context));
			// position is fixed when the listener is built, so the target user comes from the row
			// this listener was made for.
			new RequestTask(host.context).execute(
					Integer.valueOf(5), Integer
							.valueOf(currentUserId), new Integer(
							((BlogList) host.items.get(position))
									.getAttachment().getUserId()));
		}
	}

}
