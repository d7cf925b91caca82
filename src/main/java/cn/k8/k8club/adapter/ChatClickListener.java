/*
 * Opens a user's profile when a home list row is clicked. With no network it shows a long toast
 * and stops. Otherwise it compares the row author's id with the signed-in user's id stored in
 * AppPrefs. A match starts WUserInfoActivity directly. Any other author gets a RequestTask with
 * code 5 and both ids, after the adapter's progress dialog is shown if one is set.
 */
package cn.k8.k8club.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.model.BlogList;
import cn.k8.k8club.ui.R;
import cn.k8.k8club.ui.WUserInfoActivity;

/**
 * 用户资料点击事件监听器
 * 
 */
final class ChatClickListener implements View.OnClickListener {
	/**
	 * 构造方法
	 * 
	 * @param outerClass Home Adapter 外部类对象
	 * @param position Home Item 位置
	 */
	ChatClickListener(HomeAdapter outerClass, int position) {
		this.outerClass = outerClass;
		this.position = position;
	}

	/**
	 * Home Adapter 外部类对象
	 */
	private HomeAdapter outerClass;

	/**
	 * Home Item 位置
	 */
	private final int position;

	/**
	 * 点击事件
	 */
	@Override
	public final void onClick(View v) {
		// 网络未连接
		if (!NetworkUtil.isNetworkAvailable(outerClass.context)) {
			Toast.makeText(outerClass.context, R.string.NoSignalException, Toast.LENGTH_LONG).show();
		} else {
			String myUserId = AppPrefs.getUserId(outerClass.context);
			// The row is looked up by the position captured at construction, so the id comes from
			// whatever item sits at that index when the click happens. It is also stored on the
			// adapter as authorId.
			outerClass.authorId = ((BlogList) outerClass.items.get(position)).getAttachment().getUserId();
			// 打开私人信息
			if (outerClass.authorId.equals(myUserId)) {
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
				new RequestTask(outerClass.context).execute(5, Integer.valueOf(myUserId), Integer.valueOf(outerClass.authorId));
			}
		}
	}
}
