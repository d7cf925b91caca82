/*
 * Loads one task's detail record in the background and fills the detail screen with it.
 * onPreExecute creates and shows a spinner dialog stored on the screen. doInBackground builds a
 * request from the screen's addTaskUrl and taskId, fetches JSON and parses it into a list of
 * Topic. onPostExecute reads the first Topic, fetches the applicant count, writes labelled text
 * into the screen's views and dismisses the dialog. Topic getters act as generic slots here: the
 * topic id carries the status, the title carries the task number, the content carries the name,
 * and so on. Every path through onPostExecute dismisses the dialog, so onPreExecute must have
 * created it first.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.helper.RegionUtils;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.model.Topic;
import cn.k8.k8club.net.NetworkUtils;
import cn.k8.k8club.net.TaskParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

final class AssignDetailTask extends AsyncTask {
    /**
     * Screen whose public URLs, taskId, views and progressDialog this task reads and writes.
     */
    private Assign_detail detail;

    AssignDetailTask(Assign_detail assignDetail) {
        super();
        this.detail = assignDetail;
    }

    /**
     * Returns an empty list, never null, when there is no network or the fetch or parse throws.
     * onPostExecute's empty check therefore covers both cases. With no network it also asks
     * MainService to show an error dialog.
     */
    private Object loadDetail() {
        List list = new ArrayList();
        String json;
        if(NetworkUtil.isNetworkAvailable(this.detail)) {
            try {
                // The suffix closes a quoted value and a brace opened inside addTaskUrl and
                // requests gzip; for taskId 42 the URL ends in 42"}&isGzip=1.
                String url = (new StringBuilder(String.valueOf(this.detail.addTaskUrl))).append(this.detail.taskId).append("\"}&isGzip=1").toString();
                json = NetworkUtils.fetchJsonMessage(url);
                list = TaskParser.parseTaskDetail(json);
            } catch (Exception e) {
                e.printStackTrace();
             }
        } else {
            MainService.showErrorDialog(this.detail);
        }

        return list;
    }

    /**
     * The params are ignored; all inputs come from the detail screen.
     */
    protected final Object doInBackground(Object... params) {
        return this.loadDetail();
    }

    protected final void onPostExecute(Object result) {
        List list = (List) result;
        // nothing was loaded (no network or a failed request)
        if (list == null || list.isEmpty()) {
            this.detail.progressDialog.dismiss();
            return;
        }
        // Only the first Topic is read: sort carries the guarantee flag and ownerName carries the
        // HTML description.
        int status = ((Topic) list.get(0)).getTopicId();
        String taskNo = ((Topic) list.get(0)).getTitle();
        String taskName = ((Topic) list.get(0)).getContent();
        String areaName = ((Topic) list.get(0)).getPicUrl();
        long deadline = ((Topic) list.get(0)).getCreateTime();
        // The view count and reply count carry commission and deposit; they are formatted by
        // RegionUtils and later shown in units of ten thousand yuan.
        String commission = RegionUtils.formatNumber(String.valueOf(((Topic) list.get(0)).getViewCount()));
        String deposit = RegionUtils.formatNumber(String.valueOf(((Topic) list.get(0)).getReplyCount()));
        int security = ((Topic) list.get(0)).getSort();
        String intro = ((Topic) list.get(0)).getOwnerName();
        // Status codes 0 to 9 each set one label; any other code leaves statusView with its
        // current text.
        switch (status) {
        case 0:
            detail.statusView.setText("当前状态：未审核");
            break;
        case 1:
            detail.statusView.setText("当前状态：征集中");
            break;
        case 2:
            detail.statusView.setText("当前状态：已指定承接人");
            break;
        case 3:
            detail.statusView.setText("当前状态：进行中");
            break;
        case 4:
            detail.statusView.setText("当前状态：已完成");
            break;
        case 5:
            detail.statusView.setText("当前状态：已融资");
            break;
        case 6:
            detail.statusView.setText("当前状态：已取消");
            break;
        case 7:
            detail.statusView.setText("当前状态：终止");
            break;
        case 8:
            detail.statusView.setText("当前状态：报名已到期");
            break;
        case 9:
            detail.statusView.setText("当前状态：争议协商中");
        default:
        }
        // Unlike the detail URL, no quote is appended before the closing brace. The raw response
        // body is shown inside the parentheses, and on an exception numberView keeps its old text.
        String countUrl = (new StringBuilder(String.valueOf(this.detail.countSubmitUrl))).append(this.detail.taskId).append("}&isGzip=1").toString();
        try {
            String count = NetworkUtils.fetchJsonMessage(countUrl);
            detail.numberView.setText("报名人数(" + count + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.detail.taskNoView.setText("任务编号：" + taskNo);
        this.detail.taskNameView.setText("任务名称：" + taskName);
        this.detail.areaNameView.setText("所在城市：" + areaName);
        // DateFormat treats a Number as epoch milliseconds, formatted in the device's default time
        // zone.
        String endDate = new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(deadline));
        this.detail.endDateView.setText("报名截止：" + endDate);
        this.detail.commisionView.setText("任务佣金：" + commission + "万元");
        this.detail.taskDepositView.setText("任务保证金：" + deposit + "万元");
        // One flag drives both guarantee labels together: 0 means none needed, 1 means needed, and
        // other values leave both views unchanged.
        switch (security) {
        case 0:
            this.detail.securityNoView.setText("佣金担保：不需要担保");
            this.detail.securityYesView.setText("保证金担保：不需要担保");
            break;
        case 1:
            this.detail.securityNoView.setText("佣金担保：需要担保");
            this.detail.securityYesView.setText("保证金担保：需要担保");
            break;
        default:
            break;
        }
        // The image, the bold heading and the description are set only for a non-empty intro.
        if (intro != null && intro.length() != 0) {
            this.detail.imageView.setVisibility(View.VISIBLE);
            this.detail.projectDescriptionView.getPaint().setFakeBoldText(true);
            this.detail.projectDescriptionView.setText("项目说明：");
            // strip HTML entities and tags from the description
            String description = intro.trim().replaceAll("\\&[a-zA-Z]{1,10};", "").replaceAll("<[^>]*>", "").replaceAll("[(/>)<]", "");
            // Text over 10000 characters is cut to its first 10000 and marked with six dots.
            if(description.length()>10000){
                String shortened = description.substring(0, 10000);
                description = new StringBuilder(String.valueOf(shortened)).append("......").toString();
            }
            // The eight leading spaces act as a first-line indent.
            detail.introView.setText("        " + description.trim());
        }
        this.detail.progressDialog.dismiss();
    }

    /**
     * Runs on the UI thread before the background work; style 0 is the spinner style.
     */
    protected final void onPreExecute() {
        this.detail.progressDialog = new ProgressDialog(this.detail);
        this.detail.progressDialog.setProgressStyle(0);
        this.detail.progressDialog.setMessage("正在读取数据...");
        this.detail.progressDialog.setTitle("请稍后");
        this.detail.progressDialog.show();
    }
}
