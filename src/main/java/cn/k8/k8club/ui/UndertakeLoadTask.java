/*
 * Loads the F_MYPUndertake financing list off the UI thread and installs it in the list view.
 * onPreExecute shows a spinner attached to the activity's parent. doInBackground fetches JSON from
 * params[0] and parses it into the static F_MYPUndertake.items. onPostExecute then shows hint rows
 * for an empty list, UndertakeListAdapter with its footer and listeners for a non-empty one, or a
 * failure toast when null came back.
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
import java.util.Map;

final class UndertakeLoadTask extends AsyncTask<String, Integer, Object> {
	// ===============================================
	// Fields
	private F_MYPUndertake undertake;

	// ===============================================
	// Constructor
	UndertakeLoadTask(F_MYPUndertake undertake) {
		this.undertake = undertake;
	}

	// ===============================================
	// Methods
	private static Object fetchUndertakes(String... params) {
		String url = params[0];
		// The static list is reset first, so after a failure it is left empty rather than holding
		// rows from an earlier run.
		F_MYPUndertake.items = new ArrayList<Map<String, Object>>();
		NetworkUtils u = new NetworkUtils();

		FinancingParser p;
		try {
			String json = u.fetchJsonMessage(url);
			p = new FinancingParser();
			F_MYPUndertake.items = p.parseFinancingListJson(json);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return F_MYPUndertake.items;
	}

	// ===============================================
	// Methods Overrided
	@Override
	protected final Object doInBackground(String... params) {
		return fetchUndertakes(params);
	}

	@Override
	protected final void onPostExecute(Object r) {
		if (r != null) {
			List<Map<String, Object>> items = (List<Map<String, Object>>) r;

			// An empty list shows each MainService.emptyHints entry as a "util" row instead of
			// real items.
			if (items.size() == 0) {
				List<Map<String, Object>> emptyHint = new ArrayList<Map<String, Object>>();

				for (int i = 0; i < MainService.emptyHints.length; i++) {
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("util", MainService.emptyHints[i]);
					emptyHint.add(item);
					UtilAdapter adapter = new UtilAdapter(this.undertake, emptyHint);
					this.undertake.listView.setAdapter(adapter);
				}
			} else {
				// The footer is added before setAdapter, which older Android versions require for
				// footers.
				this.undertake.listView.addFooterView(this.undertake.footerView);
				this.undertake.adapter = new UndertakeListAdapter(this.undertake, items);
				this.undertake.listView.setAdapter(this.undertake.adapter);
				this.undertake.listView.setOnItemClickListener(new FinancingItemClickListener(
						this.undertake));
				// F_MYPUndertake itself receives the list's scroll events.
				this.undertake.listView.setOnScrollListener(this.undertake);
			}
		} else {
			// null from doInBackground means the fetch or the parse threw.
			Toast.makeText(this.undertake, "数据读取失败", Toast.LENGTH_SHORT).show();
		}

		// The spinner is dismissed on every path, whether the load succeeded, came back empty or
		// failed.
		this.undertake.progressDialog.dismiss();
	}

	@Override
	protected final void onPreExecute() {
		// The dialog uses getParent() as its context, so F_MYPUndertake must have a parent
		// activity when this runs.
		this.undertake.progressDialog = new ProgressDialog(this.undertake.getParent());
		this.undertake.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.undertake.progressDialog.setTitle("请稍后");
		this.undertake.progressDialog.setMessage("正在读取数据中...");
		this.undertake.progressDialog.show();
	}

}
