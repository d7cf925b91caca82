/*
 * Shows a fixed four-entry search menu, one row per entry, each row a map with "text" and
 * "image_arrow" keys passed to SearchItemAdapter. The activity joins MainService.activities while
 * it is in the foreground, and its onEvent does nothing.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.Refreshable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends Activity implements Refreshable {
	private ListView resultList;
	private String[] searchItems = { "地产微博", "项目融资", "土地市场", "任务中心" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		resultList = (ListView) findViewById(R.id.search_listview);

		View titlebar = findViewById(R.id.search_title);
		TextView tv = (TextView) titlebar.findViewById(R.id.main_title_tv);
		tv.setText(R.string.main_search);

		// The "text" and "image_arrow" keys must match the ones SearchItemAdapter reads.
		ArrayList<HashMap<String, Object>> itemList = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < searchItems.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("text", searchItems[i]);
			item.put("image_arrow", R.drawable.list_arrow);
			itemList.add(item);
		}
		SearchItemAdapter itemAdapter = new SearchItemAdapter(this, itemList);
		resultList.setAdapter(itemAdapter);
		resultList
				.setOnItemClickListener(new SearchMenuItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Added in onResume and removed in onPause, so the activity is in the shared list only
		// while it is in the foreground.
		MainService.activities.add(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MainService.activities.remove(this);
	}

	@Override
	public final void onEvent(Object... params) {
	}

}
