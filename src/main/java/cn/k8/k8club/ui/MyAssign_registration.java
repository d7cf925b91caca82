/*
 * Lists tasks the user has taken, requested with a type of 1, 100 rows per request.
 * RegistrationLoadTask fetches the first block from a URL built in onCreate. Later blocks come
 * from loadMore, which runs after onScrollStateChanged sees the list stop at its end, shows the
 * footer's waiting text and progress bar, and posts AssignLoadMoreRunnable three seconds later.
 * onScroll only records the last visible position that this check reads.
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

public class MyAssign_registration extends Activity implements AbsListView.OnScrollListener {
	ListView listView;
	AssignAdapter adapter;
	ProgressDialog progressDialog;
	List items;
	
	int visibleCount;
	View footerView;
	ProgressBar footerProgress;
	TextView footerText;
	/**
	 * Holds the start of the most recently requested block: 1, then 101, 201 and so on as loads
	 * succeed; a failed load returns it to its previous value.
	 */
	private int page = 1;
	
	Handler handler = new Handler();
	int lastItemIndex = 0;
	
	private String baseUrl = "http://api.taskhub.example/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIGNATURE&timestamp=2321324&method=k8.club.myTakeTask&callmethod=get&authmethod=TEXT&format=json&json={\"start\":1,\"pageSize\":100, \"type\":1, \"userId\":";
	
	
	/**
	 * Requests the next block synchronously and appends the parsed tasks. page moves forward
	 * before the request and steps back if the fetch or parse throws. The error is printed and
	 * the adapter is unchanged.
	 */
	public final void loadMore() {

		// For example, page 101 becomes 201, the request asks for start 201, and an exception puts
		// page back to 101.
		page = page + 100;
		NetworkUtils networkUtils = new NetworkUtils();
		List assigns = new ArrayList();
		try {
			
			String conent = NetworkUtils
					.fetchJsonMessage("http://api.taskhub.example/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIGNATURE&timestamp=2321324&method=k8.club.myTakeTask&callmethod=get&authmethod=TEXT&format=json&json={\"start\":"
							+ page + ",\"pageSize\":100, \"type\":1, \"userId\":"
							+ AppPrefs.getUserId(this) + "}&isGzip=1");
			
			TaskParser parser = new TaskParser();
			List newAssigns = TaskParser.parseTaskList(conent);
			adapter.appendItems(newAssigns);
		}
		catch (Exception e) {
			page = page - 100;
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
		footerText.setOnClickListener(new RegistrationRetryListener(this));
		footerProgress = (ProgressBar) footerView.findViewById(R.id.moreNext_bar);
		RegistrationLoadTask registrationListLoader = new RegistrationLoadTask(this);
		StringBuilder add = new StringBuilder();
		add.append(baseUrl);
		// The user id completes the json object that baseUrl leaves open; the appended "}" closes
		// it before the gzip flag.
		add.append(AppPrefs.getUserId(this));
		add.append("}");
		add.append("&isGzip=1");
		registrationListLoader.execute(add.toString());
		System.out.println("mr");
	}
	
	
	
	@Override
	public void onScroll(AbsListView arg0, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleCount = visibleItemCount;
		// Index of the last visible row: a first row of 40 with 10 rows visible gives 40 + 10 - 1
		// = 49.
		lastItemIndex = firstVisibleItem + visibleItemCount - 1;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int count = adapter.getCount();
		count = count - 1 + 1;
		// lastItemIndex==count滚动到底部
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastItemIndex == count) {
			footerText.setText("请稍后...");
			footerProgress.setVisibility(View.VISIBLE);
			handler.postDelayed(new AssignLoadMoreRunnable(this), 3000); // 3秒后加载下一组数据
		}
	}
	
}
