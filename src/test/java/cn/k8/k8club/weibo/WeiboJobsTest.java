/*
 * Tests the microblog screens on WeiboTestBase. That base supplies the fake server, the club API
 * call and helpers that seed users, posts and follows, open activities from intents and read list
 * rows and texts. Each test seeds data directly, then reaches screens the way a user would: it
 * builds each activity from the intent the previous screen started. It then checks what is shown
 * and, through club queries, what the server stored. Loading and sending happen off the main
 * thread, so results are awaited with waitUntil, waitForToast or waitForDialog. The first-run
 * guide is driven by the "guide" boolean in the loginparam preferences.
 */
package cn.k8.k8club.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.k8.k8club.R;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.net.NetworkUtils;
import cn.k8.k8club.ui.ReMenTopic;
import cn.k8.k8club.ui.TouchActivity;
import cn.k8.k8club.ui.WBlogActivity;
import cn.k8.k8club.ui.WCommentActivity;
import cn.k8.k8club.ui.WCommentViewActivity;
import cn.k8.k8club.ui.WFindBlogActivity;
import cn.k8.k8club.ui.WHomeActivity;
import cn.k8.k8club.ui.WRewriteActivity;
import cn.k8.k8club.ui.WSendSixinActivity;
import cn.k8.k8club.ui.WTopicListByTopicActivity;
import cn.k8.k8club.ui.WUserDetailActivity;
import cn.k8.k8club.ui.WeiboEditActivity;
import cn.k8.k8club.ui.Weibo_Square;

/** The microblog, one test per job. */
public class WeiboJobsTest extends WeiboTestBase {

	private void guideOn() {
		// Turns the guide on, so the next openWeibo shows the first-run guide dialog.
		context().getSharedPreferences("loginparam", 0).edit().putBoolean("guide", true).commit();
	}

	private static boolean guideFlag() {
		// Defaults to true, so a missing key also reads as on. Tests assert false to prove the
		// guide cleared it.
		return context().getSharedPreferences("loginparam", 0).getBoolean("guide", true);
	}

	private WeiboEditActivity writeWeibo(WHomeActivity w) {
		// The left title button on the weibo home starts the editor, which is built from that
		// started intent.
		title(w, R.id.w_home_title, R.id.main_title_bt_left).performClick();
		return open(WeiboEditActivity.class, started(w));
	}

	private static void send(Activity a, String text) {
		((EditText) a.findViewById(R.id.w_comrewrite_et)).setText(text);
		title(a, R.id.w_comrewrite_title, R.id.main_title_bt_right).performClick();
	}

	/** Opens the weibo's detail screen from the feed, as a tap on its row does. */
	private WFindBlogActivity detailFromFeed(WHomeActivity w, int position) {
		ListView l = list(w, R.id.w_home_listview);
		l.performItemClick(row(l, position), position, 0);
		return open(WFindBlogActivity.class, started(w));
	}

	private WFindBlogActivity detail(int blogId) throws Exception {
		// Built directly with the blog fetched by id and an "Activity" extra of ".WBlogActivity",
		// without going through a list.
		return open(WFindBlogActivity.class, new Intent(context(), WFindBlogActivity.class)
				.putExtra("blog", blog(blogId)).putExtra("Activity", ".WBlogActivity"));
	}

	private WBlogActivity squareRow(int position) {
		// Returns only after the list screen's progress view is gone, that is, after its first
		// page has loaded.
		Weibo_Square sq = open(Weibo_Square.class, new Intent());
		ListView l = (ListView) sq.findViewById(R.id.square_listview);
		l.performItemClick(row(l, position), position, 0);
		final WBlogActivity b = open(WBlogActivity.class, started(sq));
		waitUntil(() -> b.findViewById(R.id.w_home_progress).getVisibility() == View.GONE);
		return b;
	}

