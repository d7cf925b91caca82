/*
 * Shows the comments of one post. onCreate takes the post and a first page of comments from the
 * intent. If that page is non-empty, it binds the comments through a CommentListAdapter to a
 * pull-to-refresh list whose scroll listener is a CommentRefreshListener tied to this activity.
 * The right title button opens WCommentActivity for result with request code 1, and the left one
 * closes the screen. The activity is listed in MainService.activities between onResume and onStop.
 * As a Refreshable it receives onEvent calls, where event 11 carries a further page that is
 * appended to the adapter.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.k8.k8club.adapter.CommentListAdapter;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.Refreshable;
import cn.k8.k8club.model.BlogList;
import cn.k8.k8club.model.Response;

import java.util.List;

/**
 * 评论显示页面
 *
 */
public class WCommentViewActivity extends Activity implements View.OnClickListener, Refreshable {
	public PullToRefreshListView listView;
	/**
	 * Copied from the launch bundle and from each event-11 bundle, then forwarded as the "from"
	 * extra when the comment composer is opened.
	 */
	public int from;
	/**
	 * 微博ID
	 */
	public int blogId;
	private TextView emptyText;
	public CommentListAdapter adapter;
	/**
	 * 微博评论列表
	 */
	private List comments;
	private BlogList blogList;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the one used when the composer is opened from the right title button.
		// Its success is relayed as this activity's own RESULT_OK, and other results are dropped.
		if ((resultCode == Activity.RESULT_OK) && (requestCode == 1)) {
			setResult(RESULT_OK);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.main_title_bt_left:
				finish();
				break;
			case R.id.main_title_bt_right:
				Intent intent = new Intent(this, WCommentActivity.class);
				intent.putExtra("from", from);
				intent.putExtra("bloglist", blogList);
				intent.putExtra("activity", 1);
				startActivityForResult(intent, 1);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_commentview);
		Intent intent = getIntent();
		// The "bundle" extra supplies from, blogid and the first page of comments, while the post
		// itself arrives as a separate "bloglist" extra that is only handed on to the composer.
		Bundle data = intent.getBundleExtra("bundle");
		blogList = (BlogList) intent.getSerializableExtra("bloglist");
		View titleBar = findViewById(R.id.w_commentview_title);
		Button leftButton = (Button) titleBar.findViewById(R.id.main_title_bt_left);
		Button rightButton = (Button) titleBar.findViewById(R.id.main_title_bt_right);
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		leftButton.setText("微博正文");
		rightButton.setText("发表评论");
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		emptyText = (TextView) findViewById(R.id.w_commentview_tv);

		from = data.getInt("from");
		blogId = data.getInt("blogid");
		comments = (List) data.getSerializable("data");
		// The list view, adapter and scroll listener are set up only when the first page is
		// non-empty; otherwise only the empty-state text is made visible.
		if ((comments != null) && (comments.size() > 0)) {
			adapter = new CommentListAdapter(this, comments);
			listView = (PullToRefreshListView) findViewById(R.id.w_commentview_listview);
			listView.setMode(2);
			listView.disableFadingEdge();
			listView.setAdapter(adapter);
			listView.setOnListScrollListener(new CommentRefreshListener(this));
		} else {
			emptyText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Added on every resume and removed on every stop, so the activity is in the shared list
		// only while it is in the foreground.
		MainService.activities.add(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		MainService.activities.remove(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.k8.k8club.logic.Refreshable#onEvent(java.lang.Object[])
	 */
	@Override
	public final void onEvent(Object... values) {
		Bundle data;
		Response response;
		// values[0] is the event code. For code 11, values[1] is a Bundle holding a serialized
		// Response plus from, blogid and data.
		int event = (Integer) values[0];
		switch (event) {
			case 11:
				data = (Bundle) values[1];
				response = (Response) data.getSerializable("response");
				// Called for every outcome of the event, before the response is checked.
				listView.notifyDataChanged();
				if (response.isTimeout())
					ToastUtils.showTimeoutToast(this);
				else if (response.getResponseCode() == 200) {
					from = data.getInt("from");
					blogId = data.getInt("blogid");
					// On success the new page is appended to the adapter rather than replacing the
					// list, and from and blogId are updated from the event bundle.
					comments = (List) data.getSerializable("data");
					adapter.addComments(comments);
					adapter.notifyDataSetChanged();
				} else
					ToastUtils.showServerErrorToast(this);
				break;
		}
	}
}
