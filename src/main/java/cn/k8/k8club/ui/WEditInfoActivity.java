/*
 * Lets the user edit a profile. onCreate reads a serialized UserInfo from the intent, fills the
 * avatar, name, city, trade and specialty rows, and parses the province list from a bundled JSON
 * asset. Clicking a row calls showEditDialog with one of the dialog id constants, which builds the
 * matching picker or input dialog; its listeners are given this activity, and several of its
 * fields are package-visible. Camera and gallery results arrive in onActivityResult, where the
 * picture is scaled into avatar and shown. The right title button checks connectivity, shows
 * saveDialog and starts SaveProfileTask, while uploadAvatar runs a three-request avatar upload in
 * sequence on the calling thread.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.k8.k8club.helper.BitmapUtil;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.AreaAddress;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.model.UserInfo;
import cn.k8.k8club.net.ApiResponseParser;
import cn.k8.k8club.net.NetworkUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

/**
 * 编辑资料页面
 *
 */
public class WEditInfoActivity extends Activity implements View.OnClickListener {
	private int from;
	private View titleBar;
	private TextView titleText;
	private Button leftButton, rightButton;
	private View iconRow, nameRow, cityRow, tradeRow, fieldRow;
	private ImageView avatarView;
	TextView nameText, cityText, tradeText, fieldText;
	/**
	 * Ids 0 to 7 each select one case in showEditDialog: the first six are the row editors and the
	 * last two build the save-failed and save-ok alerts.
	 */
	private final int dialogPhoto = 0;
	private final int dialogNickname = 1;
	private final int dialogProvince = 2;
	private final int dialogCity = 3;
	private final int dialogTrade = 4;
	private final int dialogSpecialty = 5;
	private final int dialogSaveFailed = 6;
	private final int dialogSaveOk = 7;
	/**
	 * Request codes passed to startActivityForResult in onClick and matched in onActivityResult to
	 * tell a camera shot from a gallery pick.
	 */
	private final int requestCamera = 1;
	private final int requestPicker = 2;
	private Dialog photoDialog;
	Dialog provinceDialog;
	Dialog cityDialog;
	Dialog tradeDialog;
	private Dialog specialtyDialog;
	private ListView provinceList;
	private ListView cityList;
	private List provinces;
	private List provinceNames;
	ListView specialtyList;
	UserInfo userInfo;
	String nickname;
	List cities;
	List cityNames;
	String cityCode;
	int tradeType;
	String specialty;
	ArrayAdapter provinceAdapter;
	ArrayAdapter cityAdapter;
	ArrayAdapter tradeAdapter;
	ArrayAdapter specialtyAdapter;
	/**
	 * Newly chosen picture, already scaled; null means there is no new picture, which is also the
	 * state after the clear button.
	 */
	Bitmap avatar;
	/**
	 * 保存对话框
	 */
	ProgressDialog saveDialog;
	/**
	 * 头像url
	 */
	String avatarUrl;
	/**
	 * 用户ID
	 */
	private int userId;
	/**
	 * 文件名
	 */
	private String avatarFileName;
	/**
	 * 资源ID
	 */
	private String resourceId;
	ApiClient api;
	private ApiResponseParser parser;
	/**
	 * Holds the raw map from the first request in uploadAvatar, then is replaced by the parsed
	 * reply to the bitmap upload.
	 */
	private HashMap result;

	/**
	 * 职业中文名称
	 */
	private final String[] tradeNames = { "房地产开发商", "供应商", "服务商", "投资银行家", "公关专家" };
	/**
	 * 专长中文名称
	 */
	private final String[] specialtyNames = { "投融资", "土地", "公关人脉" };

	/**
	 * 请求接口，成功时返回解析后的结果
	 */
	static Response fetchParsedResponse(String url) {
		Response response = NetworkUtils.fetchResult(url);
		// Only a reply that did not time out and carries code 200 is parsed; otherwise the raw
		// response is returned, so the caller can still read isTimeout and the code.
		return !response.isTimeout() && response.getResponseCode() == 200 ? ApiClient.parseResponse(response) : response;
	}

