/*
 * Handles a click on a private-message row. With a network it shows a spinner and starts
 * RequestTask with request code 21 and the message's sender and receiver. Without a network it
 * shows a long NoSignalException toast.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.model.PrivateMessage;

final class SixinItemClickListener implements AdapterView.OnItemClickListener {
	private WSixinActivity activity;
	SixinItemClickListener(WSixinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		boolean hasNetwork = NetworkUtil.isNetworkAvailable(activity);
		if (hasNetwork) {
			// The dialog is kept on the activity, where code outside this listener can reach this
			// instance.
			activity.progressDialog = new ProgressDialog(
					activity);
			activity.progressDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			activity.progressDialog.setMessage("加载中  请稍后...");
			activity.progressDialog.setIndeterminate(false);
			activity.progressDialog.show();
			// Both ids come from the adapter's item at the clicked position, cast to
			// PrivateMessage. Integer.valueOf boxes them as the task's parameters after the
			// request code.
			new RequestTask(
					activity).execute(
					Integer.valueOf(21),
					Integer.valueOf(((PrivateMessage) activity.listAdapter.getItem(
							position)).getSender()),
					Integer.valueOf(((PrivateMessage) activity.listAdapter.getItem(
							position)).getReceiver()));
		}else{
			Toast.makeText(activity, R.string.NoSignalException,
					Toast.LENGTH_LONG).show();
		}
	}
}
