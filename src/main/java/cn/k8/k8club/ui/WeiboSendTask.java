/*
 * Posts the text typed in WeiboEditActivity. The request goes to one of four ApiClient URLs,
 * chosen by the activity's flag and by whether a photo is attached. doInBackground sends the
 * request, and onPostExecute closes any showing progress dialog before reporting a timeout,
 * success or failure. A success also finishes the activity.
 */
package cn.k8.k8club.ui;

import android.os.AsyncTask;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.net.NetworkUtils;

final class WeiboSendTask extends AsyncTask {
    private WeiboEditActivity activity;

    WeiboSendTask(WeiboEditActivity weiboEditActivity) {
        this.activity = weiboEditActivity;
    }

    protected final Object doInBackground(Object... objArr) {
        // Starts as an empty Response so that the photo-not-ready branches only need to set code
        // 300 on it.
        Response response2 = new Response();
        // With flag set, the URL also carries percent and retryCount. Without it, only the text
        // and user id are sent, plus resourceUrl when there is a photo.
        if (this.activity.flag) {
            if (this.activity.photo != null) {
                // Picture posts upload only once runVerifyUser holds. Otherwise code 300 goes back
                // without a request, and onPostExecute reports failure.
                if (WeiboEditActivity.runVerifyUser(this.activity)) {
                    response2 = NetworkUtils.fetchResult(this.activity.apiClient.addPicBlogUrl(this.activity.contentEdit.getText().toString(), Integer.valueOf(AppPrefs.getUserId(this.activity)).intValue(), this.activity.percent, this.activity.retryCount, this.activity.resourceUrl));
                    // Only a timely 200 response is parsed. Other responses are returned as
                    // fetched so that onPostExecute can report them.
                    if (!response2.isTimeout() && response2.getResponseCode() == 200) {
                        response2 = ApiClient.parseResponse(response2);
                    }
                } else {
                    // photo not ready: report as a failed send
                    response2.setResponseCode(300);
                }
            } else {
                // Text-only posts go through WeiboEditActivity.requestAndParse rather than the
                // separate fetch and parse steps used for photo posts.
                response2 = WeiboEditActivity.requestAndParse(this.activity.apiClient.addBlogReliableUrl(this.activity.contentEdit.getText().toString(), Integer.valueOf(AppPrefs.getUserId(this.activity)).intValue(), this.activity.percent, this.activity.retryCount));
            }
        } else if (this.activity.photo != null) {
            if (WeiboEditActivity.runVerifyUser(this.activity)) {
                response2 = NetworkUtils.fetchResult(this.activity.apiClient.addPicBlogSimpleUrl(this.activity.contentEdit.getText().toString(), Integer.valueOf(AppPrefs.getUserId(this.activity)).intValue(), this.activity.resourceUrl));
                if (!response2.isTimeout() && response2.getResponseCode() == 200) {
                    response2 = ApiClient.parseResponse(response2);
                }
            } else {
                response2.setResponseCode(300);
            }
        } else {
            response2 = WeiboEditActivity.requestAndParse(this.activity.apiClient.addBlogUrl(this.activity.contentEdit.getText().toString(), Integer.valueOf(AppPrefs.getUserId(this.activity)).intValue()));
        }
        return response2;
    }

    protected final void onPostExecute(Object obj) {
        // Checking for null and for the showing state lets this run when no dialog was created or
        // it is already gone.
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        Response response = (Response) obj;
        if (response.isTimeout()) {
            ToastUtils.showTimeoutToast(this.activity);
        } else if (response.getResponseCode() == 200) {
            ToastUtils.showMessage(this.activity, "发送成功");
            // Only a 200 code closes the editor. On timeout or failure it stays open with the
            // typed text still in place.
            this.activity.finish();
        } else {
            ToastUtils.showMessage(this.activity, "发送失败");
        }
        super.onPostExecute(obj);
    }
}
