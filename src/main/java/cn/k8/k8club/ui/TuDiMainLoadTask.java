/*
 * Loads the first page of TuDi_Main's sale listings in the background and builds the result list.
 * onPreExecute resets startIndex and shows a blocking spinner. doInBackground may first refresh
 * MainService.maxConcurrent through checkAuthority, then fetches and parses the URL in params[0].
 * onPostExecute fills cachedList and the result count, then installs either hint rows for an empty
 * result or PmListAdapter with its footer, scroll and click listeners. It dismisses the spinner
 * last.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import cn.k8.k8club.adapter.PmListAdapter;
import cn.k8.k8club.config.AppPrefs;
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
import java.util.Map;

final class TuDiMainLoadTask extends AsyncTask<String, Integer, Object> {
	// ==============================================
	// Fields
	private TuDi_Main tudiMain;

	// ==============================================
	// Constructor
	TuDiMainLoadTask(TuDi_Main tudiMain) {
		this.tudiMain = tudiMain;
	}

	// ==============================================
	// Methods Overrided
	@Override
	protected final Object doInBackground(String... params) {
		String urlStr = (String) params[0];
		// cachedList is replaced with an empty list before the fetch. After a failed load it
		// therefore holds no earlier results, and the hint rows appear.
		tudiMain.cachedList = new ArrayList<Map<String, Object>>();

		// checkAuthority runs only while maxConcurrent still holds 5, and its result replaces that
		// value for later loads.
		if (MainService.maxConcurrent == 5) {
			ApiClient apiClient = new ApiClient();
			MainService.maxConcurrent = apiClient.checkAuthority(
					AppPrefs.getUserId(tudiMain), "6", "4");
		}

		Response r = NetworkUtils.fetchResult(urlStr);
		// A timeout or HTTP error returns the raw Response, so onPostExecute can tell the two
		// cases apart.
		if (r.isTimeout() || r.getResponseCode() != 200) {
			return r;
		}

		new ApiClient();
		r = ApiClient.parseResponse(r);

		return r;
	}

	@Override
	protected final void onPostExecute(Object data) {
		if (data != null) {
			Response r = (Response) data;
			tudiMain.pageNo = 0;
			if (r.isTimeout()) {
				ToastUtils.showTimeoutToast(tudiMain);
			} else if (r.getResponseCode() != 200) {
				ToastUtils.showServerErrorToast(tudiMain);
			} else {
				tudiMain.cachedList = LandJsonParser
						.parseSaleListings(r.getJsonData());
				// pageNo is set to the total count from the response. After a failed load it stays
				// at 0.
				tudiMain.pageNo = LandJsonParser.parseTotalCount(r
						.getJsonData());
			}
			// The count shown is pageNo, the parsed total, not the size of cachedList.
			tudiMain.resultText.setText("找到" + tudiMain.pageNo + "项结果：");
			List<Map<String, Object>> allResults = tudiMain.cachedList;
			// An empty list, from no results or from any failed load, shows each
			// MainService.emptyHints entry as a row under the "util" key.
			if (allResults.size() == 0) {
				List<Map<String, Object>> emptyHint = new ArrayList<Map<String, Object>>();
				for (int i = 0; i < MainService.emptyHints.length; i++) {
					Map<String, Object> emptyMap = new HashMap<String, Object>();
					emptyMap.put("util", MainService.emptyHints[i]);
					emptyHint.add(emptyMap);
					UtilAdapter adapter = new UtilAdapter(tudiMain, emptyHint);
					tudiMain.resultListView.setAdapter(adapter);
				}
			} else {
				// The footer is added only while TuDi_Main.allLoaded is false.
				if (!TuDi_Main.allLoaded) {
					tudiMain.resultListView.addFooterView(tudiMain.footerView);
					TuDi_Main.showFooter();
				}
				tudiMain.resultAdapter = new PmListAdapter(tudiMain,
						allResults);
				tudiMain.resultListView.setAdapter(tudiMain.resultAdapter);
				// TuDi_Main itself receives the scroll events of the result list.
				tudiMain.resultListView.setOnScrollListener(tudiMain);
				tudiMain.resultListView
						.setOnItemClickListener(new LandItemClickListener(
								tudiMain));
			}
		}

		// The spinner is dismissed on every path, including when data is null.
		tudiMain.progressDialog.dismiss();
	}

	@Override
	protected final void onPreExecute() {
		// Every load here is page 1, so the next page starts again after it.
		tudiMain.startIndex = 1;
		// The dialog is created here on the UI thread, before the worker starts, and
		// setCancelable(false) means the back key cannot close it.
		tudiMain.progressDialog = new ProgressDialog(tudiMain);
		tudiMain.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		tudiMain.progressDialog.setMessage("正在读取数据...");
		tudiMain.progressDialog.setTitle("请稍后");
		tudiMain.progressDialog.setCancelable(false);
		tudiMain.progressDialog.show();
	}
}
