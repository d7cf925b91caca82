/*
 * Runs a search from a URL on a worker thread and shows the results in F_searchActivity.
 * fetchSearchResults writes the activity's dataList and selectedIndex and may set failed.
 * onPostExecute then shows the total, and either hint rows for an empty result or a
 * FinancingAdapter with scroll and click listeners. It shows a toast when failed is set and closes
 * the loading dialog opened in onPreExecute.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.k8.k8club.adapter.FinancingAdapter;
import cn.k8.k8club.helper.UtilAdapter;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.net.FinancingParser;
import cn.k8.k8club.net.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class SearchTask extends AsyncTask {

	SearchTask(F_searchActivity activity) {
		super();
		this.activity = activity;
	}

	final F_searchActivity activity;

	/**
	 * Set only by the catch in fetchSearchResults, and read in onPostExecute to choose the failure
	 * toast.
	 */
	private boolean failed;

	/**
	 * Runs on the worker thread. Items are reset first, so on any exception the result is an empty
	 * list, selectedIndex is reset to 0 and a failure toast shows. onPostExecute reads both only after this
	 * returns.
	 */
	private Object fetchSearchResults(String... arg0) {
		String url = arg0[0];

		NetworkUtils networkUtils = new NetworkUtils();
		
		activity.dataList = new ArrayList();
		try {
			String document = networkUtils.fetchText(url);
			FinancingParser financingParser = new FinancingParser();
			this.activity.dataList = financingParser.parseFinancingResults(document);
			this.activity.selectedIndex = financingParser.parseTotalCount(document);

		} catch (Exception e) {
			e.printStackTrace();
			this.activity.selectedIndex = 0;
			failed = true;
		}
		return this.activity.dataList;
	}

	/**
	 * Only the first parameter is used, and it must be a String.
	 */
	protected final Object doInBackground(Object... arg0) {
		return fetchSearchResults((String) arg0[0]);
	}

	protected final void onPostExecute(Object resultObject) {
		if (resultObject != null) {
			// The count shown is selectedIndex, the total from the parser, not the size of the returned list.
			this.activity.resultHint.setText("找到" + this.activity.selectedIndex + "项结果：");
			List itemList = (List) resultObject;
			if (itemList.size() == 0) {
				List hints = new ArrayList();

				// Each pass sets a fresh UtilAdapter, so the last one holds every hint.
				for (int index = 0; index < MainService.emptyHints.length; ++index) {
					HashMap item = new HashMap();
					item.put("util", MainService.emptyHints[index]);
					hints.add(item);
					UtilAdapter adapter = new UtilAdapter(this.activity,
							(List) hints);
					this.activity.listView.setAdapter(adapter);
				}
			} else {
				// moreView is added only while the static hasSearched is false, and onFooterAdded
				// follows each add.
				if (!F_searchActivity.hasSearched) {
					this.activity.listView
							.addFooterView(this.activity.moreView);
					F_searchActivity.onFooterAdded();
				}

				this.activity.resultAdapter = new FinancingAdapter(this.activity,
						(List) itemList);

				this.activity.listView.setAdapter(this.activity.resultAdapter);
				this.activity.listView.setOnScrollListener(this.activity);
				// The click listener is given this task, not the activity.
				this.activity.listView
						.setOnItemClickListener(new FinancingItemClickListener2(this));

			}
		}
		if (failed) {
			Toast.makeText(this.activity, "数据读取失败", Toast.LENGTH_SHORT).show();
		}
		// Dismissed on every path, including a null result.
		this.activity.loadingDialog.dismiss();
	}

	protected final void onPreExecute() {
		this.activity.loadingDialog = new ProgressDialog(this.activity);
		this.activity.loadingDialog.setProgressStyle(0);
		this.activity.loadingDialog.setTitle("请稍后");
		this.activity.loadingDialog.setMessage("正在读取数据中...");
		this.activity.loadingDialog.show();
	}
	

	
}
