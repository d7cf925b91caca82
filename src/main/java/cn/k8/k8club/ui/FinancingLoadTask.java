/*
 * Runs the first financing-list request as an AsyncTask. onPreExecute shows a spinner dialog on
 * Financing, and doInBackground fetches the URL given as the first parameter and parses it.
 * onPostExecute then fills the list or reports failure before dismissing the dialog. It writes
 * Financing's loadingDialog, dataList, resultAdapter and loaded fields directly. Any exception
 * during fetch or parse returns null, which onPostExecute treats as a read failure.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.k8.k8club.helper.UtilAdapter;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.net.FinancingParser;
import cn.k8.k8club.net.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the first page of the financing list off the UI thread and fills Financing's list view,
 * or the empty hints if nothing comes back.
 */
final class FinancingLoadTask extends AsyncTask<String, Object, Object> {
	private Financing financing;

	FinancingLoadTask(Financing financing) {
		this.financing = financing;
	}

	@Override
	protected final void onPreExecute() {
		financing.loadingDialog = new ProgressDialog(financing);
		financing.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		financing.loadingDialog.setTitle("请稍后");
		financing.loadingDialog.setMessage("正在读取数据中...");
		financing.loadingDialog.show();
	}

	@Override
	protected final Object doInBackground(String... params) {
		List items = new ArrayList();
		try {
			String jsonStr = NetworkUtils.fetchText(params[0]);
			items = FinancingParser.parseFinancingResults(jsonStr);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return items;
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (result != null) {
			financing.dataList = (List) result;
			// An empty but successful result shows one row per MainService.emptyHints entry, each
			// under the key "util", through UtilAdapter.
			if (financing.dataList.size() == 0) {
				List hints = new ArrayList();
				for (int i = 0; i < MainService.emptyHints.length; i++) {
					HashMap item = new HashMap();
					item.put("util", MainService.emptyHints[i]);
					hints.add(item);
				}
				financing.listView.setAdapter(new UtilAdapter(financing, hints));
			} else {
				// The footer is added once; a refresh reuses it.
				if (!financing.loaded) {
					financing.listView.addFooterView(financing.moreView);
					financing.loaded = true;
				}
				financing.resultAdapter = new FinancingListAdapter(financing, financing, financing.dataList);
				financing.listView.setAdapter(financing.resultAdapter);
				// Financing itself is the scroll listener.
				financing.listView.setOnScrollListener(financing);
				financing.listView.setOnItemClickListener(new FinancingItemClickListener4(financing));
			}
		} else {
			Toast.makeText(financing, "数据读取失败", Toast.LENGTH_SHORT).show();
		}
		// Dismissed on every path, since onPreExecute always showed it.
		financing.loadingDialog.dismiss();
	}
}
