/*
 * Loads the first page of TuDi_SMarket results. onPreExecute resets pageStart and shows a progress
 * dialog the user cannot cancel. doInBackground fetches the URL and passes only a timely 200
 * response to ApiClient for parsing. onPostExecute dismisses the dialog and shows a toast for a
 * timeout or a non-200 code. Otherwise it shows the total count and fills the list with a
 * LandAdapter, or with hint rows when nothing matched.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import cn.k8.k8club.adapter.LandAdapter;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.helper.UtilAdapter;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.net.LandJsonParser;
import cn.k8.k8club.net.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class TuDiSMarketLoadTask extends AsyncTask {
    private TuDi_SMarket market;

    TuDiSMarketLoadTask(TuDi_SMarket market2) {
        this.market = market2;
    }

    protected final Object doInBackground(Object... objArr) {
        // The parameters are cast to String[], so execute must be given a String array, whose
        // first element is the URL.
        Response fetchResult = NetworkUtils.fetchResult(((String[]) objArr)[0]);
        if (!fetchResult.isTimeout() && fetchResult.getResponseCode() == 200) {
            new ApiClient();
            fetchResult = ApiClient.parseResponse(fetchResult);
        }
        return fetchResult;
    }

    protected final void onPostExecute(Object obj) {
        this.market.progressDialog.dismiss();
        // A null result skips everything after the dialog has been dismissed.
        if (obj != null) {
            Response response = (Response) obj;
            if (response.isTimeout()) {
                ToastUtils.showTimeoutToast(this.market);
            } else if (response.getResponseCode() != 200) {
                ToastUtils.showServerErrorToast(this.market);
            } else {
                List parseLandSummaries = LandJsonParser.parseLandSummaries(response.getJsonData());
                // The total count from the JSON is stored in pageCounter and shown in the header;
                // 37 gives "找到37项结果：".
                this.market.pageCounter = LandJsonParser.parseTotalCount(response.getJsonData());
                this.market.searchResultText.setText("找到" + this.market.pageCounter + "项结果：");
                if (parseLandSummaries.size() == 0) {
                    // no results: show the hint entries instead
                    ArrayList arrayList = new ArrayList();
                    // One map per entry of MainService.emptyHints is built, each under the "util"
                    // key.
                    for (int i = 0; i < MainService.emptyHints.length; i++) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("util", MainService.emptyHints[i]);
                        arrayList.add(hashMap);
                        // setAdapter runs inside the loop, so each pass installs a new UtilAdapter
                        // over the rows built so far. The last pass shows all the hints.
                        this.market.listView.setAdapter(new UtilAdapter(this.market, arrayList));
                    }
                    return;
                }
                // The footer is added only while the static firstLoad flag is false, and
                // setFirstLoaded is called right after. The search listener also calls
                // setFirstLoaded before reloading, so a reload does not add the footer again.
                if (!TuDi_SMarket.firstLoad && parseLandSummaries.size() > 0) {
                    this.market.listView.addFooterView(this.market.footerView);
                    TuDi_SMarket.setFirstLoaded();
                }
                this.market.resultAdapter = new LandAdapter(this.market, parseLandSummaries);
                this.market.listView.setAdapter(this.market.resultAdapter);
                this.market.listView.setOnItemClickListener(new MarketItemClickListener(this.market));
                // The activity itself is registered to receive the list's scroll events.
                this.market.listView.setOnScrollListener(this.market);
            }
        }
    }

    protected final void onPreExecute() {
        // Every load here is page 1, so the next page starts again after it.
        this.market.pageStart = 1;
        this.market.progressDialog = new ProgressDialog(this.market);
        this.market.progressDialog.setProgressStyle(0);
        this.market.progressDialog.setTitle("请稍后");
        this.market.progressDialog.setMessage("正在获取数据...");
        this.market.progressDialog.setCancelable(false);
        this.market.progressDialog.show();
    }
}
