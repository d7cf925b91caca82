/*
 * Opens a user's profile from a blog list item that is held directly, not by position. Offline, it
 * shows the no-signal toast. Otherwise it compares the item's user id with the stored local id as
 * ints. A match opens WUserInfoActivity. Any other user gets a code 5 RequestTask after the
 * progress dialog is shown, if one is set.
 */
package cn.k8.k8club.adapter;

import android.content.Intent;
import android.view.View;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.model.BlogList;
import cn.k8.k8club.ui.WUserInfoActivity;

/**
 * 用户资料点击事件监听器
 * 
 */
final class ProfileClickListener implements View.OnClickListener {
	/**
	 * 构造方法
	 * 
	 * @param outerClass BlogList Adapter 外部类对象
	 * @param item BlogList Item 对象
	 */
	ProfileClickListener(BlogListAdapter outerClass, Object item) {
		this.outerClass = outerClass;
		this.item = item;
	}

	/**
	 * BlogList Adapter 外部类对象
	 */
	private BlogListAdapter outerClass;

	/**
	 * BlogList Item 对象
	 */
	private final Object item;

	/**
	 * 点击事件
	 */
	@Override
	public final void onClick(View view) {
		// 网络未连接
		if (!NetworkUtil.isNetworkAvailable(outerClass.context)) {
			ToastUtils.showNoSignalToast(outerClass.context);
		}
		// 查看用户信息
		else {
			// The clicked user's id is also written to the adapter's userId field, so the adapter
			// keeps the last clicked user.
			int localId = Integer.valueOf(AppPrefs.getUserId(outerClass.context));
			outerClass.userId = ((BlogList) item).getUserDetail().getUserId();

			// 打开私人信息
			if (outerClass.userId == localId) {
				Intent intent = new Intent(outerClass.context, WUserInfoActivity.class);
				outerClass.context.startActivity(intent);
			}
			// 打开用户信息
			else {
				// 显示进度对话框
				if (outerClass.progressDialog != null) {
					outerClass.progressDialog.show();
				}

				// 执行请求任务
				new RequestTask(outerClass.context).execute(5, localId, outerClass.userId);
			}
		}
	}
}
