/*
 * Shows the blog posts passed in the "data" Bundle extra and keeps the list in step with results
 * from other screens. Event 18 delivers further pages, prepending or appending them by its mode.
 * Event 7 opens WFindBlogActivity with request code 1, and onActivityResult then replaces or
 * removes the matching item by blog id. Event 5 opens a user profile, and event 2 redraws the
 * adapter.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.k8.k8club.adapter.BlogListAdapter;
import cn.k8.k8club.helper.BitmapUtil;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.logic.Refreshable;
import cn.k8.k8club.model.BlogList;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.model.UserInfo;

import java.util.List;

public class WTempUserBlogListActivity extends Activity implements
		View.OnClickListener, Refreshable {

	private ProgressDialog progressDialog;
	private Bundle args;
	private int mode;
	String userId;
	RequestTask loadTask;
	private TextView emptyText;

	private int pageIndex = 1;
	private int pageSize = 10;
	private List blogs;
	public PullToRefreshListView blogListView;
	public BlogListAdapter blogAdapter;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1, started by event 7, is handled.
		switch (requestCode) {
		case (1): {
			// Result code 15 carries a changed BlogList that replaces the item with the same blog
			// id. For example, if blog 42 sits at position 3, position 3 is overwritten and the
			// loop stops; with no match the list is left unchanged.
			if (resultCode == 15) {
				BlogList result = (BlogList) data.getSerializableExtra("data");
				int resultBlogId = result.getBlogId();
				for (int i = 0; i < blogAdapter.getCount(); i++) {
					BlogList item = (BlogList) blogAdapter.getItem(i);
					if (item.getBlogId() == resultBlogId) {
						blogAdapter.setItem(i, result);
						blogAdapter.notifyDataSetChanged();
						break;
					}
				}
			} else if (resultCode == Activity.RESULT_OK) {
				// RESULT_OK instead removes the item whose id matches, and only the first match is
				// removed.
				BlogList blog = (BlogList) data.getSerializableExtra("data");
				int delId = blog.getBlogId();
				for (int i = 0; i < blogAdapter.getCount(); i++) {
					BlogList item = (BlogList) blogAdapter.getItem(i);
					if (item.getBlogId() == delId) {
						blogAdapter.removeItem(i);
						blogAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
			break;

		}
	}

	@Override
	public final void onEvent(Object... args) {
		Bundle bundle;
		Response r;
		BlogList blog;
		switch ((Integer) args[0]) {
		case 2: {
			if (blogAdapter != null) {
				blogAdapter.notifyDataSetChanged();
			}
			break;
		}
		case 7: {
			Intent i = new Intent(WTempUserBlogListActivity.this, WFindBlogActivity.class);
			i.putExtra("Activity", ".WTempUserBlogListActivity");
			blog = (BlogList) args[1];
			i.putExtra("blog", blog);
			// This is the dialog handed to the adapter in onCreate, which creates it only when
			// there were blogs to show.
			this.progressDialog.dismiss();
			startActivityForResult(i, 1);
			break;
		}
		case 5: {
			// Handled only while the dialog is showing; a reply arriving after it is dismissed is
			// dropped.
			if (this.progressDialog != null && progressDialog.isShowing()) {
				this.progressDialog.dismiss();
				bundle = (Bundle) args[1];
				r = (Response) bundle.getSerializable("response");
				UserInfo targetUser = (UserInfo) bundle.getSerializable("data");
				if (r.isTimeout()) {
					ToastUtils.showTimeoutToast(this);
				} else if (r.getResponseCode() == 200) {
					Intent i = new Intent(WTempUserBlogListActivity.this,
							WUserDetailActivity.class);
					i.putExtra("Activity", ".WTempUserBlogListActivity");
					i.putExtra("userInfo", targetUser);
					startActivity(i);
				} else {
					ToastUtils.showServerErrorToast(this);
				}
			}
			break;
		}

		case 18:
		{
			bundle = (Bundle) args[1];
			r = (Response) bundle.getSerializable("response");
			if (r.isTimeout()) {
				ToastUtils.showTimeoutToast(this);
			} else if (r.getResponseCode() == 200) {

				List list = (List) bundle.getSerializable("data");
				// Example: a non-empty list with mode 0 goes in front and the refresh indicator is
				// stopped, while the same list with mode 1 goes at the end.
				if (list != null && list.size() > 0) {
					int mode = bundle.getInt("mode");
					// mode 1 means the list was pulled up to load older items
					if (mode != 1) {
						blogAdapter.prependItems(list);
						blogAdapter.notifyDataSetChanged();
						blogListView.onRefreshComplete();
					} else {
						blogAdapter.appendItems(list);
						blogListView.notifyDataChanged();
					}

				} else {
					// An empty or missing page still calls onRefreshComplete or notifyDataChanged,
					// as a full page would, and adds a toast for nothing new or nothing more.
					if (bundle.getInt("mode") != 1) {
						blogListView.onRefreshComplete();
						Toast.makeText(this, "没有新的微博，先休息一下吧",
								Toast.LENGTH_SHORT).show();
					} else {
						blogListView.notifyDataChanged();
						Toast.makeText(this, "没有更多的微博!", Toast.LENGTH_SHORT)
								.show();
					}
				}
			} else {
				ToastUtils.showServerErrorToast(this);
			}
			break;
		}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_title_bt_left:
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.w_home);

		args = this.getIntent().getBundleExtra("data");
		mode = args.getInt("mode");
		userId = args.getString("userid");
		blogs = (List) args.getSerializable("data");

		blogListView = (PullToRefreshListView) this.findViewById(R.id.w_home_listview);
		emptyText = (TextView) this.findViewById(R.id.w_home_tv);
		View titleBar = this.findViewById(R.id.w_home_title);
		Button leftButton = (Button) titleBar.findViewById(R.id.main_title_bt_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText("资料");
		leftButton.setOnClickListener(this);
		TextView titleText = (TextView) titleBar.findViewById(R.id.main_title_tv);
		titleText.setText("微博");

		// With no initial blogs only the empty text is shown: no adapter, dialog or listeners are
		// set up, so blogAdapter and progressDialog stay null.
		if (blogs == null || blogs.size() <= 0) {
			emptyText.setText("他还没有关注的微博");
			emptyText.setVisibility(View.VISIBLE);
		} else {
			blogListView.setMode(3);
			blogAdapter = new BlogListAdapter(this, blogs);
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("加载中  请稍后...");
			progressDialog.setIndeterminate(true);
			blogAdapter.setProgressDialog(progressDialog);
			blogListView.setAdapter(blogAdapter);

			blogListView
					.setOnRefreshListener(new TempBlogRefreshListener(this));

			blogListView
					.setOnListScrollListener(new TempBlogLoadMoreListener(this));

			blogListView
					.setOnItemClickListener(new TempBlogItemClickListener(this));
		}

		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// The back key is offered to BitmapUtil.handleBackKey first; when it returns true
				// the event is consumed and the activity stays open.
				if (BitmapUtil.handleBackKey())
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and removed in onStop.
		MainService.activities.add(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		MainService.activities.remove(this);
	}

}
