/*
 * Lists land-market records in pages of 50. onCreate builds the views and the "More" footer,
 * resets allLoaded, starts TuDiMainLoadTask on marketUrl for the first page, and starts a thread
 * running RefreshRunnable. When scrolling stops with the footer as the last visible row, the
 * footer shows a wait state and LoadMoreRunnable6 is posted to run three seconds later.
 * loadNextPage requests the next page using the search fields, appends the rows to resultAdapter
 * and moves startIndex forward. loadProvinces builds parallel province name and code arrays from
 * bundled assets, with a placeholder at index 0.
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

import cn.k8.k8club.adapter.PmListAdapter;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.AreaAddress;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.net.ApiResponseParser;
import cn.k8.k8club.net.LandJsonParser;
import cn.k8.k8club.net.NetworkUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class TuDi_Main extends Activity implements AbsListView.OnScrollListener {
	List cachedList;
	ProgressDialog progressDialog;
	ListView resultListView;

	Button provinceButton;
	Button cityButton;
	Button purposeButton;
	private Button backButton;
	private Button searchButton;
	private Button refreshButton;
	private View titleBar;
	/**
	 * Both flags are static, so they are shared by all instances and outlive a recreated activity;
	 * onCreate resets allLoaded but not hasSearched.
	 */
	static boolean hasSearched = false;
	static boolean allLoaded = false;

	/**
	 * 标记More条目已加入列表，之后的载入（刷新、搜索）不再重复加入
	 */
	static void showFooter() {
		allLoaded = true;
	}

	/**
	 * Parallel arrays: provinceNames[i] and provinceCodes[i] describe the same province, and index
	 * 0 is the placeholder.
	 */
	String provinceNames[];
	String provinceCodes[];
	String districtNames[];
	String districtCodes[];

	TextView resultText;

	// 列表数据和适配器声明
	private List provinceList;
	List<AreaAddress> cityList;
	private List provinceNameList;
	private List provinceCodeList;
	List districtList;
	PmListAdapter resultAdapter;

	// More条目声明
	View footerView;
	TextView footerText;
	ProgressBar footerProgress;

	/**
	 * 搜索框组件
	 */
	EditText groundCodeEt;
	EditText plotNameEt;

	/**
	 * url地址
	 */
	String marketUrl = "http://search.example/searcherapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIG"
			+ "&timestamp=2321324&method=queryPrimaryMarket&callmethod=get&authmethod=TEXT&format=json&keywords=&district=&start=1&pagesize=50&"
			+ "sortv=1&sort=END_DT";

	/**
	 * 选项默认值，供搜索使用
	 */
	String ownerName = "", plotCode = "", projectName = "", groundName = "",
			purpose = "";
	String groundNum = "";
	String district = "";

	/**
	 * Index 0 is the button label, not a usage type.
	 */
	String[] purposeNamesArr = { "规划用途", "住宅用地", "综合用地", "商业/办公", "工业用地", "其他" };
	/**
	 * 1-based start of the last page loaded; with pages of 50 it steps 1, 51, 101, and so on.
	 */
	int startIndex = 1;

	/**
	 * 
	 * 
	 * 方法：initViews() 方法作用：加载控件 loadProvinces() 生成地点省市列表
	 */
	public final void initViews() {
		provinceButton = (Button) findViewById(R.id.tudimain_provainceButton);
		provinceButton.setOnClickListener(new TuDiMainOptionsClickListener(
				this));
		cityButton = (Button) findViewById(R.id.tudimain_cityButton);
		cityButton.setOnClickListener(new RegionPickClickListener(this));
		purposeButton = (Button) findViewById(R.id.tudimain_yongtuButton);
		purposeButton.setOnClickListener(new MainDialogClickListener(this));
		resultText = (TextView) findViewById(R.id.tudiMain_searchresult);
		groundCodeEt = (EditText) findViewById(R.id.zongdibiaohao);
		plotNameEt = (EditText) findViewById(R.id.dikuaimingcheng);

		titleBar = findViewById(R.id.tudimain_title);
		backButton = (Button) titleBar.findViewById(R.id.main_title_bt_left);
		backButton.setText(R.string.DiChanQuan);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new ExitClickListener(this));
		searchButton = (Button) findViewById(R.id.tudimain_search);
		searchButton.setOnClickListener(new SearchClickListener2(this));
		refreshButton = (Button) titleBar.findViewById(R.id.main_title_bt_right);
		refreshButton.setText("刷新");
		refreshButton.setVisibility(View.VISIBLE);
		refreshButton.setOnClickListener(new RefreshClickListener2(this));
		TextView tv = (TextView) titleBar.findViewById(R.id.main_title_tv);
		tv.setText(R.string.tudiyijishichang);

		// A searchData extra of 1 relabels the left button and hides refresh; 0 or any other value
		// keeps the defaults.
		int caseIndex = getIntent().getIntExtra("searchData", 0);
		switch (caseIndex) {
		case 1:
			backButton.setText("搜索");
			refreshButton.setVisibility(View.GONE);
			tv.setText("土地市场");
		}

		resultListView = (ListView) findViewById(R.id.tudimain_listView);
	}

	/**
	 * 生成省市名称与编号数组
	 */
	public final void loadProvinces() {

		// read common address lists from two assets files
		String provinceJson = NetworkUtils.readAssetText("json-province.json",
				this);
		String cityJson = NetworkUtils.readAssetText("json-city.json", this);
		ApiResponseParser parser = new ApiResponseParser();
		provinceList = ApiResponseParser.parseAreas(provinceJson);
		cityList = ApiResponseParser.parseAreas(cityJson);
		provinceNameList = new ArrayList<String>();

		provinceNameList.add("省市");
		for (AreaAddress areaAddress : (List<AreaAddress>) provinceList) {
			provinceNameList.add(areaAddress.getAreaName());
		}
		// An empty typed array lets toArray allocate a String[] of the right size.
		String temp[] = {};
		provinceNames = (String[]) provinceNameList.toArray(temp);
		// API specific code to fill area names and codes

		provinceCodeList = new ArrayList<String>();
		// "000" pairs with the "省市" placeholder, so codes and names share the same index.
		provinceCodeList.add("000");

		for (AreaAddress areaAddress : (List<AreaAddress>) provinceList) {
			provinceCodeList.add(areaAddress.getAreaId());
		}
		provinceCodes = (String[]) provinceCodeList.toArray(temp);
	}

	public final void loadNextPage() {

		// The next page starts 50 rows on; e.g. startIndex 1 gives nextStart 51.
		int nextStart = startIndex + 50;

		List list = new ArrayList();
		Response response;
		try {
			// groundNum and groundName go through the one-argument URLEncoder.encode, which uses
			// the platform default charset; purpose and district are inserted as they are.
			response = NetworkUtils
					.fetchResult(" http://search.example/searcherapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIG&timestamp=2321324&method=queryPrimaryMarket&callmethod=get&authmethod=TEXT&format=json&"
							+ "groundNum="
							+ URLEncoder.encode(groundNum)
							+ "&"
							+ "groundName="
							+ URLEncoder.encode(groundName)
							+ "&"
							+ "purpose="
							+ purpose
							+ "&"
							+ "district="
							+ district
							+ "&"
							+ "start=" + nextStart + "&pagesize=50&sortv=1&sort=END_DT");
			if (response.isTimeout()) {
				ToastUtils.showTimeoutToast(this);
			} else if (response.getResponseCode() == 200) {
				ApiClient api = new ApiClient();
				response = api.parseResponse(response);

				if (response.getResponseCode() == 200) {
					LandJsonParser parser = new LandJsonParser();
					list = LandJsonParser.parseSaleListings(response
							.getJsonData());

					resultAdapter.appendItems(list);
					// startIndex moves forward only after a page is parsed and appended, so after
					// a timeout or error the next call asks for the same page again.
					startIndex = nextStart;

					// An empty page still moves startIndex forward, and the user is told there is
					// no more data.
					if (list.size() == 0) {
						ToastUtils.showMessage(this, "没有更多信息");
					}
				} else {
					// server error
					ToastUtils.showServerErrorToast(this);
				}
			} else {
				// server error
				ToastUtils.showServerErrorToast(this);
			}
		} catch (Exception e) {
			// Any exception, including a parse failure, ends up as the same server-error toast.
			e.printStackTrace();
			ToastUtils.showServerErrorToast(this);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tudimain);

		initViews();

		/**
		 * 初始化footerview
		 */
		footerView = getLayoutInflater().inflate(R.layout.more_textbar, null);
		footerText = (TextView) footerView.findViewById(R.id.moreNext_text);
		footerText.setOnClickListener(new WaitClickListener(this));
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.moreNext_bar);
		/**
		 * 重置全部加载完毕标记
		 */
		allLoaded = false;

		// The first page is loaded by the task, not by loadNextPage, so startIndex stays at 1 for
		// it.
		new TuDiMainLoadTask(this).execute(new String[] { marketUrl });

		// RefreshRunnable runs on its own plain thread, not on uiHandler.
		Thread timer = new Thread(new RefreshRunnable(this));
		timer.start();

	}

	/**
	 * 设置最后一个item
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;

		// Index of the last visible row; e.g. first 40 and 10 visible gives 49.
		lastPosition = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The value equals getCount(), so the test passes only when the list view shows one row
		// beyond the adapter's items, such as the footer: with 50 items the footer is index 50.
		int count = resultAdapter.getCount() - 1 + 1;
		if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
				&& (lastPosition == count)) {
			// Request to add rows

			footerText.setText("请稍后...");
			footerProgress.setVisibility(View.VISIBLE);

			/**
			 * 延迟三秒加载内容
			 */
			uiHandler.postDelayed(new LoadMoreRunnable6(this), 3000);
		}
	}

	int pageNo;
	int lastPosition = 0;
	/**
	 * Created during construction, so it is bound to the thread that built the activity.
	 */
	Handler uiHandler = new Handler();
	int visibleItemCount;
}
