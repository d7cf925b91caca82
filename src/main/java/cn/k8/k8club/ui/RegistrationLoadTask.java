/*
 * Loads the user's registration list for MyAssign_registration in the background and shows it.
 * onPreExecute opens a spinner, doInBackground fetches and parses the task list from the given
 * URL, and onPostExecute fills the list view. The list holds either hint rows when the result is
 * empty, or the real items with a footer, scroll paging and item clicks.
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

final class RegistrationLoadTask extends AsyncTask {
	private MyAssign_registration registration;
	RegistrationLoadTask(MyAssign_registration registration) {
		super();
		this.registration = registration;
	}

	private static Object queryRegistrations(String... args) {
		String url = args[0];
		List result = new ArrayList();
		
		try {
			NetworkUtils nu = new NetworkUtils();
			String message = nu.fetchJsonMessage(url);

			TaskParser parser = new TaskParser();
			// Any failure in fetching or parsing is turned into a null result, which onPostExecute
			// reports as a read failure instead of an empty list.
			result = parser.parseTaskList(message);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object... args) {
		return queryRegistrations((String) args[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {

		if (result != null) {
			registration.items = (List) result;
			
			// An empty result shows one row per MainService.emptyHints entry under the key "util".
			// If that array is empty, no adapter is set at all.
			if(registration.items.size()==0){
				List list = new ArrayList(); 
				
				for (int index = 0 ; index < MainService.emptyHints.length; index++){ 
					HashMap map = new HashMap(); 
					map.put("util",MainService.emptyHints[index]); 
					list.add(map); 
					UtilAdapter adapter = new UtilAdapter(registration,list);
					registration.listView.setAdapter(adapter);
				}				
			} else { 
				// The footer is added before setAdapter, which older ListView versions require for
				// footers to appear.
				registration.listView.addFooterView(registration.footerView);
				
				registration.adapter = new AssignAdapter(registration,registration.items);
				
				registration.listView.setAdapter(registration.adapter);
				registration.listView.setOnScrollListener(registration);
				registration.listView.setOnItemClickListener(new RegistrationItemClickListener(registration));
			}
		} else {
			Toast.makeText(registration, "数据读取失败", Toast.LENGTH_SHORT).show();
		}
		// The dialog created in onPreExecute is dismissed on every path, including a failed load.
		registration.progressDialog.dismiss();
	}

	@Override
	protected final void onPreExecute() {
		// The dialog is built on the parent activity, which this screen needs when it runs inside
		// a tab host.
		registration.progressDialog = new ProgressDialog(registration.getParent());
		registration.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		registration.progressDialog.setMessage("正在读取数据中...");
		registration.progressDialog.setTitle("请稍后");
		registration.progressDialog.show();
	}
}
