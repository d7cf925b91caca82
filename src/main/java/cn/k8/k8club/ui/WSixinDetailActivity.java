/*
 * Shows the conversation handed over by WSixinActivity: the "data" Bundle extra supplies the
 * message list and user info, and a SixinAdapter renders the messages in the shared w_home layout.
 * The title bar becomes a back button, and event 2 redraws the adapter.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.Refreshable;
import cn.k8.k8club.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class WSixinDetailActivity extends Activity implements Refreshable {

	private View titleBar;
	private TextView titleText;
	private PullToRefreshListView listView;
	private Button backButton;
	private SixinAdapter detailAdapter;
	private Bundle args;
	private List messages;
	UserInfo peerUser;
	List userInfoList;
	String draftBody = "";
	String peerName = "";
	int replyCount;

	@Override
	public final void onEvent(Object... args) {
		switch ((Integer) args[0]) {
		case 2: {
			if (detailAdapter != null) {
				detailAdapter.notifyDataSetChanged();
			}
			break;
		}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.w_home);
		
		args = new Bundle();
		// The new Bundle is replaced at once; the extra must be present, because its keys are read
		// straight away.
		args = (Bundle) getIntent().getBundleExtra("data");
		messages = (List) args.getSerializable("data");
		userInfoList = (List) args.getSerializable("userInfo");
		titleBar = findViewById(R.id.w_home_title);
		titleText = (TextView) titleBar.findViewById(R.id.main_title_tv);
		titleText.setText("私信详情");
		backButton = (Button) titleBar.findViewById(R.id.main_title_bt_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setText("返回");
		backButton.setOnClickListener(new SixinDetailFinishListener(this));
		listView = (PullToRefreshListView) this.findViewById(R.id.w_home_listview);
		listView.disableFadingEdge();
		listView.setMode(0);
		if (messages != null) {
			detailAdapter = new SixinAdapter(this, this, messages);
		} else {
			// A missing message list becomes an empty one, so the adapter always receives a
			// non-null list.
			messages = new ArrayList();
			detailAdapter = new SixinAdapter(this, this, messages);
		}

		listView.setAdapter(detailAdapter);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MainService.activities.remove(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered in MainService.activities only between onResume and onPause.
		MainService.activities.add(this);
	}

}
