/*
 * Loads one financing project's detail and fills the FinancingDetial screen's text views with
 * labelled values. onPreExecute shows a spinner dialog stored on the activity, doInBackground
 * fetches and parses JSON from the URL passed to execute, and onPostExecute writes the fields from
 * the first parsed entry and then dismisses that dialog. The activity's type and financingId
 * fields are read while the fields are written.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import cn.k8.k8club.helper.RegionUtils;
import cn.k8.k8club.model.FinancingDetail;
import cn.k8.k8club.net.FinancingParser;
import cn.k8.k8club.net.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

final class FinancingDetailLoadTask extends AsyncTask {

	private FinancingDetial activity;

	FinancingDetailLoadTask(FinancingDetial activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Reads the URL from uri[0], fetches its JSON and parses it into details; any exception is
	 * printed and the empty list made at the start is returned instead.
	 */
	private static Object loadFinancingData(String... uri) {
		List<FinancingDetail> list = new ArrayList<FinancingDetail>();
		String strUrl = uri[0];
		NetworkUtils util = new NetworkUtils();
		try {
			String jsonData = NetworkUtils.fetchJsonMessage(strUrl);
			FinancingParser parser = new FinancingParser();
			list = new ArrayList<FinancingDetail>();
			list = FinancingParser.parseFinancingDetail(jsonData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	protected Object doInBackground(Object... uri) {
		return loadFinancingData((String) uri[0]);
	}

	@Override
	protected void onPostExecute(Object result) {

		// A null or empty result skips every field update but still reaches the dialog dismissal
		// at the end; when there are several entries, only the first is shown.
		if (result != null && !((List) result).isEmpty()) {
			List items = (List) result;
			FinancingDetail financingDetail = (FinancingDetail) items.get(0);
			// Status codes 0 to 9 each set a label; any other code leaves statusText as it was.
			// Code 2 shows the same label as code 1 when the activity's type is 1.
			switch (financingDetail.getStatus()) {
			case 0:
				activity.statusText.setText("当前状态：未审核");
				break;
			case 1:
				activity.statusText.setText("当前状态：融资中");
				break;
			case 2:
				if (activity.type == 1) {
					activity.statusText.setText("当前状态：融资中");
				} else {
					activity.statusText.setText("当前状态：已指定承接人");
				}
				break;
			case 3:
				activity.statusText.setText("当前状态：进行中");
				break;
			case 4:
				activity.statusText.setText("当前状态：已完成");
				break;
			case 5:
				activity.statusText.setText("当前状态：已融资");
				break;
			case 6:
				activity.statusText.setText("当前状态：已取消");
				break;
			case 7:
				activity.statusText.setText("当前状态：终止");
				break;
			case 8:
				activity.statusText.setText("当前状态：报名已到期");
				break;
			case 9:
				activity.statusText.setText("当前状态：争议协商中");
				break;			
			default:
				break;
			}
			// A second request counts the sign-ups for this financingId, which is sent as
			// relatedId in the json parameter; its raw response text goes between the brackets.
			String url = "http://api.clubservice.example/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIGNATURE&timestamp=2321324&method=k8.club.getCountFinancingSubmit&callmethod=get&authmethod=TEXT&format=json&json={\"relatedId\":"
					+ activity.financingId + "}&isGzip=1";
			NetworkUtils util = new NetworkUtils();
			try {
				String jsonData = NetworkUtils.fetchJsonMessage(url);
				activity.numberText.setText("报名人数(" + jsonData + ")");
			} catch (Exception e) {
				e.printStackTrace();

			}
			String financingNo=financingDetail.getFinancingNo();
			activity.financingNoText.setText("项目编号："+financingNo);
			String title=financingDetail.getTitle();
			activity.titleText.setText("项目名称："+title);
			int ifAnonymous=financingDetail.getIfAnonymous();
			System.out.println(ifAnonymous+"if");
			String areaDetail = financingDetail.getAreaDetail();
			// Regions are loaded here, before getRegionName below turns the area code into a name;
			// a null area code shows the label with an empty name.
			RegionUtils.loadRegions(activity);
			if(areaDetail!=null){
				activity.areaDetailText.setText("所在城市："+RegionUtils.getRegionName(areaDetail));
			}else{
				activity.areaDetailText.setText("所在城市："+"");
			}
		
			long endDt=financingDetail.getEndDt();
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// The long is formatted as milliseconds since the epoch, so a value of 0 shows as
			// 1970-01-01 in a time zone at or east of UTC.
			String date=dateFormat.format(endDt);
			activity.endDateText.setText("报名截止："+date);
			String financingCash=RegionUtils.formatNumber(financingDetail.getFinancingCash());
			activity.financingCashText.setText("融资金额："+financingCash+"万");
			int commission=financingDetail.getCommission();
			String commissionCash=RegionUtils.formatNumber(commission+"");
			activity.commissionText.setText("项目佣金："+commissionCash+" 万");
			int ifSecurity=financingDetail.getIfSecurity();

			// The ifSecurity flag decides the text of ifAnonymousText; values other than 0 and 1
			// leave that text unchanged.
			switch (ifSecurity) {
			case 0:
				activity.ifAnonymousText.setText("佣金保证金：不需要支付");
				break;
			case 1:
				activity.ifAnonymousText.setText("佣金保证金：需要支付");
				break;
			default:
				break;
			}
			int ifGuarantee=financingDetail.getIfGuarantee();

			// With ifGuarantee 1, the deposit amount is formatted and shown in units of 万 followed
			// by the payment note; values other than 0 and 1 change nothing.
			switch (ifGuarantee) {
			case 0:
				activity.commissionDepositText.setText("项目保证金：不需要支付");
				break;
			case 1:
				String commissionDeposit=financingDetail.getCommissionDeposit()+"";
				String commissionDepositCash=RegionUtils.formatNumber("" +commissionDeposit);
				activity.commissionDepositText.setText("项目保证金："+ commissionDepositCash+ "万   需要支付");			
				break;
			default:
				break;
			}
			String introText=financingDetail.getIntro();
			// A non-empty intro gets a bold heading and is shown trimmed after an eight-space
			// indent; a null or empty intro hides financingImage instead.
			if (introText!=null&&!introText.equals("")) {
				activity.projectDescriptionText.setText("项目说明：");
				activity.projectDescriptionText.getPaint().setFakeBoldText(true);
				activity.introText.setText("        "+introText.trim());
			}else{
				activity.financingImage.setVisibility(View.GONE);
			}
		}
		// Runs whatever the result was, so the dialog shown in onPreExecute is always closed.
		activity.loadingDialog.dismiss();
	}

	@Override
	protected void onPreExecute() {
		// A new dialog is made on each run and kept on the activity so that onPostExecute can
		// dismiss it.
		activity.loadingDialog = new ProgressDialog(activity);
		activity.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activity.loadingDialog.setMessage("正在读取数据...");
		activity.loadingDialog.setTitle("请稍后");
		activity.loadingDialog.show();
	}
}
