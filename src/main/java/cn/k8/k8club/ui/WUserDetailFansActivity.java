/*
 * Shows the fans of the user passed in the launching Intent. onCreate reads the UserInfo and a
 * "from" flag, sets up the title button, a spinner dialog and a hidden pull-to-refresh list, then
 * starts a RequestTask with code 30 for that user's id. RequestTask results come back through
 * onEvent, keyed by the integer in param[0]. Code 30 fills the list or shows an empty or error
 * text, 14 appends a further page, 5 opens another user's detail screen, and 2 redraws the
 * adapter. onResume and onPause add and remove the activity in MainService.activities, so it is
 * listed there only while it is in the foreground.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.k8.k8club.adapter.FollowerAdapter;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.logic.Refreshable;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.model.UserInfo;

import java.util.List;

/**
 * Implements Refreshable so RequestTask, which is built with this activity, can deliver its
 * results to onEvent.
 */
public class WUserDetailFansActivity extends Activity  implements OnClickListener , Refreshable {

	private View titleBar;
	private Button leftButton;
	private TextView emptyText;
	public PullToRefreshListView listView;
	UserInfo userInfo;
	FollowerAdapter adapter;
	private View progressView;
	/**
	 * 1 marks the viewer's own profile and picks "我的资料" and "您" wording; any other value,
	 * including the default 0 when the extra is absent, picks "资料" and third-person wording.
	 */
	private int from = 0;
	/**
	 * Handed to each adapter built in onEvent; the code-5 branch reads a result only while this
	 * dialog is showing.
	 */
	private ProgressDialog progressDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.w_home);
    	Intent intent = getIntent();
    	// The request below dereferences userInfo.getUserDetail(), so the Intent must carry a
    	// "userInfo" extra that has a user detail.
    	userInfo=(UserInfo) intent.getSerializableExtra("userInfo");
    	from = intent.getIntExtra("from", 0);
    	titleBar = findViewById(R.id.w_home_title);
    	leftButton = (Button) titleBar.findViewById(R.id.main_title_bt_left);
    	progressView = findViewById(R.id.w_home_progress);
    	emptyText = (TextView) findViewById(R.id.w_home_tv);
    	listView=(PullToRefreshListView)findViewById(R.id.w_home_listview);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("加载中  请稍后...");
        progressDialog.setIndeterminate(true);
        
    	// The inline spinner stays up until the first code-30 result hides it.
    	progressView.setVisibility(View.VISIBLE);
    	
        leftButton.setVisibility(View.VISIBLE);
        if(from == 1) {
        	leftButton.setText("我的资料");
        }else {
        	leftButton.setText("资料");
        }
        
        leftButton.setOnClickListener(this);

        listView.setMode(2);
        // The list stays hidden until code 30 brings a non-empty page, so an empty result shows
        // only emptyText.
        listView.setVisibility(View.GONE);
    	listView.setOnListScrollListener(new FansLoadMoreListener(this));
    	
        //检测网络初始化数据
    	if (NetworkUtil.isNetworkAvailable(this)) {
            RequestTask task = null;
            task = new RequestTask(this);
    		task = new RequestTask(this);
    		// The first argument, 30, is the code that onEvent switches on when this request's
    		// result arrives.
    		task.execute(30,userInfo.getUserDetail().getUserId(),1);
    	} else {
    		// With no network, no request is sent: the spinner is hidden and emptyText is shown
    		// with whatever text the layout gives it.
    		ToastUtils.showNoSignalToast(this);
    		progressView.setVisibility(View.GONE);
    		emptyText.setVisibility(View.VISIBLE);
    	}
    }
    
    @Override
    public final void onEvent(Object... param) {
        // param[0] is the Integer result code; for codes 30, 14 and 5, param[1] is a Bundle
        // holding a "response" and a "data" entry.
        switch ((Integer) param[0]) {    
        
			case 30:{
				if (progressView.getVisibility() == View.VISIBLE) {
					progressView.setVisibility(View.GONE);
				}
				Bundle bundle = (Bundle) param[1];
				Response response=(Response) bundle.getSerializable("response");
				// On a timeout the early return skips the response-code check, so the list stays
				// hidden.
				if (response.isTimeout()) {
					ToastUtils.showTimeoutToast(this);
					emptyText.setText("联网超时请稍后再试");
					emptyText.setVisibility(View.VISIBLE);
					return;
				}
				if (response.getResponseCode() == 200) {
					List list = (List) bundle.getSerializable("data");
					// A null list and an empty list are treated alike and show the "no fans" text
					// chosen by from.
					if (list != null && list.size() > 0) {
						listView.setVisibility(View.VISIBLE);
						// Each successful code-30 result builds a new adapter, which replaces any
						// earlier one on the list.
						adapter= new FollowerAdapter(this, list);
						adapter.setProgressDialog(progressDialog);
						listView.setAdapter(adapter);
					} else {
						if(from == 1) {
							emptyText.setText("您还没有粉丝");
						}else {
							emptyText.setText("他还没有粉丝");
						}
						emptyText.setVisibility(View.VISIBLE);
					}
				} else {
					ToastUtils.showServerErrorToast(this);
					emptyText.setText("请求失败请稍后再试");
					emptyText.setVisibility(View.VISIBLE);
				}
				break;
			}
	    	// Appends the next page to the adapter built by code 30; an empty page only shows the
	    	// "no more fans" toast.
	    	case 14:{
				Bundle bundle = (Bundle) param[1];
				Response response = (Response) bundle.getSerializable("response");
				if (response.isTimeout()) {
					ToastUtils.showTimeoutToast(this);
				} else if (response.getResponseCode() == 200) {
					List list = (List) bundle.getSerializable("data");
					if (list != null && list.size() > 0) {
						adapter.appendItems(list);
					} else {
						Toast.makeText(this,
								"没有更多的粉丝!", Toast.LENGTH_SHORT).show();
					}
				} else {
					ToastUtils.showServerErrorToast(this);
				}
				// Runs after every outcome of this branch (timeout, success or server error), so
				// the list is notified even when nothing was added.
				this.listView.notifyDataChanged();
				break;
			}
	    	case 5:{
	        	// If the dialog was already dismissed, the user-detail result is dropped and
	        	// nothing opens.
	        	if(progressDialog != null && progressDialog.isShowing()) {
	        		progressDialog.dismiss();
	        		Bundle bundle = (Bundle) param[1];
	        		Response response = (Response) bundle.getSerializable("response");
	        		UserInfo data = (UserInfo) bundle.getSerializable("data");
	        		if( response.isTimeout()){
	        			ToastUtils.showTimeoutToast(this);
	        		}else if( response.getResponseCode() == 200){
	        			Intent intent = new Intent(this,  WUserDetailActivity.class);
	        			// Tells WUserDetailActivity which screen started it.
	        			intent.putExtra("Activity", ".WUserDetailFansActivity");
	        			intent.putExtra("userInfo", data);
	        			startActivity(intent);
	        		}else{
	        			ToastUtils.showServerErrorToast(this);
	        		}
	        	}
				break;
			}
			case 2:{
				// Code 2 can arrive before code 30 has built an adapter, hence the null check.
				if(adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		
			case R.id.main_title_bt_left : {
				this.finish();
				break;
			}
		}
	}
	
	protected void onPause() {
		super.onPause();
		// Removed on pause and added back on resume, so MainService.activities holds this activity
		// only while it is resumed.
		MainService.activities.remove(this);
	}
	
	protected void onResume() {
		super.onResume();
		MainService.activities.add(this);
	}
    
	protected void onStop() {
		super.onStop();
	}
}
