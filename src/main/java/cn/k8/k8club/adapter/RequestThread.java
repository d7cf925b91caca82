/*
 * Runs queued ServiceTask objects one at a time on a background thread. Callers check isQueued,
 * enqueue a task and then start a thread. run reads the head task, performs type 38 work, sends
 * the result to the handler, removes the task, and pauses one second between tasks. Type 38 checks
 * whether either user has blocked the other, and adds a follow only when neither has.
 */
package cn.k8.k8club.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.k8.k8club.logic.ServiceTask;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.net.NetworkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;

/**
 * 请求线程，依次处理排队任务
 * 
 */
final class RequestThread extends Thread {
	/**
	 * 进行状态
	 */
	private boolean running;
	private Context context;

	/**
	 * Handler对象
	 */
	private Handler handler;

	/**
	 * 待处理任务列表
	 */
	private static ArrayList pending = new ArrayList();

	/**
	 * 构造方法
	 * 
	 * @param handler Handler对象
	 */
	public RequestThread(Handler handler, Context context) {
		running = false;
		this.handler = handler;
		this.context = context;
		running = true;
	}

	/**
	 * 判断任务是否正在排队
	 * 
	 * @param task 待检测任务
	 * @return 是否正在排队
	 */
	public static boolean isQueued(ServiceTask task) {
		boolean isQueued = false;

		// 逐一比对
		synchronized (pending) {
			for (Object o : pending) {
				ServiceTask t = (ServiceTask) o;
				// This compares references, not equals. A newly built task with equal parameters
				// is never found as queued.
				if (task == t) {
					isQueued = true;
					break;
				}
			}
		}

		return isQueued;
	}

	/**
	 * 添加待处理任务
	 * 
	 * @param task 待处理任务
	 */
	public static void enqueue(ServiceTask task) {
		synchronized (pending) {
			pending.add(task);
		}
	}

	/**
	 * 执行消息队列轮询
	 */
	@Override
	public final void run() {
		while (running) {
			ServiceTask task = null;
			synchronized (pending) {
				// 队列具有待处理任务
				if (pending.size() > 0) {
					// The head task stays in the list until its message is sent, so isQueued still
					// finds it while it runs.
					task = (ServiceTask) pending.get(0);
				}
			}
			if (task != null) {
				Message message = handler.obtainMessage();

				try {
					switch (task.getType()) {
					// 检查屏蔽状态并添加关注
					case 38:
						message.obj = checkFollowStatus((HashMap) task.getParams());
						break;
					default:
						break;
					}

					// A task type other than 38 still gets its type as what, with a null obj. A
					// thrown exception sends what 5000 instead.
					message.what = task.getType();
				} catch (Exception ex) {
					message.what = 5000;
					ex.printStackTrace();
				}

				// The message is sent and the task removed whether or not the work succeeded, so
				// one failing task cannot block the queue.
				handler.sendMessage(message);
				synchronized (pending) {
					pending.remove(task);
				}
			}
			// 任务队列为空
			else {
				// An empty queue ends the thread at once, so a later task starts a new one.
				running = false;
				break;
			}

			// 线程休眠
			try {
				Thread.sleep(1000);
			} catch (Exception ignore) {

			}
		}
	}

	// //////////////////////////// 获取远程数据局部方法 ////////////////////////////

	/**
	 * 检查屏蔽状态，未屏蔽时添加关注
	 * 
	 * @param params 请求参数
	 * @return 屏蔽状态与关注结果
	 */
	private static HashMap checkFollowStatus(HashMap params) {
		// 请求参数
		int userid1 = (Integer) params.get("userid1");
		int userid2 = (Integer) params.get("userid2");
		// 结果
		HashMap result = new HashMap();
		ApiClient client = new ApiClient();
		try {
			// 用户是否被他人屏蔽
			if (Integer.valueOf(NetworkUtils.fetchJsonMessage(client.ifBlockUrl(userid1, userid2))) > 0) {
				result.put("isBlock", 1);
			} else {
				if (Integer.valueOf(NetworkUtils.fetchJsonMessage(client.ifBlockUrl(userid2, userid1))) > 0) {
					result.put("isBlock", 2);
				} else {
					result.put("isBlock", 0);
					String respCode = NetworkUtils.fetchRespCode(client.addFollowUrl(userid1, userid2));
					if (respCode.equals("200")) {
						result.put("addFollower", (Integer) params.get("position"));
					} else {
						result.put("addFollower", -1);
					}
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// On a caught exception the map may be partial or empty. For example, an IOException on
		// the first check returns no isBlock key.
		return result;
	}

}
