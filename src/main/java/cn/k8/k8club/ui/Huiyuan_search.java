/*
 * Shows member search results. onCreate reads the start offset and the keyword from the intent,
 * shows a progress view and sends request 69 through RequestTask. onEvent hides the progress view,
 * then either fills a FollowerAdapter list or shows the empty text with a zero-count message. Type
 * 5 opens WUserDetailActivity for a returned user while a progress dialog is showing, and type 2
 * redraws the list. The back button finishes the screen, and the activity is in
 * MainService.activities only while it is resumed.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.Refreshable;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.model.UserInfo;
import cn.k8.k8club.helper.ToastUtils;

import java.util.List;

public class Huiyuan_search extends Activity implements View.OnClickListener, Refreshable{
    private PullToRefreshListView listView;
    private TextView titleText, emptyText;
    private FollowerAdapter resultAdapter;
    private Button backButton;
    private View titleBar, progressView;
    public ProgressDialog progressDialog;
    private RequestTask serverTask;
    private int start;
    private String keyWord;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_home);
		Intent intent = getIntent();
		// Defaults to 1 when the caller gives no start extra.
		start = intent.getIntExtra("start", 1);
		keyWord = intent.getStringExtra("keyWord");
		listView = (PullToRefreshListView) findViewById(R.id.w_home_listview);
		listView.setMode(0);
		titleText = (TextView) findViewById(R.id.main_title_tv);
		titleText.setText("搜会员");
		titleBar = findViewById(R.id.w_home_title);
		backButton = (Button) titleBar.findViewById(R.id.main_title_bt_left);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		progressView = findViewById(R.id.w_home_progress);
		// Stays visible until the type 69 reply arrives in onEvent.
		progressView.setVisibility(View.VISIBLE);
		emptyText = (TextView) findViewById(R.id.w_home_tv);
		serverTask = new RequestTask(this);
		// Request type 69 with (start, keyWord). The reply arrives in onEvent.
		serverTask.execute(69, start, keyWord);
	}
	@Override
	public final void onEvent(Object... params) {
		int type = (Integer) params[0];

        switch (type) {
	        case 69:
	            Bundle data = (Bundle) params[1];
	            Response resp = (Response) data.getSerializable("response");
	            // Hidden before the result is looked at, so the spinner goes away on timeout, on
	            // error and on success alike.
	            if (progressView.getVisibility() == View.VISIBLE) {
		            progressView.setVisibility(View.GONE);
	            }
	            // A timeout or a status other than 200 shows a toast and the empty text, and sets
	            // no adapter.
	            if (resp.isTimeout()) {
		            ToastUtils.showTimeoutToast(this);
		            emptyText.setVisibility(View.VISIBLE);
	            } else if (resp.getResponseCode() != 200) {
		            ToastUtils.showServerErrorToast(this);
		            emptyText.setVisibility(View.VISIBLE);
	            } else {
		            List users = (List) data.getSerializable("data");
		            // A null or empty list counts as no result and sets the zero-count message.
		            if (users != null && users.size() > 0) {
			            resultAdapter = new FollowerAdapter(this, users);
			            listView.setAdapter(resultAdapter);
			            listView.setVisibility(View.VISIBLE);
		            } else {
			            emptyText.setVisibility(View.VISIBLE);
			            emptyText.setText("共搜索的相关会员0条记录");
		            }
	            }
	            break;
	        case 5:
	            // Acts only while a progress dialog is showing. Otherwise the reply is dropped.
	            if (progressDialog != null && progressDialog.isShowing()) {
		            progressDialog.dismiss();
		            // data and resp are declared in case 69 but share the switch block's scope, so
		            // this case assigns them before using them.
		            data = (Bundle) params[1];
		            resp = (Response) data.getSerializable("response");
		            UserInfo userInfo = (UserInfo) data.getSerializable("data");
		            if (resp.isTimeout()) {
			            ToastUtils.showTimeoutToast(this);
		            } else if (resp.getResponseCode() == 200) {
		                Intent intent = new Intent(this, WUserDetailActivity.class);
		                // Passes the caller's name under the key Activity, along with the user
		                // record.
		                intent.putExtra("Activity", ".Huiyuan_search");
		                intent.putExtra("userInfo", userInfo);
		                startActivity(intent);

		            } else {
			            ToastUtils.showServerErrorToast(this);
		            }
		        }
		        break;
		    case 2:
			        // Redraws the list from the adapter's current rows.
			        resultAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onClick(View view) {
		// The back button is the only view given this listener, so it is the only case.
		switch (view.getId()) {
			case R.id.main_title_bt_left:
				finish();
				break;
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onPause() {
		super.onPause();
        // Removed when paused and added back on resume, so the list holds this screen only while
        // it is in the foreground.
        MainService.activities.remove(this);

	}
	@Override
	protected void onResume() {
		super.onResume();
		MainService.activities.add(this);
	}
}
