/*
 * Shows a member's profile from a serialized UserInfo extra and lets the viewer follow, message,
 * block or unblock that member. onCreate fills the header, counts, city, trade label and avatar.
 * When the member is the signed-in user, it hides the follow button and disables the block tab;
 * otherwise it sets both from the member's follow and block flags. onClick routes taps: count rows
 * open WUserDetailMainActivity on a named tab, and the first tab requests the member's blogs
 * through RequestTask code 25, whose reply onEvent turns into a WTempUserBlogListActivity.
 * toggleFollow and addToBlacklist chain ApiClient URLs fetched through NetworkUtils, and
 * showMessageDialog maps integer kinds to alert dialogs whose buttons are handled by separate
 * listener classes.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.k8.k8club.R;
import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.helper.BitmapUtil;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.logic.Refreshable;
import cn.k8.k8club.logic.ServiceTask;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.AreaAddress;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.model.UserInfo;
import cn.k8.k8club.net.ApiResponseParser;
import cn.k8.k8club.net.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 会员资料
 * 
 */
public class WUserDetailActivity extends Activity implements View.OnClickListener, Refreshable {
	/**
	 * 会员
	 */
	public UserInfo userInfo;
	/**
	 * Holds every view looked up in onCreate; other methods such as showCityName write through it,
	 * so it must be filled before they run.
	 */
	UserDetailViews viewHolder;

	/**
	 * Builds the follow, block and friendship URLs used by toggleFollow, fetchRelation and
	 * addToBlacklist.
	 */
	ApiClient userApi;
	/**
	 * Caller name from the "Activity" extra; onCreate uses it only to pick the back button's
	 * label.
	 */
	private String sourceActivity;

	private RadioGroup tabGroup;
	private RadioButton firstTabButton;
	private RadioButton secondTabButton;
	private RadioButton thirdTabButton;

	// 对话框类型
	private final int dialogAlreadyBlocked = 0;
	/**
	 * These values, together with 7 and 8 declared beside showMessageDialog, are its case labels
	 * and must stay distinct constants for the switch to compile.
	 */
	private final int dialogFollowFailed = 1;
	private final int dialogConfirmBlock = 2;
	private final int dialogDeleteFollowFailed = 3;
	private final int dialogBlockFailed = 4;
	private final int dialogConfirmUnblock = 5;
	private final int dialogUnblockFailed = 6;
	

	/**
	 * Copied from the member in onCreate and used as the key into MainService.uidUrls before an
	 * avatar download is queued.
	 */
	private int userId;
	private String avatarUrlRaw = "";
	/**
	 * File name for the cached avatar: the first "http:" is dropped and every slash removed, so
	 * "http:" + "//a/b.jpg" becomes "ab.jpg".
	 */
	private String avatarCacheKey = "";
	/**
	 * Stays true for one's own profile; for others onCreate overwrites it, and toggleFollow reads
	 * it to choose between unfollow and follow.
	 */
	boolean following = true; // 是否已关注该会员
	private Bitmap avatarBitmap;
	/**
	 * Values above 0 mean the member is blocked; onClick then offers to unblock instead of to
	 * block.
	 */
	private int blockState;
	// 黑名单关系标记
	private final String blockedMarkerAB = "BisABlock";
	private final String blockedMarkerBA = "AisBBlock";

