/*
 * Reposts a post with optional text. The post and a "from" flag come from the intent, and from=1
 * means the original of a repost is forwarded. The send button starts a RewriteTask, and outcomes
 * are shown through showResultDialog. The mention and topic buttons start RequestTask codes 9 and
 * 10, whose results come back through onEvent and fill a list. While either list is open,
 * showingResult turns the send button into a back button that hides the lists. The activity is in
 * MainService.activities between onResume and onPause.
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
import cn.k8.k8club.model.BlogList;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.net.NetworkUtils;

import java.util.List;

/**
 * 转发微博
 * 
 *
 */
public class WRewriteActivity extends Activity implements View.OnClickListener,
		Refreshable {

	TextView sizeView;

	public ProgressDialog progressDialog;

	EditText contentEdit;

	Button sendButton;

	private RequestTask loadTask;

	/**
	 * 发送成功或失败的标识
	 */
	private final int emptyTextCode = 3;
	
	/**
	 * Codes 0 (sent), 1 (failed), 2 (blacklisted) and emptyTextCode 3 match the cases in
	 * showResultDialog.
	 */
	private final int sentCode = 0;

	private final int failedCode = 1;
	
	private final int blacklistCode = 2;

	/**
	 * True while the topic or follower list is open. It changes the right title button from
	 * sending to closing the lists.
	 */
	boolean showingResult = false;

	private BlogList blog;

	/**
	 * Read with a default of 2. Only the value 1 switches sending to the original post and its
	 * author.
	 */
	private int from;// 表示启动Activity的来源

	List topicList;

	List followerList;

	private ListView topicListView;

	ListView followersListView;

	View topicLayout;

	private ImageView realnameButton;

	private ImageView topicButton;

	private TextView titleView;

	private Button leftButton;
	/*
	 * 表示转发界面可以输入的最大字符数
	 */
	int maxLength = 140;

	// 查询两个用户之间的黑名单状态
	static Response fetchIfBlock(Integer userId, int targetId) {
		// A non-timeout 200 response is passed through ApiClient.parseResponse. Anything else is
		// returned as is, so callers can still check isTimeout and the code.
		Response response = NetworkUtils.fetchResult(new ApiClient().ifBlockUrl(userId.intValue(), targetId));
		return !response.isTimeout() && response.getResponseCode() == 200 ? ApiClient.parseResponse(response) : response;
	}

	/**
	 * 显示最后发送情况，根据返回码确定
	 * 
	 * @param returnCode
	 */
	public final void showResultDialog(int returnCode) {

		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		
		// Each code gets its own dialog and button listener. An unknown code shows nothing.
		switch (returnCode) {
		case 0:
			ad.setMessage("发送成功")
					.setPositiveButton("确定",
							new FinishRewriteDialogListener(this)).create()
					.show();
			break;

		case 1:
			ad.setMessage("发送失败!")
					.setPositiveButton("确定",
							new RewriteDialogNoOpListener2(this))
					.create().show();
			break;

		case 2:
			ad.setMessage("你已被加入黑名单，无法转发!")
					.setPositiveButton("确定",
							new RewriteDialogNoOpListener(this))
					.create().show();
			break;
		case 3:
			ad.setMessage("发送内容不能为空!")
					.setPositiveButton("确定", new RewriteDialogNoOpListener3(this))
					.create().show();
			break;
		}
	}

	@Override
	public final void onEvent(Object... args) {
		// Code 9 loads followers for mentions and code 10 loads topics. Each acts only while the
		// progress dialog is showing.
		switch ((Integer) args[0]) {
		case 9:
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				
				// The list and the back state are set before the response is checked, so after a
				// timeout the list is visible without new data.
				followersListView.setVisibility(View.VISIBLE);

				showingResult = true;

				sendButton.setText("返回");

				Bundle data = (Bundle) args[1];
				Response response = (Response)data.get("response");
				
				if (response.isTimeout()) {
					ToastUtils.showTimeoutToast(this);
				} else {
					if(response.getResponseCode() == 200){
						// ArrayAdapter with the textlist layout shows each item's toString() as a
						// row.
						followerList = (List) data.get("data");
						
						if (followerList != null) {
							ArrayAdapter adapter = new ArrayAdapter(WRewriteActivity.this,
									R.layout.textlist, followerList);
							followersListView.setAdapter(adapter);
						}						
					}else{
						ToastUtils.showServerErrorToast(this);						
					}
				}
			}
			break;

		case 10:

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				
				topicLayout.setVisibility(View.VISIBLE);

				showingResult = true;

				sendButton.setText("返回");

				Bundle data = (Bundle) args[1];
				Response response = (Response)data.get("response");
				
				if (response.isTimeout()) {
					ToastUtils.showTimeoutToast(this);
				} else {
					if(response.getResponseCode() == 200){
						topicList = (List) data.get("data");
						
						if (topicList != null) {
							ArrayAdapter adapter = new ArrayAdapter(WRewriteActivity.this,
									R.layout.textlist, topicList);
							topicListView.setAdapter(adapter);
						}						
					}else{
						ToastUtils.showServerErrorToast(this);						
					}
				}
			}
			break;	
		
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_title_bt_left:
			WRewriteActivity.this.finish();
			break;
		case R.id.main_title_bt_right:

			// The network check is skipped when showingResult is true, because that press only
			// closes the lists.
			if (!showingResult && !NetworkUtil.isNetworkAvailable(this)) {
				Toast.makeText(this, R.string.NoSignalException,
						Toast.LENGTH_LONG).show();
				return;
			}

			if (showingResult) {

				topicLayout.setVisibility(View.GONE);
				followersListView.setVisibility(View.GONE);

				sendButton.setText("发送");

				showingResult = false;

				return;
			}

			int serialId = 0; // 原微博的作者Id
			
			int defaultserialId = 0; // 原微博的Id
			
			// With from == 1 the original post and its author are forwarded. Otherwise the post
			// shown is forwarded with its own author.
			if (from == 1) {
				serialId = blog.getOriginalBlogUser().getUserId();
				defaultserialId = blog.getOriginalBlog().getBlogId();
			} else {
				serialId = blog.getUserDetail().getUserId();
				defaultserialId = blog.getBlogId();
			}

			// The limit is checked before the default text is substituted. For example, 141
			// characters is rejected and 140 is sent.
			if(contentEdit.getText().length() > maxLength){
				ToastUtils.showMessage(this, "文本超过字数限制");
				return;
			}
			
			
			String content = contentEdit.getText().toString();

			// Empty input is replaced by a default phrase, so an empty repost is still sent.
			if (content.length() <= 0) {
				content = "转发新鲜事";
			}

			Integer userId = Integer.valueOf(AppPrefs.getUserId(this));
			
			// Arguments in order: current user id, author id, post id, text.
			new RewriteTask(this).execute(userId,serialId,defaultserialId,content);

			// Each press creates a new dialog in the field, and onEvent dismisses whichever one is
			// stored there.
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("发送中  请稍后...");
			progressDialog.setIndeterminate(false);
			progressDialog.show();

			break;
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

			// The code passed to execute comes back as args[0] in onEvent, here 9 for the follower
			// list.
			loadTask = new RequestTask(this);
			loadTask.execute(9);
			break;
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

			// Same flow with code 10 for the topic list.
			loadTask = new RequestTask(this);
			loadTask.execute(10);
			break;		
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.w_comrewrite);

		Intent i = getIntent();
		// A missing extra gives 2, which takes the non-original branch when sending.
		from = i.getIntExtra("from", 2);
		blog = (BlogList) i.getSerializableExtra("bloglist");

		sizeView = (TextView) findViewById(R.id.w_comrewrite_size);

		realnameButton = (ImageView) findViewById(R.id.w_comrewrite_realname);

		topicButton = (ImageView) findViewById(R.id.w_comrewrite_topic);

		topicLayout = findViewById(R.id.w_comrewrite_topic_layout);
		topicListView = (ListView) findViewById(R.id.w_comrewrite_topic_listview);
		followersListView = (ListView) findViewById(R.id.w_comrewrite_followers_listview);

		View titleBar = findViewById(R.id.w_comrewrite_title);
		leftButton = (Button) titleBar.findViewById(R.id.main_title_bt_left);
		sendButton = (Button) titleBar.findViewById(R.id.main_title_bt_right);
		titleView = (TextView) titleBar.findViewById(R.id.main_title_tv);
		titleView.setText("转发");
		
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText("微博正文");
		sendButton.setVisibility(View.VISIBLE);
		sendButton.setText("发送");

		leftButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);

		contentEdit = (EditText) findViewById(R.id.w_comrewrite_et);

		realnameButton.setOnClickListener(this);
		topicButton.setOnClickListener(this);

		topicListView.setOnItemClickListener(new TopicItemClickListener2(this));
		followersListView
				.setOnItemClickListener(new MentionItemClickListener2(this));

		contentEdit.addTextChangedListener(new CharCountTextWatcher(this));
	}

	@Override
	protected void onPause() {

		// Registration lasts only while the activity is in the foreground, and onResume adds it
		// back.
		MainService.activities.remove(this);

		super.onPause();
	}

	@Override
	protected void onResume() {
		MainService.activities.add(this);
		super.onResume();
	}
}
