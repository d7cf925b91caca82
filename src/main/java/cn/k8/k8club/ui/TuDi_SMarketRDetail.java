/*
 * Detail screen for one land listing. onCreate reads the LAND_ID and NEICAN extras, binds the
 * title bar and twelve text fields, and starts TuDiDetailLoader on a request URL built from the
 * listing id.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class TuDi_SMarketRDetail extends Activity {
	private TextView titleText;

	private Button backButton;

	private View titleBar;

	TextView nameView, beginDateView, projectTypeView, regionView,
			acquisitionView, siteAreaView, buildingAreaView, usageYearsView,
			densityView, plotRatioView, priceView, detailView;

	ProgressDialog progressDialog;

	/**
	 * The query ends at json=, so the listing id becomes the value of that parameter.
	 */
	private String detailUrl = "http://api.example/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIGNATURE&timestamp=2321324&method=com.k8.land.queryFinancingLandByLandId&callmethod=get&authmethod=TEXT&format=json&json=";

	private int insideFlag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tudi_sm_rdetail);

		Bundle bundle = this.getIntent().getExtras();
		// Bundle.getInt returns 0 when a key is absent, so a missing LAND_ID requests listing 0
		// and a missing NEICAN stores 0.
		int landId = bundle.getInt("LAND_ID");
		insideFlag=bundle.getInt("NEICAN");
		

		titleBar = this.findViewById(R.id.tudi_sm_rdetail_title);
		titleText = (TextView) titleBar.findViewById(R.id.main_title_tv);
		titleText.setText(R.string.xiangqing);

		backButton = (Button) titleBar.findViewById(R.id.main_title_bt_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setText("返回");
		// The back button's listener is given this activity.
		backButton.setOnClickListener(new ConfirmResultClickListener(this));

		nameView = (TextView) findViewById(R.id.smdr_title);
		beginDateView = (TextView) findViewById(R.id.smdr_beginDate);
		regionView = (TextView) findViewById(R.id.smdr_suozaidiqu);
		projectTypeView = (TextView) findViewById(R.id.smdr_xiangmuleixing);
		acquisitionView = (TextView) findViewById(R.id.smdr_nadifangshi);
		siteAreaView = (TextView) findViewById(R.id.smdr_zhandimianji);
		buildingAreaView = (TextView) findViewById(R.id.smdr_jianzhumianji);
		usageYearsView = (TextView) findViewById(R.id.smdr_shiyongnianxian);
		densityView = (TextView) findViewById(R.id.smdr_jianzhumidu);
		plotRatioView = (TextView) findViewById(R.id.smdr_rongjilv);
		priceView = (TextView) findViewById(R.id.smdr_shoujia);
		detailView = (TextView) findViewById(R.id.smdr_xinxixiangqing);

		// For LAND_ID 123 the request ends in json=123&isGzip=1. The loader starts last, after
		// every text field is assigned.
		String reqUrl = detailUrl + landId + "&isGzip=1";
		new TuDiDetailLoader(this).execute(new String[] { reqUrl });

	}
}
