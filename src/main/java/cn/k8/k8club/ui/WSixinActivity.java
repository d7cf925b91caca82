/*
 * Loads the private-message list for the user in the "userInfo" extra and shows it in a
 * pull-to-refresh list. onCreate starts RequestTask event 20 with that user's id when the network
 * is available. onEvent 20 then swaps the loading view for the list or an error text. Event 21
 * forwards its result Bundle to WSixinDetailActivity, and event 2 redraws the current adapter.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.logic.Refreshable;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class WSixinActivity extends Activity implements Refreshable {    

	/**
	 * Not created in this class; event 21 is acted on only while it is set and showing.
	 */
	ProgressDialog progressDialog;
	private PullToRefreshListView listView;
	private View loadingView;
	private UserInfo userInfo;
	private TextView errorText;

	SixinListAdapter listAdapter;
	private List messages;
	int pageNumber;
	List userInfoList;

	@Override
	public final void onEvent(Object... args) {
		switch ((Integer) args[0]) {
		case 20: {
			// The loading view is hidden on every outcome, so either the list or the error text
			// ends up visible.
			if (loadingView.getVisibility() == View.VISIBLE) {
				loadingView.setVisibility(View.GONE);
			}
			Bundle b = (Bundle) args[1];
			Response r = (Response) b.getSerializable("response");
			if (r.isTimeout()) {
				ToastUtils.showTimeoutToast(this);
				errorText.setText("联网超时请稍后再试");
				errorText.setVisibility(View.VISIBLE);
				break;
			} else if (r.getResponseCode() == 200) {
				messages = (List) b.getSerializable("data");
				// The list adapter receives only messages; userInfoList is kept alongside but not
				// passed to it here.
				userInfoList = (List) b.getSerializable("userInfo");
				listAdapter = new SixinListAdapter(this, this, messages);
				listView.setAdapter(listAdapter);
				listView.setVisibility(View.VISIBLE);
			} else {
				ToastUtils.showServerErrorToast(this);
				errorText.setText("请求失败请稍后再试");
				errorText.setVisibility(View.VISIBLE);
			}
			break;
		}
		case 21: {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				Bundle b = (Bundle) args[1];
				Response r = (Response) b.getSerializable("response");
				if (r.isTimeout()) {
					ToastUtils.showTimeoutToast(this);

					break;
				} else if (r.getResponseCode() == 200) {
					Intent i = new Intent(this, WSixinDetailActivity.class);
					// The whole result Bundle travels under the "data" extra; WSixinDetailActivity
					// reads its "data" and "userInfo" keys, so the request must put both there.
					i.putExtra("data", b);
					startActivity(i);
					break;
				} else {
					ToastUtils.showServerErrorToast(this);
				}
			}
			break;

		}
		case 2: {
			if (listAdapter != null) {
				listAdapter.notifyDataSetChanged();
			}
			break;
		}
		}
	}

	String draftBody = "";
	String draftTarget = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.w_home);
		this.findViewById(R.id.w_home_title).setVisibility(View.GONE);
		userInfoList = new ArrayList();
		Intent intent = getIntent();
		userInfo = (UserInfo) intent.getSerializableExtra("userInfo");
		listView = (PullToRefreshListView) this.findViewById(R.id.w_home_listview);
		loadingView = this.findViewById(R.id.w_home_progress);
		errorText = (TextView) this.findViewById(R.id.w_home_tv);

		loadingView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		if (NetworkUtil.isNetworkAvailable(this)) {
			new RequestTask(this)
					.execute(
							20,
							userInfo.getUserDetail().getUserId()
					);

		} else {
			// Without network no request is made, and the error text is shown with its layout's
			// default content.
			ToastUtils.showNoSignalToast(this);
			loadingView.setVisibility(View.GONE);
			errorText.setVisibility(View.VISIBLE);
		}

		listView.setMode(0);
		listView.disableFadingEdge();
		listView.setOnItemClickListener(new SixinItemClickListener(this));

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume, so the activity is in MainService.activities only while in the
		// foreground.
		MainService.activities.remove(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MainService.activities.add(this);
	}

}
