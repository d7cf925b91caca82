/*
 * Loads a task list for MyAssign_release in the background and binds it to the activity's list
 * view. onPreExecute shows a progress dialog, doInBackground fetches JSON from the URL passed as
 * the first execute argument and parses it into Wallet items, and onPostExecute shows empty hints,
 * installs an AssignAdapter with footer, scroll and click listeners, or toasts a failure, then
 * dismisses the dialog. The task writes items, adapter and progressDialog directly on the
 * activity, so onPreExecute must run before onPostExecute dismisses the dialog.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.k8.k8club.helper.UtilAdapter;
import cn.k8.k8club.adapter.AssignAdapter;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.model.Wallet;
import cn.k8.k8club.net.NetworkUtils;
import cn.k8.k8club.net.TaskParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LoadDataTask extends AsyncTask {
    private MyAssign_release release;

    LoadDataTask(MyAssign_release assign_release) {
        this.release = assign_release;
    }

    /**
     * Any exception is caught and null is returned, so a failed fetch or parse ends in a failure
     * toast.
     */
    private static Object loadList(String... url) {
        String result = url[0];
        List<Wallet> list = new ArrayList<Wallet>();
        try {
            result = NetworkUtils.fetchJsonMessage(result);
            list = TaskParser.parseTaskList(result);
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        // execute must receive the URL string as its first argument, or this cast throws.
        return loadList((String) objects[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (result != null) {
            this.release.items = (List) result;
            // An empty result shows one hint row for each MainService.emptyHints entry through a
            // UtilAdapter instead of task rows.
            if (this.release.items.size() == 0) {
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                for (int i = 0; i < MainService.emptyHints.length; i++) {
                	Map<String, String> map = new HashMap<String, String>();
                    map.put("util", MainService.emptyHints[i]);
                    list.add(map);
                    // A new adapter is built and set on every pass of the loop, so the adapter
                    // left in place after the last pass holds all the hint rows.
                    UtilAdapter newsAdapter = new UtilAdapter(this.release, list);
                    this.release.listView.setAdapter(newsAdapter);
                }
            } else {
                // The footer view, the scroll listener and the row click listener are attached
                // only when there are task rows to show.
                this.release.listView.addFooterView(this.release.footerView);
                this.release.adapter = new AssignAdapter(this.release, this.release.items);
                this.release.listView.setAdapter(this.release.adapter);
                this.release.listView.setOnScrollListener(this.release);
                this.release.listView.setOnItemClickListener(new ReleaseItemClickListener(this.release));
            }
        } else {
            Toast.makeText(this.release, "数据读取失败", Toast.LENGTH_SHORT).show();
        }
        this.release.progressDialog.dismiss();
    }

    @Override
    protected final void onPreExecute() {
        this.release.progressDialog = new ProgressDialog(this.release.getParent());
        this.release.progressDialog.setProgressStyle(0);
        this.release.progressDialog.setMessage("正在读取数据中...");
        this.release.progressDialog.setTitle("请稍后");
        this.release.progressDialog.show();
    }
}
