/*
 * Saves WEditInfoActivity's profile edits off the main thread and reports the result by toast.
 * When an avatar is set, doInBackground first uploads it, then sends a user-picture update request
 * and, only if that succeeds, the user detail update; without an avatar it sends the detail update
 * alone. onPostExecute closes the save dialog and shows a timeout, success or failure message
 * based on the returned Response.
 */
package cn.k8.k8club.ui;

import android.os.AsyncTask;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.net.NetworkUtils;
import cn.k8.k8club.helper.ToastUtils;

import java.io.UnsupportedEncodingException;

final class SaveProfileTask extends AsyncTask<Object, Object, Object> {
	private WEditInfoActivity activity;

	SaveProfileTask(WEditInfoActivity activity) {
		this.activity = activity;
	}

	// 异步操作
	@Override
	protected final Object doInBackground(Object... url) {
		Response response = new Response();
		if (this.activity.avatar != null) {
			if (this.activity.uploadAvatar()) {
				ApiClient client = this.activity.api;
				String avatarUrl = this.activity.avatarUrl;
				String userId = AppPrefs.getUserId(this.activity);
				// 更新用户头像的请求地址
				String requestUrl = new StringBuilder(String.valueOf(client.getBaseUrl()))
						.append("/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY")
						.append("&sig=YOUR_SIGNATURE&timestamp=2321324&method=k8.club.updateUserPic")
						.append("&callmethod=put&authmethod=TEXT&format=json&json={\"userPic\":\"").append(avatarUrl)
						.append("\",\"userId\":\"").append(userId).append("\"}&isGzip=1").toString();
				response = NetworkUtils.fetchResult(requestUrl);
				// The detail update is sent only when the picture request neither timed out nor
				// returned a non-200 code and its parsed code is also 200; otherwise that picture
				// response is what gets returned.
				if (!response.isTimeout() && response.getResponseCode() == 200) {
					response = ApiClient.parseResponse(response);
					if (response.getResponseCode() == 200) {
						try {
							requestUrl = this.activity.api.userDetailUpdateUrl(this.activity.userInfo, this.activity.avatarUrl, this.activity.nickname, this.activity.cityCode, this.activity.tradeType, this.activity.specialty);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						response = WEditInfoActivity.fetchParsedResponse(requestUrl);
					}
				}
			} else {
				// A failed upload sends no request and sets code 300, which onPostExecute reports
				// as 保存资料失败.
				response.setResponseCode(300);
			}
		} else {
			try {
				response = WEditInfoActivity.fetchParsedResponse(this.activity.api.userDetailUpdateUrl(this.activity.userInfo, this.activity.avatarUrl, this.activity.nickname, this.activity.cityCode, this.activity.tradeType, this.activity.specialty));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return response;
	}

	// 异步操作执行后
	@Override
	protected final void onPostExecute(Object result) {
		// saveDialog may be null or already closed, so both cases are checked before dismissing.
		if (this.activity.saveDialog != null && this.activity.saveDialog.isShowing()) {
			this.activity.saveDialog.dismiss();
		}
		Response response = (Response) result;
		if (response.isTimeout()) {
			ToastUtils.showTimeoutToast(this.activity);
		} else {
			if (response.getResponseCode() == 200) {
				ToastUtils.showMessage(this.activity, "保存资料成功");
			} else {
				ToastUtils.showMessage(this.activity, "保存资料失败");
			}
		}
		
		super.onPostExecute(result);
	}
}
