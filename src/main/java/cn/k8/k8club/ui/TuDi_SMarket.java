/*
 * Shows a paged list of secondary-market land listings, with filter buttons for province, city,
 * district, cooperation, project type and operation. onCreate binds the views and gives each
 * button a listener that receives this activity. It then resets the shared static firstLoad flag,
 * starts the first-page load task on searchUrl and starts a background thread. Scrolling records
 * the bottom visible row; when scrolling stops on the footer, a delayed runnable is posted.
 * loadNextPage rebuilds the query from the filter fields and the next start offset, then appends
 * the parsed rows to resultAdapter. loadRegionData builds aligned province name and code arrays
 * from bundled JSON assets.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import cn.k8.k8club.adapter.LandAdapter;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.AreaAddress;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.net.ApiResponseParser;
import cn.k8.k8club.net.LandJsonParser;
import cn.k8.k8club.net.NetworkUtils;

/**
 * Implementing OnScrollListener lets onScroll and onScrollStateChanged work as a pair: the first
 * records a position and the second acts on it.
 */
public class TuDi_SMarket extends Activity implements AbsListView.OnScrollListener {
	private View titleBar;

	private Button leftButton, rightButton, searchButton;
	Button projectTypeButton, operationButton,
			cooperationButton, districtButton, provinceButton, cityButton;

	private TextView titleText;
	TextView searchResultText, footerText;
	EditText keywordEdit;

	ListView listView;
	View footerView;
	ProgressBar footerProgress;
	/**
	 * onScroll keeps lastVisibleIndex as the position of the bottom-most visible row, with the
	 * footer row counted, for onScrollStateChanged to compare.
	 */
	int lastVisibleIndex = 0, visibleCount;
	
	ProgressDialog progressDialog;
	LandAdapter resultAdapter;
	
	/**
	 * Because the flag is static, every instance of this screen shares it and it outlives any one
	 * of them. onCreate sets it to false and setFirstLoaded sets it to true.
	 */
	static boolean firstLoad = false;
	/**
	 * Start offset of the last page that loaded. It begins at 1 to match start=1 in searchUrl.
	 */
	int pageStart=1;

	Handler handler = new Handler();

	private List resultList = null;
	List resultTempList, resultfooterList, resultTempList_1, areaList;
	
	List resultItems, pendingItems;
	
	/**
	 * The complete first-page query: every filter is empty, start=1, pagesize=50, sorted on
	 * CREATE_DT. onCreate passes it unchanged to the load task.
	 */
	String searchUrl = "http://search.example/searcherapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIGNATURE&timestamp=2321324&method=querySecondaryMarket&callmethod=get&authmethod=TEXT&format=json&keywords=&district=&infoSrc=2&status=&category=&cooperation=&trade=&start=1&pagesize=50&sortv=1&sort=CREATE_DT";
	/**
	 * The same query, cut off right after keywords=, so loadNextPage can append the encoded
	 * keyword, then the other filters and the start offset.
	 */
	String searchUrlPrefix = "http://search.example/searcherapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIGNATURE&timestamp=2321324&method=querySecondaryMarket&callmethod=get&authmethod=TEXT&format=json&keywords=";
	/**
	 * All start empty, which matches the empty parameters in searchUrl. statusFilter, sortFilter
	 * and startFilter are not among the values loadNextPage appends.
	 */
	String statusFilter = "", sortFilter = "", startFilter = "",
			keywordQuery = "", districtQuery = "", categoryQuery = "",
			cooperationQuery = "", tradeQuery = "";

	String[] cooperationLabels = { "合作方式", "股权转让", "项目转让", "合作开发", "垫资施工",
			"短期借款", "不限" };
	String[] projectTypeLabels = { "项目类型", "住宅项目", "商业项目", "工业项目", "综合体项目",
			"旅游项目", "其他" };
	String[] operationLabels = { "运作方式", "投资", "融资" };
	int pageSize = 50;
	int pageCounter;
	static boolean searchActive = false, dataLoaded = false;

	// Lets the helper classes of this screen mark the first load as done.
	static void setFirstLoaded() {
		firstLoad = true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tudi_sm);

