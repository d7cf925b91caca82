/*
 * Shows the blog posts for one topic, using the list, topic title and start index that the
 * launching intent passes in its "data" bundle. onCreate binds a pull-to-refresh list to a
 * BlogListAdapter that shares this screen's progress dialog, and it hands scroll and item clicks
 * to separate listener classes that take this activity. Results come back through onEvent, keyed
 * by the integer in args[0], with a Bundle or a blog in args[1]. A child blog screen reports edits
 * and deletions through onActivityResult. The activity adds itself to MainService.activities in
 * onResume and removes itself in onPause.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.k8.k8club.R;
import cn.k8.k8club.adapter.BlogListAdapter;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.Refreshable;
import cn.k8.k8club.model.BlogList;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.model.UserInfo;

import java.util.List;

/**
 * 根据话题查看相关微博
 *
 */
public class WTopicListByTopicActivity extends Activity implements View.OnClickListener, Refreshable{
	/**
	 * 微博数据填充list
	 */
	private List topicList;
	
	/**
	 * 微博列表适配器
	 */
	BlogListAdapter topicAdapter;
	public PullToRefreshListView listView;
	public int topicIndex;
	private int pageNumber = 1;
	private int pageSize = 10;
	/**
	 * Taken from the bundle's "start" int in onCreate; Bundle.getInt gives 0 when the key is
	 * absent.
	 */
	private int startIndex;
	private ProgressDialog progressDialog;
	private Bundle dataBundle;
	public String topicTitle;
	
	@SuppressWarnings("unchecked")
	@Override
	public final void onEvent(Object... args) {
		// Code 19 appends a page, 5 opens a user profile, 7 opens one blog and 2 redraws the list;
		// any other code is ignored.
		switch ((Integer) args[0]) {
			case 19:
				List addTopicList;
				Bundle dataBundle = (Bundle) args[1];
				addTopicList = (List) dataBundle.getSerializable("data");
				// A null or empty page shows the "no more topics" toast instead of appending;
				// notifyDataChanged below runs after either branch.
				if (addTopicList != null && addTopicList.size() > 0) {
					topicAdapter.appendItems(addTopicList);
				} else {
					Toast.makeText(WTopicListByTopicActivity.this, "没有更多的话题！", Toast.LENGTH_SHORT).show();
				}
				listView.notifyDataChanged();
				break;
			case 5:
				// Results only act while the spinner is still showing, so a reply that arrives
				// after the dialog was dismissed is dropped.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					Bundle bundle = (Bundle) args[1];
					Response response = (Response) bundle
							.getSerializable("response");
					UserInfo userinfo = (UserInfo) bundle.getSerializable("data");
					// Timeout is checked before the code, so a timed-out reply shows the timeout
					// toast whatever its code is.
					if (!response.isTimeout()) {
						if (response.getResponseCode() == 200) {
							Intent it = new Intent(
									WTopicListByTopicActivity.this,
									WUserDetailActivity.class);
							// WUserDetailActivity matches this name against ".WHomeActivity" and
							// ".WFindBlogActivity" only, so its back button reads "返回".
							it.putExtra("Activity", ".WTopicListByTopicActivity");
							it.putExtra("userInfo", userinfo);
							startActivity(it);
						} else {
							ToastUtils.showServerErrorToast(WTopicListByTopicActivity.this);
						}
					} else {
						ToastUtils.showTimeoutToast(WTopicListByTopicActivity.this);
					}
				}
				break;
			case 7:
				Intent it = new Intent(WTopicListByTopicActivity.this, WFindBlogActivity.class);
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					it.putExtra("Activity", ".WUserDetailTopicActivity");
					it.putExtra("blog", (BlogList) args[1]);
					// Request code 1 is what onActivityResult checks to handle the blog screen's
					// reply.
					startActivityForResult(it, 1);
				}
				break;
			case 2:
				if (topicAdapter != null) {
					topicAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
		}
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {// FindBlog
			if (resultCode == 15) {// 更新微博
				BlogList blog = (BlogList) data.getSerializableExtra("data");
				int blogId = blog.getBlogId();
				// Linear scan by blogId that stops at the first match; if no item matches, the
				// list is left unchanged.
				for (int i = 0; i < topicAdapter.getCount(); i++) {
					BlogList item = (BlogList) topicAdapter.getItem(i);
					if (item.getBlogId() == blogId) {
						topicAdapter.setItem(i, blog);
						topicAdapter.notifyDataSetChanged();
						return;
					}
				}
			} else if (resultCode == RESULT_OK) {// 删除微博
				BlogList b = (BlogList) data.getSerializableExtra("data");
				int id = b.getBlogId();
				for (int i = 0; i < topicAdapter.getCount(); i++) {
					BlogList item = (BlogList) topicAdapter.getItem(i);
					if (item.getBlogId() == id) {
						topicAdapter.removeItem(i);
						topicAdapter.notifyDataSetChanged();
						return;
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.main_title_bt_left:
				finish();
				break;
			default:
				break;
		}
	}
	
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_home);

		// May be null; then the title is null and no adapter, dialog or list listeners are set up.
		dataBundle = getIntent().getBundleExtra("data");

		listView = (PullToRefreshListView) findViewById(R.id.w_home_listview);
		listView.setMode(2);

		//title_layout
        View titleLayout = findViewById(R.id.w_home_title);

        Button btnLeft = (Button) titleLayout.findViewById(R.id.main_title_bt_left);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText("返回");
        TextView titleTv = (TextView) titleLayout.findViewById(R.id.main_title_tv);
        topicTitle = dataBundle != null ? dataBundle.getString("topic") : null;
        titleTv.setText(topicTitle);
        
        btnLeft.setOnClickListener(this);
        
        if (dataBundle != null) {
        	startIndex = dataBundle.getInt("start");
			topicList = (List) dataBundle.getSerializable("data");

			topicAdapter = new BlogListAdapter(this, topicList);
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("加载中  请稍后...");
			progressDialog.setIndeterminate(false);
			
			
			topicAdapter.setProgressDialog(progressDialog);
			listView.setAdapter(topicAdapter);
			listView.setOnListScrollListener(new TopicRetryListener(this));
			listView.setOnItemClickListener(new BlogItemClickListener(this));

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

	@Override
	protected void onStop() {
		super.onStop();
	}

}
