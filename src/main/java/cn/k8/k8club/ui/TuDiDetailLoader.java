/*
 * Loads one land listing in the background and fills the views of TuDi_SMarketRDetail.
 * onPreExecute shows a dialog that cannot be cancelled. doInBackground fetches the URL and parses
 * the body only after a 200 reply without timeout. onPostExecute closes the dialog and shows a
 * toast on timeout, on a non-200 code or on an empty parse; otherwise it reads the first Notice.
 * That Notice's generic fields hold the land data: content is the region, readStatus the project
 * type, type the acquisition method, and sender, receiver, url and button hold the areas, usage
 * years and price.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.text.SimpleDateFormat;
import java.util.List;

import cn.k8.k8club.helper.RegionUtils;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.Notice;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.net.LandJsonParser;
import cn.k8.k8club.net.NetworkUtils;

final class TuDiDetailLoader extends AsyncTask {
    private TuDi_SMarketRDetail detail;

    TuDiDetailLoader(TuDi_SMarketRDetail paramTuDi_SMarketRDetail) {
        this.detail = paramTuDi_SMarketRDetail;
    }

    protected final Object doInBackground(Object[] params) {
        // The cast needs execute to receive a String[], for example execute(new String[]{url}). A
        // bare string would arrive inside an Object[] and fail the cast.
        Response result = NetworkUtils.fetchResult(((String[]) params)[0]);
        if ((!result.isTimeout()) && (result.getResponseCode() == 200))
            result = new ApiClient().parseResponse(result);
        return result;
    }

    protected final void onPostExecute(Object result) {
        Response result1 = (Response) result;
        // The dialog is closed before any early return, so it never stays open.
        this.detail.progressDialog.dismiss();
        if (result1.isTimeout()) {
            ToastUtils.showTimeoutToast(this.detail);
            return;
        }
        if (result1.getResponseCode() != 200) {
            ToastUtils.showServerErrorToast(this.detail);
            return;
        }
        // Only the first parsed entry is used below.
        List<Notice> notices = new LandJsonParser().parseLandPlans(result1.getJsonData());
        if (notices.isEmpty()) {
            ToastUtils.showServerErrorToast(this.detail);
            return;
        }

        String title = ((Notice) notices.get(0)).getTitle();
        this.detail.nameView.setText(title);

        long sendTime = ((Notice) notices.get(0)).getSendTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = dateFormat.format(Long.valueOf(sendTime));
        this.detail.beginDateView.setText("发布时间：" + dateStr);

        String regionName = ((Notice) notices.get(0)).getContent();
        regionName = new RegionUtils().getRegionName(regionName);
        this.detail.regionView.setText(regionName);

        // Codes outside 1 to 6 leave the project type text as it was.
        switch (((Notice) notices.get(0)).getReadStatus()) {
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
                this.detail.projectTypeView.setText("其他");
                break;
        }

        // Codes outside 1 to 6 leave the acquisition text as it was.
        switch (((Notice) notices.get(0)).getType()) {
            case 1:
                this.detail.acquisitionView.setText("招标");
                break;
            case 2:
                this.detail.acquisitionView.setText("拍卖");
                break;
            case 3:
                this.detail.acquisitionView.setText("挂牌");
                break;
            case 4:
                this.detail.acquisitionView.setText("协议");
                break;
            case 5:
                this.detail.acquisitionView.setText("划拨");
                break;
            case 6:
                this.detail.acquisitionView.setText("转让");
                break;
        }

        String siteArea = ((Notice) notices.get(0)).getSender();
        // A null value leaves the view untouched. "1200" becomes "1200平方米".
        if (siteArea != null) {
            this.detail.siteAreaView.setText(new StringBuilder(String.valueOf(siteArea)).append("平方米").toString());
        }

        String buildingArea = ((Notice) notices.get(0)).getReceiver();
        if (buildingArea != null) {
            this.detail.buildingAreaView.setText(new StringBuilder(String.valueOf(buildingArea)).append("平方米").toString());
        }

        String usageYears = ((Notice) notices.get(0)).getUrl();
        if (usageYears != null) {
            this.detail.usageYearsView.setText(new StringBuilder(String.valueOf(usageYears)).append("年").toString());
        }

        String density = ((Notice) notices.get(0)).getExtra();
        this.detail.densityView.setText(density);

        String plotRatio = ((Notice) notices.get(0)).getIcon();
        this.detail.plotRatioView.setText(plotRatio);

        String userId = ((Notice) notices.get(0)).getButton();
        // Null or "0" shows 面议; "350" becomes "350万元".
        if ((userId != null) && (!userId.equals("0"))) {
            this.detail.priceView.setText(new StringBuilder(String.valueOf(userId)).append("万元").toString());
        } else {
            this.detail.priceView.setText("面议");
        }

        String detailHtml = ((Notice) notices.get(0)).getFooter();
        // The text is cut at the first "<!--" only when it comes after position 0. For example,
        // "abc<!--x" becomes "abc", while text that starts with "<!--" is kept whole.
        int idx = detailHtml == null ? -1 : detailHtml.indexOf("<!--");
        if (idx > 0) {
            detailHtml = detailHtml.substring(0, idx);
        }

        // Null or blank detail text leaves the detail view unchanged.
        if ((detailHtml == null) || (detailHtml.trim().equals(""))) {
        } else {
            // Strips entities such as "&nbsp;", then tags, then stray bracket, slash and
            // parenthesis characters, leaving plain text.
            String detailText = detailHtml.replaceAll("\\&[a-zA-Z]{1,10};", "").replaceAll("<[^>]*>", "").replaceAll("[(/>)<]", "");
            // Text longer than 10000 characters is cut to 10000 and "......" is added.
            if (detailText.length() > 10000) {
                String substring = detailText.substring(0, 10000);
                detailText = substring + "......";
            }
            this.detail.detailView.setText(detailText);
        }
    }

    protected final void onPreExecute() {
        this.detail.progressDialog = new ProgressDialog(this.detail);
        this.detail.progressDialog.setProgressStyle(0);
        this.detail.progressDialog.setTitle("请稍后");
        this.detail.progressDialog.setMessage("正在读取数据...");
        // The dialog cannot be cancelled, so it stays up until onPostExecute closes it.
        this.detail.progressDialog.setCancelable(false);
        this.detail.progressDialog.show();
    }
}
