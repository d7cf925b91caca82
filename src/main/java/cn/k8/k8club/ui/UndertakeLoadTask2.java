/*
 * Loads the user's undertaken tasks for MyAssign_undertake in the background and shows them.
 * onPreExecute opens a spinner on the parent activity, doInBackground fetches and parses the task
 * list from the given URL, and onPostExecute fills the list view. The list holds hint rows for an
 * empty result, or the items with a footer, item clicks and scroll paging.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.k8.k8club.adapter.AssignAdapter;
import cn.k8.k8club.net.NetworkUtils;
import cn.k8.k8club.net.TaskParser;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.helper.UtilAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class UndertakeLoadTask2 extends AsyncTask {
	private MyAssign_undertake undertake;
	UndertakeLoadTask2(MyAssign_undertake myAssign_undertake) {
		super();
		this.undertake = myAssign_undertake;
	}

	private static Object queryUndertakes(String... args) {
		String url = args[0];
		List result = new ArrayList();
		try {
			NetworkUtils nu = new NetworkUtils();
			// The JSON message is fetched on the background thread. Any exception from here or the
			// parser makes the method return null.
			String message = nu.fetchJsonMessage(url);

			TaskParser parser = new TaskParser();
			result = parser.parseTaskList(message);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object... args) { return queryUndertakes((String) args[0]); }

	@Override
	protected final void onPostExecute(Object result) {
		if (result != null) {
			undertake.list = (List) result;
			// With no tasks, each MainService.emptyHints entry becomes a row under the key "util",
			// and the adapter from the last loop pass is the one left on the list.
			if(undertake.list.size()==0){
				List list = new ArrayList(); 
				
				for (int index = 0 ; index < MainService.emptyHints.length; index++){ 
					HashMap map = new HashMap(); 
					map.put("util",MainService.emptyHints[index]); 
					list.add(map); 
					UtilAdapter adapter = new UtilAdapter(undertake,list);
					undertake.listView.setAdapter(adapter);
				}
			} else {
				//add the footer before adapter is set
				undertake.listView.addFooterView(undertake.footerView);
				
				undertake.adapter = new AssignAdapter(undertake,undertake.list);
				
				undertake.listView.setAdapter(undertake.adapter);
				// The listener wraps the whole screen, so item clicks can reach its list and
				// adapter.
				undertake.listView.setOnItemClickListener(new TaskItemClickListener(undertake));
				undertake.listView.setOnScrollListener(undertake);
			}
		} else {
			// A null result means the fetch or parse failed. An empty list is not treated as a
			// failure.
			Toast.makeText(undertake, "数据读取失败", Toast.LENGTH_SHORT).show();
		}
		// This dismisses the dialog opened in onPreExecute on every outcome.
		undertake.progressDialog.dismiss();
	}

	@Override
	protected final void onPreExecute() {
		// The parent activity is used as the dialog's context because this screen is hosted inside
		// another activity.
		undertake.progressDialog = new ProgressDialog(undertake.getParent());
		undertake.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		undertake.progressDialog.setMessage("正在读取数据中...");
		undertake.progressDialog.setTitle("请稍后");
		undertake.progressDialog.show();
	}

}