		// 初始化title_bar
		titleBar = findViewById(R.id.tudi_sm_title);
		leftButton = (Button) titleBar.findViewById(R.id.main_title_bt_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText(R.string.DiChanQuan);
		leftButton.setOnClickListener(new TuDiSMarketBackListener(this));
		titleText = (TextView) titleBar.findViewById(R.id.main_title_tv);
		titleText.setText(R.string.smTitle);

		searchResultText = (TextView) findViewById(R.id.tudism_searchresult);
		searchButton = (Button) findViewById(R.id.tudism_search);
		searchButton.setOnClickListener(new SearchClickListener3(this));

		rightButton = (Button) titleBar.findViewById(R.id.main_title_bt_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("刷新");
		rightButton.setOnClickListener(new TuDiSMarketSearchListener(this));

		provinceButton = (Button) findViewById(R.id.tudism_provinceButton);
		provinceButton.setOnClickListener(new TuDiMarketItemsClickListener(this));

		cooperationButton = (Button) findViewById(R.id.tudism_hzfsButton);
		cooperationButton.setOnClickListener(new MarketDialogClickListener(this));

		projectTypeButton = (Button) findViewById(R.id.tudism_xmlxButton);
		projectTypeButton.setOnClickListener(new ShowDialogClickListener(this));

		operationButton = (Button) findViewById(R.id.tudism_yzfsButton);
		operationButton.setOnClickListener(new MarketDialogClickListener2(this));

		districtButton = (Button) findViewById(R.id.tudism_quxianButton);
		districtButton.setOnClickListener(new TuDiSMarketAreaClickListener(this));

		keywordEdit = (EditText) findViewById(R.id.sm_key);
		listView = (ListView) findViewById(R.id.tudism_listView);

		cityButton = (Button) findViewById(R.id.tudism_cityButton);
		cityButton.setOnClickListener(new CitySelectListener(this));

		// The footer row comes from more_textbar. Tapping its text goes to WaitClickListener2, and
		// onScrollStateChanged reveals its progress bar.
		footerView = getLayoutInflater().inflate(R.layout.more_textbar, null);
		footerText = (TextView) footerView.findViewById(R.id.moreNext_text);
		footerText.setOnClickListener(new WaitClickListener2(this));
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.moreNext_bar);

		// This is cleared before the load task starts, because the static flag could still hold
		// true from an earlier instance.
		firstLoad = false;
		new TuDiSMarketLoadTask(this).execute(new String[] { searchUrl });
		
		// Runs TuDiSMarketRefreshRunnable on a separate thread, at the same time as the load task.
		new Thread(new TuDiSMarketRefreshRunnable(this)).start();
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleCount = visibleItemCount;
		// Example: first row 42 with 9 rows visible gives 42 + 9 - 1 = 50.
		this.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}

	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		// the footer row sits right after the last adapter item
		int lastIndex = resultAdapter.getCount() - 1, totalItems = lastIndex + 1;
		// This fires only once scrolling has stopped with the footer as the bottom row. With 50
		// items the footer is position 50, so lastVisibleIndex must equal 50.
		if (arg1 == SCROLL_STATE_IDLE
				&& lastVisibleIndex == totalItems) {
			footerText.setText("请稍后...");
			footerProgress.setVisibility(View.VISIBLE);
			// The waiting text and spinner show at once. The runnable is posted to this activity's
			// handler and runs after 3000 ms.
			handler.postDelayed(new TuDiSMarketLoadMoreRunnable(this), 3000);
		}
	}

	public final void loadNextPage() {
		// This is a 1-based start offset, stepped by the page size of 50 that is fixed in the
		// query: 1, then 51, then 101. It is advanced only once the page has loaded, so a failed
		// page is requested again.
		int nextStart = pageStart + 50;

		System.out.println("ssass"+nextStart);
		
		List datas = new ArrayList();
		try {
			// Only the keyword goes through URLEncoder. The district, category, cooperation and
			// trade values and the start offset are appended as stored.
			Response response = NetworkUtils.fetchResult(searchUrlPrefix
					+ URLEncoder.encode(keywordQuery) + "&district="
					+ districtQuery + "&infoSrc=2&status=&category="
					+ categoryQuery + "&cooperation=" + cooperationQuery
					+ "&trade=" + tradeQuery + "&start=" + nextStart
					+ "&pagesize=50&sortv=1&sort=CREATE_DT");
			
			// Three checks run in order: timeout, then HTTP status, then the status inside the
			// parsed body. Each failure shows a toast and leaves pageStart and the adapter
			// unchanged.
			if (response.isTimeout()) {
				ToastUtils.showTimeoutToast(this);
			} else if (response.getResponseCode() != 200) {
				ToastUtils.showServerErrorToast(this);
			} else {
				Response parsedResp = new ApiClient().parseResponse(response);
				if (parsedResp.getResponseCode() != 200) {
					ToastUtils.showServerErrorToast(this);
				} else {
					LandJsonParser parser = new LandJsonParser();
					datas = parser.parseLandSummaries(parsedResp
							.getJsonData());
					pageStart = nextStart;
					resultAdapter.appendItems(datas);
					
					// An empty page still moves pageStart forward by 50 and appends nothing, and
					// this toast then tells the user there is nothing more.
					if (datas.size() == 0)
						ToastUtils.showMessage(this, "没有更多信息");
				}
			}
		} catch (Exception e) {
			// Any exception is printed and shown as a toast, so nothing from this page reaches the adapter.
			e.printStackTrace();
			ToastUtils.showServerErrorToast(this);
		}
	}

	private List provinceList, provinceNameList, provinceCodeList;
	List cityList, districtList;

	String[] provinceNames, provinceCodes, cityLabels, districtLabels,
			tradeLabels, investLabels;

	public final void loadRegionData() {
		// All three asset files are read first, and one ApiResponseParser then turns each into a
		// list of AreaAddress.
		String provinceData = NetworkUtils.readAssetText("json-province.json",
				this);
		String cityData = NetworkUtils.readAssetText("json-city.json", this);
		String districtData = NetworkUtils.readAssetText(
				"json-district.json", this);

		ApiResponseParser parser = new ApiResponseParser();
		provinceList = parser.parseAreas(provinceData);
		// City and district lists are kept whole. Only the provinces are split into name and code
		// arrays here.
		cityList = parser.parseAreas(cityData);
		districtList = parser.parseAreas(districtData);

		// Index 0 of both lists holds a placeholder, so provinceNames[i] and provinceCodes[i]
		// describe the same province. With two parsed provinces, both arrays hold three entries
		// and the first province sits at index 1.
		provinceNameList = new ArrayList();
		provinceNameList.add("省市");
		for (AreaAddress prov : (List<AreaAddress>) provinceList)
			provinceNameList.add(prov.getAreaName());
		provinceNames = (String[]) provinceNameList
				.toArray(new String[0]);

		provinceCodeList = new ArrayList();
		provinceCodeList.add("000");
		for (AreaAddress prov : (List<AreaAddress>) provinceList)
			provinceCodeList.add(prov.getAreaId());
		provinceCodes = (String[]) provinceCodeList
				.toArray(new String[0]);

	}
}
