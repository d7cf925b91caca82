/*
 * Loads one land record from a URL on a worker thread and fills the detail screen with it.
 * onPreExecute shows a modal spinner on TuDi_Main_Detail. doInBackground fetches the URL and
 * parses the reply only when it is a 200. onPostExecute closes the spinner and then either shows
 * an error toast or writes the first parsed Profile into the screen's views. The task has no state
 * of its own beyond that screen, whose views and progressDialog field it writes directly.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.Profile;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.net.LandJsonParser;
import cn.k8.k8club.net.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.List;

final class LandDetailTask extends AsyncTask {
	/**
	 * Screen whose views and progressDialog this task reads and writes; set once in the
	 * constructor.
	 */
	private TuDi_Main_Detail detail;
	
	LandDetailTask(TuDi_Main_Detail tuDi_Main_Detail) {
		this.detail = tuDi_Main_Detail;
	}
	

	@Override
	protected final Object doInBackground(Object... arg0) {
		// The parameters array must itself be a String[] whose first element is the URL; any other
		// array type fails this cast.
		String url = ((String[]) arg0)[0];
		Response response = NetworkUtils.fetchResult(url);
		
		// Timeouts and non-200 codes are returned unparsed, so onPostExecute can tell them apart
		// with the same two checks.
		if (response.isTimeout() || response.getResponseCode() != 200) {
			return response;
		} else {
			ApiClient apiClient = new ApiClient();
			// Only a successful reply reaches the parser, and its result replaces the raw
			// response.
			response = ApiClient.parseResponse(response);
			return response;
		}
	}
	
	
	@Override
	protected final void onPostExecute(Object result) {
		Response response = (Response) result;
		// Dismissed before any branch, so the spinner from onPreExecute closes on timeout, error
		// and success alike.
		detail.progressDialog.dismiss();
		
		// Timeout is checked first, so a timed-out response gets the timeout toast whatever its
		// code.
		if (response.isTimeout()) {
			ToastUtils.showTimeoutToast(detail);
		} else if (response.getResponseCode() != 200) {
			ToastUtils.showServerErrorToast(detail);
		} else {
			LandJsonParser memberJsonParser = new LandJsonParser();
			// Only the first parsed record is shown; an empty list leaves every view as it was.
			List<Profile> results = LandJsonParser.parseLandDetails(response.getJsonData());
			if (results.size() > 0) {
				// Which Profile getter feeds which view is set only by these lines, so a change on
				// the parsing side needs the matching change here.
				String contentTitle = ((Profile) results.get(0)).getTitle();
				detail.titleView.setText(contentTitle);
				System.out.println(contentTitle);
				
				String landCode = ((Profile) results.get(0)).getSummary();
				detail.landCode.setText("宗地编号：\n" + landCode);
				
				long sDate=((Profile) results.get(0)).getCreateTime();
				// format reads the long as epoch milliseconds in the default time zone; for
				// example 86400000 gives 1970-01-02 in UTC. The same formatter serves every later
				// date.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String date = formatter.format(sDate);
				detail.beginDate.setText("推出时间：\n" + date);
				System.out.println(sDate);
				
				String totalArea = ((Profile) results.get(0)).getAddress();
				detail.totalArea.setText(totalArea + "平方米");
				
				String constructionArea = ((Profile) results.get(0)).getPhone();
				detail.constructionArea.setText(constructionArea + "平方米");
				
				String plannedBuildArea = ((Profile) results.get(0)).getEmail();
				detail.plannedBuildArea.setText(plannedBuildArea + "平方米");
				
				String levyArea = ((Profile) results.get(0)).getWebsite();
				// A null or "0" value leaves the view's earlier text in place instead of showing a
				// zero; the height, price, deposit and raise fields below follow the same rule.
				if (levyArea != null && !levyArea.equals("0")) {
					detail.levyArea.setText(levyArea + "平方米");
				}
				
				String plotRatio = ((Profile) results.get(0)).getCompany();
				detail.plotRatio.setText(plotRatio);
				
				String greeningRate = ((Profile) results.get(0)).getPosition();
				detail.greeningRate.setText(greeningRate);
				
				String commercialRatio = ((Profile) results.get(0)).getIndustry();
				detail.commercialRatio.setText(commercialRatio);
				
				String buildingDensity = ((Profile) results.get(0)).getEducation();
				detail.buildingDensity.setText(buildingDensity);
				
				String heightLimit = ((Profile) results.get(0)).getHobby();
				if (heightLimit != null && !heightLimit.equals("0")) {
					detail.heightLimit.setText(heightLimit + "平方米");
				}
				
				// Only levels 1 to 3 set a mode, and any other value leaves transferMode
				// unchanged; the two switches below act the same for values outside their cases.
				switch (((Profile) results.get(0)).getLevel()) {
				case 1:
					detail.transferMode.setText("招标");
					break;
				case 2:
					detail.transferMode.setText("拍卖");
			        break;
				case 3:
					detail.transferMode.setText("挂牌");
			        break;
				}
				
				String transferYears = ((Profile) results.get(0)).getSignature();
				detail.transferYears.setText(transferYears);
				
				String location = ((Profile) results.get(0)).getBirthday();
				detail.location.setText(location);
				
				String landType = ((Profile) results.get(0)).getGender();
				detail.landType.setText(landType);
				
				switch (((Profile) results.get(0)).getAge()) {
				case 1:
					detail.planningUse.setText("住宅用地");
					break;
				case 2:
					detail.planningUse.setText("综合用地(含住宅)");
			        break;
				case 3:
					detail.planningUse.setText("商业/办公用地");
			        break;
				case 4:
					detail.planningUse.setText("工业用地");
			        break;
				}
				
				switch (((Profile) results.get(0)).getScore()) {
				case 1:
					detail.tradeStatus.setText("未成交");
					break;
				case 2:
					detail.tradeStatus.setText("已成交");
			        break;
				}
				
				String bidder = ((Profile) results.get(0)).getAvatar();
				detail.bidder.setText(bidder);
				
				// Start and end dates are formatted even when zero, which shows the epoch day;
				// only the deal date below skips zero.
				long cDate=((Profile) results.get(0)).getUpdateTime();
				String dates1 = formatter.format(cDate);
				detail.startDate.setText(dates1);
				
				long eDate=((Profile) results.get(0)).getLastLoginTime();
				String dates2 = formatter.format(eDate);
				detail.endDate.setText(dates2);
				
				long dDate=((Profile) results.get(0)).getJoinTime();
				if (dDate != 0) {
					String dates3 = formatter.format(dDate);
					detail.dealDate.setText(dates3);
				}
				
				String landUnitPrice = ((Profile) results.get(0)).getCity();
				if (landUnitPrice != null && !landUnitPrice.equals("0")) {
					detail.landUnitPrice.setText(landUnitPrice + "元/平方米");
				}
				
				String startingPrice = ((Profile) results.get(0)).getProvince();
				if (startingPrice != null && !startingPrice.equals("0")) {
					detail.startingPrice.setText(startingPrice + "万元");
				}
				
				String dealPrice = ((Profile) results.get(0)).getCountry();
				if (dealPrice != null && !dealPrice.equals("0")) {
					detail.dealPrice.setText(dealPrice + "万元");
				}
				
				String floorPrice = ((Profile) results.get(0)).getZipCode();
				if (floorPrice != null && !floorPrice.equals("0")) {
					detail.floorPrice.setText(floorPrice + "元/平方米");
				}
				
				String priceIncreaseRate = ((Profile) results.get(0)).getRealName();
				detail.priceIncreaseRate.setText(priceIncreaseRate + "%");
				
				String transferHouse = ((Profile) results.get(0)).getIdCard();
				detail.transferHouse.setText(transferHouse);
				
				String consultPhone = ((Profile) results.get(0)).getBankCard();
				detail.consultPhone.setText(consultPhone);
				
				String deposit = ((Profile) results.get(0)).getMobile();
				if (deposit != null && !deposit.equals("0")) {
					detail.deposit.setText(deposit + "万元");
				}
				
				String minRaiseRange = ((Profile) results.get(0)).getQq();
				if (minRaiseRange != null && !minRaiseRange.equals("0")) {
					detail.minRaiseRange.setText(minRaiseRange + "万元");
				}
				
				String remark = ((Profile) results.get(0)).getWechat();
				detail.remark.setText(remark);
				
				String transferNotice = ((Profile) results.get(0)).getWeibo();
				detail.transferNotice.setText(transferNotice);
			}
		}
	}
	
	
	@Override
	protected final void onPreExecute() {
		// Runs on the UI thread before doInBackground. Style 0 is the spinner style, and
		// setCancelable(false) keeps the dialog up until onPostExecute dismisses it.
		detail.progressDialog = new ProgressDialog(detail);
		detail.progressDialog.setProgressStyle(0);
		detail.progressDialog.setTitle("请稍后");
		detail.progressDialog.setMessage("正在读取数据...");
		detail.progressDialog.setCancelable(false);
		detail.progressDialog.show();
	}
}
