/*
 * Runs the financing search screen, which pages through financing listings that match the filter
 * fields. initViews wires the title, the five filter buttons and the search button, and onCreate
 * builds the first-page URL, adds the footer view, then starts SearchTask and a SearchRunnable
 * thread. Scrolling until the footer row is the last visible row posts LoadMoreRunnable after
 * three seconds. loadMore moves the start offset on by 50 and appends the parsed rows to
 * resultAdapter. loadRegionData turns the province and city asset files into lookup arrays whose
 * index 0 holds a heading entry.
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

import cn.k8.k8club.adapter.FinancingAdapter;
import cn.k8.k8club.model.AreaAddress;
import cn.k8.k8club.net.ApiResponseParser;
import cn.k8.k8club.net.FinancingParser;
import cn.k8.k8club.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class F_searchActivity extends Activity implements AbsListView.OnScrollListener{
	/**
	 * Static, so every instance of this screen shares it. onCreate clears it, and other code reads
	 * it through the class.
	 */
	static boolean isLoadingRegion = false;
	/**
	 * Set by onFooterAdded once the footer row is on the list, and cleared on each create.
	 */
	static boolean hasSearched = false;
	ListView listView;
	String firstPageUrl;
	FinancingAdapter resultAdapter;
	/**
	 * The visible row count from the latest onScroll call.
	 */
	int visibleItemCount;
	View moreView;
	private View titleView;
	ProgressBar moreProgressBar;
	TextView moreText, resultHint;
	private TextView titleText;
	List dataList;
	int selectedIndex;
	private Button leftButton, rightButton;

	Button financingCashButton, financingDateButton,provinceButton, cityButton, propertyButton;
	private Button searchButton;
	/**
	 * In each option array, entry 0 is the field's heading and the value choices start at index 1.
	 */
	String[] financingCashOptions = {"融资金额", "1000万以下", 
			"1000-5000万", "5000-10000万", "10000万以上"};
	String[] financingDateOptions = {"使用期限", "3-6个月", "6-12个月", "12-18个月", 
			"18-24个月", "24-36个月"};
	String[] propertyTypeOptions = {"物业性质", "经济适用", "住宅", "别墅", "商业", 
			"写字楼", "综合", "商住", "酒店", "其他"};
    /**
     * The filter values are pasted into the query string as they stand, with no encoding. An empty
     * value still sends the parameter, with nothing after the equals sign.
     */
    String district = "";
	String type = "";
	String area = "";
	String sumUpper = "";
	String sumLower = "";
	String timeLimitUpper = "";
	String timeLimitLower = "";
	/**
	 * The URL ends with "start=", so the row offset in page is appended directly after it.
	 */
	String baseUrl = "http://search.estateapp.example/searcherapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIGNATURE&timestamp=2321324&method=queryClubFinancing&callmethod=post&authmethod=TEXT&format=json&start="; 
 
	/**
	 * Holds a row offset, not a page number: it runs 1, 51, 101 as loadMore steps it by pageSize.
	 */
	private int    page      = 1;
	private final int pageSize  = 50;
	Handler handler = new Handler();
	/**
	 * Index of the last row on screen, counting the footer. onScrollStateChanged compares it with
	 * the footer's index.
	 */
	int lastVisiblePosition = 0;
	
	/**
	 * Must run after setContentView, because every lookup searches the inflated layout. Each
	 * button gets its own listener object that holds this activity.
	 */
	public final void initViews() {
		titleView = findViewById(R.id.f_search_title);
		listView = (ListView) findViewById(R.id.s_listView);
		resultHint = (TextView) findViewById(R.id.search_result);
		leftButton = (Button) titleView.findViewById(R.id.main_title_bt_left);
		rightButton = (Button) titleView.findViewById(R.id.main_title_bt_right);

		leftButton.setOnClickListener(new SearchClickListener(this));
		rightButton.setOnClickListener(new SearchClickListener(this));

		titleText = (TextView) titleView.findViewById(R.id.main_title_tv);

		financingCashButton = (Button) findViewById(R.id.button_financingcash);
		financingCashButton.setOnClickListener(new FinancingCashClickListener(this));
		financingDateButton = (Button) findViewById(R.id.button_financingdate);
		financingDateButton.setOnClickListener(new SearchFilterClickListener2(this));
		provinceButton = (Button) findViewById(R.id.button_province);
		provinceButton.setOnClickListener(new SearchOptionsClickListener(this));
		cityButton = (Button) findViewById(R.id.button_city);
		cityButton.setOnClickListener(new CitySelectClickListener(this));
		propertyButton = (Button) findViewById(R.id.button_wuye);
		propertyButton.setOnClickListener(new SearchSortClickListener(this));
		searchButton = (Button) findViewById(R.id.s_search);
		searchButton.setOnClickListener(new SearchSubmitListener(this));
		
	}
	
	/** 加载区域信息 */
	public final void loadRegionData() {
		String jsonProvinces = NetworkUtils
				.readAssetText("json-province.json", this);
		String jsonCities = NetworkUtils.readAssetText("json-city.json", this);
		
		ApiResponseParser parser = new ApiResponseParser();
		provinces = parser.parseAreas(jsonProvinces);
		cities = parser.parseAreas(jsonCities);

		provinceLabels = new ArrayList<String>();
		provinceLabels.add("省市");
		for (AreaAddress provinceInfo : provinces) {
			provinceLabels.add(provinceInfo.getAreaName());
		}
		provinceNames = provinceLabels.toArray(new String[] {});

		provinceCodeList = new ArrayList<String>();
		provinceCodeList.add("000");
		for (AreaAddress provinceInfo : provinces) {
			provinceCodeList.add(provinceInfo.getAreaId());
		}
		provinceCodes = provinceCodeList.toArray(new String[] {});
	}
	/**
	 * The parsed province list, in the order the asset file gives. Both label arrays are built
	 * from it.
	 */
	private List<AreaAddress> provinces;
	List<AreaAddress> cities;
	String[] provinceNames;
	private List<String> provinceLabels;
	private List<String> provinceCodeList;
	String[] provinceCodes;

	/**
	 * These fields are not filled in this class body.
	 */
	List<String> cityList;
	String[] areaNames;
	String[] areaCodes;

	ProgressDialog loadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_search);
		initViews();

		// Built once, from page 1 and the filter values at create time. All of those values are
		// still empty here, so later filter choices do not change this string.
		firstPageUrl = baseUrl + page + "&pagesize=" + pageSize + "&district=" + district + "&sumUpper=" + sumUpper 
				+ "&sumLower=" + sumLower + "&timeLimitUpper=" + timeLimitUpper
				+ "&timeLimitLower=" + timeLimitLower + "&status=1,2,3,5";
		// Inflated with no parent, so the list can take it as its footer row. Tapping its text
		// goes to FSearchLoadingListener.
		moreView = getLayoutInflater().inflate(R.layout.more_textbar, null);
		moreText = (TextView) moreView.findViewById(R.id.moreNext_text);
		moreText.setOnClickListener(new FSearchLoadingListener(this));
		moreProgressBar = (ProgressBar) moreView.findViewById(R.id.moreNext_bar);

		// A missing extra reads as 0. Case 0 shows both title buttons, with the right one as
		// refresh. Case 1 shows only the left button, labelled for search. Any other value leaves
		// the buttons as the layout set them.
		int data = getIntent().getIntExtra("searchData", 0);

		switch (data) {
		case 0:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText("刷新");
			break;
		case 1:
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setText("搜索");
			break;
		}

		titleText.setText("融资搜索");
		// hasSearched and isLoadingRegion are static, so every instance shares them, and each
		// create resets them: a new screen has no footer and no province chosen.
		hasSearched = false;
		isLoadingRegion = false;
		// The first page loads through SearchTask while SearchRunnable runs on its own
		// thread. Nothing here orders the two.
		new SearchTask(this).execute(firstPageUrl);
		new Thread(new SearchRunnable(this)).start();

	}

	/** A new search or a refresh starts paging again from row 1. */
	static void readSearchConditions(F_searchActivity activity) {
		activity.page = 1;
	}

	/** Called once the footer row is on the list, so a later search does not add it again. */
	static void onFooterAdded() {
		hasSearched = true;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: a first visible item of 10 and a visible count of 6 give a last visible
		// position of 10 + 6 - 1 = 15.
		this.visibleItemCount =visibleItemCount;
		lastVisiblePosition = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The adapter rows sit at indexes 0 to count-1, so the footer sits at count. With 50 rows
		// the footer is at 50. The load starts only when scrolling has stopped on that row.
		int itemsLastIndex = resultAdapter.getCount()-1;  
        // the footer row follows the last adapter item
        int lastIndex = itemsLastIndex + 1; 
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& lastVisiblePosition == lastIndex) {
			moreText.setText("请稍后...");
			moreProgressBar.setVisibility(View.VISIBLE);

			// Posted on the handler made on the UI thread, so the runnable runs there 3000 ms
			// later. Each qualifying stop posts one more runnable.
			handler.postDelayed(new LoadMoreRunnable(this), 3000);
		}
	}
	/**
	 * The offset moves forward before the request. If the fetch or parse throws, the trace is
	 * printed, no rows are appended, and the offset steps back so the same page is requested again.
	 */
	public final void loadMore() {
		// Example: an offset of 1 becomes 51, so the next request asks for rows 51 to 100. Unlike
		// firstPageUrl, this URL also sends the type filter.
		page += 50;
		NetworkUtils networkUtils = new NetworkUtils();
		List items = new ArrayList();
		try {
			String jsonStr = networkUtils.fetchJsonMessage(baseUrl + page 
					+ "&pagesize=" + pageSize + "&district=" + district + "&type=" + type
					+ "&sumUpper=" + sumUpper + "&sumLower=" + sumLower + "&timeLimitUpper="
					+ timeLimitUpper + "&timeLimitLower=" + timeLimitLower + "&status=1,2,3,5");
			FinancingParser parser = new FinancingParser();
			items = parser.parseFinancingResults(jsonStr);

			// Adds the rows after the ones already shown, rather than replacing them.
			resultAdapter.appendItems(items);
			
		} catch (Exception ex) {
			page -= 50;
			ex.printStackTrace();
		}
	}
}
