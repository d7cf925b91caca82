/*
 * Shows either the user's home feed of posts or, when a guide flag is set, a list of recommended
 * users with a dialog for following them. onCreate reads the flag from AppPrefs and wires up one
 * of two views: the lead ListView with a GuideUserAdapter, or a PullToRefreshListView with a
 * BlogListAdapter. Both are filled from the intent's "data" extra. Background loads report back
 * through onEvent as an event code plus a Bundle holding "response", "data" and "mode", and the
 * mode decides whether items replace, follow or precede the current ones. The activity is in
 * MainService.activities between onResume and onPause.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.k8.k8club.adapter.BlogListAdapter;
import cn.k8.k8club.adapter.GuideUserAdapter;
import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.logic.Refreshable;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.BlogList;
import cn.k8.k8club.model.GuideUser;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.model.UserInfo;
import cn.k8.k8club.net.ApiResponseParser;
import cn.k8.k8club.net.NetworkUtils;
import cn.k8.k8club.helper.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

/**
 * 微博首页
 * 
 *
 */
public class WHomeActivity extends Activity implements View.OnClickListener, Refreshable {

	RequestTask loadTask;

	/**
	 * One dialog is created in onCreate and handed to whichever adapter is built, so both the
	 * adapter and onEvent dismiss the same instance.
	 */
	public ProgressDialog progressDialog;
	
	BlogListAdapter weiboAdapter;

	public PullToRefreshListView refreshList; // 微博列表视图

	private int page = 1; // 当前页(起始为第一页)

	private int pageSize = 10; // 每页显示数目

	/**
	 * Holds the posts passed in the intent when guide mode is off. It is the initial backing list
	 * of the BlogListAdapter.
	 */
	private List followList;// 本地关注用户的微博列表

	/**
	 * Holds the recommended users, first from the intent in guide mode and later from the
	 * camer_pic fetch. follow(idx) indexes into whatever list is current.
	 */
	private List userList;// 推荐关注的用户列表

	/**
	 * Set once in onCreate. It decides which of the two lists is visible and which adapter exists.
	 */
	private boolean leadMode;// 指导导航视图是否开启

	private ListView leadListView;// 指导导航视图

	private GuideUserAdapter leadAdapter;// 指导导航列表的适配器

	/**
	 * Looked up only in the feed branch of onCreate, so it stays null in guide mode.
	 */
	private TextView emptyView;// 显示用户无微博可读界面

