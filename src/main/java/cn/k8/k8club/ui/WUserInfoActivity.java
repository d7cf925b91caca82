/*
 * Profile screen that requests the user record for the id stored in AppPrefs, then fills in the
 * name, city, trade, specialty, four counters and a rounded avatar from the reply. onCreate binds
 * the views and a two-row menu, then calls loadUserInfo. loadUserInfo shows a cancellable progress
 * dialog and runs RequestTask with code 12. The reply comes back through onEvent case 12, which
 * acts only while that dialog is still showing. If the avatar file is not stored locally, the
 * blank drawable is shown and a code 2 service task is queued; onEvent case 2 then loads the image
 * again. The activity sits in MainService.activities only between onResume and onPause.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.helper.BitmapUtil;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.Refreshable;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.logic.ServiceTask;
import cn.k8.k8club.model.AreaAddress;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.model.UserInfo;
import cn.k8.k8club.net.ApiResponseParser;
import cn.k8.k8club.net.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WUserInfoActivity extends Activity implements View.OnClickListener,
		Refreshable {
	private ListView listView;
	private ImageView icon;
	private TextView realName;
	private Button editButton;

	private TextView city;
	private TextView trade;
	private TextView field;

	private View attentionLayout;
	private View blogCountLayout;
	private View fansLayout;
	private View favoriteLayout;

	private TextView attentionCount;
	private TextView blogCount;
	private TextView fansCount;
	private TextView favoriteCount;
	private TextView attentionLabel;
	private TextView blogCountLabel;
	private TextView fansLabel;
	private TextView favoriteLabel;

	private String[] tabTitles = { "我的话题", "我的消息" };

	private Bitmap avatar;

	/**
	 * Read from the intent extra "from" in onCreate; 1 shows the back button and the "my profile"
	 * title, and the value is forwarded unchanged to the edit screen.
	 */
	private int from = 1;

	private ProgressDialog loadingDialog;

	/**
	 * Never reassigned here, so the four counter rows always pass 1 as "from" to
	 * WUserDetailMainActivity, while the edit button forwards from instead.
	 */
	int sourceFrom = 1;

	// 用户ID
	private int uid;

	/**
	 * Both are set from the reply in case 12; avatarFileName is kept so case 2 can look up the
	 * same local file again.
	 */
	private String avatarUrl = "";
	private String avatarFileName = "";

	/**
	 * Holds the last successful reply and stays null until case 12 succeeds; it is passed as it
	 * stands to the edit and detail screens.
	 */
	UserInfo userInfo;

	@Override
	public final void onEvent(Object... args) {
		// args[0] is the event code; for case 12, args[1] is a Bundle holding "response" and
		// "data".
		switch ((Integer) args[0]) {
		case 12: {
			// If the dialog was cancelled with the back key or never shown, the reply is dropped
			// and no field is updated.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				// 填充用户资料
				loadingDialog.dismiss();
				Bundle bundle = (Bundle) args[1];
				Response response = (Response) bundle.getSerializable("response");
				if (response.isTimeout()) {
					// 超时
					ToastUtils.showTimeoutToast(this);
				} else if (response.getResponseCode() == 200) {
					// 返回200响应成功
					userInfo = (UserInfo) bundle.getSerializable("data");
					// Both parts are needed below: the detail feeds the name, city, trade and
					// avatar, and the status feeds the counters.
					if (userInfo.getUserDetail() == null
							|| userInfo.getUserStatus() == null) {
						// 没有取到数据，禁用编辑按钮
						editButton.setClickable(false);
					} else {
						editButton.setClickable(true);
						realName.getPaint().setFakeBoldText(true);
						realName.setText(userInfo.getUserDetail().getRealName());

						// 加载json城市
						String cityJson = NetworkUtils.readAssetText(
								"json-city.json", this);
						// The bundled city asset is read again on each reply. Every area whose id
						// equals the user's area id writes "parent-area", so the last match wins
						// and no match leaves the previous city text.
						ArrayList<AreaAddress> listAreas = new ApiResponseParser()
								.parseAreas(cityJson);
						for (AreaAddress areaAddress : listAreas) {
							if (areaAddress.getAreaId().equals(
									userInfo.getUserDetail().getAreaId()))
								city.setText(areaAddress.getParentName() + "-"
										+ areaAddress.getAreaName());
						}
						// Type ids 1 to 5 map to fixed trade labels; any other value leaves the
						// trade text as it was.
						int typeId = userInfo.getUserDetail().getUserType();
						if (typeId == 1) {
							trade.setText("房地产开发商");
						} else if (typeId == 2) {
							trade.setText("供应商");
						} else if (typeId == 3) {
							trade.setText("服务商");
						} else if (typeId == 4) {
							trade.setText("投资银行家");
						} else if (typeId == 5) {
							trade.setText("公关专家");
						}

						if (userInfo.getUserDetail().getUserSpecial() != null) {
							field.setText(userInfo.getUserDetail().getUserSpecial());
						} else {
							field.setText("");
						}
						attentionCount.setText(String.valueOf(userInfo
								.getUserStatus().getMyFollow()));
						fansCount.setText(String.valueOf(userInfo
								.getUserStatus().getMyFans()));
						blogCount.setText(String.valueOf(userInfo
								.getUserStatus().getBlogCount()));
						favoriteCount.setText(String.valueOf(userInfo
								.getUserStatus().getBlogFavorite()));

						uid = userInfo.getUserDetail().getUserId();
						avatarUrl = userInfo.getUserDetail().getUserPic();
						avatarFileName = avatarUrl.replaceFirst("http:", "")
								.replaceAll("/", "");

						// 判断本地有没有这个文件，有的话就加载，没有的话就加载默认图片并下载
						if (NetworkUtils.hasFile(this, avatarFileName)) {
							avatar = NetworkUtils.loadBitmap(this,
									avatarFileName);
							// A stored file that fails to decode falls back to the blank drawable,
							// so the rounding call below always gets a bitmap.
							if (avatar == null) {
								avatar = BitmapFactory.decodeResource(
										getResources(), R.drawable.blank);
							}
							// Corners are rounded with radius 10 on every path that sets the icon,
							// both here and in case 2.
							avatar = BitmapUtil.toRoundCorner(avatar, 10F);
							icon.setImageBitmap(avatar);
						} else {
							avatar = BitmapFactory.decodeResource(
									getResources(), R.drawable.blank);
							avatar = BitmapUtil.toRoundCorner(avatar, 10F);
							icon.setImageBitmap(avatar);
							// The blank image stays shown; a download is queued only when the
							// network is up, passing uid and avatarUrl to a code 2 service task.
							if (NetworkUtil.isNetworkAvailable(this)) {
								Map<String, Object> params = new HashMap<String, Object>();
								params.put("uid", uid);
								params.put("url", avatarUrl);
								MainService.addTask(new ServiceTask(2, params));
							}
						}
					}
				} else {
					// 服务器异常，返回的不是200响应
					ToastUtils.showServerErrorToast(this);
				}
			}
			break;
		}
		// Unlike case 12, this case does not check the dialog: it reads avatarFileName again and
		// shows the file if it decodes, otherwise the rounded blank drawable.
		case 2: {
			if (NetworkUtils.hasFile(this, avatarFileName)) {
				avatar = NetworkUtils.loadBitmap(this, avatarFileName);
				if (avatar != null) {
					avatar = BitmapUtil.toRoundCorner(avatar, 10F);
				} else {
					avatar = BitmapFactory.decodeResource(getResources(),
							R.drawable.blank);
					avatar = BitmapUtil.toRoundCorner(avatar, 10F);
				}
			} else {
				avatar = BitmapFactory.decodeResource(getResources(),
						R.drawable.blank);
				avatar = BitmapUtil.toRoundCorner(avatar, 10F);
			}
			icon.setImageBitmap(avatar);
			break;
		}
		}
	}

	@Override
	public void onClick(View v) {
		// The title buttons live inside the title view, but their ids are matched here the same
		// way as the body views.
		switch (v.getId()) {
		case R.id.main_title_bt_left:
			finish();
			break;
		case R.id.main_title_bt_right:
			// Refresh runs the whole load again, including the network check and a new progress
			// dialog.
			loadUserInfo();
			break;
		case R.id.w_info_edit_btn:
			Intent intent = new Intent(this, WEditInfoActivity.class);
			intent.putExtra("from", from);
			intent.putExtra("userinfo", userInfo);
			startActivity(intent);
			break;
		// The four counter rows open the same activity and differ only in the toView tag that
		// picks its starting tab.
		case R.id.w_info_attention_llayout:
			// 跳转到关注列表界面
			Intent attentionIntent = new Intent(this,
					WUserDetailMainActivity.class);
			attentionIntent.putExtra("userInfo", userInfo);
			attentionIntent.putExtra("from", sourceFrom);
			attentionIntent.putExtra("toView", "W_TAB_FOLLOWERS");
			startActivity(attentionIntent);
			break;
		case R.id.w_info_fans_llayout:
			// 跳转到粉丝列表界面
			Intent fansIntent = new Intent(this, WUserDetailMainActivity.class);
			fansIntent.putExtra("userInfo", userInfo);
			fansIntent.putExtra("from", sourceFrom);
			fansIntent.putExtra("toView", "W_TAB_FANS");
			startActivity(fansIntent);
			break;
		case R.id.w_info_blogcount_llayout:
			// 跳转到小刀列表界面
			Intent blogCountIntent = new Intent(this,
					WUserDetailMainActivity.class);
			blogCountIntent.putExtra("userInfo", userInfo);
			blogCountIntent.putExtra("from", sourceFrom);
			blogCountIntent.putExtra("toView", "W_TAB_XIAODAO");
			startActivity(blogCountIntent);
			break;
		case R.id.w_info_favorite_llayout:
			// 跳转到收藏列表界面
			Intent favoriteIntent = new Intent(this,
					WUserDetailMainActivity.class);
			favoriteIntent.putExtra("userInfo", userInfo);
			favoriteIntent.putExtra("from", sourceFrom);
			favoriteIntent.putExtra("toView", "W_TAB_FAVORITE");
			startActivity(favoriteIntent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_info);
		avatar = null;
		// Defaults to 1 when the caller passes no "from" extra.
		from = getIntent().getIntExtra("from", 1);
		// 设置标题
		View view = (View) findViewById(R.id.w_info_title);
		Button backButton = (Button) view.findViewById(R.id.main_title_bt_left);
		Button refreshButton = (Button) view.findViewById(R.id.main_title_bt_right);
		TextView titleTextView = (TextView) view.findViewById(R.id.main_title_tv);
		// From 1 shows the back button labelled 地产圈; any other value hides it, leaving only the
		// refresh button.
		if (from == 1) {
			backButton.setVisibility(View.VISIBLE);
			backButton.setText("地产圈");
			titleTextView.setText("我的资料");
		} else {
			backButton.setVisibility(View.GONE);
			titleTextView.setText("资料");
		}

		refreshButton.setVisibility(View.VISIBLE);
		refreshButton.setText("刷新");
		backButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.w_info_listView);
		icon = (ImageView) findViewById(R.id.w_info_icon);

		attentionCount = (TextView) findViewById(R.id.w_info_attention);
		attentionLabel = (TextView) findViewById(R.id.w_info_attention_tv);
		blogCount = (TextView) findViewById(R.id.w_info_blogcount);
		blogCountLabel = (TextView) findViewById(R.id.w_info_blogcount_tv);
		fansCount = (TextView) findViewById(R.id.w_info_fans);
		fansLabel = (TextView) findViewById(R.id.w_info_fans_tv);
		favoriteCount = (TextView) findViewById(R.id.w_info_favorite);
		favoriteLabel = (TextView) findViewById(R.id.w_info_favorite_tv);

		realName = (TextView) findViewById(R.id.w_info_realname);
		editButton = (Button) findViewById(R.id.w_info_edit_btn);
		city = (TextView) findViewById(R.id.w_info_city_tv_right);
		trade = (TextView) findViewById(R.id.w_info_trade_tv_right);
		field = (TextView) findViewById(R.id.w_info_field_tv_right);

		attentionLayout = findViewById(R.id.w_info_attention_llayout);
		blogCountLayout = findViewById(R.id.w_info_blogcount_llayout);
		fansLayout = findViewById(R.id.w_info_fans_llayout);
		favoriteLayout = findViewById(R.id.w_info_favorite_llayout);

		attentionLayout.setOnClickListener(this);
		blogCountLayout.setOnClickListener(this);
		fansLayout.setOnClickListener(this);
		favoriteLayout.setOnClickListener(this);

		// 设为加粗字重
		attentionLabel.getPaint().setFakeBoldText(true);
		blogCountLabel.getPaint().setFakeBoldText(true);
		fansLabel.getPaint().setFakeBoldText(true);
		favoriteLabel.getPaint().setFakeBoldText(true);

		editButton.setOnClickListener(this);

		// One row per tabTitles entry, each map keyed "text" and "image_arrow" for
		// MenuItemAdapter.
		ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

		for (int i = 0; i < tabTitles.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("text", tabTitles[i]);
			item.put("image_arrow", R.drawable.list_arrow);
			items.add(item);
		}
		listView.setAdapter(new MenuItemAdapter(this, items));
		listView.setOnItemClickListener(new UserInfoItemClickListener(this));
		// The first load starts only after every view is bound, because onEvent case 12 writes to
		// them.
		loadUserInfo();
	}

	private void loadUserInfo() {
		// 判断网络连接状态
		if (!NetworkUtil.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.NoSignalException, Toast.LENGTH_LONG)
					.show();
			return;
		}
		// 进度条
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("加载中  请稍后...");
		loadingDialog.setIndeterminate(false);
		// The dialog can be cancelled with the back key. Otherwise it is dismissed by onEvent case 12.
		loadingDialog.setCancelable(true);
		loadingDialog.show();

		// 加载用户信息
		new RequestTask(this).execute(12, Integer.valueOf(AppPrefs.getUserId(this)), null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registration is paired with removal in onPause, so the activity is listed only while it
		// is in the foreground.
		MainService.activities.add(this);
	}

	@Override
	protected void onPause() {
		// 从事件池中移除
		MainService.activities.remove(this);
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