	@SuppressWarnings("unchecked")
	@Override
	public final void onEvent(Object... args) {
		// Only code 25, the reply to the first tab's blog-list request, is handled; other codes
		// fall through untouched.
		switch ((Integer) args[0]) {
		case 25:
			// The reply is acted on only while the spinner opened in onClick is still showing.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				Bundle bundle = (Bundle) args[1];
				Response response = (Response) bundle.getSerializable("response");
				if (!response.isTimeout()) {
					if (response.getResponseCode() == 200) {
						Intent intent = new Intent(
								WUserDetailActivity.this,
								WTempUserBlogListActivity.class);
						// The whole result bundle, including its "response", is forwarded under
						// "data".
						intent.putExtra("data", bundle);
						startActivity(intent);
					} else {
						ToastUtils.showServerErrorToast(WUserDetailActivity.this);
					}
				} else {
					ToastUtils.showTimeoutToast(WUserDetailActivity.this);
				}
			}
			break;
		}
	}


	@Override
	public void onClick(View v) {
		// Built before the switch for every tap, though only the four count rows start it, each
		// with a different "toView" tab name.
		Intent it = new Intent(WUserDetailActivity.this,
				WUserDetailMainActivity.class);
		it.putExtra("userInfo", userInfo);

		switch (v.getId()) {
		case R.id.main_title_bt_left:
			finish();
			break;
		case R.id.w_userdetail_btn:
			if (!NetworkUtil.isNetworkAvailable(WUserDetailActivity.this)) {
				// Duration 1 is Toast.LENGTH_LONG.
				Toast.makeText(WUserDetailActivity.this, R.string.NoSignalException, 1)
						.show();
				break;
			} else {
				progressDialog = new ProgressDialog(WUserDetailActivity.this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setIndeterminate(false);
				// The spinner is shown before the task starts; this method does not dismiss it.
				progressDialog.show();
				new UserFollowTask(WUserDetailActivity.this).execute(Integer.valueOf(1));
				break;
			}
		case R.id.w_userdetail_attention_llayout:
			it.putExtra("toView", "W_TAB_FOLLOWERS");
			startActivity(it);
			break;
		case R.id.w_userdetail_blogcount_llayout:
			it.putExtra("toView", "W_TAB_XIAODAO");
			startActivity(it);
			break;
		case R.id.w_userdetail_fans_llayout:
			it.putExtra("toView", "W_TAB_FANS");
			startActivity(it);
			break;
		case R.id.w_userdetail_favorite_llayout:
			it.putExtra("toView", "W_TAB_FAVORITE");
			startActivity(it);
			break;
		case R.id.w_userdetail_radio_button0:
			if (!NetworkUtil.isNetworkAvailable(WUserDetailActivity.this)) {
				Toast.makeText(WUserDetailActivity.this, R.string.NoSignalException, 1)
						.show();
				break;
			} else {
				progressDialog = new ProgressDialog(WUserDetailActivity.this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("加载中  请稍后...");
				progressDialog.setIndeterminate(false);
				progressDialog.show();
				
				// 查询会员下的微博列表
				new RequestTask(WUserDetailActivity.this).execute(
						Integer.valueOf(25),
						String.valueOf(userInfo.getUserDetail().getUserId()),
						Integer.valueOf(0), Integer.valueOf(0));
			}
			break;
		// Unlike the other tabs, the private-message tab needs no network check.
		case R.id.w_userdetail_radio_button1:
			// Send SiXin request
				Intent itClose = new Intent(WUserDetailActivity.this,
						WSendSixinActivity.class);
				itClose.putExtra("userInfo", userInfo);
				startActivity(itClose);
			break;
		case R.id.w_userdetail_radio_button2:
			// add to a Blacklist
			if (!NetworkUtil.isNetworkAvailable(WUserDetailActivity.this)) {
				Toast.makeText(WUserDetailActivity.this, R.string.NoSignalException, 1)
						.show();
				break;
			} else {
				// blockState is read once in onCreate, so the offered action follows the state at
				// creation time.
				if (blockState > 0) {// 是黑名单，选择后进行解除黑名单操作
					showMessageDialog(dialogConfirmUnblock);
				} else {// 不是黑名单,选择后进行加入黑名单操作
					showMessageDialog(dialogConfirmBlock);
				}
			}
			break;
		}
	}

	/**
	 * 解除双方的关注关系
	 */
	Response fetchRelation(int follow_id, int owner_id) {
		// Only a reply that did not time out and returned 200 is parsed; otherwise the raw
		// response is returned, so callers must check isTimeout and the code themselves.
		Response response = NetworkUtils.fetchResult(userApi.delFollowUrl(follow_id, owner_id));
		if (!response.isTimeout() && response.getResponseCode() == 200) {
			response = ApiClient.parseResponse(response);
		}
		return response;
	}

	/**
	 * 检查双方的黑名单关系后关注或取消关注该会员
	 */
	static Response toggleFollow(WUserDetailActivity activity) {
		// A non-numeric stored user id throws NumberFormatException here, and this method does not
		// catch it.
		int currentUserId = Integer.valueOf(AppPrefs.getUserId(activity));
		int targetUserId = activity.userInfo.getUserDetail().getUserId();
		// First check asks whether the current user blocks the target; the second, below, swaps
		// the two ids.
		Response response = NetworkUtils.fetchResult(activity.userApi.ifBlockUrl(currentUserId, targetUserId));
		if (!response.isTimeout() && response.getResponseCode() == 200) {
			response = ApiClient.parseResponse(response);
			if (response.getResponseCode() == 200) {
				// A numeric result of 0 or less means no block and lets the flow go on; null or a
				// positive value, e.g. "1", takes the else branch and sets blockedMarkerAB.
				if (response.getJsonData() != null && Integer.valueOf(response.getJsonData()).intValue() <= 0) {
					response = NetworkUtils.fetchResult(activity.userApi.ifBlockUrl(targetUserId, currentUserId));
					if (!response.isTimeout() && response.getResponseCode() == 200) {
						response = ApiClient.parseResponse(response);
						if (response.getResponseCode() == 200) {
							if (response.getJsonData() != null && Integer.valueOf(response.getJsonData()).intValue() <= 0) {
								// With both checks clear, a followed member is unfollowed through
								// fetchRelation(current, target), otherwise a follow request is
								// sent.
								if (activity.following) {
									response = activity.fetchRelation(Integer.valueOf(AppPrefs.getUserId(activity)).intValue(),
											activity.userInfo.getUserDetail().getUserId());
								} else {
									response = NetworkUtils.fetchResult(activity.userApi.addFollowUrl(Integer.valueOf(AppPrefs.getUserId(activity))
											.intValue(), activity.userInfo.getUserDetail().getUserId()));
									if (!response.isTimeout() && response.getResponseCode() == 200) {
										response = ApiClient.parseResponse(response);
									}
								}
							} else {
								response.setJsonData(activity.blockedMarkerBA);
							}
						}
					}
				} else {
					// The server's data is replaced so the caller can tell which check found the
					// block. blockedMarkerAB comes from ifBlockUrl(current, target),
					// blockedMarkerBA from ifBlockUrl(target, current).
					response.setJsonData(activity.blockedMarkerAB);
				}
			}
		}
		// On timeout or a non-200 step, the response from that step is returned unchanged, so the
		// caller sees where the chain stopped.
		return response;
	}

	/**
	 * 显示会员所在城市
	 */
	private void showCityName() {
		// Reads the bundled city list from assets on each call and scans it linearly.
		String cityJson = NetworkUtils.readAssetText("json-city.json",this);
		for (AreaAddress p : (ArrayList<AreaAddress>) ApiResponseParser.parseAreas(cityJson)) {
			// Every match overwrites the text, so the last match wins; with no match, the city
			// view keeps its layout text.
			if (p.getAreaId().equals(userInfo.getUserDetail().getAreaId())) {
				viewHolder.cityView
						.setText(p.getParentName() + "-" + p.getAreaName());
			}
		}
	}
	
	/**
	 * Steps run in order: friendship check, removal of the relation when the check is above 0,
	 * then the block request. The block request is sent whatever the removal returns. Success
	 * shows a toast and finishes the screen. A non-numeric user id or check result is printed
	 * and the block-failed dialog is shown.
	 */
	protected final void addToBlacklist() {
		int blockId;
		int userId;
		try {
			blockId = userInfo.getUserDetail().getUserId();
			userId = Integer.valueOf(AppPrefs.getUserId(WUserDetailActivity.this));
			// 判断他们目前的交友情况（是如果是互相是朋友关系的话就删除）
			Response response = NetworkUtils.fetchResult(userApi.friendshipCheckUrl(blockId, userId));
			Response resp;
			if (response.isTimeout()) {
				ToastUtils.showTimeoutToast(WUserDetailActivity.this);// 超时
			} else if (response.getResponseCode() == 200) {
				resp = ApiClient.parseResponse(response);
				if (resp.getResponseCode() == 200) {// 业务执行成功回馈数据
					// A non-numeric result, e.g. "abc", throws NumberFormatException and lands in
					// the catch, showing the block-failed dialog.
					int responseCodeF = Integer.valueOf(resp.getJsonData());
					if (responseCodeF > 0) {
						// fetchRelation is called here as (target, current), the reverse of
						// toggleFollow's (current, target).
						fetchRelation(userInfo.getUserDetail().getUserId(),Integer.valueOf(AppPrefs.getUserId(WUserDetailActivity.this)));
					}
					response = NetworkUtils.fetchResult(userApi.addBlockUrl(Integer.valueOf(AppPrefs.getUserId(WUserDetailActivity.this)), userInfo.getUserDetail().getUserId()));
					if (response.isTimeout()) {
						ToastUtils.showTimeoutToast(WUserDetailActivity.this);// 超时
					} else if (response.getResponseCode() == 200) {// 请求成功回馈数据
						resp = ApiClient.parseResponse(response);
						if (resp.getResponseCode() == 200) {// 将用户拉入黑名单成功回馈数据
							ToastUtils.showMessage(WUserDetailActivity.this,
									"成功加入黑名单!");
							// Closing the screen after success keeps this profile from showing the
							// pre-block state.
							finish();
						} else {// 将用户拉入黑名单失败回馈数据
							showMessageDialog(dialogBlockFailed);
						}
					} else {
						ToastUtils.showServerErrorToast(WUserDetailActivity.this);// 服务器错误
					}
				} else {
					ToastUtils.showServerErrorToast(WUserDetailActivity.this);// 服务器错误
				}
			} else {
				ToastUtils.showServerErrorToast(WUserDetailActivity.this);// 服务器错误
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			showMessageDialog(dialogBlockFailed);
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_userdetail);

		userApi = new ApiClient();
		// Cleared first so the avatar steps below start from no bitmap.
		avatarBitmap = null;
		Intent intent = getIntent();
		sourceActivity = intent.getStringExtra("Activity");
		userInfo = (UserInfo) intent.getSerializableExtra("userInfo");
		
		viewHolder = new UserDetailViews(this);

		// title_layout
		viewHolder.itemView = findViewById(R.id.w_userdetail_title);
		viewHolder.titleView = (TextView) viewHolder.itemView.findViewById(R.id.main_title_tv);
		viewHolder.actionButton = (Button) viewHolder.itemView.findViewById(R.id.main_title_bt_left);
		viewHolder.avatarView = (ImageView) findViewById(R.id.w_userdetail_icon);
		viewHolder.realNameView = (TextView) findViewById(R.id.w_userdetail_realname);
		viewHolder.verifyView = (ImageView) findViewById(R.id.w_userdetail_iv);
		viewHolder.followButton = (Button) findViewById(R.id.w_userdetail_btn);
		viewHolder.cityView = (TextView) findViewById(R.id.w_userdetail_city_tv_right);
		viewHolder.tradeView = (TextView) findViewById(R.id.w_userdetail_trade_tv_right);
		viewHolder.fieldView = (TextView) findViewById(R.id.w_userdetail_field_tv_right);
		viewHolder.introView = (TextView) findViewById(R.id.w_userdetail_intro_tv_right);
		viewHolder.followersLayout = findViewById(R.id.w_userdetail_attention_llayout);
		viewHolder.blogCountLayout = findViewById(R.id.w_userdetail_blogcount_llayout);
		viewHolder.fansLayout = findViewById(R.id.w_userdetail_fans_llayout);
		viewHolder.favoriteLayout = findViewById(R.id.w_userdetail_favorite_llayout);
		viewHolder.followersCountView = (TextView) findViewById(R.id.w_userdetail_attention);
		viewHolder.blogCountView = (TextView) findViewById(R.id.w_userdetail_blogcount);
		viewHolder.fansCountView = (TextView) findViewById(R.id.w_userdetail_fans);
		viewHolder.favoriteCountView = (TextView) findViewById(R.id.w_userdetail_favorite);

		tabGroup = (RadioGroup) findViewById(R.id.w_userdetail_radio);
		firstTabButton = (RadioButton) findViewById(R.id.w_userdetail_radio_button0);
		secondTabButton = (RadioButton) findViewById(R.id.w_userdetail_radio_button1);
		thirdTabButton = (RadioButton) findViewById(R.id.w_userdetail_radio_button2);

		// A missing member shows the load-failed dialog, whose listener is FinishDialogListener,
		// and skips all the setup below.
		if (userInfo != null) {
			viewHolder.followButton.setOnClickListener(this);
			
			// 会员与自身的关系状态(是否为本人/是否已关注)
			if (userInfo.getUserDetail().getUserId() == Integer.valueOf(AppPrefs
					.getUserId(WUserDetailActivity.this))) {// 判断查询资料的是否是本人
				viewHolder.followButton.setVisibility(View.GONE);
				viewHolder.followersLabelView = (TextView) findViewById(R.id.w_userdetail_attention_tv);
				viewHolder.blogLabelView = (TextView) findViewById(R.id.w_userdetail_blogcount_tv);
				viewHolder.fansLabelView = (TextView) findViewById(R.id.w_userdetail_fans_tv);
				viewHolder.favoriteLabelView = (TextView) findViewById(R.id.w_userdetail_favorite_tv);

				viewHolder.followersLabelView.setText("我关注的");
				viewHolder.blogLabelView.setText("我的微博");
				viewHolder.fansLabelView.setText("我的粉丝");
				viewHolder.favoriteLabelView.setText("我的收藏");
				// Making the block tab unclickable also stops the listener being attached below,
				// because that step checks isClickable.
				thirdTabButton.setClickable(false);
			} else {// 不是本人，进行关注关系显示和tab事件设置
				following = userInfo.isFollow();// 判断是否关注该会员
				if(following){//是关注
					viewHolder.followButton.setBackgroundResource(R.drawable.quxiaoguanzhu);
				}else{//不是关注
					viewHolder.followButton.setText("关注");
					viewHolder.followButton.setBackgroundResource(R.drawable.guanzhu);
				}

				blockState = userInfo.getBlock();// 判断是否是黑名单
				if (blockState <= 0) {// 不是黑名单
					thirdTabButton.setText("加入黑名单");
				} else{// 是黑名单
					thirdTabButton.setText("解除黑名单");
				}
			}
			// 下面三个按钮对应的事件
			firstTabButton.setOnClickListener(this);
			secondTabButton.setOnClickListener(this);
			if (thirdTabButton.isClickable()) {
				thirdTabButton.setOnClickListener(this);
			}

			viewHolder.titleView.setText("资料");
			
			// Substring match on the caller name: ".WHomeActivity" gives "地产微博",
			// ".WFindBlogActivity" gives "微博正文", and anything else, such as
			// ".WTopicListByTopicActivity", gives "返回".
			if (sourceActivity.indexOf(".WHomeActivity") >= 0) {
				viewHolder.actionButton.setText("地产微博");
			} else if (sourceActivity.indexOf(".WFindBlogActivity") >= 0) {
				viewHolder.actionButton.setText("微博正文");
			} else {
				viewHolder.actionButton.setText("返回");
			}
			viewHolder.actionButton.setVisibility(View.VISIBLE);
			viewHolder.actionButton.setOnClickListener(this);

			userId = userInfo.getUserDetail().getUserId();
			avatarUrlRaw = userInfo.getUserDetail().getUserPic();
			avatarCacheKey = avatarUrlRaw.replaceFirst("http:", "").replaceAll(
					"/", "");

			// 下载头像
			if (NetworkUtils.hasFile(this,avatarCacheKey)) {
				avatarBitmap = NetworkUtils.loadBitmap(WUserDetailActivity.this,
						avatarCacheKey);
				if (avatarBitmap == null) {
					avatarBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.blank);
					avatarBitmap = BitmapUtil.toRoundCorner(avatarBitmap, 10.0F);
				}
				avatarBitmap = BitmapUtil.toRoundCorner(avatarBitmap, 10.0F);

			} else {
				avatarBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.blank);
				avatarBitmap = BitmapUtil.toRoundCorner(avatarBitmap, 10.0F);

				if (NetworkUtil.isNetworkAvailable(WUserDetailActivity.this)) {
					// Skips queuing when MainService.uidUrls already has an entry for this user
					// id, so repeated visits don't add duplicate tasks.
					if (MainService.uidUrls.get(userId)==null){
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("uid", userId);
						map.put("url", avatarUrlRaw);
						MainService.addTask(new ServiceTask(
							2, map));// 用户头像
					}

				}
			}
			viewHolder.avatarView.setImageBitmap(avatarBitmap);

			// 显示会员信息

			TextPaint paint = viewHolder.realNameView.getPaint();
			paint.setFakeBoldText(true);
			viewHolder.realNameView.setText(userInfo.getUserDetail().getRealName());

			viewHolder.verifyView.setVisibility(View.VISIBLE);//验证标志

			showCityName();

			// Types 1 to 5 map to the trade names below; any other value leaves the trade view as
			// laid out.
			int userType = userInfo.getUserDetail().getUserType();
			if (userType == 1) {
				viewHolder.tradeView.setText("房地产开发商");
			} else if (userType == 2) {
				viewHolder.tradeView.setText("供应商");
			} else if (userType == 3) {
				viewHolder.tradeView.setText("服务商");
			} else if (userType == 4) {
				viewHolder.tradeView.setText("投资银行家");
			} else if (userType == 5) {
				viewHolder.tradeView.setText("公关专家");
			}

			// Null speciality or intro is shown as an empty string.
			if (userInfo.getUserDetail().getUserSpecial() != null) {
				viewHolder.fieldView.setText(userInfo.getUserDetail().getUserSpecial());
			} else {
				viewHolder.fieldView.setText("");
			}
			if (userInfo.getUserDetail().getIntro() != null) {
				viewHolder.introView.setText(userInfo.getUserDetail().getIntro());
			} else {
				viewHolder.introView.setText("");
			}

			// Counts come from the member's status and are shown as plain integers.
			viewHolder.followersCountView.setText(String.valueOf(userInfo
					.getUserStatus().getMyFollow()));
			viewHolder.blogCountView.setText(String.valueOf(userInfo
					.getUserStatus().getBlogCount()));
			viewHolder.fansCountView.setText(String.valueOf(userInfo
					.getUserStatus().getMyFans()));
			viewHolder.favoriteCountView.setText(String.valueOf(userInfo
					.getUserStatus().getBlogFavorite()));

			viewHolder.followersLayout.setOnClickListener(this);
			viewHolder.blogCountLayout.setOnClickListener(this);
			viewHolder.fansLayout.setOnClickListener(this);
			viewHolder.favoriteLayout.setOnClickListener(this);

		} else {
			showMessageDialog(dialogLoadFailed);
		}
	}

	/**
	 * Replaced by a new dialog on each tap that starts a request, and dismissed by onEvent when
	 * the reply arrives.
	 */
	public ProgressDialog progressDialog;
	private final int dialogLoadFailed = 7;
	private final int dialogBlockedByPeer = 8;
	/**
	 * Each kind builds and shows a dialog at once; a kind with no case creates a builder but shows
	 * nothing.
	 */
	public final void showMessageDialog(int i) {
		AlertDialog.Builder dialog2 = new AlertDialog.Builder(this);
		switch (i) {

		case dialogAlreadyBlocked:
			dialog2.setMessage("你已被加入黑名单，请先解除黑名单")
				.setPositiveButton("确定", new UserDetailEmptyListenerA(this))
				.create().show();
			break;
		case dialogFollowFailed:
			dialog2.setMessage("添加关注失败，请重新添加")
			.setPositiveButton("确定", new UserDetailEmptyListenerB(this))
			.create().show();
			break;
		// Confirm-block's positive button goes to UserDetailConfirmListener, and confirm-unblock's
		// goes to UserDetailUnblockListener; the other kinds only have an acknowledgement button.
		case dialogConfirmBlock:
			dialog2.setMessage("确定将该会员加入黑名单吗？你将和该会员解除相互关注关系。对方不能再关注你，并给你发评论、私信、@通知")
			.setPositiveButton("确定", new UserDetailConfirmListener(this))
			.setNegativeButton("取消", new UserDetailEmptyListenerC(this))
			.create().show();
			break;
		case dialogDeleteFollowFailed:
			dialog2.setMessage("删除相互关注失败")
			.setPositiveButton("确定", new UserDetailEmptyListenerD(this))
			.create().show();
			break;
		case dialogBlockFailed:
			dialog2.setMessage("加入黑名单失败")
			.setPositiveButton("确定", new UserDetailEmptyListenerE(this))
			.create().show();
			break;
		case dialogConfirmUnblock:
			dialog2.setMessage("你确定解除黑名单吗？")
			.setPositiveButton("确定", new UserDetailUnblockListener(this))
			.setNegativeButton("取消", new UserDetailEmptyListenerF(this))
			.create().show();
			break;
		case dialogUnblockFailed:
			dialog2.setMessage("解除黑名单失败")
			.setPositiveButton("确定", new UserDetailEmptyListenerG(this))
			.create().show();
			break;
	    case dialogLoadFailed:
		    dialog2.setMessage("获取资料失败")
		    .setPositiveButton("确定", new FinishDialogListener(this))
		    .create().show();
		    break;
	    case dialogBlockedByPeer:
	    	dialog2.setMessage("对方已被加入黑名单！若要关注请先解除黑名单。")
		    .setPositiveButton("确定", new NoOpDialogListener5(this))
		    .create().show();
	    	break;
		}
	}

	/**
	 * Registers in MainService.activities on resume; the entry is removed in onStop, which is
	 * later than the topic list's removal in onPause.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MainService.activities.add(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		MainService.activities.remove(this);
	}

}