	/**
	 * 关注单个用户
	 * 
	 * @param idx
	 */
	private void follow(int idx) {
		// Makes up to three requests in order: whether the current user blocked the target,
		// whether the target blocked the current user, and then the follow itself. It stops at the
		// first block found.
		ApiClient api = new ApiClient();
		int userId = new Integer(AppPrefs.getUserId(this));
		// The target is read from userList before any request, so idx must be inside the current
		// list.
		int followId = ((GuideUser) userList.get(idx)).getUserId();
		// 检查是否已将对方加入黑名单
		try {
			// The server message is parsed as a count. A non-numeric body throws
			// NumberFormatException, which is caught below, so nothing is followed and a failure
			// message is shown.
			Integer nBlockCount = Integer.valueOf(Integer.valueOf(
					NetworkUtils.fetchJsonMessage(api.ifBlockUrl(userId, followId)))
					.intValue());
			// Any count above zero means a block exists. For example, a body of "1" shows the
			// toast and skips the follow.
			if (nBlockCount.intValue() > 0) {// 如果有
				Toast.makeText(
						this,
						new StringBuilder(
								String.valueOf(((GuideUser) userList.get(idx))
										.getRealName())).append("已经被您加入黑名单，无法添加关注!").toString(),
						Toast.LENGTH_SHORT).show();
				return;
			}

			// 检查是否已被对方加入黑名单
			nBlockCount = Integer
					.valueOf(NetworkUtils.fetchJsonMessage(api.ifBlockUrl(followId, userId)));
			// Same query with the two ids swapped, checking the reverse direction.
			if (nBlockCount.intValue() > 0) {// 如果被加入黑名单，提示无法添加关注
				Toast.makeText(
						this,
						new StringBuilder("您已经被").append(
								((GuideUser) userList.get(idx)).getRealName())
								.append("加入黑名单，无法添加关注!").toString(), Toast.LENGTH_SHORT)
						.show();
				return;
			}

			// The follow call returns the HTTP status as text. Only "200" marks the user as
			// followed in the local model.
			String strResponse = NetworkUtils.fetchRespCode(api.addFollowUrl(userId, followId));
			if (strResponse.equals("200")) {
				((GuideUser) userList.get(idx)).setIsFollowed(1);
			}else{
				Toast.makeText(this, "添加关注失败!", Toast.LENGTH_SHORT).show();
			}
		} catch (NumberFormatException e) {
			// Failures are logged and reported to the user, and the follow state stays as it was.
			e.printStackTrace();
			Toast.makeText(this, "添加关注失败!", Toast.LENGTH_SHORT).show();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			Toast.makeText(this, "添加关注失败!", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "添加关注失败!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onEvent(Object... args) {
		// args[0] is the event code and args[1] the result Bundle. Codes 1, 2 and 4 are handled
		// and any other code is ignored.
		switch ((Integer) args[0]) {
		case 1:
			
			// Mode 0 is the first load, mode 1 is load more and mode 2 is pull-to-refresh. The
			// same cleanup per mode is repeated for timeout, server error and empty results.
			Bundle data1 = (Bundle) args[1];
			Response response1 = (Response) data1.getSerializable("response");

			//先判断是否超时了
			if (response1.isTimeout()) {
				// On a timeout or error mode 0 also has its progress dialog closed.
				if (data1.getInt("mode") == 2) {
					// Refresh ends the header animation, load more ends the footer with
					// notifyDataChanged, and the first load closes the dialog as well.
					refreshList.onRefreshComplete();
				} else if (data1.getInt("mode") == 1) {
					refreshList.notifyDataChanged();
				} else {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					refreshList.onRefreshComplete();
				}

				// The list state is restored before the toast, so the user can retry right away.
				ToastUtils.showTimeoutToast(this);
			} else {
				if (response1.getResponseCode() != 200) {
					if (data1.getInt("mode") == 2) {
						refreshList.onRefreshComplete();
					} else if (data1.getInt("mode") == 1) {
						refreshList.notifyDataChanged();
					} else {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						refreshList.onRefreshComplete();
					}

					ToastUtils.showServerErrorToast(this);
				} else {
					
					// A null or empty list counts as "nothing new" and is handled in the else
					// branch instead of touching the adapter.
					List loadedList = (List) data1.getSerializable("data");
					if(loadedList != null && loadedList.size() > 0){
						emptyView.setVisibility(View.GONE);
						// 0: 初次加载, 1: 加载更多, 2: 刷新
						switch (data1.getInt("mode")) {
						case 0:
							if (progressDialog != null
									&& progressDialog.isShowing()) {
								progressDialog.dismiss();
	
								weiboAdapter.setItems(loadedList);
								weiboAdapter.notifyDataSetChanged();
							}
							break;
						case 1:
							// A later page goes onto the end of the current items.
							weiboAdapter.appendItems(loadedList);
							weiboAdapter.notifyDataSetChanged();
							refreshList.notifyDataChanged();
							break;
						case 2:
							// Newer posts from a refresh are put in front of the existing ones.
							weiboAdapter.prependItems(loadedList);
							weiboAdapter.notifyDataSetChanged();
							refreshList.onRefreshComplete();
							break;
						}						
						
					}else{
						// An empty load more means the end of the feed. An empty first load or
						// refresh means there is nothing new.
						if (data1.getInt("mode") == 1) {
							refreshList.notifyDataChanged();
							Toast.makeText(this, "没有更多的微博!", Toast.LENGTH_SHORT)
							.show();
						} 
						else {
							if (data1.getInt("mode") == 0 && progressDialog != null) {
								progressDialog.dismiss();
							}
							refreshList.onRefreshComplete();
							Toast.makeText(this, "没有新的微博，先休息一下吧", Toast.LENGTH_SHORT)
							.show();
						} 				
					}
				
				}
			}

			break;

		// The lead list is checked first, so in guide mode the user list is redrawn, for example
		// after follow flags change. Otherwise the feed adapter is redrawn if it exists.
		case 2:// 更新页面

			if (leadListView.getVisibility() == View.VISIBLE && leadAdapter != null) {
				leadAdapter.notifyDataSetChanged();
			} else {
				if (weiboAdapter != null) {
					weiboAdapter.notifyDataSetChanged();
				}
			}
			break;
		// User detail result. It is acted on only while the progress dialog is still showing, so a
		// result that arrives after onResume has dismissed the dialog is dropped.
		case 4:
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				Bundle data = (Bundle) args[1];
				Response response = (Response)data.getSerializable("response");
				
				if (response.isTimeout()) {
					ToastUtils.showTimeoutToast(this);
				} else {
					if(response.getResponseCode() == 200){
						Intent intent = new Intent(WHomeActivity.this,
								WUserDetailActivity.class);
						// Tells the detail screen which activity opened it.
						intent.putExtra("Activity", ".WHomeActivity");
						intent.putExtra("userInfo", (UserInfo)data
								.getSerializable("data"));
						startActivity(intent);				
						
					}else{
						ToastUtils.showServerErrorToast(this);
					}
				}
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 1 is the return from repost or comment screens. Result 15 replaces the
		// matching post in place and -1 removes it.
		if (requestCode == 1) {// 转发、评论后信息修正
			
			if (resultCode == 15) {// 更新微博
				
				BlogList changedWeibo = (BlogList) data.getSerializableExtra("data");
				
				int changedId = changedWeibo.getBlogId();
				
				// Linear search by blog id that stops at the first match. For example, with
				// changedId 42 found at index 3, only item 3 is replaced and the adapter is
				// notified once.
				for (int i = 0; i < weiboAdapter
						.getCount(); i++) {
					
					if (((BlogList) weiboAdapter.getItem(i)).getBlogId() == changedId) {
					
						weiboAdapter.setItem(i, changedWeibo);
						
						weiboAdapter.notifyDataSetChanged();
						
						break;
					}
				}
			} else if (resultCode == -1) {
			
				BlogList changedWeibo = (BlogList) data.getSerializableExtra("data");
			
				int changedId = changedWeibo.getBlogId();
			
				for (int i = 0; i < weiboAdapter.getCount(); i++) {
					
					if (((BlogList) weiboAdapter.getItem(i)).getBlogId() == changedId) {
					
						weiboAdapter.removeItem(i);
					
						weiboAdapter.notifyDataSetChanged();
						
						break;
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Handles the three buttons of dialog 1. Every branch dismisses the dialog and clears the
		// guide flag, so the next onCreate shows the feed.
		switch (v.getId()) {
		// Fetches active users, follows each one, then finishes this activity.
		case R.id.camer_pic:
			List usersList = new ArrayList();
			ApiClient api = new ApiClient();
			try {
			
				// The request asks for size 3 in its JSON parameter, so at most three users are
				// expected to come back.
				String strJson = NetworkUtils.fetchJsonMessage(new StringBuilder(
						String.valueOf(api.getBaseUrl()))
						.append("/clubapi/sltRouter?v=1.0")
						.append("&appkey=YOUR_APP_KEY")
						.append("&sig=YOUR_SIGNATURE")
						.append("&timestamp=2321324")
						.append("&method=k8.club.getActiveUserList")
						.append("&callmethod=get")
						.append("&authmethod=TEXT")
						.append("&format=json")
						.append("&json=")
						.append( "{\"size\":3}&isGzip=1")
						.toString());

				// A null or empty body leaves usersList empty, so nothing is followed but the
				// dialog still closes.
				if ((strJson != null) && (strJson.length() > 0)) {
					ApiResponseParser parser = new ApiResponseParser();
					usersList = parser.parseUserSummaries(strJson);
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			// userList is replaced first because follow(i) reads users from that field, not from
			// the local list.
			if (usersList.size() > 0){
				userList = usersList;
				for (int i = 0; i < usersList.size(); i++) {
					follow(i);
				}
			}		
			dismissDialog(1);
			AppPrefs.setGuideShown(this, false);
			finish();
			break;
		// Follows every recommended user, then redraws the lead list so the new follow flags show.
		// The activity stays open on the lead list.
		case R.id.camera_start:
			for (int i = 0; i < userList.size(); i++) {
				follow(i);
			}
			((GuideUserAdapter) leadListView.getAdapter())
					.notifyDataSetChanged();
			dismissDialog(1);
			AppPrefs.setGuideShown(this, false);
			break;

		// Closes the dialog so users can be followed from the list by hand.
		case R.id.camera_clearpic:
			dismissDialog(1);
			AppPrefs.setGuideShown(this, false);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.w_home);

		Intent intent = getIntent();
		
		View titleView = findViewById(R.id.w_home_title);
		Button left = (Button) titleView
				.findViewById(R.id.main_title_bt_left);
		Button right = (Button) titleView
				.findViewById(R.id.main_title_bt_right);

		left.setVisibility(View.VISIBLE);
		right.setVisibility(View.VISIBLE);
		
		left.setBackgroundResource(R.drawable.normalbtn);
		left.setText("写微博");
		right.setText("刷新");
		
		((TextView) titleView.findViewById(R.id.main_title_tv))
				.setText("微博首页");

		//获取引导页面是否开启
		leadMode = AppPrefs.isGuideShown(this);
		
		leadListView = (ListView) findViewById(R.id.w_home_lead_listview);
		
		// The dialog must exist before either adapter receives it through setProgressDialog below.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("加载中  请稍后...");
		progressDialog.setIndeterminate(true);

		left.setOnClickListener(new OpenWeiboEditClickListener(this));

		refreshList = (PullToRefreshListView) findViewById(R.id.w_home_listview);

		if (leadMode) {// 如果开启导航页面
			// 隐藏刷新按钮
			right.setVisibility(View.GONE);
			// 隐藏微博列表界面
			refreshList.setVisibility(View.GONE);
			// 显示推荐用户列表
			leadListView.setVisibility(View.VISIBLE);
			
			// The same "data" key carries recommended users in guide mode and followed posts
			// otherwise.
			userList = (List) intent.getSerializableExtra("data");
			leadAdapter = new GuideUserAdapter(userList, this);
			leadAdapter.setProgressDialog(progressDialog);
			
			leadListView.setAdapter(leadAdapter);
			
			// Opens the non-cancelable dialog built in onCreateDialog, so the user must choose one
			// of its three buttons.
			showDialog(1);
		} else {// 不开启导航页面
			
			right.setOnClickListener(new WHomeRefreshClickListener(this));
			
			// This can be null or empty. The check at the end of this branch then shows the empty
			// text.
			followList = (List) intent.getSerializableExtra("data");
			
			emptyView = (TextView) findViewById(R.id.w_home_tv);
			
			weiboAdapter = new BlogListAdapter(this, followList);
			
			weiboAdapter.setProgressDialog(progressDialog);
			
			// Pull-to-refresh is set up even with no posts, so a later page shows. With none, the
			// empty text is shown until one arrives.
			// 配置下拉刷新列表
			refreshList.setMode(3);
			refreshList.disableFadingEdge();
			refreshList.setAdapter(weiboAdapter);

			// Pull-down refresh, scroll-based load more and item taps each get their own listener
			// holding this activity.
			refreshList.setOnRefreshListener(new WHomeSyncCallback(this));

			refreshList.setOnListScrollListener(new LoadMoreListener(this));

			refreshList.setOnItemClickListener(new HomeItemClickListener2(
					this));
			if (followList == null || followList.size() == 0) {
				emptyView.setText("您还没有关注的微博");
				emptyView.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 1 is built. Any other id returns null.
		Dialog list = null;
		switch (id) {
		case 1:

			LayoutInflater layout = LayoutInflater.from(WHomeActivity.this);

			View regLayout = layout.inflate(R.layout.camera_select,
					null);

			
			Button button_run = (Button) regLayout
					.findViewById(R.id.camera_start);
			Button button_pic = (Button) regLayout
					.findViewById(R.id.camer_pic);
			Button button_clearpic = (Button) regLayout
					.findViewById(R.id.camera_clearpic);

			button_run.setText("关注所有推荐的会员");
			button_pic.setText("跳过,返回地产微博");
			button_clearpic.setText("取消,手动选择");

			button_run.setOnClickListener(this);
			button_pic.setOnClickListener(this);
			button_clearpic.setOnClickListener(this);

			AlertDialog dialog = new AlertDialog.Builder(
					WHomeActivity.this).setView(regLayout)
					.setCancelable(false).create();

			list = dialog;
			break;
		}
		return list;
	}

	@Override
	protected void onPause() {
		// Leaving the foreground takes the activity out of MainService.activities, and onResume
		// adds it back.
		MainService.activities.remove(this);
		super.onPause();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Adds nothing to the default behavior. Dialog 1 is reused as built.
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MainService.activities.add(this);
        // Closes a progress dialog left open from before the pause, so a late event 4 result is
        // ignored by its isShowing check.
        if(progressDialog != null) {
            progressDialog.dismiss();
        }

	}
}
