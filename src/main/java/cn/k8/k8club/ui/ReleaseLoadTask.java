/*
 * Loads the financing list shown by F_MYPRelease. onPreExecute shows a spinner on the parent
 * activity; doInBackground calls RegionUtils.loadRegions, resets the static F_MYPRelease.items,
 * fetches JSON from the given URL and parses it into that list; onPostExecute shows hint rows, the
 * list with footer and listeners, or a failure toast, then dismisses the spinner.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.k8.k8club.helper.RegionUtils;
import cn.k8.k8club.helper.UtilAdapter;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.net.FinancingParser;
import cn.k8.k8club.net.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ReleaseLoadTask extends AsyncTask {
	private F_MYPRelease release;

	ReleaseLoadTask(F_MYPRelease Release) {
		super();
		this.release = Release;
	}

	private Object fetchReleaseList(String... urls) {
		String url = urls[0];
		RegionUtils.loadRegions(release);
		// Emptied first, so after a failed fetch items stays an empty list while null goes back to
		// the UI.
		F_MYPRelease.items = new ArrayList<>();
		NetworkUtils nu = new NetworkUtils();
		try {
			// 请求网络
			String json = nu.fetchJsonMessage(url);
			FinancingParser baseParser = new FinancingParser();
			System.out.println(json);
			F_MYPRelease.items = baseParser.parseFinancingListJson(json);
			System.out.println(F_MYPRelease.items);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return F_MYPRelease.items;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Only the first parameter is used, so execute can take a plain URL string.
		return fetchReleaseList((String) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		if(result!=null){
			List<Map<String, String>> datas = (List<Map<String, String>>) result;
			if(datas.size()==0){
				List<Map<String, String>> nulls = new ArrayList<Map<String, String>>();
				// With an empty list, each hint becomes a row keyed "util"; the last adapter
				// built, holding all hints, remains.
				for (int i = 0; i < MainService.emptyHints.length; i++) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("util", MainService.emptyHints[i]);
					nulls.add(map);
					UtilAdapter null_adapter = new UtilAdapter(release, nulls);
					release.listView.setAdapter(null_adapter);
				}
			}else{
				// The footer goes in before setAdapter below, an order older Android versions
				// require.
				release.listView.addFooterView(release.footerView);

				release.adapter = new ReleaseFinancingAdapter(release, datas);
				release.listView.setAdapter(release.adapter);
				release.listView.setOnScrollListener(release);
				release.listView.setOnItemClickListener(new ReleaseItemClickListener2(release));
			}
		}else{
			// null means the fetch or parse threw; an empty list shows the hints instead.
			Toast.makeText(release, "数据读取失败", Toast.LENGTH_SHORT).show();
		}
		release.progressDialog.dismiss();
	}

	@Override
	protected void onPreExecute() {
		// The context is release.getParent(), the activity containing this one, not the screen
		// itself.
		release.progressDialog = new ProgressDialog(release.getParent());
		release.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		release.progressDialog.setTitle("请稍后");
		release.progressDialog.setMessage("正在读取数据中...");
		release.progressDialog.show();
	}
}
