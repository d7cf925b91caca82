/*
 * Click handler for a BlogList row in a FollowerAdapter. Offline, it shows a no-signal toast.
 * Otherwise it shows the host's progress dialog if one is set, then starts a RequestTask with 5,
 * the user id from AppPrefs and the clicked item's user id.
 */
package cn.k8.k8club.adapter;

import android.view.View;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.model.BlogList;

final class LikeClickListener implements View.OnClickListener {

	/** 被点击的列表项 */
	private final Object item;
	private FollowerAdapter host;

	/**
	 * 构造函数
	 * 
	 * @param item
	 */
	LikeClickListener(FollowerAdapter adapter, Object item) {
		this.host = adapter;
		this.item = item;
	}

	/**
	 * 事件
	 */
	@Override
	public void onClick(View v) {
		if (!NetworkUtil.isNetworkAvailable(host.context)) {
			ToastUtils.showNoSignalToast(host.context);
		} else {
			if (host.progressDialog != null) {
				host.progressDialog.show();
			}
			new RequestTask(host.context).execute(
					5,
					Integer.valueOf(AppPrefs.getUserId(host.context)),
					((BlogList) item).getUserDetail().getUserId());
		}
	}
}
