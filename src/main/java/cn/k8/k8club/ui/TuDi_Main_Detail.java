/*
 * Shows the details of one primary-market land parcel. onCreate reads the parcel id and a state
 * code from the launching intent and builds the request URL from them. It then sets up the title
 * bar, binds every detail field to its layout view and hands the URL to a LandDetailTask created
 * with this activity. The state code only chooses the badge behind the status view.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 *一级市场土地详情页面
 * @TuDi_Main_Detail.java
 */
public class TuDi_Main_Detail extends Activity{   
		ProgressDialog progressDialog;
	 	private View titleBar;
	 	private Button backButton;
		private TextView titleText;
		/**
		 * These views are package-private, unlike the title bar fields, so other classes in
		 * cn.k8.k8club.ui that hold this activity can reach them.
		 */
		TextView titleView;//标题名称
		TextView landCode;//地块编号
		TextView beginDate;//挂牌日期
		//列出的详情信息
	 	TextView totalArea;
	    TextView constructionArea;
		TextView plannedBuildArea;
		TextView levyArea;
		TextView plotRatio;
		TextView greeningRate;
		TextView commercialRatio;
		TextView buildingDensity;
		TextView heightLimit;
		TextView transferMode;
		TextView transferYears;
		TextView location;
		TextView landType;
		TextView planningUse;
		TextView tradeStatus;
		TextView bidder;
		TextView startDate;
		TextView endDate;
		TextView dealDate;
		TextView landUnitPrice;
		TextView startingPrice;
		TextView dealPrice;
		TextView floorPrice;
		TextView priceIncreaseRate;
		TextView transferHouse;
		TextView consultPhone;
		TextView deposit;
		TextView minRaiseRange;
		TextView remark;
		TextView transferNotice;
		private TextView stateView ;//标题状态显示
		/**
		 * Only 2 and 3 change the status view; any other value, including 0 when the extra is
		 * absent, leaves the background set by the layout.
		 */
		private int state;//状态 2:已经成交
		/**
		 * Ends with landId= so the parcel id can be appended directly to it.
		 */
		private String baseUrl = "http://api.landinfo.example/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIGNATURE&timestamp=2321324&method=com.k8.land.market&callmethod=get&authmethod=TEXT&format=json&landId=";
		private TextView basicInfoTitle;
		private TextView dealInfoTitle;
		@Override    
	 protected void onCreate(Bundle savedInstanceState) {   	     
		    super.onCreate(savedInstanceState);  
	   	    setContentView(R.layout.tudimaindetail);
            //page的传值，先根据编号拿到数据，再确定状态，根据传过来的字段
	   	    Bundle extras = getIntent().getExtras();
	        // getExtras() returns null when the intent carries no extras, so callers must always
	        // supply landMarketId and state. A missing id comes back as null and is concatenated
	        // into the URL as the text null.
	        String landMarketId = extras.getString("landMarketId");
	        state = extras.getInt("state");
			// For an id of 123 the URL ends in landId=123&isGzip=1.
			String url = baseUrl+landMarketId+"&isGzip=1";
			//自定义标题栏
	   	    titleBar = (View)findViewById(R.id.tudimaindetail_title);
	   	    backButton = (Button)titleBar.findViewById(R.id.main_title_bt_left);
	   	    backButton.setVisibility(View.VISIBLE);
	   	    backButton.setText("返回");
	   	    backButton.setOnClickListener(new DetailBackClickListener(TuDi_Main_Detail.this));
	        titleText = (TextView)titleBar.findViewById(R.id.main_title_tv);    
	        titleText.setText(R.string.PMDetail);
	        
	    	titleView = (TextView)findViewById(R.id.pmd_title);
	    	landCode = (TextView)findViewById(R.id.pmd_landCode);//地块编号
	    	beginDate = (TextView)findViewById(R.id.pmd_beginDate);//挂牌日期
	    	totalArea = (TextView)findViewById(R.id.pmd_zongmianji);//总面积
	    	constructionArea = (TextView)findViewById(R.id.pmd_jiansheyongdimianji);//建设用地面积
	    	plannedBuildArea = (TextView)findViewById(R.id.pmd_guihuajianzhumianji);//规划建筑面积
	    	levyArea = (TextView)findViewById(R.id.pmd_daizhengmianji);//代征面积
	    	plotRatio = (TextView)findViewById(R.id.pmd_rongjilv);//容积率
	    	greeningRate = (TextView)findViewById(R.id.pmd_lvhualv);//绿化率
	    	commercialRatio = (TextView)findViewById(R.id.pmd_shangyebili);//商业比例
	    	buildingDensity = (TextView)findViewById(R.id.pmd_jianzhumidu);//建筑密度
	    	heightLimit = (TextView)findViewById(R.id.pmd_xianzhigaodu);//限制高度
	    	transferMode = (TextView)findViewById(R.id.pmd_churangxingshi);//出让形式
	    	transferYears = (TextView)findViewById(R.id.pmd_churangnianxian);//出让年限
	    	location = (TextView)findViewById(R.id.pmd_weizhi);//位置
	    	landType = (TextView)findViewById(R.id.pmd_sizhi);//四至
	    	planningUse = (TextView)findViewById(R.id.pmd_guihuayongtu);//规划用途
	    	tradeStatus = (TextView)findViewById(R.id.pmd_jiaoyizhuangkuang);//交易状况
	    	bidder = (TextView)findViewById(R.id.pmd_jingdefang);//竞得方
	    	startDate = (TextView)findViewById(R.id.pmd_qishiriqi);//起始日期
	    	endDate = (TextView)findViewById(R.id.pmd_jiezhiriqi);//截至日期
	    	dealDate = (TextView)findViewById(R.id.pmd_chengjiaoriqi);//成交日期
	    	landUnitPrice = (TextView)findViewById(R.id.pmd_tudidanjia);//土地单价
	    	startingPrice = (TextView)findViewById(R.id.pmd_qishijia);//起始价
	    	dealPrice = (TextView)findViewById(R.id.pmd_chengjiaojia);//成交价
	    	floorPrice = (TextView)findViewById(R.id.pmd_loumiandijia);//楼面底价
	    	priceIncreaseRate = (TextView)findViewById(R.id.pmd_yijialv);//溢价率
	    	transferHouse = (TextView)findViewById(R.id.pmd_churangfang);//出让方
	    	consultPhone = (TextView)findViewById(R.id.pmd_zixundianhua);//咨询电话
	    	deposit = (TextView)findViewById(R.id.pmd_baozhengjin);//保证金
	    	minRaiseRange = (TextView)findViewById(R.id.pmd_zuixiaojiajiafudu);//最小加价幅度
	    	remark = (TextView)findViewById(R.id.pmd_beizhu);//备注
	    	transferNotice = (TextView)findViewById(R.id.pmd_churanggonggao);//出让公告
	    	//设置状态栏
	    	stateView = (TextView)findViewById(R.id.pmd_state);
	    	// State 2 shows the deal-completed badge behind the status text.
	    	if(state==2){
	    		stateView.setBackgroundResource(R.drawable.chengjiao);
	    	}
	    	if(state==3){
	    		// State 3 removes any background, so the status view shows text only.
	    		stateView.setBackgroundDrawable(null);
	    	}
	    	//设置标题字段全部为粗体
	    	basicInfoTitle = (TextView)findViewById(R.id.tudijibenxinxi);
	    	// Fake bold makes the paint draw the text thicker without needing a bold typeface.
	    	basicInfoTitle.getPaint().setFakeBoldText(true);
	    	dealInfoTitle = (TextView)findViewById(R.id.tudijiaoyixinxi);
	    	dealInfoTitle.getPaint().setFakeBoldText(true);
	    	//根据地块ID获取详情信息
	    	LandDetailTask landDetailTask = new LandDetailTask(this);
	    	// The URL is passed as the only element of the parameter array. A new task is created
	    	// on every onCreate, so a recreated activity fetches the details again.
	    	landDetailTask.execute(new String[] { url });
	    }
}
