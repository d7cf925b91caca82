/*
 * Shows the More tab: a switch-account text view, and a two-row list built from menuItems whose
 * taps go to MoreItemClickListener. A user-info reply arrives in onEvent under code 5 while the
 * activity is in MainService.activities. On a 200 response it opens WUserDetailActivity with the
 * UserInfo and a string naming this activity.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.Refreshable;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreActivity extends Activity implements Refreshable {
	private TextView switchAccountView;
	private ListView moreList;
	ProgressDialog progressDialog;
	private String[] menuItems = {"官方微博", "关于"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_more);
		
		switchAccountView = (TextView) findViewById(R.id.mainMore_qiehuanzhanghao);
		switchAccountView.setOnClickListener(new LoginClickListener(this));
		
		moreList = (ListView) findViewById(R.id.mainMore_list);
		moreList.setOnItemClickListener(new MoreItemClickListener(this));
		
		// Each row is a map with the single key "data", and MoreMenuAdapter receives the whole
		// list.
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (int i = 0; i < menuItems.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("data", menuItems[i]);
			list.add(map);
		}
		MoreMenuAdapter adapter = new MoreMenuAdapter(this, list);
		moreList.setAdapter(adapter);
		
	}
	
	@Override
	public final void onEvent(Object... objects) {
		Bundle bundle;
		Intent intent;
		switch ((Integer) objects[0]) {
			case 5:
				// Only a reply that comes while the progress dialog is showing is used; the data
				// is read before the timeout check but used only on a 200 response.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					bundle = (Bundle) objects[1];
					Response response = (Response) bundle.getSerializable("response");
					UserInfo userInfo = (UserInfo) bundle.getSerializable("data");
					if (response.isTimeout()) {
						ToastUtils.showTimeoutToast(this);
					}
					else if (response.getResponseCode() == 200) {
						// 正常
						intent = new Intent(this, WUserDetailActivity.class);
						intent.putExtra("Activity", ".MoreActivity");
						// UserInfo came out of the bundle as a Serializable, so the same object
						// goes into the intent as a Serializable extra.
						intent.putExtra("userInfo", userInfo);
						startActivity(intent);
					}
					else {
						ToastUtils.showServerErrorToast(this);
					}
				}
				break;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MainService.activities.remove(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MainService.activities.add(this);
	}
	
}
