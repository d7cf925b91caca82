/*
 * System-message list that shows the "data" list from its intent in a PullToRefreshListView
 * through MessageAdapter, reusing the home layout with its title hidden.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.k8.k8club.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class WXitongXiaoxiActivity extends Activity {

	private PullToRefreshListView listView;
	private MessageAdapter adapter;
	private List items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_home);
		findViewById(R.id.w_home_title).setVisibility(View.GONE);
		Intent i = getIntent();
		items = (List) i.getSerializableExtra("data");
		listView = (PullToRefreshListView) findViewById(R.id.w_home_listview);

		// A missing extra yields an empty list, so the adapter never receives null.
		if (items != null) {
			adapter = new MessageAdapter(this, items);
		} else {
			items = new ArrayList();
			adapter = new MessageAdapter(this, items);
		}
		listView.setMode(0);
		listView.disableFadingEdge();

		listView.setAdapter(adapter);

	}

}
