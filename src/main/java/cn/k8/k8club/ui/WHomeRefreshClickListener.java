/*
 * Reloads the microblog home list on click. Without a network it shows the NoSignalException toast
 * and returns. Otherwise it shows the activity's progress dialog and starts a RequestTask.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.widget.Toast;

import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.helper.NetworkUtil;

final class WHomeRefreshClickListener implements View.OnClickListener {

    private WHomeActivity activity;

    WHomeRefreshClickListener(WHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(this.activity)) {
            Toast.makeText(this.activity, R.string.NoSignalException,
                    Toast.LENGTH_LONG).show();
            return;
        }
        // The dialog is shown first, then a new RequestTask is stored in activity.loadTask,
        // replacing the previous reference.
        this.activity.progressDialog.show();
        activity.loadTask = new RequestTask(this.activity);
        // The arguments are 1, the stored user id, and 0, 0: the same set WHomeSyncCallback sends
        // when the list is empty.
        activity.loadTask
                .execute(
                        1,
                        AppPrefs.getUserId(this.activity),
                        0, 0
                        );
    }
}
