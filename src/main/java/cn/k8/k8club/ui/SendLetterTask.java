/*
 * Sends a private letter in the background and reports the outcome as a code in the Response's
 * JSON data. A positive count from sendRequest(sender, receiver) stops with "4"; otherwise a
 * positive count for the reverse pair stops with "2". Only when both counts are zero is the
 * content posted, and success becomes "0". onPostExecute dismisses the progress dialog and maps a
 * timeout, "2", "4", "0" or anything else to a toast or a showResultDialog code.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.os.AsyncTask;

import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.net.NetworkUtils;

import java.net.URLEncoder;

final class SendLetterTask extends AsyncTask {
	private WSendSixinActivity activity;

	SendLetterTask(WSendSixinActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// params in order: sender id and receiver id as Integer objects, then the content String.
		int sender = ((Integer) params[0]).intValue();
		int receiver = ((Integer) params[1]).intValue();
		String content = (String) params[2];
		ApiClient myClient = new ApiClient();

		Response cntResp = WSendSixinActivity.sendRequest(sender, receiver);
		if (!cntResp.isTimeout() && cntResp.getResponseCode() == 200){
			// The JSON data must be plain integer text such as "0"; anything else makes
			// Integer.valueOf throw NumberFormatException.
			int cnt = Integer.valueOf(cntResp.getJsonData()).intValue();
			if (cnt > 0) {
				cntResp.setJsonData("4");
			} else {
				// The same count check with sender and receiver swapped.
				cntResp = WSendSixinActivity.sendRequest(receiver, sender);
				if (!cntResp.isTimeout() && cntResp.getResponseCode() == 200){
					cnt = Integer.valueOf(cntResp.getJsonData()).intValue();
					if (cnt > 0) {
						cntResp.setJsonData("2");
					} else {
						// 构建发送私信的URL
						String sendUrl = new StringBuilder()
						.append(myClient.getBaseUrl())
						.append("/clubapi/sltRouter")
						.append("?v=")
						.append("1.0")
						.append("&")
						.append("appkey=")
						.append("YOUR_APP_KEY")
						.append("&")
						.append("sig=")
						.append("YOUR_SEND_LETTER_SIG")
						.append("&timestamp=")
						.append("2321324")
						.append("&method=")
						.append("k8.club.sendPrivateLetterClub")
						.append("&callmethod=")
						.append("post")
						.append("&authmethod=")
						.append("TEXT")
						.append("&format=")
						.append("json")
						.append("&json=")
						.append("{\"content\":\"")
						.append(URLEncoder.encode(NetworkUtils.jsonText(content)))
						.append("\",\"sender\":")
						.append(sender)
						.append(",\"receiver\":")
						.append(receiver)
						.append("}")
						.append("&isGzip=1")
						.toString();
						// The URL above carries the content through jsonText and URL encoding as
						// the JSON "content" value, with sender and receiver as bare numbers.
						cntResp = NetworkUtils.fetchResult(sendUrl);

						if (!cntResp.isTimeout() && cntResp.getResponseCode() == 200){
							// 解析返回的JSON字符串
							cntResp = ApiClient.parseResponse(cntResp);
							// parseResponse yields the API's own code; only 200 becomes "0", and
							// any other code ends as result dialog 1.
							if (cntResp.getResponseCode()==200) cntResp.setJsonData("0");
						}
					}
				}
			}
		}

		// A timed-out or non-200 step is returned as is: a timeout shows the toast, and any other
		// code shows dialog 1.
		return cntResp;
	}

	@Override
	protected void onPostExecute(Object obj) { // Response
		// The dialog may be absent or already closed, so both conditions are tested.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		Response sendResp = (Response) obj;
		if (sendResp.isTimeout()){
			// 出错，Toast提示
			ToastUtils.showTimeoutToast(activity);
			return;
		}

		if (sendResp.getResponseCode() == 200){
			// 发送失败
			if (sendResp.getJsonData().equals("2")){
				activity.showResultDialog(2);
				return;
			}

			// 发送失败
			if (sendResp.getJsonData().equals("4")){
				activity.showResultDialog(4);
				return;
			}

			// 发送成功
			if (sendResp.getJsonData().equals("0")){
				// RESULT_OK is set only for a successful send, before the dialog, so the calling
				// activity receives it when this one finishes.
				activity.setResult(Activity.RESULT_OK);
				activity.showResultDialog(0);
				return;
			}

			activity.showResultDialog(1);
		} else {
			activity.showResultDialog(1);
		}
	}
}
