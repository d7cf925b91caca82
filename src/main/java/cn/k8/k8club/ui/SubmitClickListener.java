/*
 * Validates and submits an application from the Assign_oa form, then reloads that screen. A name
 * and phone are read from two text fields and stored on the activity. After validation, the data
 * is sent in a request URL, and on a 200 reply the shared MainService.maxRetries is set to 1
 * before Assign_oa is restarted.
 */
package cn.k8.k8club.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.net.NetworkUtils;

import java.io.IOException;
import java.net.URLEncoder;

final class SubmitClickListener implements View.OnClickListener {

	private Assign_oa activity;

	SubmitClickListener(Assign_oa oa) {
		super();
		this.activity = oa;
	}

	@SuppressLint("ShowToast")
	public final void onClick(View v) {
		EditText aNew = (EditText) activity.findViewById(R.id.oa_name);
		// getText获取的是Editable，所以要转成String
		activity.pendingTitle = aNew.getText().toString();
		EditText aNew1 = (EditText) activity.findViewById(R.id.oa_phone);
		// getText获取的是Editable，所以要转成String
		activity.pendingNote = aNew1.getText().toString();
		System.out.println(activity.pendingNote + "phone" + activity.pendingTitle + "name");
		// The name is checked first, so an empty name gives only the name prompt even if the phone
		// is also wrong.
		if (activity.pendingTitle != null && !activity.pendingTitle.equals("")) {
			// Only the length is checked: exactly 11 characters passes, while a 10-digit number is
			// rejected.
			if (activity.pendingNote != null && activity.pendingNote.length() == 11) {
				
				// Only the name is URL-encoded. The user id and phone go in as they are.
				String url2 ="http://api.example/api/sltRouter?v=1.0&callmethod=POST&authmethod=TEXT&appkey=YOUR_APP_KEY&method=k8.club.addUserApplication&sig=YOUR_SIGNATURE&format=json&timestamp=1309256813552&userApplication={\"userId\":\""+AppPrefs.getUserId(activity)+"\",\"relatedType\":3,\"realName\":\""+URLEncoder.encode(activity.pendingTitle)+"\",\"mobile\":\""+activity.pendingNote+"\",\"status\":\"0\"}&isGzip=1";
				NetworkUtils nu = new NetworkUtils();
				// Starting with an empty string means an IOException falls through to the failure
				// toast instead of a null check.
				String respCode = "";
				try {
					respCode = nu.fetchRespCode(url2);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (respCode.equals("200")) {
					// Applied: Assign_oa now shows the "已申请" page.
					MainService.maxRetries = 1;
        	    	// The new Assign_oa starts before this one finishes, so the screen is replaced
        	    	// rather than stacked, and it reads the value 1 set just above.
        	    	Intent intent3 = new Intent(activity,Assign_oa.class);
        	        activity.startActivity(intent3);
        	        activity.finish();
				}else{
					Toast.makeText(activity, "提交信息失败，请重新提交", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "请输入真实姓名", Toast.LENGTH_SHORT).show();
		}
	}
}
