/*
 * Runs a task search for Assign_Search in the background. doInBackground fetches the URL text,
 * parses the task list and the total count, and stores the count on the screen. onPostExecute
 * shows the count, then either hint rows for no results or the results with a footer, scroll
 * paging and item clicks. The task owns its own progress dialog, opened before the load and
 * dismissed after it.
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

final class SearchLoadTask extends AsyncTask {
	private Assign_Search searchActivity;
	private ProgressDialog progressDialog;
	SearchLoadTask(Assign_Search activity) {
		this.searchActivity = activity;
	}

	private Object loadResults(String... uri) {
		List eList = new ArrayList();
		try {
			String url = uri[0];
			
			NetworkUtils nu = new NetworkUtils();
			String result = nu.fetchText(url);
			TaskParser parser = new TaskParser();
			eList = parser.parseTaskResults(result);
			//解析结果总数
			try {
				searchActivity.topId = parser.parseTotalCount(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return eList;
	}

	@Override
	protected final Object doInBackground(Object... args) {
		return loadResults((String) args[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (result != null) {
			// topId was written during the background load, so the count shown comes from this
			// same response unless its parse failed.
			searchActivity.resultView.setText("找到"+searchActivity.topId+"项结果：");

			searchActivity.tasks = (List) result;
			
			if(searchActivity.tasks.size()==0){
				List list = new ArrayList(); 
				
				for (int index = 0 ; index < MainService.emptyHints.length; index++){ 
					HashMap map = new HashMap(); 
					map.put("util",MainService.emptyHints[index]); 
					list.add(map); 
					UtilAdapter adapter = new UtilAdapter(searchActivity,list);
					searchActivity.listView.setAdapter(adapter);
				}
			} else {if (!Assign_Search.exhausted) {
				searchActivity.listView.addFooterView(searchActivity.footerView);
				//添加一个footer view展示读取过程
				Assign_Search.exhausted = true;
			}

			searchActivity.adapter = new AssignAdapter(searchActivity,searchActivity.tasks);
			searchActivity.listView.setAdapter(searchActivity.adapter);
			searchActivity.listView.setOnScrollListener(searchActivity);
			searchActivity.listView.setOnItemClickListener(new AssignSearchItemClickListener(searchActivity));}
		} else {
			Toast.makeText(searchActivity, "数据读取失败", Toast.LENGTH_SHORT).show();
		}
		// This dismisses the dialog that this task created, whatever the result.
		progressDialog.dismiss();
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = new ProgressDialog(searchActivity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在读取数据中...");
		progressDialog.setTitle("请稍后");
		progressDialog.show();
	}
}
