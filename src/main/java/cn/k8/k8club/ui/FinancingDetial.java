/*
 * Shows one financing record. onCreate binds the detail text views and the image, and sets up the
 * back button. It then reads the record id, the anonymity flag and the type from the intent
 * extras. It builds a detail request for that id and runs it in FinancingDetailLoadTask with this
 * activity, which holds the views to fill.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class FinancingDetial extends Activity {
	private Button backButton;
	TextView statusText;
	TextView numberText;
	TextView financingNoText;
	TextView titleText;
	TextView areaDetailText;
	TextView endDateText;
	TextView financingCashText;
	TextView commissionText;
	TextView commissionDepositText;
	TextView ifAnonymousText;
	TextView introText;
	TextView projectDescriptionText;
	
	int financingId;
	int type;
	private int ifAnonymous;
	ImageView financingImage;
	ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.financing_detial);
		
		statusText = (TextView) findViewById(R.id.fd_status);
		numberText = (TextView) findViewById(R.id.fd_number);
		financingNoText = (TextView) findViewById(R.id.fd_financingNo);
		titleText = (TextView) findViewById(R.id.fd_title);
		areaDetailText = (TextView) findViewById(R.id.fd_areaDetail);
		endDateText = (TextView) findViewById(R.id.fd_endDt);
		financingCashText = (TextView) findViewById(R.id.fd_financingCash);
		commissionText = (TextView) findViewById(R.id.fd_commision);
		commissionDepositText = (TextView) findViewById(R.id.fd_commisionDeposit);
		ifAnonymousText = (TextView) findViewById(R.id.fd_if);
		introText = (TextView) findViewById(R.id.fd_intro);
		projectDescriptionText = (TextView) findViewById(R.id.fd_projectDescription);
		financingImage = (ImageView) findViewById(R.id.financing_image);
		
		backButton = (Button) findViewById(R.id.financingD_back);
		backButton.setOnClickListener(new FinancingDetailCloseListener(this));
		
		Intent detialIntent = getIntent();
		Bundle bundle = detialIntent.getExtras();
		// Bundle.getInt returns 0 for a missing key, so a caller that leaves out an id requests
		// record 0.
		financingId = bundle.getInt("FINANCING_ID");
		ifAnonymous = bundle.getInt("IF_ANONYOUS");
		System.out.println(ifAnonymous + "IfAnonymousaa");
		type = bundle.getInt("type");
		
		// The id is written into a JSON object inside the query string. Example: id 42 gives
		// json={"financingId":42}. The parameter isGzip=1 is sent along with it.
		String url ="http://api.estateapp.example/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIGNATURE&timestamp=2321324&method=k8.club.getFinancing&callmethod=get&authmethod=TEXT&format=json&json={\"financingId\":" + financingId + "}&isGzip=1";
		FinancingDetailLoadTask task = new FinancingDetailLoadTask(this);
		task.execute(url);
		
	}
}
