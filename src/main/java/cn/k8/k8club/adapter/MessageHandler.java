package cn.k8.k8club.adapter;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

/**
 * 消息处理
 * 
 */
final class MessageHandler extends Handler {
	/**
	 * 构造方法
	 * 
	 * @param outerClaass Guide User Adapter 外部类对象
	 */
	MessageHandler(GuideUserAdapter outerClaass) {
		this.owner = outerClaass;
	}

	/**
	 * Guide User Adapter 外部类对象
	 */
	private GuideUserAdapter owner;

	/**
	 * 处理消息
	 */
	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		// 关注结果
		case 38:
			// 关闭进度对话框
			if ((owner.progressDialog != null) && owner.progressDialog.isShowing()) {
				// Dismisses the dialog before passing on the result; messages with what 5000 are
				// not handled here.
				owner.progressDialog.dismiss();
			}
			HashMap result = (HashMap) message.obj;
			owner.handleFollowResult(result);
			break;
		}
	}

}
