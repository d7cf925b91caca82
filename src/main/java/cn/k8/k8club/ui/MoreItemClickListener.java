/*
 * Handles taps on the MoreActivity list: row 0 shows a progress dialog and starts a RequestTask
 * for the saved user, row 1 opens MainMore_About, and any other row does nothing.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.logic.RequestTask;

final class MoreItemClickListener implements AdapterView.OnItemClickListener {
	private MoreActivity activity;

	MoreItemClickListener(MoreActivity moreActivity) {
		this.activity = moreActivity;
	}

	public final void onItemClick(AdapterView adapterView, View view, int position, long longId) {
		Intent intent = new Intent();
		switch (position) {
		case 0: 
			activity.progressDialog = new ProgressDialog(this.activity);
			activity.progressDialog.setProgressStyle(0);
			activity.progressDialog.setMessage("加载中  请稍后...");
			activity.progressDialog.setIndeterminate(false);
			activity.progressDialog.show();
			
			String userId = AppPrefs.getUserId(this.activity);
			// The stored user id must be a decimal integer, or Integer.valueOf throws
			// NumberFormatException after the dialog is already showing.
			int memberId = Integer.valueOf(userId).intValue();
			final RequestTask task = new RequestTask(activity);			
			// The three arguments are passed as boxed Integers in this order.
			task.execute(Integer.valueOf(5), Integer.valueOf(memberId), Integer.valueOf(9029));
			break;
		
		case 1:
			intent.setClass(this.activity, MainMore_About.class);
			activity.startActivity(intent);
			break;
		}
	}
}
