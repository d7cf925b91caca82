/*
 * Shows one post received as the serialized "blog" extra: author name, signature or area, avatar,
 * text, picture, comment and rewrite counts, and optionally an embedded original post with its own
 * picture and counts. For posts of type 2 it also shows a five-step reliability rating and a
 * trust/distrust bar. onCreate binds every view into an ItemViewHolder4 and calls populateViews,
 * which runs again when onEvent gets code 2. onEvent is reached through MainService.activities,
 * which the activity joins in onResume and leaves in onStop. Taps either start RequestTask calls
 * answered in onEvent, open child screens whose results onActivityResult counts, or send vote
 * requests that update the bar in place.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.helper.BitmapUtil;
import cn.k8.k8club.helper.LinkifyHelper;
import cn.k8.k8club.helper.NetworkUtil;
import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.Refreshable;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.logic.ServiceTask;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.AreaAddress;
import cn.k8.k8club.model.BlogList;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.model.UserInfo;
import cn.k8.k8club.net.ApiResponseParser;
import cn.k8.k8club.net.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class WFindBlogActivity extends Activity implements View.OnClickListener, Refreshable{
	/**
	 * Builds the vote URLs and parses vote replies in onClick.
	 */
	ApiClient apiRequest;
	/**
	 * Post being shown. populateViews dereferences it without a null check, and onActivityResult
	 * writes raised counts into it before returning it to the caller.
	 */
	public BlogList blog;
	private Button backButton;
	/**
	 * A new dialog is made for each tapped request. onEvent cases 5, 37 and 36 act only while it
	 * is still showing, so a result that arrives after it was dismissed is dropped.
	 */
	public ProgressDialog loadingDialog;
	private TextView titleView;
	TextView progressText;
	private View titleLayout, reloadLayout;
	View progressView;
	private RadioGroup radioGroup;
	private Button commentButton, rewriteButton, listButton;
	private ItemViewHolder4 views;
	private LinkifyHelper textLoader;
	private float textSize;
	/**
	 * Reused scratch bitmap: populateViews fills it first with the avatar, then with each
	 * thumbnail it loads from disk.
	 */
	private Bitmap bitmap;
	private int authorId;
	private RadioButton deleteRadio;
	private AlertDialog.Builder dialogBuilder;
	/**
	 * Ids accepted by showMessageDialog. Any other id shows nothing.
	 */
	private final int codeSelfVote = 0;
	private final int codeAlreadyVoted = 1;
	private final int codeDeleteOk = 2;
	private final int codeDeleteFail = 3;
	private final int codeConfirmDelete = 4;
	/**
	 * Vote counts behind the bar. They are read again in onClick to draw a successful vote. When
	 * the embedded original is type 2, populateViews assigns its counts after the main post's, so
	 * these end up holding the original's counts.
	 */
	private int trustCount, distrustCount;
	/**
	 * Name of the calling screen from the "Activity" extra. populateViews calls indexOf on it, so
	 * the extra must be present.
	 */
	private String fromActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.w_findblog);

		// Starts with no bitmap. populateViews always sets one, for the avatar or a placeholder.
		bitmap = null;
		apiRequest = new ApiClient();

		Intent intent = getIntent();
		blog = (BlogList) intent.getSerializableExtra("blog");
		fromActivity = intent.getStringExtra("Activity");

		// Text size from preferences. populateViews applies it to the post text and to the
		// original post text.
		textSize = AppPrefs.getTextSize(this);
		textLoader = new LinkifyHelper(this);
		dialogBuilder = new AlertDialog.Builder(this);

		titleLayout = findViewById(R.id.w_findblog_title);
		backButton = (Button) titleLayout.findViewById(R.id.main_title_bt_left);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) titleLayout.findViewById(R.id.main_title_tv);

		progressView = findViewById(R.id.w_findblog_progress);
		progressText = (TextView) progressView.findViewById(R.id.progress_tv);
		reloadLayout = findViewById(R.id.w_findblog_rlayout);

		radioGroup = (RadioGroup) findViewById(R.id.w_findblog_radio);
		commentButton = (Button) findViewById(R.id.w_findblog_radio_button0);
		rewriteButton = (Button) findViewById(R.id.w_findblog_radio_button1);
		listButton = (Button) findViewById(R.id.w_findblog_radio_button2);

		views = new ItemViewHolder4();
		views.icon = (ImageView) findViewById(R.id.w_findblog_icon);
		views.titleText = (TextView) findViewById(R.id.w_findblog_realname);
		views.summaryText = (TextView) findViewById(R.id.w_findblog_city);
		views.dateText = (TextView) findViewById(R.id.w_findblog_tvItemContent);
		views.thumbnail = (ImageView) findViewById(R.id.w_findblog_contentPic);

		views.separator = findViewById(R.id.w_findblog_subLayout_top);
		views.contentPanel = findViewById(R.id.w_findblog_subLayout);
		views.footer = findViewById(R.id.w_findblog_subLayout_bottom);

		// The next four views belong to the embedded original post: its text, picture, comment
		// count and rewrite count.
		views.countText = (TextView) findViewById(R.id. 	w_findblog_tvItemSubContent);
		views.photo = (ImageView) findViewById(R.id.w_findblog_subContentPic);
		views.badge = (ImageView) findViewById(R.id.w_findblog_sub_smallcomment);
		views.statusText = (TextView) findViewById(R.id.w_findblog_sub_smallcomment_tv);
		views.arrow = (ImageView) findViewById(R.id.w_findblog_sub_smallrewrite);
		views.noteText = (TextView) findViewById(R.id.w_findblog_sub_smallrewrite_tv);

		// Comment and rewrite icons and counts for the main post. onActivityResult raises the two
		// counts.
		views.overlay = (ImageView) findViewById(R.id.w_findblog_comment);
		views.authorText = (TextView) findViewById(R.id.w_findblog_comment_tv);
		views.cover = (ImageView) findViewById(R.id.w_findblog_rewrite);
		views.replyText = (TextView) findViewById(R.id.w_findblog_rewrite_tv);

		// The rating header: trust label, distrust label, bar, and five radios that show the
		// reliability step.
		views.header = findViewById(R.id.w_findblog_kekaodu_layout);
		views.labelText = (TextView) findViewById(R.id.w_findblog_kekao);
		views.valueText = (TextView) findViewById(R.id.w_findblog_bukekao);
		views.progressBar = (ProgressBar) findViewById(R.id.w_findblog_kekao_progress);
		views.firstRadio = (RadioButton) findViewById(R.id.kedao_radio1);
		views.secondRadio = (RadioButton) findViewById(R.id.kedao_radio2);
		views.thirdRadio = (RadioButton) findViewById(R.id.kedao_radio3);
		views.fourthRadio = (RadioButton) findViewById(R.id.kedao_radio4);
		views.fifthRadio = (RadioButton) findViewById(R.id.kedao_radio5);
		
		// Delete button. populateViews makes it visible only for the post's own author.
		deleteRadio = (RadioButton) findViewById(R.id.w_findblog_radio_button3);

		// Clickable rows: comment and rewrite for the main post, then comment and rewrite for the
		// original.
		views.rowTop = findViewById(R.id.w_findblog_comment_llayout);
		views.rowMiddle = findViewById(R.id.w_findblog_rewrite_llayout);
		views.rowBottom = findViewById(R.id.w_findblog_subcomment_llayout);
		views.divider = findViewById(R.id.w_findblog_subrewrite_llayout);

		// Runs last, because it uses every view looked up above.
		populateViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers the activity so MainService can call onEvent. The matching removal is in
		// onStop.
		MainService.activities.add(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		MainService.activities.remove(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onEvent(Object... args) {
		// args[0] is always an Integer code. The type of args[1] depends on it: a Bundle for 5, 37
		// and 36, a Response for 8.
		switch ((Integer) args[0]) {
		case 2:

			// Redraws everything from the current blog, for example after a queued avatar or
			// picture download.
			populateViews();

			break;
		case 5:

			// The dialog check ties the result to a request started in onClick. The reply Bundle
			// carries the Response under "response" and the profile under "data".
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				Bundle bundle = (Bundle) args[1];
				Response response = (Response) bundle
						.getSerializable("response");
				UserInfo data = (UserInfo) bundle.getSerializable("data");
				if (response.isTimeout()) {
					ToastUtils.showTimeoutToast(this);
				} else {
					// Only 200 counts as success. Any other code, timeout excepted, shows the
					// server error toast.
					if (response.getResponseCode() == 200) {
						Intent intent = new Intent(this, WUserDetailActivity.class);
						intent.putExtra("Activity", ".WFindBlogActivity");
						intent.putExtra("userInfo", data);
						startActivity(intent);
					} else {
						ToastUtils.showServerErrorToast(this);
					}
				}
			}

			break;
		case 37:

			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				Bundle bundle = (Bundle) args[1];
				Response response = (Response) bundle
						.getSerializable("response");
				
				if (response.isTimeout()) {
					ToastUtils.showTimeoutToast(this);
				} else {
					if (response.getResponseCode() == 200) {
						Intent intent = new Intent(this, WCommentViewActivity.class);
						intent.putExtra("bloglist", blog);
						intent.putExtra("bundle", bundle);
						// "from" equal to 1 routes the result to request code 5, which
						// onActivityResult uses to raise the original post's comment count. Any
						// other value uses 4, which raises the main post's count.
						if (bundle.getInt("from")==1) {
							startActivityForResult(intent, 5);
						} else {
							startActivityForResult(intent, 4);
						}
						
					} else {
						ToastUtils.showServerErrorToast(this);
					}
				}
			}

			break;
		case 36: {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();

				// Forwards the whole reply Bundle as "data".
				Intent intent = new Intent(this, WTopicListByTopicActivity.class);
				intent.putExtra("data", (Bundle) args[1]);
				startActivity(intent);
			}
			break;
		}
		case 8: {
			// Unlike the other cases, args[1] is the Response itself, and no dialog is involved;
			// the progress view shown in onClick is the indicator.
			Response response = (Response) args[1];
			if (response.isTimeout()) {
				ToastUtils.showTimeoutToast(this);
				progressView.setVisibility(View.GONE);
			} else {
				// Alpha from 1 to 1 makes no visible fade. The animation only gives a 1000 ms
				// span, and FavoriteAnimationListener, which holds the response, is attached to
				// that span.
				AlphaAnimation anim = new AlphaAnimation(1, 1);
				anim.setDuration(1000);
				progressView.setAnimation(anim);
				anim.setAnimationListener(new FavoriteAnimationListener(this,
						response));
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Fills every view from blog and sets this activity as the click listener. It starts downloads
	 * for any avatar or picture not yet stored on disk, and shows placeholders meanwhile. It is
	 * safe to call repeatedly, because each run reads the disk again.
	 */
	private void populateViews() {
		// The back button's text depends on whether the caller name contains ".WHomeActivity".
		if (fromActivity.indexOf(".WHomeActivity")>=0) {
			backButton.setText("地产微博");
		} else {
			backButton.setText("返回");
		}
		titleView.setText("微博正文");
		progressView.setVisibility(View.GONE);
		// Integer.valueOf throws NumberFormatException if the stored user id is not numeric. The
		// button is only ever made visible here, never hidden.
		if (blog.getUserDetail().getUserId()==Integer.valueOf(AppPrefs.getUserId(this))) {
			deleteRadio.setVisibility(View.VISIBLE);
		}

		// button listener start
		backButton.setOnClickListener(this);
		reloadLayout.setOnClickListener(this);

		views.rowTop.setOnClickListener(this);
		views.rowMiddle.setOnClickListener(this);
		views.rowBottom.setOnClickListener(this);
		views.divider.setOnClickListener(this);

		views.thumbnail.setOnClickListener(this);
		views.photo.setOnClickListener(this);

		commentButton.setOnClickListener(this);
		rewriteButton.setOnClickListener(this);
		listButton.setOnClickListener(this);
		deleteRadio.setOnClickListener(this);
		views.labelText.setOnClickListener(this);
		views.valueText.setOnClickListener(this);
		// button listener end

		views.titleText.getPaint().setFakeBoldText(true);
		views.titleText.setText(blog.getUserDetail().getRealName());

		if (blog.getUserDetail().getIntro() != null) {// 用户签名
			views.summaryText.setText(blog.getUserDetail().getIntro());
		} else {// 如签名为空，则显示地名
			// The area table is read from assets and parsed on each call. Every entry is scanned,
			// so if several share the author's area id the last one wins, and with no match the
			// text stays as laid out.
			String jsonData = NetworkUtils.readAssetText("json-city.json",
					this);
			ApiResponseParser json = new ApiResponseParser();
			ArrayList<AreaAddress> list = json.parseAreas(jsonData);
			for (AreaAddress a : list) {
				if (a.getAreaId().equals(
						blog.getUserDetail().getAreaId())) {
					// Shown as "parent-area", for example "ParentName-AreaName".
					views.summaryText.setText(new StringBuilder(String.valueOf(a
							.getParentName())).append("-").append(a.getAreaName()).toString());
				}
			}
		}

		views.dateText.setTextSize(textSize);
		textLoader.linkify("" + blog.getBlog().getContent(), views.dateText);
		views.dateText.setFocusable(false);

		// Only type 2 posts get the rating header. For other types it is hidden, unless the
		// original post below turns it back on.
		if (blog.getBlog().getBlogType()==2) {
			views.header.setVisibility(View.VISIBLE);
			trustCount = blog.getBlog().getPraise();
			distrustCount = blog.getBlog().getBad();
			// Reliability steps of 20 fill that many fifths: 20 checks the first radio, 60 the
			// first three, 100 all five. Any other value, such as 0 or 50, clears all five.
			switch (blog.getBlog().getReliable()) {
			case 20:
				views.firstRadio.setChecked(true);
				views.secondRadio.setChecked(false);
				views.thirdRadio.setChecked(false);
				views.fourthRadio.setChecked(false);
				views.fifthRadio.setChecked(false);
				break;
			case 40:
				views.firstRadio.setChecked(true);
				views.secondRadio.setChecked(true);
				views.thirdRadio.setChecked(false);
				views.fourthRadio.setChecked(false);
				views.fifthRadio.setChecked(false);
				break;
			case 60:
				views.firstRadio.setChecked(true);
				views.secondRadio.setChecked(true);
				views.thirdRadio.setChecked(true);
				views.fourthRadio.setChecked(false);
				views.fifthRadio.setChecked(false);
				break;
			case 80:
				views.firstRadio.setChecked(true);
				views.secondRadio.setChecked(true);
				views.thirdRadio.setChecked(true);
				views.fourthRadio.setChecked(true);
				views.fifthRadio.setChecked(false);
				break;
			case 100:
				views.firstRadio.setChecked(true);
				views.secondRadio.setChecked(true);
				views.thirdRadio.setChecked(true);
				views.fourthRadio.setChecked(true);
				views.fifthRadio.setChecked(true);
				break;

			default:
				views.firstRadio.setChecked(false);
				views.secondRadio.setChecked(false);
				views.thirdRadio.setChecked(false);
				views.fourthRadio.setChecked(false);
				views.fifthRadio.setChecked(false);
				break;
			}

			// With no votes, the bar is drawn half full (1 of 2) instead of 0 of 0. Otherwise
			// progress is the trust share, for example 3 trust and 1 distrust give 3 of 4.
			if ((trustCount+distrustCount)==0) {
				views.progressBar.setMax(2);
				views.progressBar.setProgress(1);
			} else {
				views.progressBar.setMax(trustCount+distrustCount);
				views.progressBar.setProgress(trustCount);
			}
			views.labelText.setText("可靠(" + trustCount + ")");
			views.valueText.setText("不可靠(" + distrustCount + ")");
			
		} else {
			views.header.setVisibility(View.GONE);
		}

		// A non-null original means the post is a rewrite, so the original's block and its counts
		// are shown.
		if (blog.getOriginalBlog() != null) {
			views.separator.setVisibility(View.VISIBLE);

			// A type 2 original overrides the main post's rating, bar and counts set above,
			// because the same header views are reused.
			if (blog.getOriginalBlog().getBlogType()==2) {
				views.separator.setBackgroundResource(R.drawable.listtop1);
				views.header.setVisibility(View.VISIBLE);
				switch (blog.getOriginalBlog().getReliable()) {
				case 20:
					views.firstRadio.setChecked(true);
					views.secondRadio.setChecked(false);
					views.thirdRadio.setChecked(false);
					views.fourthRadio.setChecked(false);
					views.fifthRadio.setChecked(false);
					break;
				case 40:
					views.firstRadio.setChecked(true);
					views.secondRadio.setChecked(true);
					views.thirdRadio.setChecked(false);
					views.fourthRadio.setChecked(false);
					views.fifthRadio.setChecked(false);
					break;
				case 60:
					views.firstRadio.setChecked(true);
					views.secondRadio.setChecked(true);
					views.thirdRadio.setChecked(true);
					views.fourthRadio.setChecked(false);
					views.fifthRadio.setChecked(false);
					break;
				case 80:
					views.firstRadio.setChecked(true);
					views.secondRadio.setChecked(true);
					views.thirdRadio.setChecked(true);
					views.fourthRadio.setChecked(true);
					views.fifthRadio.setChecked(false);
					break;
				case 100:
					views.firstRadio.setChecked(true);
					views.secondRadio.setChecked(true);
					views.thirdRadio.setChecked(true);
					views.fourthRadio.setChecked(true);
					views.fifthRadio.setChecked(true);
					break;

				default:
					views.firstRadio.setChecked(false);
					views.secondRadio.setChecked(false);
					views.thirdRadio.setChecked(false);
					views.fourthRadio.setChecked(false);
					views.fifthRadio.setChecked(false);
					break;
				}
				
				
				trustCount = blog.getOriginalBlog().getPraise();
				distrustCount = blog.getOriginalBlog().getBad();
				if ((trustCount+distrustCount)==0) {
					views.progressBar.setMax(2);
					views.progressBar.setProgress(1);
				} else {
					views.progressBar.setMax(trustCount+distrustCount);
					views.progressBar.setProgress(trustCount);
				}
				views.labelText.setText("可靠(" + trustCount + ")");
				views.valueText.setText("不可靠(" + distrustCount + ")");
				
			} else {
				views.separator.setBackgroundResource(R.drawable.listtop);
				views.header.setVisibility(View.GONE);
			}
			views.contentPanel.setVisibility(View.VISIBLE);
			views.footer.setVisibility(View.VISIBLE);

			// Unlike the main post's counts, these are set only when an original exists.
			String content = blog.getOriginalBlog().getContent();
			views.countText.setTextSize(textSize);
			textLoader.linkify("" + content, views.countText);
			views.countText.setFocusable(false);

			int commentCount = blog.getOriginalBlog().getCommentCount();
			views.statusText.setText(String.valueOf(commentCount));
			int reWriteCount = blog.getOriginalBlog().getRewriteCount();
			views.noteText.setText(String.valueOf(reWriteCount));

		} else {
			views.separator.setVisibility(View.GONE);
			views.contentPanel.setVisibility(View.GONE);
			views.footer.setVisibility(View.GONE);
		}

		// 加载头像
		authorId = blog.getUserDetail().getUserId();
		iconUrl = blog.getUserDetail().getUserPic();
		if (iconUrl != null) {
			iconFile = NetworkUtils.toFileName(iconUrl);
			// Cached avatar files are named by NetworkUtils.toFileName. If the stored file fails
			// to decode, the blank drawable is used instead.
			if (NetworkUtils.hasFile(this, iconFile)) {
				bitmap = NetworkUtils.loadBitmap(this, iconFile);
				if (bitmap == null) {
					bitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.blank);
				}
				// Every avatar path, placeholder included, gets rounded corners of radius 10
				// before it is shown.
				bitmap = BitmapUtil.toRoundCorner(bitmap, 10.0F);
			} else {
				bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.blank);
				bitmap = BitmapUtil.toRoundCorner(bitmap, 10.0F);
				if (NetworkUtil.isNetworkAvailable(this)) {
					// A download is queued only if MainService.uidUrls has no entry for this user, so
					// repeated calls do not queue the same avatar twice. Until the download
					// finishes, the blank placeholder is shown.
					if (MainService.uidUrls.get(authorId) == null) {
						HashMap<String, Object> params = new HashMap<String, Object>();
						params.put("uid", authorId);
						params.put("url", iconUrl);
						MainService.addTask(new ServiceTask(2, params));
					}
				}
			}
			views.icon.setImageBitmap(bitmap);
		} else {
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.blank);
			bitmap = BitmapUtil.toRoundCorner(bitmap, 10.0F);
			views.icon.setImageBitmap(bitmap);
		}

		// 加载缩略图
		
		if (blog.getBlog().getPicUrl() != null
				&& blog.getBlog().getPicUrl().replaceAll(" ", "").length() > 0) {
			contentPicUrl = blog.getBlog()
					.getPicUrl();
			contentPicFile = contentPicUrl.replaceFirst("http:", "")
					.replaceAll("/", "");
			views.thumbnail.setVisibility(View.VISIBLE);
			if (NetworkUtils.hasFile(this, contentPicFile)) {
				bitmap = NetworkUtils.loadBitmap(this, contentPicFile);
				views.thumbnail.setImageBitmap(bitmap);
			} else {
				// A placeholder is shown until the queued download lets a later populateViews find
				// the file.
				views.thumbnail.setImageResource(R.drawable.bgblank);
				if (NetworkUtil.isNetworkAvailable(this)) {
					int blogId = blog.getBlog().getBlogId();
					// MainService.blogUrls is keyed by blog id, so each post's picture is requested
					// at most once while its entry exists.
					if (MainService.blogUrls.get(blogId) == null) {
						HashMap<String, Object> params = new HashMap<String, Object>();
						params.put("blogid", blogId);
						params.put("url", contentPicUrl);
						MainService.addTask(new ServiceTask(3, params));
					}
				}
			}
		} else {
			views.thumbnail.setVisibility(View.GONE);
		}

		// 加载缩略图
		if (blog.getOriginalBlog() != null && blog.getOriginalBlog().getPicUrl() != null
				&& blog.getOriginalBlog().getPicUrl().replaceAll(" ", "").length() > 0) {
			contentPicUrl = blog.getOriginalBlog()
					.getPicUrl();
			contentPicFile = contentPicUrl.replaceFirst("http:", "")
					.replaceAll("/", "");
			views.photo.setVisibility(View.VISIBLE);
			if (NetworkUtils.hasFile(this, contentPicFile)) {
				bitmap = NetworkUtils.loadBitmap(this, contentPicFile);
				views.photo.setImageBitmap(bitmap);
			} else {
				views.photo.setImageResource(R.drawable.bgblank);
				if (NetworkUtil.isNetworkAvailable(this)) {
					// The download key is the original's blog id, not the main post's.
					int blogId = blog.getOriginalBlog().getBlogId();
					if (MainService.blogUrls.get(blogId) == null) {
						HashMap<String, Object> params = new HashMap<String, Object>();
						params.put("blogid", blogId);
						params.put("url", contentPicUrl);
						MainService.addTask(new ServiceTask(3, params));
					}
				}
			}
		} else {
			views.photo.setVisibility(View.GONE);
		}

		// 加载笔记数
		int commentCount = blog.getBlog().getCommentCount();
		views.authorText.setText(String.valueOf(commentCount));

		// 加载转抄数
		int reWriteCount = blog.getBlog().getRewriteCount();
		views.replyText.setText(String.valueOf(reWriteCount));
	}

	/**
	 * Ids 0 to 3 reuse the shared dialogBuilder with a new message and an OK button. The delete
	 * confirmation builds a fresh dialog with an icon, a title and a cancel button. What happens
	 * on each button is left to the listener classes named here.
	 */
	final public void showMessageDialog(int id) {
		switch (id) {
		case codeSelfVote:
			dialogBuilder.setMessage("不能给自己投票!")
					.setPositiveButton("确定", new NoOpDialogListener2(this))
					.create().show();
			break;
		case codeAlreadyVoted:
			dialogBuilder.setMessage("您已经投过票!")
					.setPositiveButton("确定", new NoOpDialogListener(this))
					.create().show();
			break;
		case codeDeleteOk:
			dialogBuilder.setMessage("删除成功!")
					.setPositiveButton("确定", new ResultOkListener(this))
					.create().show();
			break;
		case codeDeleteFail:
			dialogBuilder.setMessage("删除失败!")
					.setPositiveButton("确定", new NoOpDialogListener3(this))
					.create().show();
			break;	
		case codeConfirmDelete:
			new AlertDialog.Builder(this).setIcon(R.drawable.ic_help).setTitle("确定删除此微博？")
					.setPositiveButton("确定",new ChangeCheckListener(this))
					.setNegativeButton("取消", new NoOpDialogListener4(this)).create().show();
			break;	
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK results change counts. Each count is read from its TextView, raised by
		// one, stored into blog and shown again. For example, "7" becomes 8. This relies on the
		// text being the plain integer set by populateViews.
		if (resultCode == Activity.RESULT_OK) {
			// 微博评论笔记
			int commentCount;
			// Codes 3 (comment button) and 4 (comment list reached from the main post's comment
			// row) raise the main post's comment count.
			if (requestCode == 3
					|| requestCode == 4) {
				commentCount = Integer.valueOf((String) views.authorText
						.getText()) + 1;
				blog.getBlog().setCommentCount(commentCount);
				views.authorText.setText(String.valueOf(commentCount));
			}

			// 微博转抄笔记
			int rewriteCount;
			// Codes 0 (rewrite button) and 1 (rewrite row) raise the main post's rewrite count.
			if (requestCode == 0
					|| requestCode == 1) {
				rewriteCount = Integer.valueOf((String) views.replyText
						.getText()) + 1;
				blog.getBlog().setRewriteCount(rewriteCount);
				views.replyText.setText(String.valueOf(rewriteCount));
			}

			// 转抄微博的评论笔记
			if (requestCode == 5) {
				commentCount = Integer.valueOf((String) views.statusText
						.getText()) + 1;
				blog.getOriginalBlog().setCommentCount(commentCount);
				views.statusText.setText(String.valueOf(commentCount));
			}

			// 转抄微博的转抄笔记
			if (requestCode == 2) {
				rewriteCount = Integer.valueOf((String) views.noteText
						.getText()) + 1;
				blog.getOriginalBlog().setRewriteCount(rewriteCount);
				views.noteText.setText(String.valueOf(rewriteCount));
			}

			// 将更新的数据传输过去
			Intent intent = new Intent();
			intent.putExtra("data", blog);
			setResult(15, intent);
		}
	}

	/**
	 * The next four fields are rewritten by each populateViews run, not set at construction.
	 */
	private String iconUrl = "";

	private String iconFile = "";

	private String contentPicUrl = "";

	private String contentPicFile = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Requests the author's profile (code 5, with the current user's id and the author's id).
		// onEvent case 5 opens it.
		case R.id.w_findblog_rlayout:
			// 检查网络
			if (!NetworkUtil.isNetworkAvailable(this)) {
				Toast.makeText(this, R.string.NoSignalException,
						Toast.LENGTH_LONG).show();
			} else {
				loadingDialog = new ProgressDialog(this);
				loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				loadingDialog.setTitle("加载中  请稍后...");
				loadingDialog.setIndeterminate(false);
				loadingDialog.show();
				
				new RequestTask(this).execute(
						5, Integer.valueOf(AppPrefs.getUserId(this)), blog.getUserDetail()
						.getUserId());
			}
			break;
		case R.id.main_title_bt_left:
			finish();
			break;
		// Opens the full-size picture. TouchActivity receives the raw URL, not the cache file
		// name.
		case R.id.w_findblog_contentPic:
			Intent intent = new Intent(this, TouchActivity.class);
			intent.putExtra("picUrl", blog.getBlog()
					.getPicUrl());
			startActivity(intent);
			break;
		case R.id.w_findblog_subContentPic:
			Intent intent8 = new Intent(this, TouchActivity.class);
			intent8.putExtra("picUrl", blog.getOriginalBlog()
					.getPicUrl());
			startActivity(intent8);
			break;

		// The request code passed to startActivityForResult picks the counter that
		// onActivityResult raises. Here 1 raises the main post's rewrite count.
		case R.id.w_findblog_rewrite_llayout:
			Intent intent0 = new Intent(this, WRewriteActivity.class);
			intent0.putExtra("from", 0);
			intent0.putExtra("bloglist", blog);
			startActivityForResult(intent0, 1);
			break;
		case R.id.w_findblog_comment_llayout:
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtils.showNoSignalToast(this);
			} else {
				loadingDialog = new ProgressDialog(this);
				loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				loadingDialog.setTitle("加载中  请稍后...");
				loadingDialog.setIndeterminate(false);
				loadingDialog.show();
				// Code 37 fetches the comment list for the main post. The final 0 matches the
				// non-original route in onEvent case 37.
				new RequestTask(this).execute(
						37,
						new Integer(blog.getBlogId()),
						new Integer(1), 0);
			}
			break;
		case R.id.w_findblog_subcomment_llayout:
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtils.showNoSignalToast(this);
			} else {
				loadingDialog = new ProgressDialog(this);
				loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				loadingDialog.setTitle("加载中  请稍后...");
				loadingDialog.setIndeterminate(false);
				loadingDialog.show();
				// Same fetch for the original post. The final 1 pairs with onEvent routing to
				// request code 5.
				new RequestTask(this).execute(
						37,
						new Integer(blog
								.getOriginalBlog().getBlogId()),
						new Integer(1), 1);
			}
			break;
		case R.id.w_findblog_subrewrite_llayout:
			Intent intent9 = new Intent(this, WRewriteActivity.class);
			intent9.putExtra("from", 1);
			intent9.putExtra("bloglist", blog);
			startActivityForResult(intent9, 2);
			break;
		// 笔记
		case R.id.w_findblog_radio_button0:
			Intent intent1 = new Intent(this, WCommentActivity.class);
			intent1.putExtra("from", 2);
			intent1.putExtra("bloglist", blog);
			startActivityForResult(intent1, 3);
			break;

		// 抄笔记
		case R.id.w_findblog_radio_button1:
			Intent intent3 = new Intent(this, WRewriteActivity.class);
			intent3.putExtra("from", 2);
			intent3.putExtra("bloglist", blog);
			startActivityForResult(intent3, 0);
			break;
			
		case R.id.w_findblog_radio_button3:// 删除微博
			if (!NetworkUtil.isNetworkAvailable(this)) {
				Toast.makeText(this, R.string.NoSignalException,
						Toast.LENGTH_LONG).show();
			} else {
				// Only asks for confirmation here. Any deletion follows from the dialog's positive
				// button.
				showMessageDialog(codeConfirmDelete);
			}
			break;
		case R.id.w_findblog_radio_button2:// 喜爱
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtils.showNoSignalToast(this);
			} else {
				progressView.setVisibility(View.VISIBLE);
				// Marks the post as a favourite. The progress view stays visible until onEvent
				// case 8's timeout or its feedback animation ends.
				new RequestTask(this).execute(
						8, Integer.valueOf(AppPrefs.getUserId(this)),
						blog.getBlogId());
			}
			break;
		// The rating header, and so this label, is visible only when the main or the original post
		// is type 2. The branch votes on the main post if it is type 2, otherwise on the original.
		case R.id.w_findblog_kekao:// 可靠
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtils.showNoSignalToast(this);
			} else {
				if (blog.getBlog().getBlogType()==2) {
					int blogId = (int) blog.getBlog().getBlogId();
					int userId_ = (int) blog.getBlog().getUserId();

					int userId0 = Integer.valueOf(AppPrefs.getUserId(this));
					// Authors cannot vote on their own post. break leaves the switch after the
					// dialog, so no request is sent.
					if (userId_ == userId0) {
						showMessageDialog(codeSelfVote);
						break;
					}
					
					// The request runs synchronously inside the click handler.
					Response response = NetworkUtils.fetchResult(apiRequest.blogTopUrl(blogId, userId_));
					if (response.isTimeout()) {
						ToastUtils.showTimeoutToast(this);
					} else {
						Response deleteResponse = apiRequest.parseResponse(response);
						// On 200 the bar grows by one vote on the trust side. For example, 3 trust
						// and 1 distrust become 4 of 5, labelled 4. The trustCount field itself is
						// left unchanged. A 501 shows the already-voted dialog, and any other code
						// shows nothing.
						if (deleteResponse.getResponseCode() == 200) {
							int newTrustCount = trustCount + 1;
							views.progressBar.setMax(trustCount+distrustCount+1);
							views.progressBar.setProgress(newTrustCount);
							views.labelText.setText("可靠(" + newTrustCount + ")");
						} else if (deleteResponse.getResponseCode() == 501) {
							showMessageDialog(codeAlreadyVoted);
						}	
					}						
				} else {
					// Reached when only the original is type 2. It uses the original's id and
					// author, whose counts populateViews last stored in trustCount and
					// distrustCount.
					int blogId = (int) blog.getOriginalBlog().getBlogId();
					int userId_ = (int) blog.getOriginalBlog().getUserId();

					int userId0 = Integer.valueOf(AppPrefs.getUserId(this));
					if (userId_ == userId0) {
						showMessageDialog(codeSelfVote);
						break;
					}
					
					Response response = NetworkUtils.fetchResult(apiRequest.blogTopUrl(blogId, userId_));
					if (response.isTimeout()) {
						ToastUtils.showTimeoutToast(this);
					} else {
						Response deleteResponse = apiRequest.parseResponse(response);
						if (deleteResponse.getResponseCode() == 200) {
							int newTrustCount = trustCount + 1;
							views.progressBar.setMax(trustCount+distrustCount+1);
							views.progressBar.setProgress(newTrustCount);
							views.labelText.setText("可靠(" + newTrustCount + ")");
						} else if (deleteResponse.getResponseCode() == 501) {
							showMessageDialog(codeAlreadyVoted);
						}	
					}						
										 
				}
			}
			break;
		// Mirrors the trust vote with the bottom URL: the bar's maximum grows by one while
		// progress stays at trustCount.
		case R.id.w_findblog_bukekao:// 不可靠
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtils.showNoSignalToast(this);
			} else {
				if (blog.getBlog().getBlogType()==2) {
					int blogId = (int) blog.getBlog().getBlogId();
					int userId_ = (int) blog.getBlog().getUserId();

					int userId0 = Integer.valueOf(AppPrefs.getUserId(this));
					if (userId_ == userId0) {
						showMessageDialog(codeSelfVote);
						break;
					}

					Response response = NetworkUtils.fetchResult(apiRequest.blogBottomUrl(blogId, userId_));
					if (response.isTimeout()) {
						ToastUtils.showTimeoutToast(this);
					} else {
						Response deleteResponse = apiRequest.parseResponse(response);
						// For example, 3 trust and 1 distrust become 3 of 5, labelled 2 on the
						// distrust side. The fields are not updated.
						if (deleteResponse.getResponseCode() == 200) {
							int newDistrustCount = distrustCount + 1;
							views.progressBar.setMax(trustCount+distrustCount+1);
							views.progressBar.setProgress(trustCount);
							views.valueText.setText("不可靠(" + newDistrustCount + ")");
						} else if (deleteResponse.getResponseCode() == 501) {
							showMessageDialog(codeAlreadyVoted);
						}	
					}											
				} else {
					// Original post case, taken when the main post is not type 2.
					int blogId = (int) blog.getOriginalBlog().getBlogId();
					int userId_ = (int) blog.getOriginalBlog().getUserId();

					int userId0 = Integer.valueOf(AppPrefs.getUserId(this));
					if (userId_ == userId0) {
						showMessageDialog(codeSelfVote);
						break;
					}

					Response response = NetworkUtils.fetchResult(apiRequest.blogBottomUrl(blogId, userId_));
					if (response.isTimeout()) {
						ToastUtils.showTimeoutToast(this);
					} else {
						Response deleteResponse = apiRequest.parseResponse(response);
						if (deleteResponse.getResponseCode() == 200) {
							int newDistrustCount = distrustCount + 1;
							views.progressBar.setMax(trustCount+distrustCount+1);
							views.progressBar.setProgress(trustCount);
							views.valueText.setText("不可靠(" + newDistrustCount + ")");
						} else if (deleteResponse.getResponseCode() == 501) {
							showMessageDialog(codeAlreadyVoted);
						}	
					}					
				}
			}
			break;
		default:
			break;
		}
	}

}
