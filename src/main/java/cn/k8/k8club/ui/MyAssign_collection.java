/*
 * Lists the signed-in user's favourite tasks in blocks of 100. onCreate builds the first request
 * from baseUrl plus the stored user id and hands it to AssignListLoader. When scrolling stops with
 * the last visible position equal to the adapter count, onScrollStateChanged shows the footer's
 * waiting state and posts UpdateListRunnable three seconds later. loadMore then fetches the block
 * after page, parses it with TaskParser and appends it to the adapter.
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

public class MyAssign_collection extends Activity implements AbsListView.OnScrollListener {
	ListView listView;
	AssignAdapter adapter;
	ProgressDialog progressDialog;
	List items;
	
	int visibleCount;
	View footerView;
	ProgressBar footerProgress;
	TextView footerText;
	/**
	 * page is the start of the last block requested; 1 matches the start in baseUrl, so the first
	 * loadMore asks for start 101.
	 */
	private int page = 1;
	
	/**
	 * The handler is created along with the activity, so the delayed runnables run on the thread
	 * that constructed it, the UI thread.
	 */
	Handler handler = new Handler();
	int lastItemIndex = 0;
	
	private String baseUrl = "http://api.taskhub.example/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIGNATURE&timestamp=2321324&method=k8.club.myFavoriteByTask&callmethod=get&authmethod=TEXT&format=json&json={\"start\":1,\"pageSize\":100,\"userId\":";
	
	/**
	 * Fetches and parses the next block in the calling thread, then appends it. page advances
	 * before the request and is stepped back if the fetch throws. In that case the stack trace is
	 * printed and the adapter is left unchanged.
	 */
	public final void loadMore() {

		page = page + 100;
		NetworkUtils networkUtils = new NetworkUtils();
		List assigns = new ArrayList();
		try {
			
			String conent = NetworkUtils
					.fetchJsonMessage(" http://api.taskhub.example/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIGNATURE&timestamp=2321324&method=k8.club.myFavoriteByTask&callmethod=get&authmethod=TEXT&format=json&json={\"start\":"
							+ page + ",\"pageSize\":100,\"userId\":"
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
		footerText.setOnClickListener(new MoreClickListener(this));
		footerProgress = (ProgressBar) footerView.findViewById(R.id.moreNext_bar);
		AssignListLoader assignListLoader = new AssignListLoader(this);
		// baseUrl ends inside the json parameter, so the user id and the closing brace must be
		// appended before &isGzip=1.
		StringBuilder add = new StringBuilder();
		add.append(baseUrl);
		add.append(AppPrefs.getUserId(this));
		add.append("}");
		add.append("&isGzip=1");
		assignListLoader.execute(add.toString());
		
	}
	
	
	@Override
	public void onScroll(AbsListView arg0, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleCount = visibleItemCount;
		// For example, a first visible row of 95 with 6 rows visible gives a lastItemIndex of 100.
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
			handler.postDelayed(new UpdateListRunnable(this), 3000); // 3秒后加载下一组数据
		}
	}
	
}
