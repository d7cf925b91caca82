/*
 * Lets the user write a private message to the person in the Intent's "userInfo" extra, optionally
 * adding a topic or follower name picked from a list. The right title button has two roles,
 * tracked by showingReply. While a picker list is open it closes the list; otherwise it checks the
 * text and starts SendLetterTask with sender id, target id and body. Picker lists fill
 * asynchronously: onClick starts a RequestTask with event 9 or 10 and shows progressDialog, and
 * onEvent later gets that event with a Bundle holding "response" and "data". showResultDialog
 * shows the outcome message for a result code.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import cn.k8.k8club.model.UserInfo;
import cn.k8.k8club.net.NetworkUtils;

import java.util.List;

public class WSendSixinActivity extends Activity implements View.OnClickListener,
		Refreshable {

	Button leftButton;
	Button rightButton;
	private ImageView realnameButton;
	private ImageView topicButton;
	private TextView titleText;

	private ListView topicList;
	ListView followersList;
	public ProgressDialog progressDialog;

	List topicData;
	List followerData;
	EditText inputText;
	TextView sizeText;
	private UserInfo userInfo;
	/**
	 * Result codes for showResultDialog; each picks one message and one dismiss listener, and a
	 * value other than these five shows no dialog.
	 */
	private final int RESULT_SENT = 0;
	private final int RESULT_FAILED = 1;
	private final int RESULT_SELF_BLOCKED = 2;
	private final int RESULT_PEER_BLOCKED = 4;
	private final int RESULT_EMPTY = 3;
	/**
	 * Upper bound on body length, checked in onClick: a 140-character body is sent, while 141
	 * characters is refused with a toast.
	 */
	int maxLength = 140;
	/**
	 * True while the topic or follower picker is shown; it switches the right button between
	 * closing the picker and sending.
	 */
	boolean showingReply = false;

	private int sourceActivity = 0;
	View topicLayout;
	private RequestTask loadTask;

	// Performs the request and parses the answer only when it arrived with code 200.
	static Response sendRequest(Integer userId, int targetId) {
		Response response = NetworkUtils.fetchResult(new ApiClient().ifBlockUrl(
				userId.intValue(), targetId));
		// A timed-out or non-200 response is returned unparsed, so the caller must still check
		// isTimeout and the code before reading content.
		return !response.isTimeout() && response.getResponseCode() == 200 ? ApiClient
				.parseResponse(response) : response;
	}

	/**
	 * Only RESULT_SENT uses SendSixinFinishListener; the other four show the same button text but
	 * each has its own listener class.
	 */
	public final void showResultDialog(int result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (result) {
		case RESULT_FAILED: {
			builder.setMessage("发送失败!").setPositiveButton("确定",
					new SixinEmptyClickListenerA(this)).create().show();
			break;
		}
		case RESULT_PEER_BLOCKED: {
			builder.setMessage("对方已经被加入黑名单，无法发送私信!").setPositiveButton(
					"确定", new SixinEmptyClickListenerB(this)).create().show();
			break;
		}
		case RESULT_SELF_BLOCKED: {
			builder.setMessage("您已经被加入黑名单，无法发送私信!").setPositiveButton("确定",
					new SixinEmptyClickListenerC(this)).create().show();
			break;
		}
		case RESULT_EMPTY: {
			builder.setMessage("发送内容不能为空!").setPositiveButton("确定",
					new SixinEmptyClickListenerD(this)).create().show();
			break;
		}
		case RESULT_SENT: {
			builder.setMessage("发送成功").setPositiveButton("确定",
					new SendSixinFinishListener(this)).create().show();
			break;
		}
		}

	}

	@Override
	public final void onEvent(Object... args) {
		switch ((Integer) args[0]) {
		case 9:// follower
		{
			// The reply is handled only while progressDialog is still showing, so a result
			// arriving after the dialog is gone is ignored. The list is shown and the button set
			// to back before the response is checked, so on timeout or server error the picker
			// stays open with whatever adapter it had.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				followersList.setVisibility(View.VISIBLE);
				showingReply = true;
				rightButton.setText("返回");
				Bundle b = (Bundle) args[1];
				Response r = (Response) b.get("response");
				if (r.isTimeout()) {
					ToastUtils.showTimeoutToast(this);
					break;
				} else if (r.getResponseCode() != 200) {
					ToastUtils.showServerErrorToast(this);
					break;
				} else {
					// A null data list leaves the previous adapter in place.
					followerData = (List) b.get("data");
					if (followerData != null) {
						ArrayAdapter list = new ArrayAdapter(this,
								R.layout.textlist, followerData);
						followersList.setAdapter(list);
					}
				}
			}
			break;
		}
		case 10:// topic
		{

			// Same flow as event 9, but it makes topicLayout visible rather than a list directly.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				topicLayout.setVisibility(View.VISIBLE);
				showingReply = true;
				rightButton.setText("返回");
				Bundle b = (Bundle) args[1];
				Response r = (Response) b.get("response");
				if (r.isTimeout()) {
					ToastUtils.showTimeoutToast(this);
					break;
				} else if (r.getResponseCode() != 200) {
					ToastUtils.showServerErrorToast(this);
					break;
				} else {
					topicData = (List) b.get("data");
					if (topicData != null) {
						ArrayAdapter list = new ArrayAdapter(this,
								R.layout.textlist, topicData);
						topicList.setAdapter(list);
					}
				}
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
		case R.id.main_title_bt_right: {
			// This check is skipped while a picker is open, so closing it works without network.
			if (!showingReply && !NetworkUtil.isNetworkAvailable(this)) {
				Toast.makeText(this, R.string.NoSignalException,
						Toast.LENGTH_LONG).show();
				break;
			}
			// While a picker list is open the right button closes it instead of sending
			if (showingReply) {
				// Both pickers are hidden, since the flag does not record which one was open.
				topicLayout.setVisibility(View.GONE);

				followersList.setVisibility(View.GONE);
				rightButton.setText("发送");
				showingReply = false;
				break;
			}
			// Length counts every character, so a body of only spaces passes this check and is
			// sent as typed.
			if (inputText.getText().length() <= 0) {
				showResultDialog(RESULT_EMPTY);
				break;
			}
			if (inputText.getText().length() > maxLength) {
				ToastUtils.showMessage(this, "文本超过字数限制");
				break;
			}
			// Sender id comes from stored preferences and target id from the profile in the
			// Intent, so both must be present to send.
			int userId = Integer.valueOf(AppPrefs.getUserId(this));
			int target = userInfo.getUserDetail().getUserId();
			String body = inputText.getText().toString();

			new SendLetterTask(this).execute(userId, target, body);
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("发送中  请稍后...");
			progressDialog.setIndeterminate(false);
			progressDialog.show();
			break;
		}
		case R.id.w_comrewrite_realname: {
			if (!NetworkUtil.isNetworkAvailable(this)) {
				Toast.makeText(this, R.string.NoSignalException,
						Toast.LENGTH_LONG).show();
				break;
			}
			// Each load replaces progressDialog with a new instance; onEvent checks and dismisses
			// only the one currently stored.
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("加载中  请稍后...");
			progressDialog.setIndeterminate(false);
			progressDialog.show();
			loadTask = new RequestTask(this);
			loadTask.execute(9);
			break;
		}
		case R.id.w_comrewrite_topic: {

			if (!NetworkUtil.isNetworkAvailable(this)) {
				Toast.makeText(this, R.string.NoSignalException,
						Toast.LENGTH_LONG).show();
				break;
			}
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("加载中  请稍后...");
			progressDialog.setIndeterminate(false);
			progressDialog.show();
			loadTask = new RequestTask(this);
			loadTask.execute(10);
			break;
		}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_comrewrite);
		Intent bundle = getIntent();
		userInfo = (UserInfo) bundle.getSerializableExtra("userInfo");
		sourceActivity = bundle.getIntExtra("activity", 0);
		sizeText = (TextView) findViewById(R.id.w_comrewrite_size);
		realnameButton = (ImageView) findViewById(R.id.w_comrewrite_realname);
		topicButton = (ImageView) findViewById(R.id.w_comrewrite_topic);
		topicLayout = findViewById(R.id.w_comrewrite_topic_layout);
		topicList = (ListView) findViewById(R.id.w_comrewrite_topic_listview);
		followersList = (ListView) findViewById(R.id.w_comrewrite_followers_listview);
		View titleBar = findViewById(R.id.w_comrewrite_title);
		leftButton = (Button) titleBar.findViewById(R.id.main_title_bt_left);
		rightButton = (Button) titleBar.findViewById(R.id.main_title_bt_right);
		titleText = (TextView) titleBar.findViewById(R.id.main_title_tv);
		// userInfo and its user detail must be in the Intent, since the title here and the send
		// target later are read from them.
		titleText.setText("发私信@" + userInfo.getUserDetail().getRealName());
		leftButton.setVisibility(View.VISIBLE);
		// The label depends on the caller's "activity" extra: 0 or absent shows the profile label,
		// any other value the message-detail label; either way the button just finishes.
		if (sourceActivity == 0) {
			leftButton.setText("资料");
		} else {
			leftButton.setText("私信详情");
		}
		if (showingReply) {
			rightButton.setText("返回");
		} else {
			rightButton.setText("发送");
		}

		rightButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		inputText = (EditText) findViewById(R.id.w_comrewrite_et);
		realnameButton.setOnClickListener(this);
		topicButton.setOnClickListener(this);
		topicList.setOnItemClickListener(new SixinTopicClickListener(this));
		followersList.setOnItemClickListener(new SixinMentionClickListener(this));
		inputText.addTextChangedListener(new SixinTextCounterWatcher(this));
		// Registration here is paired with removal in onStop.
		MainService.activities.add(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		MainService.activities.remove(this);
	}

}
