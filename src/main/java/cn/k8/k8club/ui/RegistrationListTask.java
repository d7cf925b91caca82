/*
 * Fetches the registration list on a worker thread and shows it in F_MYPRegistration. onPreExecute
 * shows a spinner, and fetchRegistrations stores the parsed items in the static
 * F_MYPRegistration.items. onPostExecute shows hint rows for an empty list, the items with a
 * footer and listeners for a non-empty one, or a toast when the fetch failed. The spinner is
 * dismissed on each of these paths.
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

final class RegistrationListTask extends AsyncTask {
	private F_MYPRegistration registration;

	RegistrationListTask(F_MYPRegistration myPRegistration) {
		registration = myPRegistration;
	}
	
	/**
	 * Runs on the worker thread and writes the static item list. The list is reset to empty first,
	 * so earlier results are not kept; a failed fetch or parse prints the error and returns null.
	 */
	private static Object fetchRegistrations(String... parameterArray) {
		String url = parameterArray[0];
		F_MYPRegistration.items = new ArrayList();
		NetworkUtils networkUtils = new NetworkUtils();
		
		try {
			String listDocument = networkUtils.fetchJsonMessage(url);
			FinancingParser financingParser = new FinancingParser();
			F_MYPRegistration.items = FinancingParser.parseFinancingListJson(listDocument);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return F_MYPRegistration.items;
	}

	/**
	 * The first parameter must be a String URL, and only it is used.
	 */
	protected final Object doInBackground(Object... parameterArray) {
		return fetchRegistrations((String) parameterArray[0]);
	}

	protected final void onPostExecute(Object resultObject) {
		if (resultObject != null) {
			List itemList = (List) resultObject;			
			if (itemList.size() == 0) {
				List hints = new ArrayList();
				
				// A new UtilAdapter is set on each pass, so the last one, holding every hint, is
				// the one that stays.
				for (int index = 0; index < MainService.emptyHints.length; ++index) {
					HashMap item = new HashMap();
					item.put("util", MainService.emptyHints[index]);
					hints.add(item);
					UtilAdapter adapter = new UtilAdapter(this.registration, (List) hints);
					this.registration.listView.setAdapter(adapter);
				}
			} else {
				// The footer goes in before setAdapter, as ListView requires on platforms before
				// KitKat.
				this.registration.listView.addFooterView(this.registration.footerView);
				
				this.registration.adapter = new FinancingListAdapter2(this.registration, (List) itemList);
				this.registration.listView.setAdapter(this.registration.adapter);
				// The screen itself receives the list's scroll events.
				this.registration.listView.setOnScrollListener(this.registration);
				this.registration.listView.setOnItemClickListener(new FinancingItemClickListener3(this.registration));
			}
		} else {
			Toast.makeText(this.registration, "数据读取失败", Toast.LENGTH_SHORT).show();
		}
		this.registration.progressDialog.dismiss();
}


	protected final void onPreExecute() {
		// The dialog is built on the parent activity's context, not on the screen itself.
		this.registration.progressDialog = new ProgressDialog(this.registration.getParent());
		this.registration.progressDialog.setProgressStyle(0);
		this.registration.progressDialog.setTitle("请稍后");
		this.registration.progressDialog.setMessage("正在读取数据中...");
		this.registration.progressDialog.show();
	}
}
