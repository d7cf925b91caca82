/*
 * Starts an update-check RequestTask from the About screen and shows a spinner dialog titled 检查更新.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.view.View;

import cn.k8.k8club.logic.RequestTask;

final class CheckUpdateClickListener implements View.OnClickListener {
    
    private MainMore_About about;
    
    CheckUpdateClickListener(MainMore_About about){
        this.about = about;
    }
    public void onClick(View v) {
        // The task is started before the dialog is built.
        RequestTask task = new RequestTask(about);
        task.execute(70);
        // The dialog is stored in the activity's progressDialog field and replaces any earlier
        // reference held there.
        this.about.progressDialog = new ProgressDialog(this.about);
        this.about.progressDialog
                .setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.about.progressDialog.setTitle("检查更新");
        this.about.progressDialog.setMessage("请等待...");
        this.about.progressDialog.setIndeterminate(false);
        this.about.progressDialog.show();
    }
}
