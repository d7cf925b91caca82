/*
 * Lists the tasks the current user has taken on, 100 at a time. onCreate starts UndertakeLoadTask2
 * with the first-page URL and makes the footer text call loadMore. loadMore requests the next
 * offset itself, parses the reply with TaskParser and appends the rows to adapter, which must be
 * set before it runs. When scrolling stops on the row after the adapter's last item, the footer
 * shows a waiting state and loadMore runs 3 seconds later.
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
import android.widget.Toast;

import cn.k8.k8club.adapter.AssignAdapter;
import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.net.NetworkUtils;
import cn.k8.k8club.net.TaskParser;

import java.util.ArrayList;
import java.util.List;

/** 我的公告  我承接的  */

public class MyAssign_undertake extends Activity implements AbsListView.OnScrollListener {

	/**
	 * Start offset of the latest batch. The first batch uses start 1 from url, so each loadMore
	 * moves it to 101, 201 and so on.
	 */
	private int page = 1;
	List list;
	ProgressDialog progressDialog;
	Handler handler = new Handler();
	AssignAdapter adapter;
	ListView listView;
	int visibleItemCount;

	int lastVisibleItem = 0;

	View footerView;
	TextView moreTextView;
	CharSequence moreText;
	ProgressBar progressBar;

    /**
     * Ends right after "userId": so onCreate appends the id and "}&isGzip=1" to close the JSON and
     * the query.
     */
    private String url = "http://api.forum.example/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIGNATURE&timestamp=2321324&method=k8.club.myTakeTask&callmethod=get&authmethod=TEXT&format=json&json={\"start\":1,\"pageSize\":100,\"userId\":";

	public final void loadMore() {
		page=page+100;
		NetworkUtils utils = new NetworkUtils();
		List list = new ArrayList();

		try {
			String jsondata = "{\"start\":" + page + ",\"pageSize\":100,\"userId\":"
					+ AppPrefs.getUserId(this) + "}";
			String searchJsonResp = utils.fetchJsonMessage("http://api.forum.example/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIGNATURE&timestamp=2321324&method=k8.club.myTakeTask&callmethod=get&authmethod=TEXT&format=json&json="
					+ jsondata + "&isGzip=1");
			TaskParser parser=new TaskParser();
            list= parser.parseTaskList(searchJsonResp);
			adapter.appendItems(list);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			// Steps back the 100 added above, so a failed batch is requested again next time.
			page = page - 100;
			e.printStackTrace();
			Toast.makeText(this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assign_myassign);
		listView = (ListView) findViewById(R.id.myAssign_listView);

		footerView = this.getLayoutInflater().inflate(R.layout.more_textbar,
				null);
		moreTextView = (TextView) footerView
				.findViewById(R.id.moreNext_text);
		moreText = moreTextView.getText();
		moreTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();

			}
		});
		progressBar = (ProgressBar) footerView.findViewById(R.id.moreNext_bar);

		new UndertakeLoadTask2(MyAssign_undertake.this).execute(url+ AppPrefs.getUserId(this)
				+ "}&isGzip=1");

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Adapter position of the bottom visible row; e.g. first 90 with 11 visible gives 100.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
		int lastIndex = itemsLastIndex + 1;
		// Fires only when scrolling stops with that row at adapter.getCount(), one past the last
		// index. With 100 items, the bottom visible position must be 100.
		if (scrollState == SCROLL_STATE_IDLE
				&& lastVisibleItem == lastIndex) {
			moreTextView.setText("请稍后...");
			progressBar.setVisibility(View.VISIBLE);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					loadMore();
					moreTextView.setText(moreText);
					progressBar.setVisibility(View.GONE);
				}
			}, 3000);
		}
	}

}
