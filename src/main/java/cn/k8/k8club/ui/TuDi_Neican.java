/*
 * Shows the internal-reference land listings, gated by MainService.maxConcurrent. A value of 0
 * shows an apply-for-access screen, 1 shows an already-applied screen, and 2 builds the search
 * list and starts the first search for 50 items. After the switch, onCreate starts a background
 * thread running NeicanReloadRunnable whatever the value. Stopping a scroll at the end of the list
 * schedules NeicanLoadMoreRunnable three seconds later. loadNextPage fetches the next block of 50
 * with the current filters and appends it to the adapter's items.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.model.AreaAddress;
import cn.k8.k8club.net.ApiResponseParser;
import cn.k8.k8club.net.LandJsonParser;
import cn.k8.k8club.net.NetworkUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 土地内参页面
 * @TuDi_Neican.java
 */
public class TuDi_Neican extends Activity implements OnScrollListener{
	 TuDiNeicanAdapter resultAdapter;	 
	 TextView searchResultText;
	 ProgressDialog progressDialog;
	 Button provinceButton;//选择的省份
	 Button cityButton;//选择的城市
	 Button hzfsButton;//选择的合作方式
	 Button projectTypeButton;//选择的项目类型
	 private Button searchButton;
	 private Button backButton;
	 private Button refreshButton;
	 TextView keywordsView;
	 
	 /**
	  * provinceList and cityList hold parsed AreaAddress entries; loadRegions builds the province
	  * name and code lists below from provinceList.
	  */
	 private List provinceList;
	 List<AreaAddress> cityList;
	 private List provinceNameList;
	 private List provinceCodeList;
	 List cityNameList;
	 
	 List<String> selectedList;
	 int pageNumber;
	 ListView listView;
	 View moreView;//"加载更多"布局
	 TextView moreText;   //加载更多  字样
	 ProgressBar moreProgressBar;   //加载更多  图标
	 
	 String[] provinceNameArray;
	 String[] provinceCodeArray;
	 String[] cityArray;
	 String[] cityCodeArray;
	 /**
	  * Index 0 of each of these arrays is the button's label rather than a filter choice.
	  */
	 String[] cooperationTypes = {"合作方式","股权转让","项目转让","合作开发","垫资施工","短期借款","不限"};
	 String[] projectTypes = {"项目类型","住宅项目","商业项目","工业项目","综合体项目","旅游项目","其他"};
	 
	 String selectedRegion;
	 String cityName;
	 /**
	  * Requests the first block, start=1 with pagesize=50, with every filter empty.
	  */
	 String defaultSearchUrl = "http://s.landinfo.example/searcherapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIGNATURE&timestamp=2321324&method=querySecondaryMarket&callmethod=get&authmethod=TEXT&format=json&keywords=&district=&infoSrc=1&status=&category=&cooperation=&trade=&start=1&pagesize=50&sortv=1&sort=CREATE_DT";
	 /**
	  * Ends at keywords= so loadNextPage can append the encoded keywords and then the remaining
	  * parameters.
	  */
	 String searchUrlPrefix = "http://s.landinfo.example/searcherapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIGNATURE&timestamp=2321324&method=querySecondaryMarket&callmethod=get&authmethod=TEXT&format=json&keywords=";
	 /**
	  * Empty filters produce empty query values, which loadNextPage copies into the URL as they
	  * are.
	  */
	 String statusFilter = "";
	 String sourceFilter = "";
	 String keywords = "";
	 String districtFilter = "";
	 String categoryFilter = "";
	 String cooperationFilter = "";
	 
	 int visibleItemCount;
	 /**
	  * Static, so the flags are shared by every instance and survive the activity being recreated
	  * within the process.
	  */
	 static boolean isRefreshing = false;
	 static boolean isLoaded = false;

	 /**
	  * 标记More条目已加入列表，之后的载入（刷新、搜索）不再重复加入
	  */
	 static void resetPaging() {
		 isLoaded = true;
	 }
	 /**
	  * Start value of the most recent block fetched successfully; each block is 50 items, matching
	  * pagesize in the URLs.
	  */
	 private int pageStart = 1;//下拉加载更多取数据的起始页
	 /**
	  * Created during field initialisation on the thread that constructs the activity, so
	  * runnables posted through it run on that thread.
	  */
	 Handler handler = new Handler();
	 int lastVisibleItem = 0;
	 
	 /**
	  * The prefix ends inside a JSON string value, so whatever is appended must finish the login
	  * name and then close both the string and the object.
	  */
	 private String checkPermissionUrl = "http://api.landinfo.example/bizapi/sltRouter?v=1.0&callmethod=GET&authmethod=TEXT&appkey=YOUR_APP_KEY&method=com.k8.openapi.auth.checkPermission&sig=YOUR_SIGNATURE&format=json&timestamp=1309256813552&json={\"loginName\":\"";  