	// First-run guide
	@Test
	public void guideCancelThenFollowOneRecommendedUser() throws Exception {
		// There are two recommended users, listed in the order they were recommended. The guide
		// dialog's cancel button closes it, clears the flag and leaves the recommended list on the
		// home screen.
		int me = signIn("13800000001", "张三");
		int a = user("13800000002", "李四");
		server.recommendUser(a);
		server.recommendUser(user("13800000003", "王五"));
		guideOn();
		WHomeActivity w = openWeibo();
		Dialog d = dialogWith(R.id.camera_clearpic);
		d.findViewById(R.id.camera_clearpic).performClick();
		assertFalse(d.isShowing());
		assertFalse(guideFlag());
		final ListView lead = (ListView) w.findViewById(R.id.w_home_lead_listview);
		assertEquals("李四", text(row(lead, 0), R.id.guideusers_name));
		// The follow is sent asynchronously. It is confirmed both by the button text and by the
		// server's existsFriendship answer.
		row(lead, 0).findViewById(R.id.guideuser_btn).performClick();
		waitUntil(() -> "已关注".equals(text(row(lead, 0), R.id.guideuser_btn)));
		assertTrue(club("k8.club.existsFriendship", "{\"userId\":" + me + ",\"followedId\":" + a + "}").contains("1"));
		// a second follow tapped just after the first one's request thread found nothing more to do
		Thread.sleep(1500);
		row(lead, 1).findViewById(R.id.guideuser_btn).performClick();
		waitUntil(() -> "已关注".equals(text(row(lead, 1), R.id.guideuser_btn)));
	}

	@Test
	public void guideFollowAllAndSkip() throws Exception {
		// The follow-all button follows every recommended user at once. The second row reads "已关注"
		// with no wait, and the server's getFollowers answer for me names the second user.
		int me = signIn("13800000001", "张三");
		int a = user("13800000002", "李四");
		int b = user("13800000003", "王五");
		server.recommendUser(a);
		server.recommendUser(b);
		guideOn();
		WHomeActivity w = openWeibo();
		dialogWith(R.id.camera_start).findViewById(R.id.camera_start).performClick();
		ListView lead = (ListView) w.findViewById(R.id.w_home_lead_listview);
		assertEquals("已关注", text(row(lead, 1), R.id.guideuser_btn));
		assertTrue(club("k8.club.getFollowers", "{\"userId\":" + me + "}").contains("王五"));
		assertFalse(guideFlag());

		// skip follows the active members (those who post), recommended or not
		guideOn();
		// This author is not recommended but has posted. After skip, the home screen finishes, the
		// flag is cleared, and the reopened feed holds only that author's post.
		post(user("13800000004", "赵六"), "活跃");
		WHomeActivity again = openWeibo();
		dialogWith(R.id.camer_pic).findViewById(R.id.camer_pic).performClick();
		assertTrue(again.isFinishing());
		assertFalse(guideFlag());
		ListView feed = list(openWeibo(), R.id.w_home_listview);
		assertEquals(1, rows(feed));
		assertEquals("赵六", text(row(feed, 0), R.id.tvItemName));
	}

	// Read the feed
	@Test
	public void feedFirstPageLoadMorePullDownAndRefresh() throws Exception {
		// There are 11 posts by a followed user. The first page shows the newest 10, and pulling
		// up fetches the 11th.
		int me = signIn("13800000001", "张三");
		int b = user("13800000002", "李四");
		follow(me, b);
		for (int k = 1; k <= 11; k++) post(b, "微博" + k);
		final WHomeActivity w = openWeibo();
		final ListView l = list(w, R.id.w_home_listview);
		assertEquals(10, rows(l));
		assertEquals("微博11", text(row(l, 0), R.id.tvItemContent));
		assertEquals("李四", text(row(l, 0), R.id.tvItemName));

		pullUp(w.findViewById(R.id.w_home_listview));
		waitUntil(() -> rows(l) == 11);
		assertEquals("微博1", text(row(l, 10), R.id.tvItemContent));

		// After my own new post, pulling down adds it on top for 12 rows. The right title button
		// then reloads just the first page of 10, still headed by that post.
		post(me, "我的新微博");
		pullDown(w.findViewById(R.id.w_home_listview));
		waitUntil(() -> rows(l) == 12);
		assertEquals("我的新微博", text(row(l, 0), R.id.tvItemContent));

		title(w, R.id.w_home_title, R.id.main_title_bt_right).performClick();
		waitUntil(() -> rows(l) == 10);
		assertEquals("我的新微博", text(row(l, 0), R.id.tvItemContent));
	}

