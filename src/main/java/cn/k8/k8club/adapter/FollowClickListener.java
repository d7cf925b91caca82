package cn.k8.k8club.adapter;

import android.view.View;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.logic.ServiceTask;
import cn.k8.k8club.model.GuideUser;

import java.util.HashMap;

/**
 * 关注点击事件监听器
 * 
 */
final class FollowClickListener implements View.OnClickListener {
	/**
	 * 构造方法
	 * 
	 * @param outerClass Guide User Adapter 外部类对象
	 * @param position Follow Item 位置
	 */
	FollowClickListener(GuideUserAdapter outerClass, int position) {
		this.owner = outerClass;
		this.position = position;
	}

	/**
	 * Follow User Adapter 外部类对象
	 */
	private GuideUserAdapter owner;

	/**
	 * Follow Item 位置
	 */
	private final int position;

	/**
	 * 点击事件
	 */
	@Override
	public final void onClick(View v) {
		// 显示进度对话框
		if ((owner.progressDialog != null) && !owner.progressDialog.isShowing()) {
			owner.progressDialog.show();
		}

		// 请求参数
		int userid1 = new Integer(AppPrefs.getUserId(owner.context));
		int userid2 = ((GuideUser) owner.items.get(position)).getUserId();
		// 请求参数
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userid1", userid1);
		params.put("userid2", userid2);
		params.put("position", position);

		// A new task per click; since isQueued compares references, it is never found, so each
		// click enqueues one.
		ServiceTask task = new ServiceTask(38, params);

		// 未入列时，添加处理任务
		if (!RequestThread.isQueued(task)) {
			// Enqueue before starting the worker, because the worker stops as soon as it sees an
			// empty queue.
			RequestThread.enqueue(task);
			GuideUserAdapter.startRequestThread(owner);
		}

	}
}
