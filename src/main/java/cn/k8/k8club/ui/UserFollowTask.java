/*
 * Toggles following a user in the background through WUserDetailActivity.toggleFollow. It then
 * updates the follow button from the returned Response, after dismissing any progress dialog that
 * is still showing.
 */
package cn.k8.k8club.ui;

import android.os.AsyncTask;

import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.model.Response;

final class UserFollowTask extends AsyncTask {
    private WUserDetailActivity activity;

    UserFollowTask(WUserDetailActivity userDetailActivity) {
        super();
        this.activity = userDetailActivity;
    }

    protected final Object doInBackground(Object ... params) {
        return WUserDetailActivity.toggleFollow(this.activity);
    }

    protected final void onPostExecute(Object object) {
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        Response response = (Response)object;
        // A timeout shows only the timeout toast and skips the code checks.
        if (response.isTimeout()) {
            ToastUtils.showTimeoutToast(this.activity);
        } else if (response.getResponseCode() == 200) {
            // These two exact bodies show message 8 or 0 and leave following unchanged.
            if (response.getJsonData().equals("BisABlock")) {
                this.activity.showMessageDialog(8);
            } else if (response.getJsonData().equals("AisBBlock")) {
                this.activity.showMessageDialog(0);
            } else if (this.activity.following) {
                this.activity.following = false;
                this.activity.viewHolder.followButton.setText("关注");
                this.activity.viewHolder.followButton.setBackgroundResource(R.drawable.guanzhu);
            } else {
                this.activity.following = true;
                this.activity.viewHolder.followButton.setText("");
                this.activity.viewHolder.followButton.setBackgroundResource(R.drawable.quxiaoguanzhu);
            }
        } else if (this.activity.following) {
            this.activity.showMessageDialog(3);
        } else {
            this.activity.showMessageDialog(1);
        }
        super.onPostExecute(object);
    }
}