    @Override
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    			// A value other than 0, 1 or 2 sets no content view at all.
    			switch(MainService.maxConcurrent){
		    		case 0:	    			
		    			setContentView(R.layout.openassignauthority);
		    			//界面跳转处理
		    		    View vv = (View)findViewById(R.id.openthority_title);
		    			TextView titleText = (TextView)vv.findViewById(R.id.main_title_tv);
		    			final TextView tsxx = (TextView)findViewById(R.id.tishixinxi);
		    			tsxx.setText(R.string.tishixinxineican);
		    			final TextView kaitongquanxian = (TextView)findViewById(R.id.okaitongquanxian);
		    			kaitongquanxian.setText(R.string.shenqinkaitongneicanquanxian);
		    			final Button oatijiao = (Button)findViewById(R.id.oa_tijiao);
		    			//左边的返回按钮事件
		    			Button backButton = (Button)vv.findViewById(R.id.main_title_bt_left);
		    		    backButton.setOnClickListener(new NeicanDismissClickListener(TuDi_Neican.this));
		    			titleText.setText("内参");
		    			//页面相关事件处理
		    			oatijiao.setOnClickListener(new NeicanApplyClickListener(TuDi_Neican.this));
		    			break;
		    		case 1:
		    			setContentView(R.layout.yishenqing);
		    			//界面跳转处理
		    		    View v = (View)findViewById(R.id.yishenqing_title);
		    			TextView title = (TextView)v.findViewById(R.id.main_title_tv);
		    			title.setText("内参");
		    			backButton = (Button)v.findViewById(R.id.main_title_bt_left);
				   	    backButton.setVisibility(View.VISIBLE);
				   	    backButton.setText(R.string.DiChanQuan);
				   	    backButton.setOnClickListener(new NeicanBackClickListener(TuDi_Neican.this));
		    			break;
		    		case 2:
		    		// Cleared each time the list screen is built, because the static flag may
		    		// still be true from an earlier instance.
		    		isLoaded = false;
		    		setContentView(R.layout.tudi_nc);
		    		initViews();
		    		// The footer is inflated without a parent. Its text is the tap target for
		    		// refreshing, and its progress bar is shown while more rows load.
		    		moreView = getLayoutInflater().inflate(R.layout.more_textbar,null);
		    		moreText=(TextView)moreView.findViewById(R.id.moreNext_text);
		    		moreText.setOnClickListener(new RefreshClickListener(this));
		    		moreProgressBar=(ProgressBar)moreView.findViewById(R.id.moreNext_bar);
		    		NeicanSearchTask searchTask = new NeicanSearchTask(this);
		    		searchTask.execute(new String[] { defaultSearchUrl }); 
		    		break;
	    		}
            	 // Starts after the switch, so the thread runs on every screen, including the
            	 // apply and already-applied screens.
            	 Thread dd = new Thread(new NeicanReloadRunnable(TuDi_Neican.this));
            	 dd.start();
    }
    
    /*以增量方式加载下一页数据*/
    public final void loadNextPage(){
    	// pageStart advances before the request, so the first call asks for start=51 and the next
    	// for start=101. A failed request gives its step back so the same page is asked for again.
    	pageStart += 50;
		System.out.println("ssass"+pageStart);
		NetworkUtils networkUtils = new NetworkUtils();
		List adds = new ArrayList();
		try {
			// With keywords a b and pageStart 51, the URL contains keywords=a+b and start=51.
			String searchUrl = searchUrlPrefix + URLEncoder.encode(keywords)
					+ "&district=" + districtFilter + "&infoSrc=1" + "&status=&category=" + categoryFilter
					+ "&cooperation=" + cooperationFilter + "&trade=&start=" + pageStart 
					+ "&pagesize=50&sortv=1&sort=CREATE_DT";
			String response = NetworkUtils.fetchJsonMessage(searchUrl);
			//add items to data source
			adds = LandJsonParser.parseLandListings(response);
			// Rows are appended to the adapter's item list, so earlier blocks stay in place. Any
			// failure in fetching or parsing skips this step.
			resultAdapter.items.addAll(adds);
		} catch (Exception e) {
			pageStart -= 50;
			e.printStackTrace();
		}
    }
    
    /**
     * 初始化视图组件
     */
    public final void initViews(){
    	//初始化标题栏，及退出事件
    	View title = (View)findViewById(R.id.tudi_nc_title); 
    	TextView title_tv = (TextView)title.findViewById(R.id.main_title_tv);   
    	title_tv.setText(R.string.tudinc); 	
    	backButton = (Button)title.findViewById(R.id.main_title_bt_left);
	    backButton.setVisibility(View.VISIBLE);
	    backButton.setText(R.string.DiChanQuan);
	    searchResultText = (TextView)findViewById(R.id.tudiNc_searchresult);
	    backButton.setOnClickListener(new NeicanExitClickListener(TuDi_Neican.this));
	    refreshButton = (Button)title.findViewById(R.id.main_title_bt_right);
	    refreshButton.setVisibility(View.VISIBLE);
	    refreshButton.setText("刷新");
	    refreshButton.setOnClickListener(new NeicanRefreshClickListener(TuDi_Neican.this));
	    //初始化地市按钮，及省市弹框事件
	    cityButton = (Button)findViewById(R.id.nc_cityButton);
	    cityButton.setOnClickListener(new NeicanPickerClickListener(TuDi_Neican.this));
	    //初始化合作方式弹框事件
	    hzfsButton = (Button)findViewById(R.id.nc_hzfsButton);
	    hzfsButton.setOnClickListener(new NeicanSelectClickListener(TuDi_Neican.this));
	    //初始化省份弹框事件
	    provinceButton = (Button)findViewById(R.id.nc_provinceButton);
	    provinceButton.setOnClickListener(new TuDiNeicanItemsClickListener(TuDi_Neican.this));
	    //初始化项目类型弹框事件
	    projectTypeButton = (Button)findViewById(R.id.nc_xmlxButton);
	    projectTypeButton.setOnClickListener(new TuDiNeicanDialogListener(TuDi_Neican.this));
	    //初始化关键字
	    keywordsView = (TextView)findViewById(R.id.nc_keywords);
	    //初始化搜索按钮事件
	    searchButton = (Button)findViewById(R.id.nc_search);
	    searchButton.setOnClickListener(new TuDiNeicanSearchListener(TuDi_Neican.this));
	    listView = (ListView)findViewById(R.id.nc_listView);
    }
    
    public final void loadRegions(){
    	//"json-province.json"为文件名
    	String provinceJsonMessage = NetworkUtils.readAssetText("json-province.json", TuDi_Neican.this);       
    	//"json-city.json"为文件名
        String cityJsonMessage = NetworkUtils.readAssetText("json-city.json", TuDi_Neican.this);  
    	// Both files are read from the app's assets and parsed the same way; only provinceList
    	// feeds the arrays built below.
    	provinceList = ApiResponseParser.parseAreas(provinceJsonMessage);
    	cityList = ApiResponseParser.parseAreas(cityJsonMessage);
    	//初始化省份下拉列表
    	provinceNameList = new ArrayList();
    	// A placeholder entry at index 0 in both the name and code lists keeps them aligned: name
    	// i and code i describe provinceList element i-1.
    	provinceNameList.add("省市");
    	for(Iterator iter = provinceList.iterator(); iter.hasNext();) {
    		AreaAddress aa = (AreaAddress)iter.next();
    		provinceNameList.add(aa.getAreaName());
    	}
    	// A zero-length array makes toArray allocate a new String array of the list's size.
    	String[] emptyArray = new String[0];
    	provinceNameArray = (String[]) provinceNameList.toArray(emptyArray);
    	//初始化省份所带的编码
    	provinceCodeList = new ArrayList();
    	provinceCodeList.add("000");
    	for(Iterator iter = provinceList.iterator(); iter.hasNext();) {
    		AreaAddress aa = (AreaAddress)iter.next();
    		provinceCodeList.add(aa.getAreaId());
    	}
    	provinceCodeArray = (String[]) provinceCodeList.toArray(emptyArray);
    }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// For firstVisibleItem 45 and 6 visible rows, the last visible index is 50.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;  //屏幕上可见的最后一项的索引
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = resultAdapter.getCount()-1;
		// With 50 adapter items, lastIndex is 50, the position just past the last data row.
		// Loading starts only when that row is the last one on screen and scrolling has stopped.
		int lastIndex = itemsLastIndex+1;   //数据集最后一项的索引(总索引值+1)
		if(scrollState==OnScrollListener.SCROLL_STATE_IDLE
				&& lastVisibleItem == lastIndex){	
			moreText.setText("请稍后...");
			moreProgressBar.setVisibility(View.VISIBLE);			
			// The 3000 ms delay leaves the waiting text and progress bar on screen before
			// NeicanLoadMoreRunnable runs on the handler's thread.
			handler.postDelayed(new NeicanLoadMoreRunnable(this), 3000);
		}
	}
}
