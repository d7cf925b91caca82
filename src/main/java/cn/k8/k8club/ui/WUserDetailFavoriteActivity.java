/*
 * Shows the blog posts that the user passed in the launching Intent has favourited, and keeps that
 * list in step with edits made on the detail screen. onCreate reads the UserInfo and a "from"
 * flag, prepares the title button, a spinner dialog and a hidden list with scroll and item-click
 * listeners, then sends a RequestTask with code 32. onEvent dispatches on param[0]: 32 builds a
 * BlogListAdapter or shows an empty or error text, 15 appends a page, 7 opens a tapped blog in
 * WFindBlogActivity for a result, 5 opens a user's detail screen, and 2 redraws the adapter.
 * onActivityResult then replaces or removes the returned blog in the adapter by blog id. onResume
 * and onPause register and unregister the activity in MainService.activities.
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

import cn.k8.k8club.adapter.BlogListAdapter;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.logic.Refreshable;
import cn.k8.k8club.model.BlogList;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.model.UserInfo;

import java.util.List;

/**
 * Implements Refreshable so results from the RequestTask built with this activity arrive at
 * onEvent.
 */
public class WUserDetailFavoriteActivity extends Activity  implements OnClickListener , Refreshable {

	private View titleBar;
	private Button leftButton;
	private TextView emptyText;
	public PullToRefreshListView listView;
    public UserInfo userInfo;
	BlogListAdapter adapter;
	private View progressView;
    private int page=1;
    private int pageSize=10;
	/**
	 * 1 marks the viewer's own favourites and picks "我的资料" and "您" wording; any other value,
	 * including the default 0, picks third-person wording.
	 */
	private int from = 0;
	/**
	 * Passed to the adapter; codes 7 and 5 act only while this dialog is showing, and dismiss it
	 * first.
	 */
	private ProgressDialog progressDialog;