	// Post a text weibo
	@Test
	public void postTextWeibo() throws Exception {
		signIn("13800000001", "张三");
		WeiboEditActivity e = writeWeibo(openWeibo());
		// The space and the quotes must survive sending. The editor finishes after the success
		// toast, and the server's first page contains the text.
		send(e, "今天开盘 \"利好\"");
		waitForToast("发送成功");
		assertTrue(e.isFinishing());
		assertTrue(club("k8.club.blogList", "{\"start\":1,\"pageSize\":10}").contains("利好"));
	}

	// Post a weibo with a photo
	@Test
	public void postWeiboWithGalleryPhotoShowsInFeed() throws Exception {
		signIn("13800000001", "张三");
		WeiboEditActivity e = writeWeibo(openWeibo());
		e.findViewById(R.id.w_comrewrite_pic).performClick();
		// Picking a photo starts GET_CONTENT for a result. A 20x20 PNG registered under the
		// content URI is what the app reads back, and its thumbnail must then show.
		Intent pick = shadowOf(e).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		Uri uri = Uri.parse("content://media/external/images/1");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(context().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(e).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		assertEquals(View.VISIBLE, e.findViewById(R.id.w_comrewrite_smallpic).getVisibility());
		send(e, "现场照片");
		waitForToast("发送成功");

		// The reopened feed's top row shows both the text and the picture view.
		ListView l = list(openWeibo(), R.id.w_home_listview);
		assertEquals("现场照片", text(row(l, 0), R.id.tvItemContent));
		assertEquals(View.VISIBLE, row(l, 0).findViewById(R.id.contentPic).getVisibility());
	}

	@Test
	public void cameraPathSendsCaptureIntentAndShowsThePhoto() {
		signIn("13800000001", "张三");
		WeiboEditActivity e = writeWeibo(openWeibo());
		e.findViewById(R.id.w_comrewrite_camera).performClick();
		// The camera icon opens a chooser dialog, and its first button starts IMAGE_CAPTURE. The
		// result carries the bitmap as the "data" extra, and the editor shows it as a thumbnail.
		dialogWith(R.id.camera_start).findViewById(R.id.camera_start).performClick();
		Intent capture = shadowOf(e).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Intent result = new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
		shadowOf(e).receiveResult(capture, Activity.RESULT_OK, result);
		assertEquals(View.VISIBLE, e.findViewById(R.id.w_comrewrite_smallpic).getVisibility());
	}

	// Post gossip with reliability and anonymity
	@Test
	public void postGossipWithReliabilityAndAnonymity() throws Exception {
		signIn("13800000001", "张三");
		WeiboEditActivity e = writeWeibo(openWeibo());
		// The gossip radio reveals the extra options. The anonymous and third reliability choices
		// then show "60%".
		e.findViewById(R.id.w_commentview_fabiao_radio1).performClick();
		assertEquals(View.VISIBLE, e.findViewById(R.id.w_commentview_faxiaodao_view).getVisibility());
		e.findViewById(R.id.w_commentview_niming_radio1).performClick();
		e.findViewById(R.id.w_commentview_kedao_radio3).performClick();
		assertEquals("60%", text(e.getWindow().getDecorView(), R.id.w_commentview_kekao_tv));
		send(e, "听说要涨");
		waitForToast("发送成功");
		String gossip = club("k8.club.blogListByConfidential", "{\"start\":1,\"pageSize\":10}");
		assertTrue(gossip.contains("听说要涨"));
		// Backslashes are stripped before matching, since the post's fields come back escaped
		// inside the reply. Anonymity is stored as ifAnonymous 2.
		assertTrue(gossip.replace("\\", "").contains("\"reliable\":60"));
		assertTrue(gossip.replace("\\", "").contains("\"ifAnonymous\":2"));
	}

	// Insert @someone and #topic# while writing
	@Test
	public void mentionAndTopicInsertedWhileWriting() throws Exception {
		int me = signIn("13800000001", "张三");
		int b = user("13800000002", "李四");
		follow(me, b);
		// The followed user fills the @ list, and the post's #房价# fills the topic list. Each
		// screen gets its own copy of the intent, so setClass changes only that copy's target.
		Intent i = new Intent().putExtra("bloglist", blog(post(b, "#房价# 又涨了")));
		insertBoth(open(WCommentActivity.class, new Intent(i).setClass(context(), WCommentActivity.class)));
		insertBoth(open(WRewriteActivity.class, new Intent(i).setClass(context(), WRewriteActivity.class)));
		insertBoth(writeWeibo(openWeibo()));
		// The user detail is opened with the info bundle from ApiClient. Its first radio button
		// starts the private-message screen, the fifth writing screen checked.
		WUserDetailActivity u = open(WUserDetailActivity.class, new Intent(context(), WUserDetailActivity.class)
				.putExtra("userInfo", new ApiClient().getUserInfoBundle(me, b).getSerializable("data"))
				.putExtra("Activity", ".WFindBlogActivity"));
		u.findViewById(R.id.w_userdetail_radio_button1).performClick();
		insertBoth(open(WSendSixinActivity.class, started(u)));
	}

	/** Picks the first follower with @, then the first topic with #; both land in the text. */
	private static void insertBoth(Activity a) {
		pickFromPanel(a, R.id.w_comrewrite_realname, R.id.w_comrewrite_followers_listview);
		pickFromPanel(a, R.id.w_comrewrite_topic, R.id.w_comrewrite_topic_listview);
		// After both picks the text reads "@李四 #房价#" with a single space. The right title button
		// is back to "发送" from the panel's "返回".
		assertEquals("@李四 #房价#", text(a.getWindow().getDecorView(), R.id.w_comrewrite_et));
		assertEquals("发送", text(a.getWindow().getDecorView(), R.id.main_title_bt_right));
	}

	/** Taps the @ or # icon, waits for the panel ("返回" on the send button) and picks its first row. */
	private static void pickFromPanel(final Activity a, int icon, int listId) {
		a.findViewById(icon).performClick();
		final ListView l = (ListView) a.findViewById(listId);
		// Waits until the panel's list has at least one row loaded. The pick then passes a null
		// view and position 0.
		waitUntil(() -> l.getAdapter() != null && l.getAdapter().getCount() > 0);
		assertEquals("返回", text(a.getWindow().getDecorView(), R.id.main_title_bt_right));
		l.performItemClick(null, 0, 0);
	}

	// Weibo square lists
	@Test
	public void squareNewestHotSameCityAndSameTradeWithLoadMore() throws Exception {
		// Two other users share city code 440100 and differ in the last argument, 2 and 1. The
		// posts are 11 of mine, then "外地" and "外地同行", 13 in all.
		int me = signIn("13800000001", "张三");
		int far = server.registerUser("13800000002", null, "123456", "远方", "440100", 2);
		int peer = server.registerUser("13800000003", null, "123456", "同行", "440100", 1);
		for (int k = 1; k <= 11; k++) post(me, "本地" + k);
		post(far, "外地");
		post(peer, "外地同行");
		// Blog 1 is commented twice and blogs 2 to 11 once each. That gives 11 commented posts, of
		// which the oldest is the most commented.
		for (int id : new int[] {1, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11}) {
			club("k8.club.commentBlog", "{\"comment\":\"顶\",\"blogId\":" + id + ",\"userId\":" + me + "}");
		}
		// The newest list has all 13 posts newest first: 10 on the first page and 13 after pulling
		// up.
		WBlogActivity newest = squareRow(0);
		assertEquals("最新微博", text(newest.getWindow().getDecorView(), R.id.main_title_tv));
		final ListView l = list(newest, R.id.w_home_listview);
		assertEquals("外地同行", text(row(l, 0), R.id.tvItemContent));
		assertEquals(10, rows(l));
		pullUp(newest.findViewById(R.id.w_home_listview));
		waitUntil(() -> rows(l) == 13);

		// hot: the commented posts newest first, as the app pages by blogId; load more adds the
		// most commented, oldest one once
		assertListAndMore(squareRow(1), "本地11", 11);
		// same city leaves out both posts from 440100
		ListView c = list(squareRow(2), R.id.w_home_listview);
		// Only the first page is checked here.
		assertEquals(10, rows(c));
		assertEquals("本地11", text(row(c, 0), R.id.tvItemContent));
		// same trade (userType 1) leaves out 外地, whose author is of another trade
		assertListAndMore(squareRow(3), "外地同行", 12);
	}

	/** The list shows a full first page headed by the given post, and load more brings it to all. */
	private static void assertListAndMore(WBlogActivity b, String head, final int all) throws Exception {
		// Expects exactly 10 rows first, so head must be the newest of at least 10 matching posts.
		final ListView l = list(b, R.id.w_home_listview);
		assertEquals(10, rows(l));
		assertEquals(head, text(row(l, 0), R.id.tvItemContent));
		pullUp(b.findViewById(R.id.w_home_listview));
		waitUntil(() -> rows(l) == all);
	}

	@Test
	public void squareGossipPullsDownNewer() throws Exception {
		int me = signIn("13800000001", "张三");
		// The third argument 2 makes a gossip post. The gossip list (square row 4) shows only that
		// post, not the ordinary one.
		post(me, "小道一", 2);
		post(me, "普通");
		WBlogActivity g = squareRow(4);
		final ListView l = list(g, R.id.w_home_listview);
		assertEquals(1, rows(l));
		// A newer gossip post pulled down lands on top, giving 2 rows.
		post(me, "小道二", 2);
		pullDown(g.findViewById(R.id.w_home_listview));
		waitUntil(() -> rows(l) == 2);
		assertEquals("小道二", text(row(l, 0), R.id.tvItemContent));
	}

	// Hot topics
	@Test
	public void hotTopicOpensTheTopicsWeibo() throws Exception {
		int me = signIn("13800000001", "张三");
		post(me, "#土拍# 今天");
		post(me, "无关");
		Weibo_Square sq = open(Weibo_Square.class, new Intent());
		ListView menu = (ListView) sq.findViewById(R.id.square_listview);
		// Square row 5 opens the hot topics. The topic from "#土拍# 今天" is passed on without its #
		// marks as the "topic" extra.
		menu.performItemClick(row(menu, 5), 5, 0);
		final ReMenTopic t = open(ReMenTopic.class, started(sq));
		final ListView topics = (ListView) t.findViewById(R.id.reMenTopic_list);
		waitUntil(() -> topics.getAdapter() != null);
		topics.performItemClick(row(topics, 0), 0, 0);
		Intent next = started(t);
		assertEquals("土拍", next.getStringExtra("topic"));
		final WBlogActivity b = open(WBlogActivity.class, next);
		final ListView l = list(b, R.id.w_home_listview);
		waitUntil(() -> l.getAdapter() != null);
		// The topic list holds only the post containing the topic, not the unrelated one.
		assertEquals(1, rows(l));
		assertEquals("#土拍# 今天", text(row(l, 0), R.id.tvItemContent));
	}

	// Search weibo
	@Test
	public void searchWeiboAndOpenAResult() throws Exception {
		int me = signIn("13800000001", "张三");
		post(me, "商业地产分析");
		post(me, "别的");
		Weibo_Square sq = open(Weibo_Square.class, new Intent());
		((EditText) sq.findViewById(R.id.ws_searchContext)).setText("商业");
		sq.findViewById(R.id.ws_search).performClick();
		final WBlogActivity b = open(WBlogActivity.class, started(sq));
		final ListView l = list(b, R.id.w_home_listview);
		waitUntil(() -> l.getAdapter() != null);
		assertEquals(1, rows(l));
		assertEquals("商业地产分析", text(row(l, 0), R.id.tvItemContent));
		l.performItemClick(row(l, 0), 0, 0);
		Intent detail = started(b);
		assertEquals(WFindBlogActivity.class.getName(), detail.getComponent().getClassName());
		WFindBlogActivity d = open(WFindBlogActivity.class, detail);
		assertEquals("商业地产分析", text(d.getWindow().getDecorView(), R.id.w_findblog_tvItemContent));
		// a comment made there comes back to the search list as result 15
		shadowOf(b).receiveResult(detail, 15, new Intent().putExtra("data", detail.getSerializableExtra("blog")));
		assertEquals(1, rows(l));
	}

	// Open a weibo's detail; its picture loads, and the author's default avatar lands in the feed row
	@Test
	public void detailFromFeedLoadsThePicture() throws Exception {
		int me = signIn("13800000001", "张三");
		// A 30x30 PNG is served at /pic/1.png, and the post's picUrl points at it.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		server.putResource("/pic/1.png", png.toByteArray(), "image/png");
		club("k8.club.addBlog", "{\"text\":\"带图\",\"userId\":" + me
				+ ",\"type\":1,\"blogType\":3,\"picUrl\":\"http://r.app.example/pic/1.png\"}");
		// A fresh process: the static task queue holds nothing from earlier tests.
		((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getStaticField(MainService.class, "taskQueue")).clear();
		// Marked as running before the service is created, so the screens use this instance and
		// its emptied queue.
		MainService.running = true;
		ServiceController<MainService> service = Robolectric.buildService(MainService.class).create();
		try {
			WHomeActivity w = openWeibo();
			WFindBlogActivity d = detailFromFeed(w, 0);
			assertEquals("张三", text(d.getWindow().getDecorView(), R.id.w_findblog_realname));
			assertEquals("带图", text(d.getWindow().getDecorView(), R.id.w_findblog_tvItemContent));
			assertEquals(View.VISIBLE, d.findViewById(R.id.w_findblog_contentPic).getVisibility());
			// Both the post picture and the author's default avatar must be cached as files. The
			// feed row's avatar is then a 60-pixel-wide bitmap.
			waitUntil(() -> NetworkUtils.hasFile(context(), "r.app.examplepic1.png"));
			waitUntil(() -> NetworkUtils.hasFile(context(), "r.appserver.examplerresdefault.jpg"));
			ImageView avatar = (ImageView) row(list(w, R.id.w_home_listview), 0).findViewById(R.id.ivItemPortrait);
			assertEquals(60, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
			// a picture that lands later shows on the open detail (here one opened alone, the avatar cached)
			server.putResource("/pic/2.png", png.toByteArray(), "image/png");
			club("k8.club.addBlog", "{\"text\":\"又带图\",\"userId\":" + me
					+ ",\"type\":1,\"blogType\":3,\"picUrl\":\"http://r.app.example/pic/2.png\"}");
			ImageView pic = (ImageView) detail(2).findViewById(R.id.w_findblog_contentPic);
			// The second post's picture is fetched after the detail opens. The image view ends up
			// holding the 30-pixel-wide bitmap.
			waitUntil(() -> ((BitmapDrawable) pic.getDrawable()).getBitmap().getWidth() == 30);
		} finally {
			// Destroys the service even when an assertion fails, so it does not outlive this test.
			service.destroy();
		}
	}

	// View a picture full size and save it
	@Test
	public void pictureFullSizeAndSaveWithoutCard() throws Exception {
		int me = signIn("13800000001", "张三");
		club("k8.club.addBlog", "{\"text\":\"图\",\"userId\":" + me + ",\"picUrl\":\"http://r.app.example/p.png\"}");
		WFindBlogActivity d = detail(1);
		// Tapping the picture passes its URL as the "picUrl" extra. In this setup, the save button
		// in the full view answers with the no-SD-card toast.
		d.findViewById(R.id.w_findblog_contentPic).performClick();
		Intent full = started(d);
		assertEquals("http://r.app.example/p.png", full.getStringExtra("picUrl"));
		TouchActivity t = open(TouchActivity.class, full);
		title(t, R.id.touch_title, R.id.main_title_bt_right).performClick();
		assertEquals("没有SD卡", ShadowToast.getTextOfLatestToast());
	}

	// Favourite
	@Test
	public void favouriteThenAgainSaysAlreadyFavourite() throws Exception {
		int me = signIn("13800000001", "张三");
		// The watcher records the row's visibility at the moment its text changes. This proves the
		// row was visible when "收藏成功" was set, even though it is hidden afterwards.
		final WFindBlogActivity d = detail(post(me, "收藏我"));
		// the row is shown while it says "收藏成功", and hidden once the animation ends
		final View row = d.findViewById(R.id.w_findblog_progress);
		final int[] shownWith = {-1};
		((TextView) row.findViewById(R.id.progress_tv)).addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void afterTextChanged(Editable s) { shownWith[0] = row.getVisibility(); }
		});
		d.findViewById(R.id.w_findblog_radio_button2).performClick();
		waitUntil(() -> "收藏成功".equals(text(row, R.id.progress_tv)));
		assertEquals(View.VISIBLE, shownWith[0]);
		waitUntil(() -> row.getVisibility() == View.GONE);
		// A second favourite gives the already-favourited toast and the progress text "微博已收藏".
		d.findViewById(R.id.w_findblog_radio_button2).performClick();
		waitForToast("此微博已收藏!");
		assertEquals("微博已收藏", text(d.findViewById(R.id.w_findblog_progress), R.id.progress_tv));
	}

	// Vote a gossip post
	@Test
	public void voteGossipReliableThenAgain() throws Exception {
		signIn("13800000001", "张三");
		int other = user("13800000002", "李四");
		// A gossip post by another user shows the reliability block. One "可靠" vote counts to 1,
		// and the opposite vote afterwards gets the already-voted dialog.
		WFindBlogActivity d = detail(post(other, "内幕", 2));
		assertEquals(View.VISIBLE, d.findViewById(R.id.w_findblog_kekaodu_layout).getVisibility());
		d.findViewById(R.id.w_findblog_kekao).performClick();
		assertEquals("可靠(1)", text(d.getWindow().getDecorView(), R.id.w_findblog_kekao));
		d.findViewById(R.id.w_findblog_bukekao).performClick();
		assertEquals("您已经投过票!", dialogMessage());
	}

	// Delete my own weibo
	@Test
	public void deleteOwnWeiboDropsItFromTheFeed() throws Exception {
		int me = signIn("13800000001", "张三");
		post(me, "留着");
		// The later post, "删掉我", is row 0. The delete button is visible because the post is mine.
		post(me, "删掉我");
		WHomeActivity w = openWeibo();
		ListView l = list(w, R.id.w_home_listview);
		l.performItemClick(row(l, 0), 0, 0);
		Intent toDetail = started(w);
		WFindBlogActivity d = open(WFindBlogActivity.class, toDetail);
		View delete = d.findViewById(R.id.w_findblog_radio_button3);
		assertEquals(View.VISIBLE, delete.getVisibility());
		// Confirm, wait for the success dialog, then confirm again, which finishes the detail
		// screen.
		delete.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForDialog("删除成功!");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(d::isFinishing);
		// The detail's own result code and intent are handed back to the feed, which then drops
		// the deleted row and keeps "留着".
		shadowOf(w).receiveResult(toDetail, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
		assertEquals(1, rows(l));
		assertEquals("留着", text(row(l, 0), R.id.tvItemContent));
	}

	// Read comments with load more
	@Test
	public void readCommentsAndLoadMore() throws Exception {
		int me = signIn("13800000001", "张三");
		int id = post(me, "评论区");
		// There are 11 comments: the first page shows 10, and pulling up brings in the 11th.
		for (int k = 1; k <= 11; k++) {
			club("k8.club.commentBlog", "{\"comment\":\"评论" + k + "\",\"blogId\":" + id + ",\"userId\":" + me + "}");
		}
		WFindBlogActivity d = detail(id);
		d.findViewById(R.id.w_findblog_comment_llayout).performClick();
		WCommentViewActivity v = open(WCommentViewActivity.class, started(d));
		final ListView l = list(v, R.id.w_commentview_listview);
		assertEquals(10, rows(l));
		pullUp(v.findViewById(R.id.w_commentview_listview));
		waitUntil(() -> rows(l) == 11);
	}

	// Comment on a weibo
	@Test
	public void commentOnAWeibo() throws Exception {
		int me = signIn("13800000001", "张三");
		int id = post(me, "求评论");
		WFindBlogActivity d = detail(id);
		// The first radio button opens the comment screen. After the success dialog, the screen's
		// result is RESULT_OK and the server's comment list has the text.
		d.findViewById(R.id.w_findblog_radio_button0).performClick();
		WCommentActivity c = open(WCommentActivity.class, started(d));
		send(c, "好");
		waitForDialog("发送成功");
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
		assertTrue(club("k8.club.blogCommnetListByBlogId", "{\"blogId\":" + id + "}").contains("好"));
	}

	// Repost
	@Test
	public void repostAWeibo() throws Exception {
		signIn("13800000001", "张三");
		int id = post(user("13800000002", "李四"), "原文");
		WFindBlogActivity d = detail(id);
		// The second radio button opens the repost screen. The repost text then appears on the
		// server's first page of posts.
		d.findViewById(R.id.w_findblog_radio_button1).performClick();
		WRewriteActivity r = open(WRewriteActivity.class, started(d));
		send(r, "转一下");
		waitForDialog("发送成功");
		assertTrue(club("k8.club.blogList", "{\"start\":1,\"pageSize\":10}").contains("转一下"));
	}

	// Links in a weibo
	@Test
	public void topicMentionAndUrlLinksInAWeibo() throws Exception {
		int me = signIn("13800000001", "张三");
		user("13800000002", "李四");
		// This earlier post also carries the topic, so the topic list opened from the link has 2
		// rows.
		post(me, "#楼市# 一条");
		WFindBlogActivity d = detail(post(me, "看 #楼市# 问 @李四 : 见 http://news.example/a 详情在这里请看看 @李四"));
		TextView content = (TextView) d.findViewById(R.id.w_findblog_tvItemContent);
		ClickableSpan[] spans = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
		// the @name at the very end keeps its last character
		assertEquals(4, spans.length);
		// The four spans are one topic, two mentions and one web link. Each span's click starts
		// its own screen: the topic list, the user detail, or an ACTION_VIEW intent for the link.
		// back(d) is called after each one.
		for (ClickableSpan s : spans) {
			String linked = content.getText().subSequence(((Spanned) content.getText()).getSpanStart(s),
					((Spanned) content.getText()).getSpanEnd(s)).toString();
			s.onClick(content);
			Intent next = started(d);
			if (linked.equals("#楼市#")) {
				assertEquals(WTopicListByTopicActivity.class.getName(), next.getComponent().getClassName());
				WTopicListByTopicActivity t = open(WTopicListByTopicActivity.class, next);
				assertEquals(2, rows(list(t, R.id.w_home_listview)));
			} else if (linked.equals("@李四")) {
				WUserDetailActivity u = open(WUserDetailActivity.class, next);
				assertEquals("李四", text(u, R.id.w_userdetail_realname));
			} else {
				assertEquals(Intent.ACTION_VIEW, next.getAction());
				assertEquals("http://news.example/a", next.getDataString());
			}
			back(d);
		}
	}
}
