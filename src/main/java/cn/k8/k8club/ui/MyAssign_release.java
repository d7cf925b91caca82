/*
 * Lists tasks the user has published, 100 per request. onCreate sends the first URL, built from
 * baseUrl and the stored user id, to LoadDataTask. Reaching the end of the list while idle
 * switches the footer to its waiting state and posts MyAssignLoadMoreFinishRunnable three seconds
 * later. loadMore computes the next start from page and moves page forward only after the parsed
 * block has been appended.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.k8.k8club.adapter.AssignAdapter;
import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.net.NetworkUtils;
import cn.k8.k8club.net.TaskParser;

import java.util.ArrayList;
import java.util.List;

public class MyAssign_release extends Activity implements AbsListView.OnScrollListener {
	ListView listView;
	AssignAdapter adapter;
	ProgressDialog progressDialog;
	List items;
	
	int visibleCount;
	View footerView;
	ProgressBar footerProgress;
	TextView footerText;
	/**
	 * Start of the last block appended to the adapter; 1 matches the start that baseUrl requests.
	 */
	private int page = 1;
	
	Handler handler = new Handler();
	int lastItemIndex = 0;
	
	private String baseUrl = "http://api.taskhub.example/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIGNATURE&timestamp=2321324&method=k8.club.myTask&callmethod=get&authmethod=TEXT&format=json&json={\"start\":1,\"pageSize\":100,\"userId\":";
	
	
	/**
	 * Fetches the next block in the calling thread and appends it to the adapter. page is advanced
	 * once the block is appended. On any exception the trace is printed and no rows are added.
	 */
	public final void loadMore() {

		// start is kept apart from page, so a failure leaves page untouched: page 1 gives start
		// 101, and page becomes 101 only after appendItems returns.
		int start = page + 100;
		NetworkUtils networkUtils = new NetworkUtils();
		List assigns = new ArrayList();
		try {
			
			String conent = NetworkUtils
					.fetchJsonMessage("http://api.taskhub.example/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIGNATURE&timestamp=2321324&method=k8.club.myTask&callmethod=get&authmethod=TEXT&format=json&json={\"start\":"
							+ start + ",\"pageSize\":100,\"userId\":"
							+ AppPrefs.getUserId(this) + "}&isGzip=1");
			
			TaskParser parser = new TaskParser();
			List newAssigns = TaskParser.parseTaskList(conent);
			adapter.appendItems(newAssigns);
			page = start;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return;
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assign_myassign);
		listView = (ListView) findViewById(R.id.myAssign_listView);
		footerView = getLayoutInflater().inflate(R.layout.more_textbar, null);
		footerText = (TextView) footerView.findViewById(R.id.moreNext_text);
		// 阅读更多点击事件
		footerText.setOnClickListener(new RetryClickListener(this));
		footerProgress = (ProgressBar) footerView.findViewById(R.id.moreNext_bar);
		LoadDataTask loadDataTask = new LoadDataTask(this);
		StringBuilder add = new StringBuilder();
		add.append(baseUrl);
		add.append(AppPrefs.getUserId(this));
		add.append("}");
		// The json parameter in baseUrl is left open for the user id, so the closing brace comes
		// before &isGzip=1.
		add.append("&isGzip=1");
		loadDataTask.execute(add.toString());
	}
	
	
	@Override
	public void onScroll(AbsListView arg0, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleCount = visibleItemCount;
		// lastItemIndex is the position of the bottom visible row; for example, a first row of 0
		// with 8 rows visible gives 0 + 8 - 1 = 7.
		lastItemIndex = firstVisibleItem + visibleItemCount - 1;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int count = adapter.getCount();
		count = count - 1 + 1;
		// Fires when the idle list's bottom visible position equals the adapter count, for example
		// position 8 when the adapter holds 8 rows.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastItemIndex == count) {
			footerText.setText("请稍后...");
			footerProgress.setVisibility(View.VISIBLE);
			handler.postDelayed(new MyAssignLoadMoreFinishRunnable(this), 3000); // 3秒后加载下一组数据
		}
	}
	
}
