/*
 * Loads the F_MYPCollection list in the background and fills its list view, using the same steps
 * as the other list loaders. Here the URL comes in as the first execute parameter, and the parsed
 * items are also kept in the static F_MYPCollection.items. An empty result shows the
 * MainService.emptyHints rows, and a null result shows a failure toast. The spinner is dismissed
 * on every path.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.helper.UtilAdapter;
import cn.k8.k8club.net.FinancingParser;
import cn.k8.k8club.net.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CollectionLoadTask extends AsyncTask<String, String, Object> {
	private F_MYPCollection collection;
	CollectionLoadTask(F_MYPCollection collection) {
		this.collection = collection;
	}
	@Override
	protected final void onPreExecute() {
		// The parent activity is the dialog's context, which points to this screen running inside
		// a container activity.
		collection.progressDialog = new ProgressDialog((collection.getParent()));
		collection.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		collection.progressDialog.setTitle("请稍后");  
		collection.progressDialog.setMessage("正在读取数据中...");
		collection.progressDialog.show();
	}

	@Override
	protected final Object doInBackground(String... params) {
		return fetchCollections(params);
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		if (null != result) {
			List list = (List) result;
			// Each pass resets the adapter with the growing hint list, so the list view ends up
			// with all the hints.
			if(list.size() == 0){
				List<Map<String, String>> list1 = new ArrayList<Map<String, String>>();
				for (int i = 0; i < MainService.emptyHints.length; i++) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("util", MainService.emptyHints[i]);
					list1.add(map);
					UtilAdapter h1 = new UtilAdapter(collection, list1);
					collection.listView.setAdapter(h1);
				}
			}else{
				// Unlike the assignment loader, nothing here stops the footer from being added
				// again on a later non-empty load.
				collection.listView.addFooterView(collection.footerView);
				collection.adapter = new FinancingListAdapter((collection), list);
				collection.listView.setAdapter(collection.adapter);
				collection.listView.setOnScrollListener(collection);
				collection.listView.setOnItemClickListener(new CollectionItemClickListener2(collection));
			}
		} else {
			Toast.makeText(collection, "数据读取失败", Toast.LENGTH_SHORT).show();
		}
		collection.progressDialog.dismiss();
	}
	
	/**
	 * The URL is params[0]. items is reset to an empty list before the request, so a failed fetch
	 * returns null but still leaves an empty static list rather than the earlier data.
	 */
	private static Object fetchCollections(String... params) {
		String url = params[0];
		F_MYPCollection.items = new ArrayList<>();
		NetworkUtils networkUtils = new NetworkUtils();
		try {
			String jsonMessage = networkUtils.fetchJsonMessage(url);
			FinancingParser parser = new FinancingParser();
			F_MYPCollection.items = parser.parseFinancingListJson(jsonMessage);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return F_MYPCollection.items;
	}
}
