/*
 * Loads and shows the TuDi_Neican result list. onPreExecute shows a spinner; doInBackground
 * fetches text from the first URL and parses it into the screen's cityNameList and a total stored
 * in pageNumber; onPostExecute shows the count and either hint rows or the results with footer,
 * scroll and click listeners. Screen fields are written on the worker thread and read on the UI
 * thread only after AsyncTask hands over the result.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import cn.k8.k8club.helper.UtilAdapter;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.model.Order;
import cn.k8.k8club.net.LandJsonParser;
import cn.k8.k8club.net.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class NeicanSearchTask extends AsyncTask {
	private TuDi_Neican neican;
	NeicanSearchTask(TuDi_Neican neican) {
		super();
		this.neican = neican;
	}

	/**
	 * Returns the parsed list, or null when fetching or parsing throws; cityNameList is replaced
	 * as soon as the list parses, even if the count parse then throws.
	 */
	private Object fetchNeicanList(String... urls) {
		String url = "";
		url = urls[0];

		NetworkUtils nu = new NetworkUtils();
		try {
			String text = nu.fetchText(url);
			LandJsonParser baseParser = new LandJsonParser();
			neican.cityNameList = baseParser.parseLandListings(text);
			neican.pageNumber = baseParser.parseTotalCount(text);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return neican.cityNameList;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast needs execute to receive a String[] itself, as NeicanRefreshClickListener
		// passes; separate string arguments would arrive as an Object[] and fail.
		return fetchNeicanList((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		// A null result means the fetch failed, and then only the dialog is dismissed.
		if (result != null && result.toString().length() != 0) {
			neican.searchResultText.setText("找到" + neican.pageNumber + "项结果：");

			List<Order> datas = (List<Order>) result;
			if (datas.size() == 0) {
				List<Map<String, String>> error_datas = new ArrayList<Map<String, String>>();
				// Each hint in MainService.emptyHints becomes a row keyed "util"; the adapter is
				// rebuilt on every pass, and the last one, holding all hints, stays.
				String[] all_error_hint = MainService.emptyHints;

				for (int i = 0; i < all_error_hint.length; i++) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("util", all_error_hint[i]);
					error_datas.add(map);
					UtilAdapter error_adapter = new UtilAdapter(neican, error_datas);
					neican.listView.setAdapter(error_adapter);
				}
			} else {
				// When isLoaded is false, the footer is added here, before setAdapter below, an
				// order older Android versions require.
				if (!TuDi_Neican.isLoaded) {
					neican.listView.addFooterView(neican.moreView);
					TuDi_Neican.resetPaging();
				}

				neican.resultAdapter = new TuDiNeicanAdapter(neican, neican, datas);

				neican.listView.setAdapter(neican.resultAdapter);
				neican.listView.setOnScrollListener(neican);
				neican.listView.setOnItemClickListener(new NeicanItemClickListener(neican));
			}
		}

		// Reached after both the result and the null branches, closing the spinner from
		// onPreExecute.
		neican.progressDialog.dismiss();
	}

	@Override
	protected void onPreExecute() {
		neican.progressDialog = new ProgressDialog(neican);
		neican.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		neican.progressDialog.setMessage("正在读取数据...");
		neican.progressDialog.setTitle("请稍后");
		neican.progressDialog.show();
	}
}
