/*
 * Fetches a task list from a URL off the UI thread and binds it into the MyAssign_collection
 * screen's list. onPreExecute shows a progress dialog stored on the collection. doInBackground
 * fetches and parses the JSON. onPostExecute then shows hint rows, installs the real list, or
 * toasts a failure, and always closes the dialog. All results pass through the collection's
 * fields: items, adapter, listView and progressDialog.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.k8.k8club.adapter.AssignAdapter;
import cn.k8.k8club.helper.UtilAdapter;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.net.NetworkUtils;
import cn.k8.k8club.net.TaskParser;

final class AssignListLoader extends AsyncTask {
	private MyAssign_collection assignCollection;

	AssignListLoader(MyAssign_collection assignCollection) {
		this.assignCollection = assignCollection;
	}

	/**
	 * Any fetch or parse failure yields null, which onPostExecute shows as an error.
	 */
	private static Object fetchAssigns(String url){
		Object obj;
		try
		{
			obj = new TaskParser().parseTaskList(new NetworkUtils().fetchJsonMessage(url));
		}catch (Exception e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// params[0] must be the URL string passed to execute.
		return fetchAssigns((String) params[0]);
	}

	protected void onPostExecute(Object obj)
	{
		if (obj!=null) {
			// Stored on the collection so that CollectionItemClickListener can index the same list
			// by row position.
			assignCollection.items = ((List)obj);
			if (assignCollection.items.size()==0) {
				List list = new ArrayList();
				// Each hint becomes a row map under the key "util". The adapter set after the last
				// hint holds every row.
				for (int i=0;i<MainService.emptyHints.length;i++) {
					HashMap map = new HashMap();
					map.put("util", MainService.emptyHints[i]);
					list.add(map);
					UtilAdapter util = new UtilAdapter(assignCollection, list);
					assignCollection.listView.setAdapter(util);
				}
			} else {
				// The footer is added before setAdapter, because older ListView versions reject
				// addFooterView once an adapter is set.
				assignCollection.listView.addFooterView(assignCollection.footerView);
				assignCollection.adapter = new AssignAdapter(assignCollection, assignCollection.items);
				assignCollection.listView.setAdapter(assignCollection.adapter);
				assignCollection.listView.setOnScrollListener(assignCollection);
				assignCollection.listView.setOnItemClickListener(new CollectionItemClickListener(assignCollection));
			}

		} else {
			Toast.makeText(assignCollection, "数据读取失败", Toast.LENGTH_SHORT).show();
		}
		// Reached on every branch, so the dialog opened in onPreExecute is always closed.
		assignCollection.progressDialog.dismiss();
	}

	@Override
	protected void onPreExecute() {
		assignCollection.progressDialog = new ProgressDialog(assignCollection.getParent());
		// Style 0 is ProgressDialog's spinner style.
		assignCollection.progressDialog.setProgressStyle(0);
		assignCollection.progressDialog.setMessage("正在读取数据中...");
		assignCollection.progressDialog.setTitle("请稍后");
		assignCollection.progressDialog.show();
	}
}