    @Override protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.w_home);
    	Intent intent = getIntent();
    	// The request below dereferences userInfo.getUserDetail(), so the Intent must supply a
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
        
    	progressView.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
		if (from == 1) {
			leftButton.setText("我的资料");
		} else {
			leftButton.setText("资料");
		}
		leftButton.setOnClickListener(this);
        listView.setMode(2);
        // The list stays hidden until code 32 delivers at least one blog.
        listView.setVisibility(View.GONE);
        listView.setOnListScrollListener(new FavoriteRetryAction(this));
        listView.setOnItemClickListener(new FavoriteBlogClickListener(this));
        
        //检测网络初始化数据
    	if (NetworkUtil.isNetworkAvailable(this)) {
            RequestTask task = null;
    		task = new RequestTask(this);
    		// 32 is the code that onEvent switches on when this result comes back.
    		task.execute(32,userInfo.getUserDetail().getUserId(),1);
    	} else {
    		// Without a network no request is made; the spinner is hidden and emptyText is shown
    		// with its layout text.
    		ToastUtils.showNoSignalToast(this);
    		progressView.setVisibility(View.GONE);
    		emptyText.setVisibility(View.VISIBLE);
    	}
    }
    
    @Override
    public final void onEvent(Object... param) {
        // param[0] is the Integer result code; param[1] is a Bundle for codes 32, 15 and 5, but
        // the BlogList itself for code 7.
        switch ((Integer) param[0]) {    
			case 32:{
				if (progressView.getVisibility() == View.VISIBLE) {
					progressView.setVisibility(View.GONE);
				}
				Bundle bundle = (Bundle) param[1];
				Response response=(Response) bundle.getSerializable("response");
				// A timeout returns early, so the response code is not checked and the list stays
				// hidden.
				if (response.isTimeout()) {
					ToastUtils.showTimeoutToast(this);
					emptyText.setText("联网超时请稍后再试");
					emptyText.setVisibility(View.VISIBLE);
					return;
				}
				if (response.getResponseCode() == 200) {
					@SuppressWarnings("unchecked")
					List<BlogList> list = (List<BlogList>) bundle.getSerializable("data");
					// A null list and an empty list both show the "no favourites" text chosen by
					// from.
					if (list != null && list.size() > 0) {
						listView.setVisibility(View.VISIBLE);
						// Each successful code-32 result builds a fresh adapter, which replaces
						// any earlier one.
						adapter= new BlogListAdapter(this, list);
						adapter.setProgressDialog(progressDialog);
						listView.setAdapter(adapter);
					} else {
						if(from == 1) {
							emptyText.setText("您还没有收藏任何微博");
						}else {
							emptyText.setText("他还没有收藏任何微博");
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
	    	// Adds a further page to the adapter from code 32; an empty page only shows the "no
	    	// more favourites" toast.
	    	case 15:{
				Bundle bundle = (Bundle) param[1];
				Response response = (Response) bundle.getSerializable("response");
				if (response.isTimeout()) {
					ToastUtils.showTimeoutToast(this);
				} else if (response.getResponseCode() == 200) {
					@SuppressWarnings("unchecked")
					List<BlogList> list = (List<BlogList>) bundle.getSerializable("data");
					if (list != null && list.size() > 0) {
						adapter.appendItems(list);
					} else {
						Toast.makeText(this,
								"没有更多的收藏!", Toast.LENGTH_SHORT).show();
					}
				} else {
					ToastUtils.showServerErrorToast(this);
				}
				// Runs on every outcome of this branch, including timeout and server error.
				this.listView.notifyDataChanged();
				break;
			}
	    	case 7:{
	        	// A blog is opened only while the dialog is still showing; once it has been
	        	// dismissed, the event is ignored.
	        	if(progressDialog != null && progressDialog.isShowing()) {
	        		progressDialog.dismiss();
	        		Intent intent = new Intent(this, WFindBlogActivity.class);
	    			intent.putExtra("Activity", ".WUserDetailFavoriteActivity");
	    			intent.putExtra("blog", (BlogList)param[1]);
	    			// Request code 1 ties the result to the case 1 branch of onActivityResult,
	    			// which updates the list from the blog that the detail screen returns.
	    			startActivityForResult(intent, 1);
	        	}
				break;
			}
	    	case 5:{
	        	if(progressDialog != null && progressDialog.isShowing()) {
	        		progressDialog.dismiss();
	        		Bundle bundle = (Bundle) param[1];
	        		Response response = (Response) bundle.getSerializable("response");
	        		UserInfo data = (UserInfo) bundle.getSerializable("data");
	        		if( response.isTimeout()){
	        			ToastUtils.showTimeoutToast(this);
	        		}else if( response.getResponseCode() == 200){
	        			Intent intent = new Intent(this,  WUserDetailActivity.class);
	        			intent.putExtra("Activity", ".WUserDetailFavoriteActivity");
	        			intent.putExtra("userInfo", data);
	        			startActivity(intent);
	        		}else{
	        			ToastUtils.showServerErrorToast(this);
	        		}
	        	}
				break;
			}
			case 2:{
				// Code 2 may come before any adapter exists, hence the null check.
				if(adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // resultCode 0 (RESULT_CANCELED, as on a back press) matches neither branch below, so a
        // null intent is never read in that case.
        switch (requestCode) {
        case 1:
        	
            // 15 returns an edited blog: the first adapter item with the same blog id is replaced
            // by it and the scan stops.
            if(resultCode == 15){
            	BlogList bl = (BlogList)intent.getSerializableExtra("data");
				int blogId = bl.getBlogId();
            	for (int i = 0; i < adapter.getCount(); i++) {
					if(((BlogList)adapter.getItem(i)).getBlogId() == blogId){
						adapter.setItem(i, bl);
						adapter.notifyDataSetChanged();
						break;
					}
				}
            }else if(resultCode == -1) {
				BlogList bl = (BlogList)intent.getSerializableExtra("data");
				int blogId = bl.getBlogId();
            	for (int i = 0; i < adapter.getCount(); i++) {
					if(((BlogList)adapter.getItem(i)).getBlogId() == blogId){
						adapter.removeItem(i);
						adapter.notifyDataSetChanged();
						break;
					}
				}
            }
            break;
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
		// Unregistered on pause and re-registered on resume, so MainService.activities lists this
		// activity only while it is resumed.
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
