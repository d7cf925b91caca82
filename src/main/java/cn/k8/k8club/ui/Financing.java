/*
 * Shows the unfiltered financing list with paging. onCreate wires the back and refresh buttons and
 * starts FinancingLoadTask on a URL that asks for offset 1. The scroll callbacks spot when the
 * footer row is reached and post FinancingRefreshRunnable after three seconds. loadMore fetches
 * the next 50 rows with the same empty filters and adds them to resultAdapter. refreshSearchState
 * puts the offset back to 1 for a reload.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.k8.k8club.net.FinancingParser;
import cn.k8.k8club.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class Financing extends Activity implements AbsListView.OnScrollListener{
	private Button backButton, refreshButton;
	ListView listView;
	FinancingListAdapter resultAdapter;
	int visibleItemCount;
	View moreView;
	ProgressBar moreProgressBar;
	TextView moreText;
	ProgressDialog loadingDialog;
	/**
	 * The start offset of 1 is written into this string. The page field never changes the first
	 * request, so every load from here asks for rows from offset 1.
	 */
	String baseUrl = "http://search.estateapp.example/searcherapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIGNATURE&timestamp=2321324&method=queryClubFinancing&callmethod=post&authmethod=TEXT&format=json&start=1&pagesize=50&district=&sumUpper=&sumLower=&timeLimitUpper=&timeLimitLower=&status=1,2,3,5";
	private int    page      = 1;
	Handler handler = new Handler();
	int lastVisiblePosition = 0;
	List dataList;

	boolean loaded = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.financing);
		
		listView = (ListView) findViewById(R.id.financing_listView);
		View titleView = findViewById(R.id.financing_title);
		backButton = (Button) titleView.findViewById(R.id.main_title_bt_left);
		backButton.setVisibility(View.VISIBLE);
		refreshButton = (Button) titleView.findViewById(R.id.main_title_bt_right);
		TextView titleTextView = (TextView) titleView.findViewById(R.id.main_title_tv);
		titleTextView.setText(R.string.financing);
		refreshButton.setText("刷新");
		refreshButton.setVisibility(View.VISIBLE);
		refreshButton.setOnClickListener(new FinancingSearchClickListener(this));
		backButton.setOnClickListener(new FinancingFinishListener(this));
		// Inflated with no parent so it can serve as the footer row. Tapping its text goes to
		// DelayedRefreshClickListener.
		moreView = getLayoutInflater().inflate(R.layout.more_textbar, null);
		moreText = (TextView) moreView.findViewById(R.id.moreNext_text);
		moreText.setOnClickListener(new DelayedRefreshClickListener(this));
		moreProgressBar = (ProgressBar) moreView.findViewById(R.id.moreNext_bar);
		FinancingLoadTask getUrl = new FinancingLoadTask(this);
		getUrl.execute(baseUrl);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount =visibleItemCount;
		// Example: a first visible item of 0 and a visible count of 8 give a last visible position
		// of 7.
		lastVisiblePosition = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		// With N adapter rows, the footer row's index is N. The next page starts loading only once
		// scrolling has stopped with that row as the last one visible.
		int itemsLastIndex = resultAdapter.getCount()-1;  
        // the footer row follows the last adapter item
        int lastIndex = itemsLastIndex + 1;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& lastVisiblePosition == lastIndex) {
			moreText.setText("请稍后...");
			moreProgressBar.setVisibility(View.VISIBLE);
			
			// Runs on the UI thread's handler 3000 ms later. Stopping on the footer again posts
			// another runnable.
			handler.postDelayed(new FinancingRefreshRunnable(this), 3000);
		}
	}
	/**
	 * A refresh reloads the first page, so paging starts again from offset 1.
	 */
	final void refreshSearchState() {
		page = 1;
	}

	/**
	 * Offsets run 1, 51, 101 in steps of 50, matching pagesize=50. On any exception the trace is
	 * printed, nothing is added, and the offset steps back so the same page is requested again.
	 */
	public final void loadMore() {
		page += 50;
		NetworkUtils networkUtils = new NetworkUtils();
		List items = new ArrayList();
		try {
			// The query is the same as baseUrl except for start, which takes the current offset.
			String jsonStr = networkUtils.fetchJsonMessage("http://search.estateapp.example/searcherapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIGNATURE&timestamp=2321324&method=queryClubFinancing&callmethod=post&authmethod=TEXT&format=json&start="
					+ page + "&pagesize=50&district=&sumUpper=&sumLower=&timeLimitUpper=&timeLimitLower=&status=1,2,3,5");
			FinancingParser parser = new FinancingParser();
			items = parser.parseFinancingResults(jsonStr);

			// Adds the rows after those already in the adapter.
			resultAdapter.addItems(items);
			
		} catch (Exception ex) {
			page -= 50;
			ex.printStackTrace();
		}
	}
	
}
