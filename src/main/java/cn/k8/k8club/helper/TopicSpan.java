/*
 * Clickable span for a '#' topic: on tap, with a network available, it starts RequestTask command
 * 36 with the logged-in user's id, the topic and 1, and shows a loading spinner in the activity;
 * with no network it only shows a toast.
 */
package cn.k8.k8club.helper;

import android.app.ProgressDialog;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.ui.R;

/**
 * 话题
 *
 */
final class TopicSpan extends ClickableSpan {

    private String topic;
    private LinkifyHelper helper;

    public TopicSpan(LinkifyHelper helper,String topic) {
        this.helper = helper;
    	// Every '#' is removed, so the "abc#" passed in by LinkifyHelper becomes "abc".
    	this.topic = topic.replaceAll("#", "");
    }

    @Override
    public final void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(helper.activity)) {
            Toast.makeText(helper.activity, R.string.NoSignalException, Toast.LENGTH_LONG).show();
        }else{
            new RequestTask(helper.activity).execute(36,Integer.valueOf(AppPrefs.getUserId(helper.activity)),topic,1);
            // The spinner replaces whatever the activity's loadingDialog field held.
            helper.activity.loadingDialog = new ProgressDialog(helper.activity);
            helper.activity.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            helper.activity.loadingDialog.setTitle("加载中  请稍后...");
            helper.activity.loadingDialog.setIndeterminate(false);
            helper.activity.loadingDialog.show();
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
