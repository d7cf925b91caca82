/*
 * Shows one list of microblog posts, chosen by the integer "start" extra, loaded through
 * RequestTask into a pull-to-refresh list. onCreate reads the category, sets up the title bar and
 * lists, then calls loadBlogs for the first page; refresh and loadMore later fetch posts before
 * the first item or after the last. Each request passes 0, 1 or 2 as its fourth argument, and
 * onEvent reads "mode" from the result bundle to replace, append or prepend items, or to end the
 * matching loading state on failure. The activity sits in MainService.activities from onResume
 * until onStop.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.k8.k8club.adapter.BlogListAdapter;
import cn.k8.k8club.adapter.HomeAdapter;
import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.Refreshable;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.model.BlogList;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.model.UserInfo;

import java.util.List;

public class WBlogActivity extends Activity implements View.OnClickListener,
		Refreshable {

	/**
	 * Only the title bar's left button is handled, and it closes the screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_title_bt_left:
			finish();
			break;
		}
	}

	/**
	 * Fetches posts relative to the first adapter item and sends mode 2, which onEvent answers
	 * with prependItems and onRefreshComplete. With no adapter or no first item it falls back to a
	 * full loadBlogs. Offline, it ends the pull-down state so the list does not stay in its
	 * refreshing state.
	 */
	protected final void refresh() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			task = new RequestTask(this);
			// blogAdapter stays null until the first mode-0 result with data, so this covers a
			// refresh before the initial load succeeded.
			if (blogAdapter == null || blogAdapter.getItem(0) == null) {
				loadBlogs();
			} else {
				BlogList blog = (BlogList) blogAdapter.getItem(0);
				int blogId = blog.getBlogId();
				// Category 3 adds the area id, category 4 the user type as a string and category 6
				// the topic read in onCreate; the others send only user id, blog id and mode.
				if (category == 2) {
					task.execute(62, AppPrefs.getUserId(this), blogId, 2);
				} else if (category == 3) {
					task.execute(63,AppPrefs.getUserId(this), blogId, 2,
							AppPrefs.getAreaId(this));
				} else if (category == 4) {
					task.execute(64, AppPrefs.getUserId(this), blogId, 2,
							String.valueOf(AppPrefs.getUserType(this)));
				} else if (category == 5) {
					task.execute(65, AppPrefs.getUserId(this), blogId, 2);
				} else if(category == 6){
					task.execute(66, AppPrefs.getUserId(this), blogId, 2, topic);
				}
			}
		}else {
			ToastUtils.showNoSignalToast(this);
			pullListView.onRefreshComplete();
		}
	}

	/**
	 * Requests posts after the last adapter item with mode 1, which onEvent appends. Category 1
	 * sends the current count plus one instead of a blog id, so with 20 items loaded it asks from
	 * 21. The other categories send the last item's blog id. blogAdapter is read directly, so a
	 * completed initial load is expected.
	 */
	protected final void loadMore() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			task = new RequestTask(this);
			BlogList blog = (BlogList) blogAdapter
					.getItem(blogAdapter.getCount() - 1);
			int blogId = blog.getBlogId();
			if (category == 1) {
				task.execute(61,AppPrefs.getUserId(this),
						blogAdapter.getCount() + 1, 1);
			} else if (category == 2) {
				task.execute(62, AppPrefs.getUserId(this),
						blogId, 1);
			} else if (category == 3) {
				task.execute(63, AppPrefs.getUserId(this), blogId, 1,
						AppPrefs.getAreaId(this));
			} else if (category == 4) {
				task.execute(64, AppPrefs.getUserId(this),blogId, 1,
						String.valueOf(AppPrefs.getUserType(this)));
			} else if (category == 5) {
				task.execute(65, AppPrefs.getUserId(this), blogId, 1);
			} else if(category == 6){
				task.execute(66, AppPrefs.getUserId(this), blogId, 1, topic);
			}
		}else {
			ToastUtils.showNoSignalToast(this);
			// notifyDataChanged is the same call onEvent uses to end a mode-1 load, so the
			// load-more state is cleared here too.
			pullListView.notifyDataChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_home);
		intent = getIntent();
		// A missing "start" extra gives 0, which matches no title case below and no request case
		// in loadBlogs.
		category = intent.getIntExtra("start", 0);
		titleBar = findViewById(R.id.w_home_title);
		leftButton = (Button) titleBar.findViewById(R.id.main_title_bt_left);
		titleText = (TextView) titleBar.findViewById(R.id.main_title_tv);
		progressView = findViewById(R.id.w_home_progress);
		emptyText = (TextView) findViewById(R.id.w_home_tv);
		pullListView = (PullToRefreshListView) findViewById(R.id.w_home_listview);
		leadListView = (ListView)findViewById(R.id.w_home_lead_listview);
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("加载中  请稍后...");
		loadingDialog.setIndeterminate(true);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		leftButton.setText("返回");
		// The progress view stays visible and both lists stay hidden until the first result
		// reaches onEvent.
		progressView.setVisibility(View.VISIBLE);
		pullListView.setVisibility(View.GONE);
		leadListView.setVisibility(View.GONE);
		// Categories 1 to 4 and 6 set list mode 2 and search (7) sets 0; category 5 keeps the
		// list's default mode.
		switch (category) {
		case 1:
			titleText.setText("最新微博");
			pullListView.setMode(2);
			break;
		case 2:
			titleText.setText("热门微博");
			pullListView.setMode(2);
			break;
		case 3:
			titleText.setText("同城微博");
			pullListView.setMode(2);
			break;
		case 4:
			titleText.setText("同行微博");
			pullListView.setMode(2);
			break;
		case 5:
			titleText.setText("小道秘闻");
			break;
		case 6:
			// topic serves as the title and as the extra request argument for categories 6 in
			// loadBlogs, refresh and loadMore.
			topic = intent.getStringExtra("topic");
			titleText.setText(topic);
			pullListView.setMode(2);
			break;
		case 7:
			// keyWord is sent only by loadBlogs under code 68; its results go to searchAdapter,
			// not blogAdapter.
			keyWord = intent.getStringExtra("keyWord");
			titleText.setText("搜微博");
			pullListView.setMode(0);
		}
		pullListView.setOnRefreshListener(new PullDownListener(this));
		pullListView.setOnListScrollListener(new PullUpListener(this));
		pullListView.setOnItemClickListener(new BlogItemClickListener2(this));
		loadBlogs();
	}

	/**
	 * Sends the first-page request for the category with 0, 0 as position and mode, so onEvent
	 * builds a fresh adapter. Category 7 uses code 68, which onEvent handles apart from the post
	 * codes. Offline, it hides the progress view and shows the empty text.
	 */
	private void loadBlogs() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			task = new RequestTask(this);
			switch (category) {
			case 1:
				task.execute(61, AppPrefs.getUserId(this), 0, 0);
				break;
			case 2:
				task.execute(62, AppPrefs.getUserId(this), 0, 0);
				break;
			case 3:
				task.execute(63, AppPrefs.getUserId(this), 0, 0,
						AppPrefs.getAreaId(this));
				break;
			case 4:
				task.execute(64, AppPrefs.getUserId(this), 0, 0,
						String.valueOf(AppPrefs.getUserType(this)));
				break;
			case 5:
				task.execute(65, AppPrefs.getUserId(this), 0, 0);
				break;
			case 6:
				task.execute(66, AppPrefs.getUserId(this), 0, 0, topic);
				break;
			case 7:
				task.execute(68, AppPrefs.getUserId(this), 0, 0, keyWord);
				break;
			}
		} else {
			ToastUtils.showNoSignalToast(this);
			progressView.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Holds the latest RequestTask; every load, refresh or load-more replaces it with a new one.
	 */
	RequestTask task;
	private ListView leadListView;
	private TextView emptyText;
	private PullToRefreshListView pullListView;
	private View progressView;
	private View titleBar;
	private Button leftButton;
	private TextView titleText;
	/**
	 * Set once from "start" in onCreate; it picks the title, the request code and the extra
	 * arguments of every request.
	 */
	int category;
	/**
	 * Created only by a mode-0 result with data; mode-1 and mode-2 results add to this same
	 * instance.
	 */
	BlogListAdapter blogAdapter;
	HomeAdapter searchAdapter;
	/**
	 * Handed to both adapters; onEvent codes 5 and 7 act only while this dialog is showing.
	 */
	ProgressDialog loadingDialog;
	private Intent intent;
	private String keyWord;
	private String topic;

	/**
	 * args[0] is the result code; args[1], when read, is a Bundle with "response", "data" and, for
	 * list results, "mode". Code 2 only redraws whichever adapter the category uses.
	 */
	@Override
	public final void onEvent(Object... args) {
		switch ((Integer) args[0]) {
		case 2:
			if (category == 7) {
				if (searchAdapter != null) {
					searchAdapter.notifyDataSetChanged();
				}
			} else {
				if (blogAdapter != null)
					blogAdapter.notifyDataSetChanged();
			}
			break;
		case 5:
			// Acts only while loadingDialog is showing, so a result arriving after the dialog
			// closed is ignored. Timeout and non-200 each end with a toast; otherwise the UserInfo
			// from "data" opens WUserDetailActivity.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				Bundle bundle = (Bundle) args[1];
				Response response = (Response) bundle.getSerializable("response");
				UserInfo user = (UserInfo) bundle.getSerializable("data");
				if (response.isTimeout()) {
					ToastUtils.showTimeoutToast(this);
					return;
				}
				if (response.getResponseCode() != 200) {
					ToastUtils.showServerErrorToast(this);
					return;
				}
				Intent info = new Intent(this, WUserDetailActivity.class);
				info.putExtra("Activity", ".WBlogActivity");
				info.putExtra("userInfo", user);
				startActivity(info);
			}
			break;
		case 61:
		case 62:
		case 63:
		case 64:
		case 65:
		case 66: // 获取完毕微博列表
			// Timeout and non-200 unwind by mode alike: 0 shows the empty text, 1 ends the
			// load-more state, 2 ends the pull-down refresh.
			Bundle bundle = (Bundle) args[1];
			Response response = (Response) bundle.getSerializable("response");
			if(progressView.getVisibility() == View.VISIBLE){
				progressView.setVisibility(View.GONE);
			}
			if (response.isTimeout()) {
				ToastUtils.showTimeoutToast(this);
				switch(bundle.getInt("mode")){
				case 0:
					emptyText.setVisibility(View.VISIBLE);
					break;
				case 1:
					pullListView.notifyDataChanged();
					break;
				case 2:
					pullListView.onRefreshComplete();
					break;
				}
				return;
			}
			if (response.getResponseCode() != 200) {
				ToastUtils.showServerErrorToast(this);
				switch(bundle.getInt("mode")){
				case 0:
					emptyText.setVisibility(View.VISIBLE);
					break;
				case 1:
					pullListView.notifyDataChanged();
					break;
				case 2:
					pullListView.onRefreshComplete();
					break;
				}
				return;
			}
			List<BlogList> data = (List<BlogList>) bundle.getSerializable("data");
			// Null or empty data ends refresh or load-more with a toast, and on the first load
			// hides the list behind the empty text; only a list with at least one item reaches the
			// adapter.
			if (data == null || data.size() <=0) {
				if(bundle.getInt("mode") == 2){
					pullListView.onRefreshComplete();
					Toast.makeText(this, "没有新的微博，先休息一下吧", Toast.LENGTH_SHORT).show();
				}else if(bundle.getInt("mode") == 1){
					pullListView.notifyDataChanged();
					Toast.makeText(this, "没有更多的微博!", Toast.LENGTH_SHORT)
							.show();
				}else if(bundle.getInt("mode") == 0){
					pullListView.setVisibility(View.GONE);
					emptyText.setVisibility(View.VISIBLE);
				}
			} else {
				pullListView.setVisibility(View.VISIBLE);
				switch (bundle.getInt("mode")) {
				case 0:
					// Mode 0 replaces any earlier adapter with one over the new data and gives it
					// the shared loading dialog.
					blogAdapter = new BlogListAdapter(this, data);
					blogAdapter.setProgressDialog(loadingDialog);
					pullListView.setAdapter(blogAdapter);
					break;
				case 1:
					// Modes 1 and 2 rely on blogAdapter from an earlier mode-0 result.
					blogAdapter.appendItems(data);
					blogAdapter.notifyDataSetChanged();
					pullListView.notifyDataChanged();
					break;
				case 2:
					blogAdapter.prependItems(data);
					blogAdapter.notifyDataSetChanged();
					pullListView.onRefreshComplete();
					break;
				}
			}
			break;
		case 68:
			// Search results use the same error unwinding, but only mode 0 fills the list; a null
			// or empty result shows the empty text with a zero-count message.
			bundle = (Bundle) args[1];
			response = (Response) bundle.getSerializable("response");
			if(progressView.getVisibility() == View.VISIBLE){
				progressView.setVisibility(View.GONE);
			}
			if (response.isTimeout()) {
				ToastUtils.showTimeoutToast(this);
				switch(bundle.getInt("mode")){
				case 0:
					emptyText.setVisibility(View.VISIBLE);
					break;
				case 1:
					pullListView.notifyDataChanged();
					break;
				case 2:
					pullListView.onRefreshComplete();
					break;
				}
				return;
			}
			if (response.getResponseCode() != 200) {
				ToastUtils.showServerErrorToast(this);
				switch(bundle.getInt("mode")){
				case 0:
					emptyText.setVisibility(View.VISIBLE);
					break;
				case 1:
					pullListView.notifyDataChanged();
					break;
				case 2:
					pullListView.onRefreshComplete();
					break;
				}
				return;
			}
			pullListView.setVisibility(View.VISIBLE);
			List result = (List) bundle.getSerializable("data");
			if (result!= null && result.size() >0) {
				switch (bundle.getInt("mode")) {
				case 0:
					searchAdapter = new HomeAdapter(this, result);
					searchAdapter.setProgressDialog(loadingDialog);
					pullListView.setAdapter(searchAdapter);
					break;

				}
			}else{
				emptyText.setVisibility(View.VISIBLE);
				emptyText.setText("共搜索的相关微博0条记录");
			}
			break;
		case 7:
			// Like code 5, handled only while loadingDialog is showing; on success the BlogList
			// from "data" opens WFindBlogActivity with request code 1, whose result returns in
			// onActivityResult.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				bundle = (Bundle) args[1];
				response = (Response) bundle.getSerializable("response");
				if (response.isTimeout()) {
					ToastUtils.showTimeoutToast(this);
					return;
				}
				if (response.getResponseCode() != 200) {
					ToastUtils.showServerErrorToast(this);
					return;
				}

				Intent info = new Intent(this, WFindBlogActivity.class);
				info.putExtra("Activity", ".Weibo_search");
				BlogList user = (BlogList) bundle
						.getSerializable("data");
				info.putExtra("blog", user);
				startActivityForResult(info, 1);
			}

			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registration lasts from here until onStop.
		MainService.activities.add(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		MainService.activities.remove(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled, and only once an adapter exists. Result 15 replaces the
		// post whose blog id matches the returned one, e.g. id 42 found at position 3 becomes
		// setItem(3, blog); RESULT_OK removes that post. Both loops stop at the first match, and
		// no match leaves the list unchanged.
		if (requestCode == 1 && blogAdapter != null) {
			if (resultCode == 15) {
				BlogList blog = (BlogList) data.getSerializableExtra("data");
				int blogId = blog.getBlogId();
				for (int i = 0; i < blogAdapter.getCount(); i++) {
					BlogList tmpBlog = (BlogList) blogAdapter.getItem(i);
					if (tmpBlog.getBlogId() == blogId) {
						blogAdapter.setItem(i, blog);
						blogAdapter.notifyDataSetChanged();
						return;
					}
				}
			} else if (resultCode == Activity.RESULT_OK) {
				BlogList blog = (BlogList) data.getSerializableExtra("data");
				int blogId = blog.getBlogId();
				for (int i = 0; i < blogAdapter.getCount(); i++) {
					BlogList tmpBlog = (BlogList) blogAdapter.getItem(i);
					if (tmpBlog.getBlogId() == blogId) {
						blogAdapter.removeItem(i);
						blogAdapter.notifyDataSetChanged();
						return;
					}
				}
			}
		}
	}
}
