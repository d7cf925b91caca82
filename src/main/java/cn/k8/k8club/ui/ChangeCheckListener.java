/*
 * On a dialog confirm, sends the delete request for the current blog and its author's user id,
 * then reacts to the outcome. A timeout shows the timeout toast, and any HTTP code other than 200
 * shows the server-error toast. With HTTP 200, the parsed body code picks the message dialog.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.net.NetworkUtils;

final class ChangeCheckListener implements DialogInterface.OnClickListener {
	private WFindBlogActivity activity;
	ChangeCheckListener(WFindBlogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String delBlogUrl = activity.apiRequest.delBlogUrl(activity.blog.getBlogId(), activity.blog.getUserDetail().getUserId());
		Response response = NetworkUtils.fetchResult(delBlogUrl);
		if(response.isTimeout()){
			ToastUtils.showTimeoutToast(activity);
		}else{
			final int responseCode = response.getResponseCode();
			if (responseCode == 200) {
				// Two checks are needed, because an HTTP 200 can still carry a non-200 code in the
				// parsed body; that case opens message dialog 3 instead of 2.
				if(ApiClient.parseResponse(response).getResponseCode() == 200) { 
					activity.showMessageDialog(2);
				}else{
					activity.showMessageDialog(3);
				}
			} else {
				ToastUtils.showServerErrorToast(activity);
			}
		}
	}
}
