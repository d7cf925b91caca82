/*
 * Lists the BlogList items returned for a user's posts in a pull-to-refresh list, as one tab of
 * the user detail host. onCreate sends request 28 through RequestTask with three values: the
 * profile user id, the AppPrefs user id and page 1. onEvent then dispatches on the Integer in
 * args[0]. Code 28 fills the list, 16 appends more items, 7 opens WFindBlogActivity for result, 5
 * opens WUserDetailActivity and 2 redraws. onActivityResult replaces or drops the row for the
 * BlogList returned from WFindBlogActivity.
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

import cn.k8.k8club.adapter.BlogListAdapter;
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

/**
 * 用户详细资料------他的微博、我的微博
 */
public class WUserDetailXiaodaoActivity extends Activity implements View.OnClickListener ,Refreshable{
	private Button leftButton;
	private ProgressDialog progressDialog;
	public PullToRefreshListView listView;//上拉刷新控件
	/**
	 * Created only when a code-28 result holds a non-empty list; null before that, and null for
	 * good if that list was empty.
	 */
	BlogListAdapter adapter;
	private View progressLayout;
	private View titleBar;
	private TextView emptyText;
	public UserInfo user;
	/**
	 * Stays 1 here and is sent only with the first request.
	 */
	private int page = 1;
	private int pageSize = 10;
	/**
	 * 1 gives the back button and the empty text first-person wording; 0, the default, or any
	 * other value gives third-person wording.
	 */
	private int from = 0;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1, used by the code-7 launch, is handled. Result 15 replaces the row
		// whose blogId matches the returned BlogList; RESULT_OK removes that row. The scan stops
		// at the first match. Any other result code, or an id that matches no row, leaves the
		// adapter untouched.
		if (requestCode == 1) {
			if (resultCode == 15) {
				BlogList _blog = (BlogList) data.getSerializableExtra("data");
				int blogId = _blog.getBlogId();
				for (int i = 0; i < adapter.getCount(); i++) {
					BlogList blog = (BlogList) adapter.getItem(i);
					if (blog.getBlogId() == blogId) {
						adapter.setItem(i, _blog);
						adapter.notifyDataSetChanged();
						break;
					}
				}
			}else if (resultCode == Activity.RESULT_OK) {
				BlogList _blog = (BlogList) data.getSerializableExtra("data");
				// 删除
				int blogId = _blog.getBlogId();
				for (int i = 0; i < adapter.getCount(); i++) {
					BlogList blog = (BlogList) adapter.getItem(i);
					if (blog.getBlogId() == blogId) {
						adapter.removeItem(i);
						adapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_home);		
		final Intent intent = getIntent();
		user = (UserInfo)intent.getSerializableExtra("userInfo");
		from = intent.getIntExtra("from",0);
		titleBar = findViewById(R.id.w_home_title);				
		leftButton = (Button) titleBar.findViewById(R.id.main_title_bt_left);
		progressLayout = (View)findViewById(R.id.w_home_progress);
		emptyText = (TextView)findViewById(R.id.w_home_tv);
		listView = (PullToRefreshListView)findViewById(R.id.w_home_listview);
		progressDialog = new ProgressDialog(this); 
		progressDialog .setProgressStyle(ProgressDialog.STYLE_SPINNER); 
		progressDialog .setMessage("加载中  请稍后..."); 
		progressDialog .setIndeterminate(true);
		// Until the code-28 result arrives, the spinner layout is visible and the list is gone.
		progressLayout.setVisibility(View.VISIBLE);
		leftButton.setVisibility(View.VISIBLE);
		if(from == 1){
			leftButton.setText("我的资料");
		}else{
			leftButton.setText("资料");
		}		
		leftButton.setOnClickListener(this);
		listView.setMode(2);
		listView.setVisibility(View.GONE);
		listView.setOnListScrollListener(new XiaodaoRefreshListener(this));
		listView.setOnItemClickListener(new XiaodaoItemClickListener(this));
		// Without a network no request is made, so onEvent never runs for this load and the empty
		// text keeps its layout wording.
		if(NetworkUtil.isNetworkAvailable(this)){
			// Unlike the topic tab, this request also carries the AppPrefs user id between the
			// profile id and the page.
			new RequestTask(this).execute(28
					,user.getUserDetail().getUserId(),Integer.valueOf(AppPrefs.getUserId(this)),page);
		}else{			
			ToastUtils.showNoSignalToast(this);
			progressLayout.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
		}		
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Removed here and added again in onResume, so the activity is in MainService.activities
		// only while resumed.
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

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.main_title_bt_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public final void onEvent(Object... args) {
		switch((Integer) args[0]){
		case 28:
			// Whatever the response, the spinner goes away first.
			if(progressLayout.getVisibility() == View.VISIBLE){
				progressLayout.setVisibility(View.GONE);
			}
			Bundle bundle = (Bundle)args[1];
			Response response = (Response)bundle.getSerializable("response");
			// Timeout wins over the status code. Status 200 is the only success; every other code
			// shows the server-error toast and the failure text.
			if(response.isTimeout()){				
				ToastUtils.showTimeoutToast(this);
				emptyText.setText("联网超时请稍后再试");
				emptyText.setVisibility(View.VISIBLE);
			}else if(response.getResponseCode() == 200){
				@SuppressWarnings("unchecked")
				final List<BlogList> list =(List<BlogList>) bundle.getSerializable("data");
				// A null list is treated like an empty one: the list view stays hidden and the
				// empty text depends on from.
				if(list != null && list.size() > 0){					
					listView.setVisibility(View.VISIBLE);
					adapter = new BlogListAdapter(this, list);
					adapter.setProgressDialog(progressDialog);
					listView.setAdapter(adapter);
				}else{					
					//设置文本信息
					if(from == 1){
						emptyText.setText("您还没有关注的微博");
					}else{
						emptyText.setText("他还没有关注的微博");
					}
					emptyText.setVisibility(View.VISIBLE);
				}
			}else{				
				ToastUtils.showServerErrorToast(this);
				emptyText.setText("请求失败请稍后再试");
				emptyText.setVisibility(View.VISIBLE);
			}
			break;
		case 7:
			// Ignored unless the shared progress dialog is still showing. The launch uses request
			// code 1, so the edited or deleted blog comes back through onActivityResult.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				Intent intent = new Intent(this, WFindBlogActivity.class);
				intent.putExtra("Activity", ".WUserDetailXiaodaoActivity");
				intent.putExtra("blog", (BlogList)args[1]);					
				startActivityForResult(intent, 1);
			}
			break;
		case 5:
			// Guarded by the same dialog check. Timeout is tested before status 200, and only 200
			// opens the user screen.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				Bundle userBundle = (Bundle) args[1];
				Response resp = (Response) userBundle.getSerializable("response");
				UserInfo _user = (UserInfo) userBundle.getSerializable("data");
				if (resp.isTimeout()) {
					ToastUtils.showTimeoutToast(this);
				} else if (resp.getResponseCode() == 200) {
					Intent intent = new Intent(this, WUserDetailActivity.class);
					intent.putExtra("Activity", ".WUserDetailXiaodaoActivity");
					intent.putExtra("userInfo", _user);
					startActivity(intent);
				} else {
					ToastUtils.showServerErrorToast(this);
				}
			}
			break;
		case 2:
			// Redraws existing rows only; the check skips the redraw when no adapter was ever
			// built.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;
		case 16:
			Bundle b = (Bundle)args[1];
			Response r = (Response)b.getSerializable("response");
			if(r.isTimeout()){				
				ToastUtils.showTimeoutToast(this);
			}else if(r.getResponseCode() == 200){
				@SuppressWarnings("unchecked")
				final List<BlogList> list =(List<BlogList>) b.getSerializable("data");
				if(list != null && list.size() > 0){	
					// Appends after the rows already shown; an empty or null page gives the
					// no-more-items toast instead.
					adapter.appendItems(list);
				}else{
					Toast.makeText(this, "没有更多的微博!", Toast.LENGTH_SHORT).show();
				}
			}else{				
				ToastUtils.showServerErrorToast(this);
			}
			// Called whatever the outcome, including timeout and server error.
			listView.notifyDataChanged();
			break;
			default:
				break;
		}
	}
}
