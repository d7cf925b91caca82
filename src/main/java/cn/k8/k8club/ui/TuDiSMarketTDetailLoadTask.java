/*
 * Loads one land or project record for TuDi_SMarketTDetail and fills its views. onPreExecute shows
 * a progress dialog the user cannot cancel. doInBackground fetches the URL given as the first
 * String and parses only a timely 200 response through ApiClient. onPostExecute dismisses the
 * dialog and shows a toast for a timeout, a non-200 code or an empty list. Otherwise it writes the
 * first Transaction's name, date, region, project type, cooperation type, budget and cleaned
 * remark.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.text.SimpleDateFormat;
import java.util.List;

import cn.k8.k8club.helper.RegionUtils;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.model.Transaction;
import cn.k8.k8club.net.LandJsonParser;
import cn.k8.k8club.net.NetworkUtils;

final class TuDiSMarketTDetailLoadTask extends AsyncTask {
    private TuDi_SMarketTDetail detail;

    TuDiSMarketTDetailLoadTask(TuDi_SMarketTDetail tuDi_SMarketTDetail) {
        this.detail = tuDi_SMarketTDetail;
    }

    protected final Object doInBackground(Object... objArr) {
        // The parameters are cast to String[], so execute must receive a String array with the URL
        // first.
        Response fetchResult = NetworkUtils.fetchResult(((String[]) objArr)[0]);
        if (!fetchResult.isTimeout() && fetchResult.getResponseCode() == 200) {
            new ApiClient();
            fetchResult = ApiClient.parseResponse(fetchResult);
        }
        return fetchResult;
    }

    protected final void onPostExecute(Object obj) {
        Response response = (Response) obj;
        this.detail.progressDialog.dismiss();
        if (response.isTimeout()) {
            ToastUtils.showTimeoutToast(this.detail);
        } else if (response.getResponseCode() != 200) {
            ToastUtils.showServerErrorToast(this.detail);
        } else {
            // At least one entry is expected. An empty list shows the server error toast and
            // leaves the screen unfilled.
            List parseLandBasics = LandJsonParser.parseLandBasics(response.getJsonData());
            if (parseLandBasics.isEmpty()) {
                ToastUtils.showServerErrorToast(this.detail);
                return;
            }
            // Only the first entry is used; any further entries are ignored.
            String name = ((Transaction) parseLandBasics.get(0)).getName();
            this.detail.nameView.setText(name);
            long createTime = ((Transaction) parseLandBasics.get(0)).getCreateTime();
            // createTime is taken as epoch milliseconds and formatted in the device's default time
            // zone.
            String format = new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(createTime));
            this.detail.beginDateView.setText("发布时间：" + format);
            String code = ((Transaction) parseLandBasics.get(0)).getCode();
            // The stored code is turned into a readable region name by RegionUtils before display.
            String regionName = RegionUtils.getRegionName(code);
            this.detail.investRegionView.setText(regionName);
            // Status 1 to 6 selects the project type label. Any other status leaves whatever text
            // the view already held.
            switch (((Transaction) parseLandBasics.get(0)).getStatus()) {
                case 1:
                    this.detail.projectTypeView.setText("住宅项目");
                    break;
                case 2:
                    this.detail.projectTypeView.setText("商业项目");
                    break;
                case 3:
                    this.detail.projectTypeView.setText("工业项目");
                    break;
                case 4:
                    this.detail.projectTypeView.setText("综合体项目");
                    break;
                case 5:
                    this.detail.projectTypeView.setText("旅游项目");
                    break;
                case 6:
                    this.detail.projectTypeView.setText("其它");
                    break;
            }
            // Type 1 to 6 selects the cooperation label. Other values leave the view's existing
            // text unchanged.
            switch (((Transaction) parseLandBasics.get(0)).getType()) {
                case 1:
                    this.detail.cooperationView.setText("股权转让");
                    break;
                case 2:
                    this.detail.cooperationView.setText("项目转让");
                    break;
                case 3:
                    this.detail.cooperationView.setText("合作开发");
                    break;
                case 4:
                    this.detail.cooperationView.setText("垫资施工");
                    break;
                case 5:
                    this.detail.cooperationView.setText("短期借款");
                    break;
                case 6:
                    this.detail.cooperationView.setText("不限");
                    break;
            }
            int count = ((Transaction) parseLandBasics.get(0)).getCount();
            // Only exactly zero shows 面议. Any other count, including a negative one, is shown as a
            // number; 300 gives "300万元".
            if (count == 0) {
                this.detail.investBudgetView.setText("面议");
            } else {
                this.detail.investBudgetView.setText(String.valueOf(count) + "万元");
            }
            String remark = ((Transaction) parseLandBasics.get(0)).getRemark();
            // When the remark is null, detailView is left unset, while every field above has
            // already been filled.
            if (remark == null) {
                return;
            }
            // cut at the first HTML comment, then strip entities and tags
            int indexOf = remark.indexOf("<!--");
            // Because the test is > 0, a comment at index 0 is not cut. "<!--x-->abc" keeps its
            // text, and the tag pattern below then removes "<!--x-->" as one tag, leaving "abc".
            if (indexOf > 0) {
                remark = remark.substring(0, indexOf);
            }
            // Entities go first, then tags, then stray ( ) / < > characters. "<p>a&nbsp;b</p>"
            // becomes "ab". Numeric entities such as &#39; are not matched by the first pattern.
            String replaceAll = remark.replaceAll("\\&[a-zA-Z]{1,10};", "").replaceAll("<[^>]*>", "").replaceAll("[(/>)<]", "");
            // Text longer than 10000 characters keeps its first 10000 and gains "......", so
            // detailView gets at most 10006 characters.
            if (replaceAll.length() > 10000) {
                replaceAll = replaceAll.substring(0, 10000);
                replaceAll += "......";
            }
            this.detail.detailView.setText(replaceAll);
        }
    }

    protected final void onPreExecute() {
        this.detail.progressDialog = new ProgressDialog(this.detail);
        this.detail.progressDialog.setProgressStyle(0);
        this.detail.progressDialog.setTitle("请稍后");
        this.detail.progressDialog.setMessage("正在读取数据...");
        this.detail.progressDialog.setCancelable(false);
        this.detail.progressDialog.show();
    }
}
