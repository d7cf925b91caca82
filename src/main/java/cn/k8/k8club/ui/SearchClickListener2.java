/*
 * On a click, hides the keyboard for both input fields, builds a market search URL from the ground
 * number, ground name, purpose and district, and then starts TuDiMainLoadTask with that URL. The
 * URL is also stored in the activity's ownerName field.
 */
package cn.k8.k8club.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.net.URLEncoder;

final class SearchClickListener2 implements View.OnClickListener {	
	private TuDi_Main activity;
	
	SearchClickListener2(TuDi_Main activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		// 得到InputMethodManager的实例
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(activity.groundCodeEt.getWindowToken(), 0);
		inputMethodManager.hideSoftInputFromWindow(activity.plotNameEt.getWindowToken(), 0);
		// When no plotCode has been chosen, the non-empty projectName is used as the district
		// instead.
		if (!activity.projectName.equals("") && activity.plotCode.equals("")) {
			activity.plotCode = activity.projectName;
		}
		activity.groundNum = activity.groundCodeEt.getText().toString();
		activity.groundName = activity.plotNameEt.getText().toString();
		activity.district = activity.plotCode;
		// Requests the first page (start=1) with 50 entries sorted by END_DT. Only groundNum and
		// groundName are URL-encoded, using the one-argument encoder and so the platform default
		// charset.
		activity.ownerName = " http://s.clubservice.example/searcherapi/sltRouter?v=1.0&appkey=" +
				"YOUR_APP_KEY&sig=YOUR_SIGNATURE" +
				"&timestamp=2321324&method=queryPrimaryMarket&callmethod=get&authmethod=" +
				"TEXT&format=json&groundNum="
				+ URLEncoder.encode(activity.groundNum)
				+ "&groundName="
				+ URLEncoder.encode(activity.groundName)
				+ "&purpose="
				+ activity.purpose
				+ "&district="
				+ activity.district
				+ "&start="
				+ 1
				+ "&pagesize="
				+ 50 + "&sortv=1" + "&sort=END_DT";
		new TuDiMainLoadTask(activity).execute(new String[]{activity.ownerName});
	}
}
