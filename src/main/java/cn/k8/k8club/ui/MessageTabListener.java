/*
 * Switches WXiaoxiTabActivity between its message tabs. The first button shows W_TAB_SIXIN. The
 * second shows W_TAB_XITONGXINXI right away if messages are already present. Otherwise it checks
 * the network, shows a spinner dialog and starts a RequestTask of kind 22 for the logged-in user,
 * without switching tabs itself.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.logic.RequestTask;

final class MessageTabListener implements RadioGroup.OnCheckedChangeListener {

	private WXiaoxiTabActivity activity;

	MessageTabListener(WXiaoxiTabActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.xiaoxi_radio0 :
			activity.tabHost.setCurrentTabByTag("W_TAB_SIXIN");
			break;
		case R.id.xiaoxi_radio1 :
			// Null messages triggers a fetch. Any non-null value, even an empty one, goes straight
			// to the tab.
			if (activity.messages == null) {
				if (!NetworkUtil.isNetworkAvailable(activity)) {
					Toast.makeText(activity, R.string.NoSignalException,
							Toast.LENGTH_LONG).show();
					return;
				}

				// A new dialog is built on each fetch and stored on the activity, replacing any
				// earlier one.
				activity.loadingDialog = new ProgressDialog(activity);
				activity.loadingDialog
						.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				activity.loadingDialog.setTitle("加载中  请稍后...");
				activity.loadingDialog.setIndeterminate(true);
				activity.loadingDialog.show();

				new RequestTask(activity).execute(
						Integer.valueOf(22),
						Integer.valueOf(AppPrefs.getUserId(activity)));
			} else {
				activity.tabHost
						.setCurrentTabByTag("W_TAB_XITONGXINXI");
			}
			break;
		}
	}
}
