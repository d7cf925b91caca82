/*
 * Shows a task list fetched from a search endpoint and grows it one page at a time. onCreate wires
 * the back and refresh buttons, builds a footer with a label and a progress bar, and starts
 * AssignmentLoadTask for the first load. onScroll records the last visible row. When scrolling
 * stops at the matching position, the footer switches to a waiting state and a runnable is posted
 * three seconds later. loadNextPage moves pageStart on by 50, then fetches, parses and appends
 * that page.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.k8.k8club.adapter.AssignAdapter;
import cn.k8.k8club.net.NetworkUtils;
import cn.k8.k8club.net.TaskParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表页
 */
public class Assignment extends Activity implements AbsListView.OnScrollListener {

	private Button backButton;
	private Button refreshButton;

	ListView listView;
	ProgressDialog progressDialog;
	List list;
	/**
	 * loadNextPage and onScrollStateChanged both dereference this, and onCreate does not assign
	 * it, so it must be set before either of them runs.
	 */
	AssignAdapter adapter;

	int visibleCount;
	View footerView;
	ProgressBar footerProgress;
	TextView footerText;

	/**
	 * This is the first-page request: start=1 and pagesize=50 match the initial pageStart and the
	 * step that loadNextPage uses.
	 */
	String url = "http://search.service.example/searcherapi/sltRouter?"
			+ "v=1.0"
			+ "&appkey=YOUR_APP_KEY"
			+ "&sig=YOUR_SIGNATURE"
			+ "&timestamp=2321324"
			+ "&method=queryClubTask"
			+ "&callmethod=post"
			+ "&authmethod=TEXT"
			+ "&format=json"
			+ "&start=1"
			+ "&pagesize=50"
			+ "&status=1,2,3"
			+ "&district="
			+ "&sumUpper="
			+ "&sumLower="
			+ "&days="
			+ "&isGzip=1";

	/**
	 * This is the 1-based start row of the last requested page, stepping by 50: 1, 51, 101 and so
	 * on.
	 */
	private int pageStart = 1;

	Handler handler = new Handler();
	int lastVisiblePosition = 0;

	boolean loadDone = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assignment);
		backButton = (Button) findViewById(R.id.assign_back); // 关闭返回按钮
		backButton.setOnClickListener(new AssignmentCloseListener(this));
		listView = (ListView) findViewById(R.id.assign_listView);
		refreshButton = (Button) findViewById(R.id.assign_refresh);
		refreshButton.setOnClickListener(new AssignmentSubmitClickListener(this));
		footerView = getLayoutInflater().inflate(R.layout.more_textbar, null);
		footerText = (TextView) footerView.findViewById(R.id.moreNext_text);
		footerText.setOnClickListener(new AssignmentWaitClickListener(this));
		footerProgress = (ProgressBar) footerView.findViewById(R.id.moreNext_bar);

		AssignmentLoadTask assignmentLoadTask = new AssignmentLoadTask(this);
		assignmentLoadTask.execute();
	}

	/** A refresh reloads the first page, so paging starts again from row 1. */
	final void resetSearchCondition() {
		pageStart = 1;
	}

	/**
	 * pageStart is advanced before the request is built, so from 1 the request asks for start=51.
	 */
	public final void loadNextPage() {
		pageStart += 50;

		NetworkUtils networkUtils = new NetworkUtils();
		List list = new ArrayList();
		try {
			// Only the start value varies here; every other parameter equals the url field.
			String jsonString = NetworkUtils
					.fetchJsonMessage("http://search.service.example/searcherapi/sltRouter?"
							+ "v=1.0"
							+ "&appkey=YOUR_APP_KEY"
							+ "&sig=YOUR_SIGNATURE"
							+ "&timestamp=2321324"
							+ "&method=queryClubTask"
							+ "&callmethod=post"
							+ "&authmethod=TEXT"
							+ "&format=json"
							+ "&start="
							+ pageStart
							+ "&pagesize=50"
							+ "&status=1,2,3"
							+ "&district="
							+ "&sumUpper="
							+ "&sumLower="
							+ "&days="
							+ "&isGzip=1");
			TaskParser taskParser = new TaskParser();
			// The parsed rows go after the rows already in the adapter.
			list = TaskParser.parseTaskResults(jsonString);
			adapter.appendItems(list);
		} catch (Exception ex) {
			// If the fetch, parse or append throws, this undoes the advance (51 goes back to 1),
			// so the next call asks for the same page again.
			pageStart -= 50;
			ex.printStackTrace();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleCount = visibleItemCount;
		// With first 10 and count 10 on screen, this stores 19.
		lastVisiblePosition = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// lastIndex equals the adapter's row count, so 50 rows give 50. The footer path runs only
		// when the idle list's last visible position equals that number.
		int itemsLastIndex = adapter.getCount() - 1;
		int lastIndex = itemsLastIndex + 1;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& lastVisiblePosition == lastIndex) {
			// The waiting text and spinner stay on screen for the 3000 ms before the posted
			// runnable runs.
			footerText.setText("请稍后...");
			footerProgress.setVisibility(View.VISIBLE);
			handler.postDelayed(new AssignmentLoadMoreFinishRunnable(this),
					3000);
		}
	}
}
