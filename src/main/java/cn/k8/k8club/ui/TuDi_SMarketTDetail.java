/*
 * Investment-detail screen for one listing. onCreate binds the title bar and seven text fields and
 * reads the LAND_ID and NEICAN extras. It then starts TuDiSMarketTDetailLoadTask on the same
 * detail query that TuDi_SMarketRDetail uses, with the id appended.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class TuDi_SMarketTDetail extends Activity {
	private Button backButton;

	private TextView titleText;

	TextView nameView, cooperationView, beginDateView, projectTypeView,
			investRegionView, investBudgetView, detailView;

	private View titleBar;

 ProgressDialog progressDialog;

	private int insideFlag;

	/**
	 * This is the same query as in TuDi_SMarketRDetail, with the id appended after json=.
	 */
	private String detailUrl = "http://api.example/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIGNATURE&timestamp=2321324&method=com.k8.land.queryFinancingLandByLandId&callmethod=get&authmethod=TEXT&format=json&json=";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tudi_sm_tdetail);

		titleBar = this.findViewById(R.id.tudi_sm_tdetail_title);
		titleText = (TextView) titleBar.findViewById(R.id.main_title_tv);

		nameView = (TextView) findViewById(R.id.smdt_title);
		beginDateView = (TextView) findViewById(R.id.smdt_beginDate);
		investRegionView = (TextView) findViewById(R.id.smdt_yutouzidiqu);
		projectTypeView = (TextView) findViewById(R.id.smdt_xiangmuleixing);
		cooperationView = (TextView) findViewById(R.id.smdt_hezuofangshi);
		investBudgetView = (TextView) findViewById(R.id.smdt_touziyusuan);
		detailView = (TextView) findViewById(R.id.smdt_xinxixiangqing);

		backButton = (Button) titleBar.findViewById(R.id.main_title_bt_left);

		backButton.setVisibility(View.VISIBLE);
		titleText.setText(R.string.touzixiangqing);
		backButton.setText("返回");
		backButton.setOnClickListener(new DetailFinishClickListener(this));

		Bundle bundle = this.getIntent().getExtras();
		int landId = bundle.getInt("LAND_ID");
		// A missing LAND_ID or NEICAN extra reads as 0 from getInt.
		insideFlag = bundle.getInt("NEICAN");

		// For LAND_ID 7 the request ends in json=7&isGzip=1. The task starts only after every view
		// field and insideFlag are set.
		String reqUrl = detailUrl + landId + "&isGzip=1";
		new TuDiSMarketTDetailLoadTask(this).execute(new String[] { reqUrl });
	}

}
