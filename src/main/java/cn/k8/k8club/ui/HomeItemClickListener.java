/*
 * Routes taps on the home screen's menu grid to their screens by position. Position 0 loads posts
 * through a RequestTask after checking the network. Positions 1 and 2 open fixed tab screens.
 * Position 3 asks the server for an authority level and opens one of two screens. The level is
 * kept in the static MainService.maxRetries, which the submit handler also writes, so later
 * screens read whatever value was set last.
 */
package cn.k8.k8club.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.helper.NetworkUtil;

final class HomeItemClickListener implements AdapterView.OnItemClickListener {
	private HomeActivity activity;
	HomeItemClickListener(HomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id){
		switch (position){
			case 0 :
				if (!NetworkUtil.isNetworkAvailable(activity)) {
					Toast.makeText(activity, R.string.NoSignalException, Toast.LENGTH_LONG).show();
				} else {
			         // The dialog is stored on the activity rather than locally, so code outside
			         // this listener can dismiss it when the request finishes.
			         activity.progressDialog = new ProgressDialog(activity);
			         activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			         activity.progressDialog.setTitle("加载微博");
			         activity.progressDialog.setMessage("请等待");
					 activity.progressDialog.setIndeterminate(false);
					 activity.progressDialog.show();

					// The request type depends on the guide flag. If it is unset, the task gets
					// code 24 with the user id and two zeros. Otherwise it gets code 23 with the
					// user id and area id.
					if (!AppPrefs.isGuideShown(activity)){
						new RequestTask(activity).execute(new Object[] { Integer.valueOf(24), AppPrefs.getUserId(activity), Integer.valueOf(0), Integer.valueOf(0)});
					}else {
						new RequestTask(activity).execute(new Object[] { Integer.valueOf(23), AppPrefs.getUserId(activity),AppPrefs.getAreaId(activity)});
					}
				}
				break;
			case 1 :
				Intent in4=new Intent();
				in4.setClass(activity, FinancingTab.class);
				activity.startActivity(in4);
				break;
			case 2 :
				Intent in2=new Intent();
				in2.setClass(activity, TuDi_MainTab.class);
				activity.startActivity(in2);
				break;
			case 3 :
				Intent in = new Intent();
				
				ApiClient ac3 = new ApiClient();
				if (NetworkUtil.isNetworkAvailable(activity)){
					// The result is checked right here and also stays in the shared static.
					// Exactly 2 opens AssignmentTab, and any other value, 1 for example, opens
					// Assign_oa.
					MainService.maxRetries=ac3.checkAuthority(AppPrefs.getUserId(activity),"4","3");
					if (MainService.maxRetries==2){
						in.setClass(activity, AssignmentTab.class);
						activity.startActivity(in);
					}else{
						in.setClass(activity, Assign_oa.class);
						activity.startActivity(in);
					}	  
				}else{
					// Without a network, no authority check runs and the shared static keeps its
					// previous value.
					MainService.showErrorDialog((Context) activity);	
				}
				break;

			default :
		}
	}
}