	final void showEditDialog(int id) {
		// A new builder and dialog are made on every call, so the dialogs kept in fields always
		// refer to the latest instance of each kind.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view;
		switch (id) {
			case dialogPhoto:
				LayoutInflater factory = LayoutInflater.from(this);
				view = factory.inflate(R.layout.camera_select, null);
				Button cameraStart = (Button) view.findViewById(R.id.camera_start);
				Button cameraPic = (Button) view.findViewById(R.id.camer_pic);
				Button cameraClearpic = (Button) view.findViewById(R.id.camera_clearpic);
				// All three buttons report to this activity's onClick, which handles camera
				// capture, gallery pick and clearing.
				cameraClearpic.setOnClickListener(this);
				cameraPic.setOnClickListener(this);
				cameraStart.setOnClickListener(this);
				photoDialog = builder.setView(view).setTitle("上传头像").setNegativeButton("取消",
						new EditInfoDialogSkipListener(this)).create();
				photoDialog.show();
				break;
			case dialogNickname:
				view = LayoutInflater.from(this).inflate(R.layout.mobilecode_dialog, null);
				TextView textView = (TextView) view.findViewById(R.id.textView1);
				EditText editText = (EditText) view.findViewById(R.id.mobilecode_et);
				textView.setVisibility(View.GONE);
				builder.setTitle("输入昵称").setView(view).setPositiveButton("确定",
						new EditInfoInputListener(this, editText)).setNegativeButton("取消",
						new EditInfoDialogResetListener(this)).create().show();
				break;

			case dialogProvince:
				LayoutInflater factory3 = LayoutInflater.from(this);
				view = factory3.inflate(R.layout.listviewlayout, null);
				provinceList = (ListView) view.findViewById(R.id.layout_listview);
				// provinceList must be assigned before initProvinceList runs, because that method
				// sets this view's adapter and checked row.
				initProvinceList();
				provinceDialog = builder.setTitle("选择省份").setView(view).setNegativeButton("取消",
						new EditInfoDialogCloseListener(this)).create();
				provinceDialog.show();
				break;

			case dialogCity:
				LayoutInflater factory4 = LayoutInflater.from(this);
				view = factory4.inflate(R.layout.listviewlayout, null);
				cityList = (ListView) view.findViewById(R.id.layout_listview);
				// Precondition: cities, cityNames and cityAdapter must already be filled, since
				// initCityList only reads them; showCityDialog is the package-visible way into
				// this case.
				initCityList();
				cityDialog = builder.setTitle("选择城市").setView(view).setNegativeButton("取消",
						new EditInfoDialogNeutralListener(this)).create();
				cityDialog.show();
				break;
			case dialogTrade:
				LayoutInflater factory5 = LayoutInflater.from(this);
				view = factory5.inflate(R.layout.listviewlayout, null);
				ListView listView = (ListView) view.findViewById(R.id.layout_listview);
				tradeAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, tradeNames);
				listView.setAdapter(tradeAdapter);
				listView.setOnItemClickListener(new EditInfoItemClickListener(this));
				// Example: tradeType 3 checks row 2, "服务商", the same label onCreate shows for code
				// 3.
				listView.setItemChecked(tradeType - 1, true);
				tradeDialog = builder.setTitle("选择职业").setView(view).setNegativeButton("取消",
						new EditInfoDialogIgnoreListener(this)).create();
				tradeDialog.show();
				break;

			case dialogSpecialty:
				LayoutInflater factory6 = LayoutInflater.from(this);
				view = factory6.inflate(R.layout.listviewlayout, null);
				specialtyList = (ListView) view.findViewById(R.id.layout_listview);
				specialtyAdapter = new ArrayAdapter(this, R.layout.multiple_choice, R.id.choice, specialtyNames);
				specialtyList.setAdapter(specialtyAdapter);
				// Multiple choice mode is set before the pre-checks because ListView ignores
				// setItemChecked while its choice mode is none.
				specialtyList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
				if ((fieldText.getText() != null) && (fieldText.getText().toString().length() > 0)) {
					specialty = fieldText.getText().toString();
					// Pre-checks use substring search, so a text containing both "土地" and "公关人脉"
					// checks rows 1 and 2, whatever separates them.
					if (specialty.indexOf("投融资") >= 0) {
						specialtyList.setItemChecked(0, true);
					}
					if (specialty.indexOf("土地") >= 0) {
						specialtyList.setItemChecked(1, true);
					}
					if (specialty.indexOf("公关人脉") >= 0) {
						specialtyList.setItemChecked(2, true);
					}
				}
				specialtyDialog = builder.setTitle("选择专长").setView(view).setPositiveButton("确定",
						new ItemSelectionConfirmListener(this)).setNegativeButton("取消",
						new EditInfoDialogDismissListener(this)).create();
				specialtyDialog.show();
				break;
			case dialogSaveFailed:
				AlertDialog alertDialog = builder.setMessage("保存失败!").setPositiveButton("确定",
						new EditInfoDialogCancelListener(this)).create();
				alertDialog.show();
				break;
			case dialogSaveOk:
				AlertDialog alert = builder.setMessage("保存成功!").setPositiveButton("确定",
						new EditInfoDialogHideListener(this)).create();
				alert.show();
				break;
		}
	}

	/**
	 * 将头像上传到服务器
	 * 
	 * @return 头像上传成功返回true，否则返回false
	 */
	final boolean uploadAvatar() {
		if (result == null)
			result = new HashMap();
		try {
			// Step one requests a resource group; any protocol or I/O error ends the upload with
			// false.
			result = NetworkUtils.fetchResponseMap(api.uploadResourceGroupUrl());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		// A null map, or a "timeout" value of "YES", skips every later step and returns false.
		if ((result != null) && !result.get("timeout").equals("YES")) {
			String response = "";
			String respCode = (String) result.get("respcode");
			if (respCode.equals("200")) {
				// The group id is kept in resourceId because step three links the uploaded
				// resource by that same id.
				resourceId = (String) result.get("rgid");
				String resourceUrl = api.uploadResourceUrl("281" + resourceId);
				// Step two sends the avatar bitmap. When step one did not return code 200,
				// response keeps its initial value and no upload request is made.
				response = ApiClient.uploadBitmap(resourceUrl, avatar);
			}
			if (parser == null)
				parser = new ApiResponseParser();
			result = ApiResponseParser.parseResponseMap(response);
			if ((result != null) && !result.get("timeout").equals("YES")) {
				if (result.get("respcode").equals("200")) {
					// On success avatarUrl is rewritten from the returned resourceName by
					// replacing its first "/r" with a fixed host prefix.
					avatarUrl = ((String) result.get("resourceName")).replaceFirst("/r", "http://r.appserver.example");

					// Step three links the resource to the logged-in user id read from AppPrefs.
					// True comes back only when this reply did not time out, has code 200, and
					// also parses to code 200.
					String url = api.relatedResourceUrl("281", AppPrefs.getUserId(this), resourceId);
					Response fetchedResponse = NetworkUtils.fetchResult(url);
					if (!fetchedResponse.isTimeout() && (fetchedResponse.getResponseCode() == 200)) {
						Response parsedResponse = ApiClient.parseResponse(fetchedResponse);
						if (parsedResponse.getResponseCode() == 200)
							return true;
					}
				}
			}
		}
		return false;
	}

	private void initCityList() {
		// Reuses whatever cityAdapter already holds, whereas initProvinceList builds a fresh
		// adapter each time.
		cityList.setAdapter(cityAdapter);
		cityList.setOnItemClickListener(new EditInfoSelectListener(this));
		int length = cities.size();
		for (int i = 0; i < length; i++) {
			AreaAddress city = (AreaAddress) cities.get(i);
			String id = city.getAreaId();
			// The city whose id equals cityCode is found first, and its row is then looked up by
			// name, because rows follow cityNames rather than cities. After that the outer loop
			// stops.
			if (id.equals(this.cityCode)) {
				int size = cityNames.size();
				for (i = 0; i < size; i++) {
					String name = (String) cityNames.get(i);
					if (name.equals(city.getAreaName())) {
						cityList.setItemChecked(i, true);
						break;
					}
					cityList.setItemChecked(0, true);
				}
				break;
			}
		}
	}

	/**
	 * A province is selected when cityCode begins with its id; with no cityCode the first row is checked.
	 */
	private void initProvinceList() {
		provinceAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, provinceNames);
		provinceList.setAdapter(provinceAdapter);
		provinceList.setOnItemClickListener(new CityItemClickListener(this));
		int size = provinces.size();
		for (int i = 0; i < size; i++) {
			AreaAddress province = (AreaAddress) provinces.get(i);
			String id = province.getAreaId();
			// Prefix match: a province id "AB" selects a cityCode "ABCD", and the loop stops at
			// the first match.
			if (cityCode != null && cityCode.startsWith(id)) {
				provinceList.setItemChecked(i, true);
				break;
			}
			provinceList.setItemChecked(0, true);
		}
	}

	void showCityDialog() {
		showEditDialog(dialogCity);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		ContentResolver resolver = getContentResolver();
		if (requestCode == requestPicker) {
			if (resultCode == Activity.RESULT_OK) {
				Uri uri = data.getData();
				try {
					InputStream in = resolver.openInputStream(uri);
					try {
						// The stream is closed in finally even if decoding throws, and avatarView
						// is updated only when scaling yields a bitmap.
						avatar = BitmapUtil.scaleBitmap(BitmapFactory.decodeStream(in));
					} finally {
						if (in != null)
							in.close();
					}
					if (avatar != null) {
						avatarView.setImageBitmap(avatar);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == requestCamera) {
			try {
				// The camera result carries the image in the "data" extra. Any failure is only
				// logged, and avatar then keeps its previous value.
				super.onActivityResult(requestCode, resultCode, data);
				avatar = BitmapUtil.scaleBitmap((Bitmap) data.getExtras().get("data"));
				avatarView.setImageBitmap(avatar);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.camera_start:
				Intent intent = new Intent();
				intent.setAction("android.media.action.IMAGE_CAPTURE");
				startActivityForResult(intent, requestCamera);
				break;
			case R.id.camer_pic:
				intent = new Intent();
				intent.setType("image/*");
				intent.setAction("android.intent.action.GET_CONTENT");
				startActivityForResult(intent, requestPicker);
				if (photoDialog != null)
					photoDialog.dismiss();
				break;
			case R.id.camera_clearpic:
				avatar = null;
				// Clearing drops the new picture, restores avatarUrl to the stored profile picture
				// and redisplays the cached file name chosen in onCreate.
				avatarUrl = userInfo.getUserDetail().getUserPic();
				avatarView.setImageBitmap(NetworkUtils.loadBitmap(this, avatarFileName));
				if (photoDialog != null)
					photoDialog.dismiss();
				break;
			case R.id.main_title_bt_left:
				finish();
				break;
			case R.id.main_title_bt_right:
				// Without a network the save is refused with a toast, and the progress dialog is
				// never shown.
				if (!NetworkUtil.isNetworkAvailable(this)) {
					Toast.makeText(this, R.string.NoSignalException, Toast.LENGTH_LONG).show();
					return;
				}
				if (saveDialog != null)
					saveDialog.show();
				new SaveProfileTask(this).execute(1);
				break;
			case R.id.w_editinfo_icon_rlayout:
				showEditDialog(dialogPhoto);
				break;
			case R.id.w_editinfo_realname_rlayout:
				showEditDialog(dialogNickname);
				break;
			case R.id.w_editinfo_city_rlayout:
				showEditDialog(dialogProvince);
				break;
			case R.id.w_editinfo_trade_rlayout:
				showEditDialog(dialogTrade);
				break;
			case R.id.w_editinfo_field_rlayout:
				showEditDialog(dialogSpecialty);
				break;
		}
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle data) {
		super.onCreate(data);
		setContentView(R.layout.w_editinfo);
		if (api == null)
			api = new ApiClient();
		Intent intent = getIntent();
		// from defaults to 1 and only picks the left-button label.
		from = intent.getIntExtra("from", 1);
		userInfo = (UserInfo) intent.getSerializableExtra("userinfo");
		titleBar = findViewById(R.id.w_editinfo_title);
		titleText = (TextView) titleBar.findViewById(R.id.main_title_tv);
		leftButton = (Button) titleBar.findViewById(R.id.main_title_bt_left);
		rightButton = (Button) titleBar.findViewById(R.id.main_title_bt_right);
		iconRow = findViewById(R.id.w_editinfo_icon_rlayout);
		nameRow = findViewById(R.id.w_editinfo_realname_rlayout);
		cityRow = findViewById(R.id.w_editinfo_city_rlayout);
		tradeRow = findViewById(R.id.w_editinfo_trade_rlayout);
		fieldRow = findViewById(R.id.w_editinfo_field_rlayout);
		avatarView = (ImageView) findViewById(R.id.w_editinfo_icon_iv);
		nameText = (TextView) findViewById(R.id.w_editinfo_realname_tv_right);
		cityText = (TextView) findViewById(R.id.w_editinfo_city_tv_right);
		tradeText = (TextView) findViewById(R.id.w_editinfo_trade_tv_right);
		fieldText = (TextView) findViewById(R.id.w_editinfo_field_tv_right);

		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		titleText.setText("编辑资料");
		if (from == 1) {
			leftButton.setText("我的资料");
		} else
			leftButton.setText("资料");
		rightButton.setText("完成");
		String provinceJson = NetworkUtils.readAssetText("json-province.json", this);
		ApiResponseParser parser = new ApiResponseParser();
		// provinceNames is built in the same order as provinces, so a row index in the province
		// dialog is also an index into provinces.
		provinces = ApiResponseParser.parseAreas(provinceJson);
		int length = provinces.size();
		provinceNames = new ArrayList();
		for (int i = 0; i < length; i++) {
			AreaAddress province = (AreaAddress) provinces.get(i);
			provinceNames.add(province.getAreaName());
		}
		userId = userInfo.getUserDetail().getUserId();
		avatarUrl = userInfo.getUserDetail().getUserPic();
		// The first "http:" is dropped and every "/" removed. For example, a value whose path
		// parts are a, b and c.png yields the cache file name "abc.png".
		avatarFileName = avatarUrl.replaceFirst("http:", "").replaceAll("/", "");
		// A cached file name stored for this user in MainService.uidUrls takes precedence over the
		// derived name. The picture is shown only if a file with the final name exists; otherwise
		// the blank drawable is used.
		if ((MainService.uidUrls.get(userId) != null) || NetworkUtils.hasFile(this, avatarFileName)) {
			if (MainService.uidUrls.get(userId) != null)
				avatarFileName = (String) MainService.uidUrls.get(userId);
			if (NetworkUtils.hasFile(this, avatarFileName)) {
				avatarView.setImageBitmap(NetworkUtils.loadBitmap(this, avatarFileName));
			} else
				avatarView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.blank));
		} else
			avatarView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.blank));
		nameText.setText(userInfo.getUserDetail().getRealName());
		nickname = userInfo.getUserDetail().getRealName();

		// With no area name, the city asset is scanned for the user's area id and the match is
		// shown as parent name, dash, area name. The loop does not stop at a match, and with no
		// match the text keeps its layout default.
		if (userInfo.getUserDetail().getAreaName() != null) {
			cityText.setText(userInfo.getUserDetail().getAreaName());
		} else {
			String cityJson = NetworkUtils.readAssetText("json-city.json", this);
			ArrayList<AreaAddress> cities = (ArrayList<AreaAddress>) ApiResponseParser.parseAreas(cityJson);
			int size = cities.size();
			for (int i = 0; i < size; i++) {
				AreaAddress city = cities.get(i);
				String areaId = city.getAreaId();
				if (areaId.equals(userInfo.getUserDetail().getAreaId())) {
					cityText.setText(city.getParentName() + "-" + city.getAreaName());
				}
			}
		}
		// cityCode and tradeType seed the checked rows of the province, city and trade dialogs.
		cityCode = userInfo.getUserDetail().getAreaId();
		tradeType = userInfo.getUserDetail().getUserType();
		// Codes outside 1 to 5 leave tradeText with its layout default.
		if (tradeType == 1) {
			tradeText.setText("房地产开发商");
		} else if (tradeType == 2) {
			tradeText.setText("供应商");
		} else if (tradeType == 3) {
			tradeText.setText("服务商");
		} else if (tradeType == 4) {
			tradeText.setText("投资银行家");
		} else if (tradeType == 5) {
			tradeText.setText("公关专家");
		}
		if (userInfo.getUserDetail().getUserSpecial() != null) {
			fieldText.setText(userInfo.getUserDetail().getUserSpecial());
		} else {
			fieldText.setText("");
		}
		// May be null, unlike fieldText, which shows an empty string in that case; the specialty
		// dialog reads fieldText, not this field.
		specialty = userInfo.getUserDetail().getUserSpecial();
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		iconRow.setOnClickListener(this);
		nameRow.setOnClickListener(this);
		cityRow.setOnClickListener(this);
		tradeRow.setOnClickListener(this);
		fieldRow.setOnClickListener(this);
		// The spinner is built once here and cannot be cancelled by the user, so it stays up until
		// it is dismissed in code.
		saveDialog = new ProgressDialog(this);
		saveDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		saveDialog.setMessage("保存中...");
		saveDialog.setIndeterminate(true);
		saveDialog.setCancelable(false);
	}
}
