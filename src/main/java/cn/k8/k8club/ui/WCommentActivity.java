/*
 * Writes a comment on the post passed as "bloglist" and sends it through CommentSubmitTask after
 * checking it is non-empty and no longer than maxLength. The right title button toggles: it sends,
 * but once a follower or topic list has loaded (onEvent codes 9 and 10, requested through
 * RequestTask) it reads "返回" and hides those lists, tracked by commentsLoaded. progressDialog is
 * replaced and shown by each request, and onEvent handles a result only while it is still showing.
 * The activity is in MainService.activities between onResume and onPause.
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
import cn.k8.k8club.logic.Refreshable;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.BlogList;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.net.NetworkUtils;

import java.util.List;

/**
 * 微博评论页面
 */
public class WCommentActivity extends Activity implements View.OnClickListener,
		Refreshable {
	/**
	 * Outcome codes for showResultDialog; each maps to one message and one listener class.
	 */
	private final int RESULT_SUCCESS = 0;
	private final int RESULT_FAILURE = 1;
	private final int RESULT_FORBIDDEN = 2;
	private final int RESULT_EMPTY = 3;
	private Button leftButton;
	Button sendButton;
	private TextView titleText;
	TextView sizeText;
	EditText contentEdit;
	List followers, topics;
	private ImageView realNameButton, topicButton;
	public ProgressDialog progressDialog;
	View topicLayout;
	ListView followersList;
	private RequestTask task;
	private ListView topicListView;
	/**
	 * Upper bound on comment length checked before sending.
	 */
	int maxLength = 140;

	/**
	 * True while a follower or topic list has loaded; it switches the right button between sending
	 * and closing those lists.
	 */
	boolean commentsLoaded;

	private BlogList blog;
	/**
	 * 1 makes the comment target the original post and its author; any other value targets the
	 * passed post itself.
	 */
	private int from;
	/**
	 * Only chooses the left button's label.
	 */
	private int activity;

	/**
	 * Runs the block check for the user and id; a timeout or non-200 reply is returned unparsed,
	 * any other reply is parsed by ApiClient.
	 */
	static Response sendRequest(Integer userId, int id) {
		Response response = NetworkUtils.fetchResult(new ApiClient().ifBlockUrl(
				userId.intValue(), id));
		// only successful replies are parsed
		return !response.isTimeout() && response.getResponseCode() == 200 ? ApiClient
				.parseResponse(response) : response;
	}

	/**
	 * Values outside the four constants show no dialog.
	 */
	public final void showResultDialog(int result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (result) {
		case RESULT_SUCCESS:
			builder.setMessage("发送成功").setPositiveButton("确定",
					new CommentDialogFinishListener(this)).create().show();
			break;
		case RESULT_FAILURE:
			builder.setMessage("发送失败!").setPositiveButton("确定",
					new CommentDialogCloseListener(this)).create().show();
			break;
		case RESULT_FORBIDDEN:
			builder.setMessage("根据对方设置，无法评论！").setPositiveButton("确定",
					new CommentDialogConfirmListener(this)).create().show();
			break;
		case RESULT_EMPTY:
			builder.setMessage("发送内容不能为空!").setPositiveButton("确定",
					new CommentDialogCancelListener(this)).create().show();
			break;
		}

	}

	@Override
	public final void onEvent(Object... args) {
		switch ((Integer) args[0]) {
		case 9:
			// commentsLoaded and the button label are set before the response is checked, so even
			// after a timeout or server error the right button closes the list instead of sending.
			// Followers show one row per item's toString in the textlist layout.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				followersList.setVisibility(View.VISIBLE);
				commentsLoaded = true;
				sendButton.setText("返回");
				Bundle bundle = (Bundle) args[1];
				Response response = (Response) bundle.get("response");
				if(response.isTimeout()){
					ToastUtils.showTimeoutToast(this);
					return;
				}
				if(response.getResponseCode() != 200){
					ToastUtils.showServerErrorToast(this);
					return;
				}
				followers = (List) bundle.get("data");
				if (followers != null) {
					ArrayAdapter adapter = new ArrayAdapter(
							this, R.layout.textlist, followers);
					followersList.setAdapter(adapter);
				}
			}
			break;
		case 10:
			// Same flow as code 9, for topics, revealing topicLayout instead of the followers
			// list.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				commentsLoaded = true;
				topicLayout.setVisibility(View.VISIBLE);
				sendButton.setText("返回");
				Bundle bundle = (Bundle) args[1];
				Response response = (Response) bundle.get("response");
				if(response.isTimeout()){
					ToastUtils.showTimeoutToast(this);
					return;
				}
				if(response.getResponseCode() != 200){
					ToastUtils.showServerErrorToast(this);
					return;
				}
				topics = (List) bundle.get("data");
				if (topics != null) {
					ArrayAdapter adapter = new ArrayAdapter(
							this, R.layout.textlist, topics);
					topicListView.setAdapter(adapter);
				}

			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_title_bt_left:
			finish();
			break;
		case R.id.main_title_bt_right:
			// The offline check blocks only sending; closing loaded lists still works without
			// network.
			if (!commentsLoaded && !NetworkUtil.isNetworkAvailable(this)) {
				Toast.makeText(this, R.string.NoSignalException,
						Toast.LENGTH_LONG).show();
				break;
			}
			if (commentsLoaded) {
				topicLayout.setVisibility(View.GONE);
				followersList.setVisibility(View.GONE);
				sendButton.setText("发送");
				commentsLoaded = false;
			} else {
				int blogId;
				int sid;
				// Picks the recipient user and post from the original post when from is 1,
				// otherwise from the passed post.
				if (from == 1) {
					sid = blog.getOriginalBlogUser().getUserId();
					blogId = blog.getOriginalBlog().getBlogId();
				} else {
					sid = blog.getUserDetail().getUserId();
					blogId = blog.getBlogId();
				}
				// Length counts characters in the edit box: 0 opens the empty-content dialog, 141
				// with maxLength 140 only shows a toast, and the text is kept either way.
				if (contentEdit.getText().length() <= 0) {
					showResultDialog(RESULT_EMPTY);
				} else if (contentEdit.getText().length() > maxLength) {
					ToastUtils.showMessage(this,"文本超过字数限制");
				} else {
					String senderUserId = AppPrefs.getUserId(this);
					String content = contentEdit.getText().toString();
					// The sender id is stored as a string; Integer.valueOf throws
					// NumberFormatException if it is not numeric.
					int from = Integer.valueOf(senderUserId);
					new CommentSubmitTask(this).execute(from, sid, blogId, content);
					// The dialog is created and shown after the submit task starts, replacing any
					// earlier progressDialog.
					progressDialog = new ProgressDialog(this);
					progressDialog
							.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setMessage("发送中  请稍后...");
					progressDialog.setIndeterminate(false);
					progressDialog.show();
				}
			}
			break;
		case R.id.w_comrewrite_realname:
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
			// Code 9 takes no extra arguments; its result arrives in onEvent while progressDialog
			// is showing.
			task = new RequestTask(this);
			task.execute(9);
			break;
		case R.id.w_comrewrite_topic:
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
			task = new RequestTask(this);
			task.execute(10);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_comrewrite);
		Intent intent = getIntent();
		// Without extras, from and activity default to 2, the non-original post and the "微博正文"
		// label.
		from = intent.getIntExtra("from", 2);
		activity = intent.getIntExtra("activity", 2);
		blog = (BlogList) intent.getSerializableExtra("bloglist");
		sizeText = (TextView) findViewById(R.id.w_comrewrite_size);
		realNameButton = (ImageView) findViewById(R.id.w_comrewrite_realname);
		topicButton = (ImageView) findViewById(R.id.w_comrewrite_topic);
		topicLayout = findViewById(R.id.w_comrewrite_topic_layout);
		topicListView = (ListView) findViewById(R.id.w_comrewrite_topic_listview);
		followersList = (ListView) findViewById(R.id.w_comrewrite_followers_listview);
		View titleBar = findViewById(R.id.w_comrewrite_title);
		leftButton = (Button) titleBar.findViewById(R.id.main_title_bt_left);
		sendButton = (Button) titleBar.findViewById(R.id.main_title_bt_right);
		titleText = (TextView) titleBar.findViewById(R.id.main_title_tv);
		titleText.setText("评论");
		leftButton.setVisibility(View.VISIBLE);
		if (activity == 1) {
			leftButton.setText("评论列表");
		} else {
			leftButton.setText("微博正文");
		}
		sendButton.setVisibility(View.VISIBLE);
		sendButton.setText("发送");
		leftButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.w_comrewrite_et);
		realNameButton.setOnClickListener(this);
		topicButton.setOnClickListener(this);
		topicListView.setOnItemClickListener(new CommentTopicItemClickListener(
				this));
		followersList.setOnItemClickListener(new CommentAtMentionItemClickListener(
				this));
		contentEdit.addTextChangedListener(new CommentTextWatcher(this));
	}

	@Override
	protected void onPause() {
		// Removed before super.onPause, mirroring onResume, which adds it before super.onResume.
		MainService.activities.remove(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MainService.activities.add(this);
		super.onResume();
	}

}
