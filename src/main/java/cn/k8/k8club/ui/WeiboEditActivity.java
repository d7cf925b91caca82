/*
 * Compose screen for a new post: text of up to maxLength characters, an optional photo from the
 * camera or the gallery, a five-step kedao rating, send-mode and anonymous radio groups, and topic
 * and follower pickers. onClick is the central dispatcher for the title buttons, icons, radios and
 * camera-chooser buttons. The right title button either sends or, while a picker list is open
 * (loaded), closes that list. The topic and follower lists are fetched with RequestTask ids 10 and
 * 9, and onEvent applies their results only while the progress dialog opened by the click is still
 * showing. Sending starts WeiboSendTask, and runVerifyUser exposes the private three-request photo
 * upload chain that records resourceUrl.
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
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.logic.Refreshable;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.net.ApiResponseParser;
import cn.k8.k8club.net.NetworkUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

/**
 * 新微博编辑器
 */
public class WeiboEditActivity extends Activity implements View.OnClickListener,
		Refreshable {

	/**
	 * Set by verifyUser only after a successful upload step; holds resourceName with its first
	 * "/r" replaced by the resource host prefix.
	 */
	String resourceUrl;
	/**
	 * Send is refused with a toast when the text is longer than this: 140 characters pass, 141 do
	 * not.
	 */
	int maxLength = 140;

	/**
	 * These values mirror the mark cases of showMessageDialog (0 fail, 1 success, 2 empty, 3
	 * camera chooser), which this class calls with literals, so both must be kept in step.
	 */
	private final int MSG_FAIL = 0x0;
	private final int MSG_SUCCESS = 0x1;
	private final int MSG_EMPTY = 0x2;
	private final int MSG_CAMERA = 0x3;

	/**
	 * Request codes for startActivityForResult: ACTION_PIC is used for the camera capture and
	 * ACTION_TOPIC for the gallery picker, and onActivityResult dispatches on them.
	 */
	private final int ACTION_PIC = 1;
	private final int ACTION_TOPIC = 2;

	ApiClient apiClient;
	TextView sizeText;
	/**
	 * Picture to attach, or null for none; replaced by each successful pick or capture, set to
	 * null by camera_clearpic, and read by verifyUser for the upload.
	 */
	Bitmap photo;
	Button rightButton;
	EditText contentEdit;
	private ImageView realNameView;
	private ImageView picView;
	private ImageView topicView;
	private ImageView cameraView;
	private ImageView smallPic;
	private TextView titleText;
	private RadioGroup publishGroup;
	private RadioGroup anonymousGroup;
	View topicLayout;
	ListView topicListView;
	List topicList;
	/**
	 * A new RequestTask is created for every topic or follower load; this field only keeps the
	 * latest one.
	 */
	private RequestTask topicLoadTask;
	/**
	 * True while a topic or follower list is displayed; it makes the right title button close the
	 * list instead of sending.
	 */
	boolean loaded = false;
	boolean flag = false;
	View faxiaoView;
	/**
	 * Reassigned for every send or list load; onEvent treats isShowing as the sign that a list
	 * result is still awaited.
	 */
	public ProgressDialog progressDialog;
	private RadioButton kedaoRadio1;
	private RadioButton kedaoRadio2;
	private RadioButton kedaoRadio3;
	private RadioButton kedaoRadio4;
	private RadioButton kedaoRadio5;
	private Button leftButton;
	private Dialog cameraDialog;
	/**
	 * Rating from the kedao radios, in steps of 20 from 20 to 100; the default of 100 matches the
	 * "100%" text set in onCreate.
	 */
	int percent = 100;
	private TextView percentText;
	ListView followersListView;
	List followerList;

	/**
	 * Reused by verifyUser to hold the parsed map of whichever request step it last ran.
	 */
	private HashMap responseMap ;
	int retryCount = 3 ;
	private ApiResponseParser jsonParser ;
	private String rgid ; // 资源组ID

	/**
	 * 请求地址并在成功时解析返回结果
	 */
	static Response requestAndParse(String url) {
		// Only a non-timeout HTTP 200 goes through ApiClient.parseResponse; a timeout or any other
		// code is returned exactly as fetched, so callers still test isTimeout and getResponseCode
		// on the result.
		Response response = NetworkUtils.fetchResult(url);
		return !response.isTimeout() && response.getResponseCode() == 200 ? ApiClient
				.parseResponse(response) : response;
	}

	/**
	 * 供发送任务调用的图片上传入口
	 */
	static boolean runVerifyUser(WeiboEditActivity activity) {
		// Static bridge that lets a task holding the activity run the private upload chain and get
		// back its success flag.
		return activity.verifyUser();
	}
		 
	/**
	 * mark selects the message and the listener of the single positive button; a value outside 0
	 * to 3 shows nothing.
	 */
	private void showMessageDialog(int mark) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
		switch (mark) {
		case 0:
			localBuilder.setMessage("发送失败!")
					.setPositiveButton("确定", new WeiboNoopListener(this))
					.create().show();
			break;
		case 1:
			localBuilder.setMessage("发送成功!")
					.setPositiveButton("确定", new FinishOnClickListener(this))
					.create().show();
			break;
		case 2:
			localBuilder.setMessage("发送不能为空!")
					.setPositiveButton("确定", new CancelDialogListener(this))
					.create().show();
			break;
		case 3:
			// The chooser's three buttons send their clicks back to this activity's onClick, where
			// each case dismisses cameraDialog; keeping the dialog in the field is what lets those
			// cases reach it.
			LayoutInflater layout = LayoutInflater.from(this);
			View customView = layout.inflate(R.layout.camera_select, null);
			Button cameraButton = (Button) customView
					.findViewById(R.id.camera_start);
			Button camerPicButton = (Button) customView
					.findViewById(R.id.camer_pic);
			Button cameraClear = (Button) customView
					.findViewById(R.id.camera_clearpic);
			cameraClear.setOnClickListener(this);
			camerPicButton.setOnClickListener(this);
			cameraButton.setOnClickListener(this);
			cameraDialog = localBuilder.setView(customView).setTitle("上传图片")
					.setNegativeButton("取消", new DismissDialogListener(this))
					.create();
			cameraDialog.show();
			break;

		default:
			break;
		}
	}

	/**
	 * 上传图片并关联到资源组
	 */
	private boolean verifyUser(){
		// Runs three requests in order, each needed for the next: get a resource group id, upload
		// photo to a URL built from that id, then relate the resource to the current user and the
		// group. An I/O or protocol exception in the first request, a "YES" timeout, or a
		// non-"200" respcode at any step returns false; only a final parsed 200 returns true.
		if ( responseMap == null )
			responseMap = new HashMap();
		try {
			// 获取资源组ID
			responseMap = NetworkUtils.fetchResponseMap( apiClient.uploadResourceGroupUrl() );
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
			return false;
		} catch (IOException e1) {
			e1.printStackTrace();
			return false;
		}
		// The maps hold timeout and respcode as strings, so they are compared with "YES" and
		// "200", and both keys are expected to be present.
		if ( responseMap != null ){
			if ( !((String)responseMap.get("timeout")).equals("YES") ){
				if ( ((String)responseMap.get("respcode")).equals("200") ){
					// 设置rgid
					rgid = (String) responseMap.get("rgid");
					
					// The upload URL takes the literal "282" joined to rgid, while
					// relatedResourceUrl below receives "282" and rgid as separate arguments.
					String uploadResourceUrl = apiClient.uploadResourceUrl( "282" + rgid );
					// 上传文件
					String result = ApiClient.uploadBitmap( uploadResourceUrl , photo );
					if ( jsonParser == null )
						jsonParser = new ApiResponseParser();
					responseMap = ApiResponseParser.parseResponseMap(result);
										
					if ( responseMap != null ){
						if ( !((String)responseMap.get("timeout")).equals("YES") ){
							if ( ((String) responseMap.get("respcode"))
									.equals("200")) {
								// replaceFirst swaps only the first "/r", turning a relative name
								// into a full address: "/r/a.jpg" becomes the host prefix followed
								// by "/a.jpg".
								resourceUrl = ((String) responseMap.get("resourceName"))
										.replaceFirst("/r", "http://r.app.example");
								
								// 设置RelatedResource
								Response response = NetworkUtils.fetchResult(apiClient.relatedResourceUrl("282",
										AppPrefs.getUserId(this), rgid));
								// The link step counts only if the raw response is a non-timeout
								// 200 and the parsed response is also 200.
								if(!response.isTimeout()){
									if (response.getResponseCode() == 200){
										Response r = ApiClient.parseResponse(response);
										if (r.getResponseCode() == 200) {
											return true;											
										} 										
									}
								}
							} 
						}
					}
					
				}
			}
		}
		return false;
	}
	
	@Override
	public final void onEvent(Object... paramVarArgs) {
		// paramVarArgs[0] is the event id and paramVarArgs[1] a Bundle with "response" and "data";
		// ids 9 and 10 are the same ids the follower and topic clicks pass to RequestTask.execute,
		// and any other id is ignored.
		switch ((Integer) paramVarArgs[0]) {
		case 9:
			// A result that arrives after the dialog was dismissed returns before any view
			// changes, so loaded and the button text stay as they were.
			if ( progressDialog != null && progressDialog.isShowing() ){
				progressDialog.dismiss();
			}else 
				return;
			followersListView.setVisibility(View.VISIBLE);
			
			// Set before the timeout check, so even a timed-out or failed load shows the list and
			// leaves the right button as "返回" for closing it.
			loaded = true;
			rightButton.setText("返回");
			Bundle loadingData = (Bundle) paramVarArgs[1];
			Response mRes = (Response) loadingData.get("response");
			if (mRes.isTimeout()) {
				ToastUtils.showTimeoutToast(this);
				return;
			}
			int status = mRes.getResponseCode();
			if (status == 200) {
				followerList = (List) loadingData.get("data");
				// Null data keeps whatever adapter the list already had.
				if (followerList != null) {
					ArrayAdapter topicListAdapter = null;
					topicListAdapter = new ArrayAdapter(this,
							R.layout.textlist, followerList);
					followersListView.setAdapter(topicListAdapter);
				}
			} else {
				ToastUtils.showServerErrorToast(this);
			}
			break;
		case 10:
			if ( progressDialog != null && progressDialog.isShowing() ){
				progressDialog.dismiss();
			}else 
				return;
			// Same flow as case 9, but the result fills topicListView inside topicLayout.
			topicLayout.setVisibility(View.VISIBLE);
			
			loaded = true;
			rightButton.setText("返回");
			Bundle loadingData3 = (Bundle) paramVarArgs[1];
			Response response = (Response) loadingData3.get("response");
			if (response.isTimeout()) {
				ToastUtils.showTimeoutToast(this);
				return;
			}
			int status3 = response.getResponseCode();
			if (status3 == 200) {
				topicList = (List) loadingData3.get("data");
				if (topicList != null) {
					ArrayAdapter topicListAdapter = null;
					topicListAdapter = new ArrayAdapter(this,
							R.layout.textlist, topicList);
					topicListView.setAdapter(topicListAdapter);
				}
			} else {
				ToastUtils.showServerErrorToast(this);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for other request codes are ignored, and only the ACTION_PIC branch calls super.
		ContentResolver resolver = getContentResolver();
		if (requestCode == ACTION_TOPIC) {
			if (resultCode == Activity.RESULT_OK) {
				// Gallery pick: the content stream is decoded to a full bitmap and closed in
				// finally even if decoding throws; the preview is updated only when decoding
				// yields a bitmap.
				Uri originalUri = data.getData();
				try {
					InputStream in = resolver.openInputStream(originalUri);
					try {
						photo = BitmapFactory.decodeStream(in);
					} finally {
						if (in != null)
							in.close();
					}
					if (photo != null) {
						smallPic.setVisibility(View.VISIBLE);
						smallPic.setImageBitmap(photo);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == ACTION_PIC) {
			try {
				super.onActivityResult(requestCode, resultCode, data);
				// A camera capture started without an output target returns its bitmap in the
				// "data" extra; any exception, such as a missing result Intent, is caught and
				// printed, leaving photo unchanged.
				Bundle bundle = data.getExtras();
				photo = (Bitmap) bundle.get("data");
				smallPic.setVisibility(View.VISIBLE);
				smallPic.setImageBitmap(photo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Ids without a case, including the send-mode and anonymous radio groups handled by their
		// own listeners, fall through to the empty default.
		switch (v.getId()) {
		case R.id.main_title_bt_left:
			finish();
			break;
		case R.id.main_title_bt_right:
			// The network check is skipped when loaded is true, because that press only closes the
			// list.
			if (!loaded && !NetworkUtil.isNetworkAvailable(this)) {
				Toast.makeText(this, R.string.NoSignalException,
						Toast.LENGTH_LONG).show();
				return;
			}
			// In "返回" mode, both picker lists are hidden and the button goes back to "发送" without
			// sending anything.
			if (loaded) {
				topicLayout.setVisibility(View.GONE);
				followersListView.setVisibility(View.GONE);
				rightButton.setText("发送");
				loaded = false;
				return;
			}
			// An empty text opens the mark-2 dialog; a text longer than maxLength only shows a
			// toast.
			if (contentEdit.getText().length() <= 0) {
				showMessageDialog(2);
				return;
			}
			if ( contentEdit.getText().length() > maxLength){
				ToastUtils.showMessage(this, "文本超过字数限制");
				return;
			}
			// The spinner stays up while WeiboSendTask, started with argument 1, does the sending.
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("发送中  请稍后...");
			progressDialog.setIndeterminate(false);
			progressDialog.show();
			// 开始发送微博
			WeiboSendTask weiboSendTask = new WeiboSendTask(this) ;
			weiboSendTask.execute(1);
			break;
		// The kedao radios work as a five-step rating: pressing radio k checks radios 1 to k,
		// unchecks the rest and sets percent to 20 times k, so radio3 checks 1 to 3 and shows
		// "60%".
		case R.id.w_commentview_kedao_radio1:
			kedaoRadio1.setChecked(true);
			kedaoRadio2.setChecked(false);
			kedaoRadio3.setChecked(false);
			kedaoRadio4.setChecked(false);
			kedaoRadio5.setChecked(false);
			percent = 20;
			percentText.setText("20%");
			break;
		case R.id.w_commentview_kedao_radio2:
			kedaoRadio1.setChecked(true);
			kedaoRadio2.setChecked(true);
			kedaoRadio3.setChecked(false);
			kedaoRadio4.setChecked(false);
			kedaoRadio5.setChecked(false);
			percent = 40;
			percentText.setText("40%");
			break;
		case R.id.w_commentview_kedao_radio3:
			kedaoRadio1.setChecked(true);
			kedaoRadio2.setChecked(true);
			kedaoRadio3.setChecked(true);
			kedaoRadio4.setChecked(false);
			kedaoRadio5.setChecked(false);
			percent = 60;
			percentText.setText("60%");
			break;
		case R.id.w_commentview_kedao_radio4:
			kedaoRadio1.setChecked(true);
			kedaoRadio2.setChecked(true);
			kedaoRadio3.setChecked(true);
			kedaoRadio4.setChecked(true);
			kedaoRadio5.setChecked(false);
			percent = 80;
			percentText.setText("80%");
			break;
		case R.id.w_commentview_kedao_radio5:
			kedaoRadio1.setChecked(true);
			kedaoRadio2.setChecked(true);
			kedaoRadio3.setChecked(true);
			kedaoRadio4.setChecked(true);
			kedaoRadio5.setChecked(true);
			percent = 100;
			percentText.setText("100%");
			break;
		// Topic list: network check, spinner, then RequestTask id 10, whose result is handled in
		// onEvent case 10.
		case R.id.w_comrewrite_topic:
			if (!NetworkUtil.isNetworkAvailable(this)) {
				Toast.makeText(this, R.string.NoSignalException,
						Toast.LENGTH_LONG).show();
				return;
			}
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("加载中  请稍后...");
			progressDialog.setIndeterminate(false);
			progressDialog.show();
			topicLoadTask = new RequestTask(this);
			topicLoadTask.execute(10);
			break;
		// Opens a picker for any image type; the result comes back under ACTION_TOPIC.
		case R.id.w_comrewrite_pic:
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, ACTION_TOPIC);
			break;
		// The @-friend list uses RequestTask id 9, and its result is handled in onEvent case 9.
		case R.id.w_comrewrite_realname:
			if (!NetworkUtil.isNetworkAvailable(this)) {
				Toast.makeText(this, R.string.NoSignalException,
						Toast.LENGTH_LONG).show();
				return;
			}
			
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("加载中  请稍后...");
			progressDialog.setIndeterminate(false);
			progressDialog.show();
			// @好友 采用列表显示结果
			topicLoadTask = new RequestTask(this);
			// 传入关注好友列表工作ID
			topicLoadTask.execute(9);
			break;
		case R.id.w_comrewrite_camera:
			showMessageDialog(3);
			break;
		// camera_start launches the capture under ACTION_PIC; camer_pic opens the same gallery
		// picker as the pic icon.
		case R.id.camera_start:
			if (cameraDialog != null)
				cameraDialog.dismiss();
			Intent getBmpIntent = new Intent();
			getBmpIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(getBmpIntent, ACTION_PIC);
			break;
		case R.id.camer_pic:
			if (cameraDialog != null)
				cameraDialog.dismiss();
			Intent intent2 = new Intent();
			intent2.setType("image/*");
			intent2.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent2, ACTION_TOPIC);
			break;
		// Clears the chosen picture and hides its preview, then closes the chooser.
		case R.id.camera_clearpic:
			photo = null;
			smallPic.setVisibility(View.GONE);
			smallPic.setImageBitmap(photo);
			if (cameraDialog != null)
				cameraDialog.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.w_comrewrite);

		// verifyUser builds every request URL with apiClient, so it has to exist before any send.
		if (apiClient == null) {
			apiClient = new ApiClient();
		}
		
		sizeText = (TextView) findViewById(R.id.w_comrewrite_size);
		// 实名
		realNameView = (ImageView) findViewById(R.id.w_comrewrite_realname);
		// 图片
		picView = (ImageView) findViewById(R.id.w_comrewrite_pic);
		// 话题
		topicView = (ImageView) findViewById(R.id.w_comrewrite_topic);
		// 相机
		cameraView = (ImageView) findViewById(R.id.w_comrewrite_camera);

		faxiaoView = (View) findViewById(R.id.w_commentview_faxiaodao_view);
		// 话题菜单区
		topicLayout = (View) findViewById(R.id.w_comrewrite_topic_layout);

		topicListView = (ListView) findViewById(R.id.w_comrewrite_topic_listview);
		followersListView = (ListView) findViewById(R.id.w_comrewrite_followers_listview);
		View titleLayout = findViewById(R.id.w_comrewrite_title);
		leftButton = (Button) titleLayout
				.findViewById(R.id.main_title_bt_left);
		rightButton = (Button) titleLayout
				.findViewById(R.id.main_title_bt_right);
		titleText = (TextView) titleLayout.findViewById(R.id.main_title_tv);

		publishGroup = (RadioGroup) this
				.findViewById(R.id.w_commentview_fabiao_rg);

		anonymousGroup = (RadioGroup) this
				.findViewById(R.id.w_commentview_niming_rg);
		kedaoRadio1 = (RadioButton) findViewById(R.id.w_commentview_kedao_radio1);
		kedaoRadio2 = (RadioButton) findViewById(R.id.w_commentview_kedao_radio2);
		kedaoRadio3 = (RadioButton) findViewById(R.id.w_commentview_kedao_radio3);
		kedaoRadio4 = (RadioButton) findViewById(R.id.w_commentview_kedao_radio4);
		kedaoRadio5 = (RadioButton) findViewById(R.id.w_commentview_kedao_radio5);
		smallPic = (ImageView) this.findViewById(R.id.w_comrewrite_smallpic);
		percentText = (TextView) this.findViewById(R.id.w_commentview_kekao_tv);
		// The starting text matches percent's default of 100; no radio is checked in code here.
		percentText.setText("100%");
		kedaoRadio1.setOnClickListener(this);
		kedaoRadio2.setOnClickListener(this);
		kedaoRadio3.setOnClickListener(this);
		kedaoRadio4.setOnClickListener(this);
		kedaoRadio5.setOnClickListener(this);
		publishGroup.setVisibility(View.VISIBLE);
		publishGroup
				.setOnCheckedChangeListener(new SendModeRadioListener(this));
		anonymousGroup
				.setOnCheckedChangeListener(new AnonymousRadioListener(this));
		picView.setVisibility(View.VISIBLE);

		cameraView.setVisibility(View.VISIBLE);
		picView.setOnClickListener(this);
		cameraView.setOnClickListener(this);
		titleText.setText("新微博");
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText("地产微博");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("发送");
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		contentEdit = (EditText) this.findViewById(R.id.w_comrewrite_et);
		realNameView.setOnClickListener(this);
		topicView.setOnClickListener(this);
		// Item clicks in the two picker lists and text changes in the editor are handled by
		// separate listener classes that hold this activity.
		topicListView
				.setOnItemClickListener(new TopicItemClickListener(this));
		followersListView
				.setOnItemClickListener(new MentionItemClickListener(this));
		contentEdit.addTextChangedListener(new CharCountWatcher(this));
	}

	@Override
	protected void onPause() {
		// The activity is in MainService.activities only from onResume to onPause, so only while
		// it is in the foreground.
		MainService.activities.remove(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MainService.activities.add(this);
		super.onResume();
	}

}
