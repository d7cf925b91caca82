/*
 * Loads the assignment list for an Assignment screen in the background and fills its list view.
 * onPreExecute shows a spinner dialog, and doInBackground fetches text from assignment.url and
 * parses it with TaskParser. onPostExecute then shows hint rows for an empty result, the
 * AssignAdapter list for a non-empty one, or a toast when the result is null. The dialog is
 * dismissed on each of these paths.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.adapter.AssignAdapter;
import cn.k8.k8club.helper.UtilAdapter;
import cn.k8.k8club.net.NetworkUtils;
import cn.k8.k8club.net.TaskParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AssignmentLoadTask extends AsyncTask<Object, Object, Object> {
	private Assignment assignment;
	AssignmentLoadTask(Assignment assignment) {
		this.assignment = assignment;
	}
	
	@Override
	protected final void onPreExecute() {
		// The dialog is stored on the screen so that onPostExecute can dismiss this same instance.
		assignment.progressDialog = new ProgressDialog(assignment);
		assignment.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		assignment.progressDialog.setMessage("正在读取数据...");
		assignment.progressDialog.setTitle("请稍后");
		assignment.progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return fetchAssignments();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		// A failed fetch yields null, so a failure toast is shown.
		if (null != result) {
			assignment.list = (List) result;
			// An empty list shows one hint row per MainService.emptyHints entry, each under the
			// "util" key. The adapter is reset on each pass, so the last one set holds every hint;
			// with no hints, no adapter is set.
			if (assignment.list.size() == 0) {
				List<Map<String, String>> list = new ArrayList<Map<String, String>>();
				for (int i = 0; i < MainService.emptyHints.length; i++) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("util", MainService.emptyHints[i]);
					list.add(map);
					UtilAdapter h1 = new UtilAdapter(
							assignment, list);
					assignment.listView.setAdapter(h1);
				} 
			}else{
				// loadDone makes sure the footer view is added only once, even when this task runs
				// again on the same screen.
				if (!assignment.loadDone) {
					assignment.listView.addFooterView(assignment.footerView);
					assignment.loadDone = true;
				}
				assignment.adapter = new AssignAdapter(
						assignment, assignment.list);
				assignment.listView.setAdapter(assignment.adapter);
				// The screen itself handles scrolling, which is how the footer-driven paging is
				// reached.
				assignment.listView.setOnScrollListener(assignment);
				assignment.listView.setOnItemClickListener(new AssignItemClickListener(assignment));
			}
		}else{
			Toast.makeText(assignment, "数据读取失败", Toast.LENGTH_SHORT).show();
		}
		assignment.progressDialog.dismiss();
	}
	

	/**
	 * Runs on the background thread. A fetch or parse exception is printed and turned into null,
	 * which onPostExecute reports as a read failure.
	 */
	private Object fetchAssignments() {
		String url = assignment.url;
		List result = new ArrayList();
		// Any exception returns null.
		try {
			NetworkUtils networkUtils = new NetworkUtils();
			String messageStr = networkUtils.fetchText(url);
			TaskParser taskParser = new TaskParser();
			result = taskParser.parseTaskResults(messageStr);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return result;
	}

}
