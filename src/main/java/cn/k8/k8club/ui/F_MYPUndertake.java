/*
 * Lists the financing projects the user has taken on, using myTakeFinancing without a type field
 * and in pages of 50. onCreate builds the footer label and progress bar, then starts
 * UndertakeLoadTask with the url prefix completed by the AppPrefs user id. onScroll keeps the last
 * visible row. When an idle list stops on the matching position, the footer shows its waiting
 * state and UndertakeLoadMoreRunnable is posted three seconds later. loadNextPage fetches the page
 * at pageStart and appends it to the adapter.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.net.FinancingParser;
import cn.k8.k8club.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我承接的项目列表页
 *
 */
public class F_MYPUndertake extends Activity implements AbsListView.OnScrollListener {
	ProgressDialog progressDialog;
	ListView listView;
	/**
	 * Static, so this field is shared by every instance of this activity.
	 */
	static List items;
	UndertakeListAdapter adapter;
	int visibleCount;
	View footerView;
	ProgressBar footerProgress;
	TextView footerText;
	/**
	 * The JSON stops at the userId key; onCreate appends the id, then "}&isGzip=1".
	 */
	private String url = "http://api.service.example/clubapi/sltRouter?" +
			"v=1.0&appkey=YOUR_APP_KEY&" +
			"sig=YOUR_SIGNATURE&timestamp=2321324&" +
			"method=k8.club.myTakeFinancing&callmethod=get&" +
			"authmethod=TEXT&format=json&" +
			"json={\"start\":1,\"pageSize\":50,\"userId\":";

	/**
	 * This is the start row of the last requested page: 1, then 51, then 101.
	 */
	private int pageStart = 1;

	Handler handler = new Handler();
	int lastVisiblePosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.f_myproject);
		listView = (ListView) findViewById(R.id.myp_listView);

		footerView = getLayoutInflater().inflate(R.layout.more_textbar, null);
		footerText = (TextView) footerView.findViewById(R.id.moreNext_text);
		footerText.setOnClickListener(new RefreshPendingClickListener(this));
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.moreNext_bar);

		UndertakeLoadTask undertakeLoadTask = new UndertakeLoadTask(this);
		// For user id 7, this sends {"start":1,"pageSize":50,"userId":7}.
		undertakeLoadTask.execute(url + AppPrefs.getUserId(this)
				+ "}&isGzip=1");
	}

	public final void loadNextPage() {
		// Advanced before the request, so the first call fetches from row 51.
		pageStart += 50;

		NetworkUtils networkUtils = new NetworkUtils();
		List list = new ArrayList();
		try {
			// This matches the first-page request except for start, which carries pageStart.
			String jsonString = NetworkUtils
					.fetchJsonMessage("http://api.service.example/clubapi/sltRouter?"
							+ "v=1.0&appkey=YOUR_APP_KEY&"
							+ "sig=YOUR_SIGNATURE&timestamp=2321324&"
							+ "method=k8.club.myTakeFinancing&callmethod=get&"
							+ "authmethod=TEXT&format=json&"
							+ "json={\"start\":" + pageStart
							+ ",\"pageSize\":50,\"userId\":"
							+ AppPrefs.getUserId(this) + "}&isGzip=1");
			FinancingParser financingParser = new FinancingParser();
			List entries = FinancingParser
					.parseFinancingListJson(jsonString);
			// The parsed entries go after the rows the adapter already holds.
			adapter.appendItems(entries);
		} catch (Exception ex) {
			ex.printStackTrace();
			// Undoes the advance after logging, so a failed page is requested again next time.
			pageStart -= 50;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleCount = visibleItemCount;
		// A first visible row of 30 with 10 rows visible gives 39.
		lastVisiblePosition = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// lastIndex equals getCount(), e.g. 50 for 50 rows, and that is the position the idle
		// check compares against.
		int itemsLastIndex = adapter.getCount() - 1;
		int lastIndex = itemsLastIndex + 1;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& lastVisiblePosition == lastIndex) {
			// The footer stays in its waiting state until UndertakeLoadMoreRunnable runs 3000 ms
			// later.
			footerText.setText("请稍后...");
			footerProgress.setVisibility(View.VISIBLE);
			handler.postDelayed(new UndertakeLoadMoreRunnable(this), 3000);
		}
	}
}
